/*
 * Connects SystemSetActivity's four view fields and seven clickable rows to views found under a
 * root view, sending every click to onViewClicked. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind clears the activity's fields before the base class
 * releases its own bindings.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class SystemSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SystemSetActivity target;

  /**
   * These fields keep the clicked views only so unbind can remove their listeners later.
   */
  private View cancelAccountRelView;

  private View outLoginBtnView;

  private View aboutUsLineView;

  private View updateBindAccountLineView;

  private View updateCacheLineView;

  private View updatePwdLineView;

  private View updatePhoneLineView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sizeCacheTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'sizeCacheTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.cancellation_stu_tv, "field 'stuTv'", TextView.class);
    // The cancellation row is both the cancelAccountRel field and a click target, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.cancellation_account_line, "field 'cancelAccountRel' and method 'onViewClicked'");
    target.cancelAccountRel = Utils.castView(view, R.id.cancellation_account_line, "field 'cancelAccountRel'", AutoRelativeLayout.class);
    cancelAccountRelView = view;
    // Each debouncing listener drops taps that come too fast and forwards the rest to
    // onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is bound as a field only and gets no click listener here.
    target.switch_mus = Utils.findRequiredViewAsType(source, R.id.switch_mus, "field 'switch_mus'", Switch.class);
    // The logout button and the rows bound after it have no field on the activity; they are bound
    // only for their clicks.
    view = Utils.findRequiredView(source, R.id.out_login_btn, "method 'onViewClicked'");
    outLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_line, "method 'onViewClicked'");
    aboutUsLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_bind_account_line, "method 'onViewClicked'");
    updateBindAccountLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_cache_line, "method 'onViewClicked'");
    updateCacheLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_pwd_line, "method 'onViewClicked'");
    updatePwdLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_line, "method 'onViewClicked'");
    updatePhoneLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind twice throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets a destroyed activity drop its views; touching them after this would
    // find null.
    target.sizeCacheTv = null;
    target.stuTv = null;
    target.cancelAccountRel = null;
    target.switch_mus = null;

    // Removing each of the seven listeners stops the views from referencing the activity after
    // unbind.
    cancelAccountRelView.setOnClickListener(null);
    cancelAccountRelView = null;
    outLoginBtnView.setOnClickListener(null);
    outLoginBtnView = null;
    aboutUsLineView.setOnClickListener(null);
    aboutUsLineView = null;
    updateBindAccountLineView.setOnClickListener(null);
    updateBindAccountLineView = null;
    updateCacheLineView.setOnClickListener(null);
    updateCacheLineView = null;
    updatePwdLineView.setOnClickListener(null);
    updatePwdLineView = null;
    updatePhoneLineView.setOnClickListener(null);
    updatePhoneLineView = null;

    // The base class is unbound last, after this class has released its own references.
    super.unbind();
  }
}
