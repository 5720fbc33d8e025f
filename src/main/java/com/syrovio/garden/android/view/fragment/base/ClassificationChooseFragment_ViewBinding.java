/*
 * Looks up three views in the fragment's layout by id and assigns them into the fragment's fields.
 * It also routes clicks on the save button to the fragment's onClick through a debounced listener.
 * The constructor does the binding and unbind undoes it. Unbind may run only once per binding,
 * since it clears the same target reference it checks.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.zhy.autolayout.AutoLinearLayout;

public class ClassificationChooseFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private ClassificationChooseFragment target;
    /**
     * Held only so unbind can detach the click listener after the fragment fields are cleared.
     */
    private View instrumentSaveBtn;

    public ClassificationChooseFragment_ViewBinding(final ClassificationChooseFragment target, View source) {
        this.target = target;

        target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_list_refresh_view, "field 'refreshView'", PullToRefreshView.class);
        target.mInstrumentListView = Utils.findRequiredViewAsType(source, R.id.instrument_listView, "field 'mInstrumentListView'", NoScrollListView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.head_background, "field 'linearLayout'", AutoLinearLayout.class);
        // Only the view is kept here, not a field on the fragment, because the button is used for
        // its click handler alone.
        instrumentSaveBtn = Utils.findRequiredView(source, R.id.instrument_save_btn, "method 'onClick'");
        instrumentSaveBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassificationChooseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshView = null;
        target.mInstrumentListView = null;
        target.linearLayout = null;

        instrumentSaveBtn.setOnClickListener(null);
        instrumentSaveBtn = null;
    }
}
