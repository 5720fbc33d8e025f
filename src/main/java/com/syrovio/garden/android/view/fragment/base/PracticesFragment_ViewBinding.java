/*
 * Binds the pager and tab layout views of a PracticesFragment from its root view by id, failing if
 * either is missing or of another type, and clears those fields again in unbind.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.google.android.material.tabs.TabLayout;

public class PracticesFragment_ViewBinding implements Unbinder {
    private PracticesFragment target;

    public PracticesFragment_ViewBinding(PracticesFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_vp, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        PracticesFragment target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
