/*
 * Connects SuccessActivity's view fields and its finish-button click to views found under a root
 * view. unbind reverses this.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

public class SuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SuccessActivity target;

  private View finishBtnView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.res_title_tv, "field 'titleTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceTv'", TextView.class);
    // The finish button is looked up once and serves both as the btn field and as the onClick
    // target; the debouncing listener ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.finish_btn, "field 'btn'", Button.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.infoTv = null;
    target.priceTv = null;
    target.btn = null;

    // The listener is detached so the view no longer holds a reference to the activity.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;

    super.unbind();
  }
}
