/*
 * Wires TodayMineCourseActivity's week strip once its content view exists. It fills the activity's
 * seven weekday TextViews and todayTv, and sends taps on those labels, the two week arrows and the
 * calendar link to the single target.onClick(View). Each clickable view is kept in a field so
 * unbind can detach its listener. unbind may run only once, and it must run before the views are
 * discarded.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

/**
 * Binds TodayMineCourseActivity's views and sends taps to its click handler.
 */
public class TodayMineCourseActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  /**
   * Becomes null after unbind. That null marks the binding as cleared and makes a second unbind
   * throw.
   */
  private TodayMineCourseActivity target;
  /**
   * The viewXxx fields hold the clickable views only so unbind can remove their listeners. The
   * weekday ones are the same objects as the activity's TextView fields.
   */
  private View viewcourse_monday_tv;
  private View viewcourse_tuesday_tv;
  private View viewcourse_wednesday_tv;
  private View viewcourse_thursday_tv;
  private View viewcourse_friday_tv;
  private View viewcourse_saturday_tv;
  private View viewcourse_sunday_tv;
  private View viewcourse_last_week_line;
  private View viewcourse_next_week_line;
  private View viewmine_course_look_calender_tv;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set or
   * findRequiredView will fail.
   */
  public TodayMineCourseActivity_ViewBinding(TodayMineCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayMineCourseActivity_ViewBinding(final TodayMineCourseActivity target, View source) {
    // The base recycler binding runs first, so its views are bound before this class adds the week
    // strip.
    super(target, source);
    this.target = target;
    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error. A missing weekday label therefore fails when the binding is created,
    // not later on a tap.
    view = Utils.findRequiredView(source, R.id.course_monday_tv, "field 'mondayTv' and method 'onClick'");
    target.mondayTv = Utils.castView(view, R.id.course_monday_tv, "field 'mondayTv'", TextView.class);
    viewcourse_monday_tv = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one is
    // processed. onClick then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_tuesday_tv, "field 'tuesdayTv' and method 'onClick'");
    target.tuesdayTv = Utils.castView(view, R.id.course_tuesday_tv, "field 'tuesdayTv'", TextView.class);
    viewcourse_tuesday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_wednesday_tv, "field 'wednesdayTv' and method 'onClick'");
    target.wednesdayTv = Utils.castView(view, R.id.course_wednesday_tv, "field 'wednesdayTv'", TextView.class);
    viewcourse_wednesday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_thursday_tv, "field 'thursdayTv' and method 'onClick'");
    target.thursdayTv = Utils.castView(view, R.id.course_thursday_tv, "field 'thursdayTv'", TextView.class);
    viewcourse_thursday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_friday_tv, "field 'fridayTv' and method 'onClick'");
    target.fridayTv = Utils.castView(view, R.id.course_friday_tv, "field 'fridayTv'", TextView.class);
    viewcourse_friday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_saturday_tv, "field 'saturdayTv' and method 'onClick'");
    target.saturdayTv = Utils.castView(view, R.id.course_saturday_tv, "field 'saturdayTv'", TextView.class);
    viewcourse_saturday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_sunday_tv, "field 'sundayTv' and method 'onClick'");
    target.sundayTv = Utils.castView(view, R.id.course_sunday_tv, "field 'sundayTv'", TextView.class);
    viewcourse_sunday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // todayTv only displays text, so it gets no listener and needs no view field.
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.mine_course_today_tv, "field 'todayTv'", TextView.class);
    // The week arrows and the calendar link are click targets only: the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.course_last_week_line, "method 'onClick'");
    viewcourse_last_week_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_next_week_line, "method 'onClick'");
    viewcourse_next_week_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course_look_calender_tv, "method 'onClick'");
    viewmine_course_look_calender_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayMineCourseActivity target = this.target;
    // Calling unbind twice is rejected here, before anything is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mondayTv = null;
    target.tuesdayTv = null;
    target.wednesdayTv = null;
    target.thursdayTv = null;
    target.fridayTv = null;
    target.saturdayTv = null;
    target.sundayTv = null;
    target.todayTv = null;
    viewcourse_monday_tv.setOnClickListener(null);
    viewcourse_monday_tv = null;
    viewcourse_tuesday_tv.setOnClickListener(null);
    viewcourse_tuesday_tv = null;
    viewcourse_wednesday_tv.setOnClickListener(null);
    viewcourse_wednesday_tv = null;
    viewcourse_thursday_tv.setOnClickListener(null);
    viewcourse_thursday_tv = null;
    viewcourse_friday_tv.setOnClickListener(null);
    viewcourse_friday_tv = null;
    viewcourse_saturday_tv.setOnClickListener(null);
    viewcourse_saturday_tv = null;
    viewcourse_sunday_tv.setOnClickListener(null);
    viewcourse_sunday_tv = null;
    viewcourse_last_week_line.setOnClickListener(null);
    viewcourse_last_week_line = null;
    viewcourse_next_week_line.setOnClickListener(null);
    viewcourse_next_week_line = null;
    viewmine_course_look_calender_tv.setOnClickListener(null);
    viewmine_course_look_calender_tv = null;

    // Called last, so the base class's views are released only after this subclass has cleaned up.
    super.unbind();
  }
}
