/*
 * Binds the toolbar views of a ToolbarBaseActivity by id into its fields and clears them again on
 * unbind. The fields it fills match the @BindView fields; mLoadLayout is not among them.
 */
package com.syrovio.garden.android.view.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class ToolbarBaseActivity_ViewBinding implements Unbinder {
  private ToolbarBaseActivity target;

  @UiThread
  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target) {
    // Without an explicit source view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type, so every listed view must exist in the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvToolbarRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRightTextView'", TextView.class);
    target.mTvToolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvToolbarCenterTitle'", TextView.class);
    target.mTvToolbarRightButton = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'mTvToolbarRightButton'", Button.class);
    target.mRlTitleBack = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'mRlTitleBack'", RelativeLayout.class);
    target.mTvTitleClose = Utils.findRequiredViewAsType(source, R.id.title_top_close_text, "field 'mTvTitleClose'", TextView.class);
    target.title_home_icon = Utils.findRequiredViewAsType(source, R.id.title_home_icon, "field 'title_home_icon'", ImageView.class);
    target.mTvTitleBack = Utils.findRequiredViewAsType(source, R.id.title_top_back_text, "field 'mTvTitleBack'", TextView.class);
    target.mImgTitleBack = Utils.findRequiredViewAsType(source, R.id.title_top_back_icon, "field 'mImgTitleBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarBaseActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so this binder no longer holds the
    // activity after unbinding.
    this.target = null;

    // After this, the null-checked setters in the activity do nothing.
    target.mToolbar = null;
    target.mTvToolbarRightTextView = null;
    target.mTvToolbarCenterTitle = null;
    target.mTvToolbarRightButton = null;
    target.mRlTitleBack = null;
    target.mTvTitleClose = null;
    target.title_home_icon = null;
    target.mTvTitleBack = null;
    target.mImgTitleBack = null;
  }
}
