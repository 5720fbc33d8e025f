/*
 * Connects CoursePayActivity's annotated fields and its click handler to the layout. The
 * constructor finds each required view under the source view, assigns it to the matching activity
 * field, and wires the five clickable views to target.onClick through debouncing listeners. unbind
 * reverses all of this, and a second call throws.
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

public class CoursePayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private com.syrovio.garden.android.view.activity.CoursePayActivity target;

  private View payBtnView;

  private View resumePayBtnView;

  private View cancelPayBtnView;

  private View wxPayRlView;

  private View aliPayRlView;

  /**
   * The decor view is used as the root, so the lookups search the whole window.
   */
  public CoursePayActivity_ViewBinding(CoursePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePayActivity_ViewBinding(final CoursePayActivity target, View source) {
    // The base class binding runs first, so its views are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field it was meant for.
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_pay_name_tv, "field 'courseNameTv'", TextView.class);
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_pay_price_tv, "field 'coursePriceTv'", TextView.class);
    target.wxCheckIcon = Utils.findRequiredViewAsType(source, R.id.wx_pay_choose_img, "field 'wxCheckIcon'", ImageView.class);
    target.zfbCheckIcon = Utils.findRequiredViewAsType(source, R.id.ali_pay_choose_img, "field 'zfbCheckIcon'", ImageView.class);
    target.choosePayLine = Utils.findRequiredViewAsType(source, R.id.choose_pay_line, "field 'choosePayLine'", AutoLinearLayout.class);
    target.resumePayLine = Utils.findRequiredViewAsType(source, R.id.resume_pay_line, "field 'resumePayLine'", AutoLinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timeTv'", TextView.class);
    // Each clickable view is kept in a field so unbind can remove its listener.
    // DebouncingOnClickListener drops a second click that arrives before the main thread's next
    // pass, so a quick double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onClick'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resume_pay_btn, "method 'onClick'");
    resumePayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_pay_btn, "method 'onClick'");
    cancelPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_rl, "method 'onClick'");
    wxPayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay_rl, "method 'onClick'");
    aliPayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    com.syrovio.garden.android.view.activity.CoursePayActivity target = this.target;
    // Clearing target first means a repeated unbind throws here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseNameTv = null;
    target.coursePriceTv = null;
    target.wxCheckIcon = null;
    target.zfbCheckIcon = null;
    target.choosePayLine = null;
    target.resumePayLine = null;
    target.timeTv = null;

    // Removing the listeners stops the views from holding references to the activity through
    // target.onClick.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    resumePayBtnView.setOnClickListener(null);
    resumePayBtnView = null;
    cancelPayBtnView.setOnClickListener(null);
    cancelPayBtnView = null;
    wxPayRlView.setOnClickListener(null);
    wxPayRlView = null;
    aliPayRlView.setOnClickListener(null);
    aliPayRlView = null;

    // The base class bindings are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
