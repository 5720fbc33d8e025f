/*
 * Connects a PracticeFragment to its inflated views. The constructor assigns the pager, tab layout
 * and search field by id. It sends clicks on both arrow buttons to the fragment's single onClick,
 * which tells them apart by view id, through listeners that drop rapid repeat clicks. unbind
 * clears the fields and detaches both listeners, and throws IllegalStateException on a second
 * call.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.google.android.material.tabs.TabLayout;

public class PracticeFragment_ViewBinding implements Unbinder {
  private PracticeFragment target;

  /**
   * Left arrow button, kept so unbind can remove its listener.
   */
  private View view7f090679;

  /**
   * Right arrow button, kept for the same reason.
   */
  private View view7f09067a;

  public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.base_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.fragment_practice_search_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.practice_left_more_icon, "method 'onClick'");
    view7f090679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_right_more_icon, "method 'onClick'");
    view7f09067a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeFragment target = this.target;
    // A null target means unbind already ran; clearing it next makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.mSearchEdit = null;

    view7f090679.setOnClickListener(null);
    view7f090679 = null;
    view7f09067a.setOnClickListener(null);
    view7f09067a = null;
  }
}
