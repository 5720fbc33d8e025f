/*
 * Looks up BaseTabFragment's pager and tab layout by id in the inflated view and assigns them to
 * its fields, throwing if either is missing or of the wrong type; unbind nulls both fields and may
 * run only once, since a second call finds target null and throws.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.google.android.material.tabs.TabLayout;

public class BaseTabFragment_ViewBinding implements Unbinder {
  private BaseTabFragment target;

  public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BaseTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
