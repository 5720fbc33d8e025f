/*
 * Copies the title-bar views from a view tree into a BaseActivity's fields and nulls them again on
 * unbind. Each lookup is optional, so a layout missing one of these ids leaves that field null
 * instead of failing. The one-argument constructor uses the window's decor view as the source.
 */
package com.syrovio.garden.android.view.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.tv_app_title = Utils.findOptionalViewAsType(source, R.id.top_back_text, "field 'tv_app_title'", TextView.class);
    target.headLine = Utils.findOptionalViewAsType(source, R.id.head_background, "field 'headLine'", AutoLinearLayout.class);
    target.iv_app_back = Utils.findOptionalViewAsType(source, R.id.head_back_line, "field 'iv_app_back'", AutoLinearLayout.class);
    target.searchIcon = Utils.findOptionalViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
    target.saveTv = Utils.findOptionalViewAsType(source, R.id.head_save_tv, "field 'saveTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Can be called only once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_title = null;
    target.headLine = null;
    target.iv_app_back = null;
    target.searchIcon = null;
    target.saveTv = null;
  }
}
