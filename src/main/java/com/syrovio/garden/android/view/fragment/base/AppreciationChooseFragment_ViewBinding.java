/*
 * Binds AppreciationChooseFragment to its inflated layout and clears the binding again. The
 * constructor looks up three views by id into the fragment's fields, failing when one is missing
 * or of the wrong type, and routes clicks on the choose button through a debouncing listener to
 * the fragment's onClick. unbind may run only once: a second call finds target null and throws.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.ClipViewPager;
import com.syrovio.garden.android.view.widget.RefreshTabLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class AppreciationChooseFragment_ViewBinding implements Unbinder {
  private AppreciationChooseFragment target;

  private View chooseMusicBtnView;

  public AppreciationChooseFragment_ViewBinding(final AppreciationChooseFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.appreciation_choose_tableLayout, "field 'tabLayout'", RefreshTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.appreciation_choose_viewpager, "field 'mViewPager'", ClipViewPager.class);
    target.layoutPager = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'layoutPager'", AutoLinearLayout.class);
    View view;
    // A missing choose button fails binding just as a missing field view does.
    view = Utils.findRequiredView(source, R.id.choose_music_btn, "method 'onClick'");
    chooseMusicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppreciationChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.layoutPager = null;

    // The listener is detached so the button keeps no reference back to the fragment.
    chooseMusicBtnView.setOnClickListener(null);
    chooseMusicBtnView = null;
  }
}
