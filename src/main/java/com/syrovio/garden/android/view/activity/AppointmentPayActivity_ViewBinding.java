/*
 * Connects AppointmentPayActivity's annotated view fields and its onClick handler to a view
 * hierarchy. The constructor finds seven views by id and stores them in the activity's fields. It
 * then wraps onClick in a DebouncingOnClickListener on five clickable views, keeping each of those
 * views so unbind can later remove its listener. unbind clears the fields and listeners once, and
 * a second call throws IllegalStateException.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class AppointmentPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentPayActivity target;

  /**
   * Each of these five holds one clickable view as assigned in the constructor (for example,
   * view2131296362 holds ali_pay_rl), so unbind can detach its listener.
   */
  private View view2131296362;

  private View view2131296595;

  private View view2131297788;

  private View view2131298048;

  private View view2131298692;

  public AppointmentPayActivity_ViewBinding(AppointmentPayActivity target) {
    // Searches from the activity window's decor view, so the views must be part of the layout set
    // on that window.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentPayActivity_ViewBinding(final AppointmentPayActivity target, View source) {
    // The base class binding runs first, before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw an exception naming the quoted field when the id is missing or the
    // view has another type, so a layout mismatch shows up here rather than later as a null field.
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_pay_name_tv, "field 'courseNameTv'", TextView.class);
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_pay_price_tv, "field 'coursePriceTv'", TextView.class);
    target.wxCheckIcon = Utils.findRequiredViewAsType(source, R.id.wx_pay_choose_img, "field 'wxCheckIcon'", ImageView.class);
    target.zfbCheckIcon = Utils.findRequiredViewAsType(source, R.id.ali_pay_choose_img, "field 'zfbCheckIcon'", ImageView.class);
    target.choosePayLine = Utils.findRequiredViewAsType(source, R.id.choose_pay_line, "field 'choosePayLine'", AutoLinearLayout.class);
    target.resumePayLine = Utils.findRequiredViewAsType(source, R.id.resume_pay_line, "field 'resumePayLine'", AutoLinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    view2131297788 = view;
    // All five views call the same onClick, which tells them apart by view id; the debouncing
    // wrapper drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_pay_btn, "method 'onClick'");
    view2131298048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_pay_btn, "method 'onClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_rl, "method 'onClick'");
    view2131298692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay_rl, "method 'onClick'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentPayActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNameTv = null;
    target.coursePriceTv = null;
    target.wxCheckIcon = null;
    target.zfbCheckIcon = null;
    target.choosePayLine = null;
    target.resumePayLine = null;
    target.timeTv = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    view2131297788.setOnClickListener(null);
    view2131297788 = null;
    view2131298048.setOnClickListener(null);
    view2131298048 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131298692.setOnClickListener(null);
    view2131298692 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
