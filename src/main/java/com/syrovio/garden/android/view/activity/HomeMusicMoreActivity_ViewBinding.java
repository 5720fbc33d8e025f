/*
 * Binds the search box and search icon of HomeMusicMoreActivity on top of the bindings of the base
 * recycler screen, and releases them again in unbind.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class HomeMusicMoreActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private HomeMusicMoreActivity target;

  private View view7f0902ed;

  @UiThread
  public HomeMusicMoreActivity_ViewBinding(HomeMusicMoreActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMusicMoreActivity_ViewBinding(final HomeMusicMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id makes this throw, so a layout without these views fails at bind time rather
    // than later.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.home_course_more_name_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_course_more_search_icon, "method 'onClick'");
    // The icon is kept so that unbind can detach its listener.
    view7f0902ed = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMusicMoreActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;

    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
