/*
 * Connects AIPracticeListFragment's annotated view fields and click handler to the inflated
 * layout, on top of the base fragment's binding. The constructor looks up five views by id and
 * assigns them to the fragment's fields. It then attaches a debouncing click listener to the three
 * header rows, and each listener calls the fragment's onClick. unbind reverses this work and must
 * be called only once.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment_ViewBinding;

public class AIPracticeListFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    private AIPracticeListFragment target;
    private View musicalInstrumentLineView;
    private View formatLineView;
    private View typeLineView;

    public AIPracticeListFragment_ViewBinding(final AIPracticeListFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup uses a required-view helper, and the description string names the field or
        // method that needs the view if the id is absent.
        target.gridShowTv = Utils.findRequiredViewAsType(source, R.id.header_teach_material_grid_show_tv, "field 'gridShowTv'", TextView.class);
        target.musicTv = Utils.findRequiredViewAsType(source, R.id.teach_material_music_tv, "field 'musicTv'", TextView.class);
        target.formatTv = Utils.findRequiredViewAsType(source, R.id.teach_material_format_tv, "field 'formatTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.teach_material_type_tv, "field 'typeTv'", TextView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.header_teach_material_edit, "field 'mSearchEdit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.header_musical_instrument_line, "method 'onClick'");
        // The clicked views are kept in fields so that unbind can detach their listeners later.
        musicalInstrumentLineView = view;
        // DebouncingOnClickListener calls doClick, which forwards the clicked view to the
        // fragment's onClick so that it can switch on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_teach_material_format_line, "method 'onClick'");
        formatLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_teach_material_type_line, "method 'onClick'");
        typeLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AIPracticeListFragment target = this.target;
        // A cleared target marks this binding as already unbound, so a second call throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gridShowTv = null;
        target.musicTv = null;
        target.formatTv = null;
        target.typeTv = null;
        target.mSearchEdit = null;
        // Removes each listener before dropping the reference to its view, so the views no longer
        // call into the fragment. The base binding is unbound last.
        musicalInstrumentLineView.setOnClickListener(null);
        musicalInstrumentLineView = null;
        formatLineView.setOnClickListener(null);
        formatLineView = null;
        typeLineView.setOnClickListener(null);
        typeLineView = null;
        super.unbind();
    }
}
