/*
 * Connects AppointmentTeacherFragment to its inflated view. The constructor looks up the five
 * filter text views by id into the fragment's fields and sends clicks on the four filter rows to
 * target.onClick. unbind reverses both steps and may run only once.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerFragment_ViewBinding;

public class AppointmentTeacherFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    private AppointmentTeacherFragment target;

    private View view2131296380;
    private View view2131296376;
    private View view2131296383;
    private View view2131296386;

    /**
     * The base binding runs first for the list's own views. Each required lookup throws when the
     * id is missing or the view has the wrong type.
     */
    public AppointmentTeacherFragment_ViewBinding(final AppointmentTeacherFragment target, View source) {
        super(target, source);
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.appointment_edit, "field 'editText'", EditText.class);
        target.musicTv = Utils.findRequiredViewAsType(source, R.id.appointment_music_tv, "field 'musicTv'", TextView.class);
        target.starTv = Utils.findRequiredViewAsType(source, R.id.appointment_star_tv, "field 'starTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.appointment_price_tv, "field 'priceTv'", TextView.class);
        target.belongingTv = Utils.findRequiredViewAsType(source, R.id.appointment_belonging_tv, "field 'belongingTv'", TextView.class);
        // The row views are kept in fields so unbind can detach their listeners. The debouncing
        // listener drops a repeat click that arrives before the previous one has been handled.
        view2131296380 = Utils.findRequiredView(source, R.id.appointment_instrument_line, "method 'onClick'");
        view2131296380.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296386 = Utils.findRequiredView(source, R.id.appointment_star_line, "method 'onClick'");
        view2131296386.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296383 = Utils.findRequiredView(source, R.id.appointment_price_line, "method 'onClick'");
        view2131296383.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296376 = Utils.findRequiredView(source, R.id.appointment_belonging_line, "method 'onClick'");
        view2131296376.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentTeacherFragment target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.musicTv = null;
        target.starTv = null;
        target.priceTv = null;
        target.belongingTv = null;

        // Clearing the listeners drops the closures that hold the fragment, and the row references
        // are then released.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;

        // The base binding is cleared last, after this class has released its own fields.
        super.unbind();
    }
}
