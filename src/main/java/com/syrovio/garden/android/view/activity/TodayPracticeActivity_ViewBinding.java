/*
 * Connects TodayPracticeActivity to the views of its week header. It fills the activity's header
 * and weekday TextView fields and routes ten clickable views through debounced listeners to the
 * activity's one onClick(View). The constructor must run after the layout is inflated. unbind
 * reverses all of it exactly once, releasing the listeners before the base binding releases its
 * own views.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

/**
 * ButterKnife binding of TodayPracticeActivity: the date header, the seven weekday labels, the
 * calendar link and the week arrows; every click goes to onClick(View).
 */
public class TodayPracticeActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  /**
   * Null means the bindings are gone. unbind checks this to refuse a second call.
   */
  private TodayPracticeActivity target;
  /**
   * These view_ fields exist only so unbind can reach each clicked view again and remove its
   * listener. They are declared in a different order from the binding steps, and nothing depends
   * on that order.
   */
  private View view_course_monday_tv;
  private View view_course_saturday_tv;
  private View view_course_sunday_tv;
  private View view_course_tuesday_tv;
  private View view_course_wednesday_tv;
  private View view_course_thursday_tv;
  private View view_course_friday_tv;
  private View view_mine_course_look_calender_tv;
  private View view_course_last_week_line;
  private View view_course_next_week_line;

  /**
   * Takes the decor view as the search root, which works only once setContentView has run.
   */
  public TodayPracticeActivity_ViewBinding(TodayPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayPracticeActivity_ViewBinding(final TodayPracticeActivity target, View source) {
    // The base recycler binding has to be set up before this class's own bindings.
    super(target, source);

    this.target = target;

    View view;
    // The date header is bound as a field only: it receives no click handling.
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.mine_course_today_tv, "field 'todayTv'", TextView.class);
    // Binding a weekday label fills the activity field and also installs the click listener on the
    // same view. findRequiredView throws right away, naming the field, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.course_monday_tv, "field 'mondayTv' and method 'onClick'");
    target.mondayTv = Utils.castView(view, R.id.course_monday_tv, "field 'mondayTv'", TextView.class);
    view_course_monday_tv = view;
    // Every listener forwards to the same onClick, so the activity must branch on the clicked
    // view's id. The debouncing base class ignores a second quick tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_tuesday_tv, "field 'tuesdayTv' and method 'onClick'");
    target.tuesdayTv = Utils.castView(view, R.id.course_tuesday_tv, "field 'tuesdayTv'", TextView.class);
    view_course_tuesday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_wednesday_tv, "field 'wednesdayTv' and method 'onClick'");
    target.wednesdayTv = Utils.castView(view, R.id.course_wednesday_tv, "field 'wednesdayTv'", TextView.class);
    view_course_wednesday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_thursday_tv, "field 'thursdayTv' and method 'onClick'");
    target.thursdayTv = Utils.castView(view, R.id.course_thursday_tv, "field 'thursdayTv'", TextView.class);
    view_course_thursday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_friday_tv, "field 'fridayTv' and method 'onClick'");
    target.fridayTv = Utils.castView(view, R.id.course_friday_tv, "field 'fridayTv'", TextView.class);
    view_course_friday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_saturday_tv, "field 'saturdayTv' and method 'onClick'");
    target.saturdayTv = Utils.castView(view, R.id.course_saturday_tv, "field 'saturdayTv'", TextView.class);
    view_course_saturday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_sunday_tv, "field 'sundayTv' and method 'onClick'");
    target.sundayTv = Utils.castView(view, R.id.course_sunday_tv, "field 'sundayTv'", TextView.class);
    view_course_sunday_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The calendar link and the two week arrows are bound for clicks only, with no matching
    // activity field.
    view = Utils.findRequiredView(source, R.id.mine_course_look_calender_tv, "method 'onClick'");
    view_mine_course_look_calender_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_last_week_line, "method 'onClick'");
    view_course_last_week_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_next_week_line, "method 'onClick'");
    view_course_next_week_line = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayPracticeActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields sees null, so it must not touch
    // them once unbound.
    target.todayTv = null;
    target.mondayTv = null;
    target.tuesdayTv = null;
    target.wednesdayTv = null;
    target.thursdayTv = null;
    target.fridayTv = null;
    target.saturdayTv = null;
    target.sundayTv = null;

    // Removing the listeners keeps detached views from calling back into the activity after
    // unbinding.
    view_course_monday_tv.setOnClickListener(null);
    view_course_monday_tv = null;
    view_course_saturday_tv.setOnClickListener(null);
    view_course_saturday_tv = null;
    view_course_sunday_tv.setOnClickListener(null);
    view_course_sunday_tv = null;
    view_course_tuesday_tv.setOnClickListener(null);
    view_course_tuesday_tv = null;
    view_course_wednesday_tv.setOnClickListener(null);
    view_course_wednesday_tv = null;
    view_course_thursday_tv.setOnClickListener(null);
    view_course_thursday_tv = null;
    view_course_friday_tv.setOnClickListener(null);
    view_course_friday_tv = null;
    view_mine_course_look_calender_tv.setOnClickListener(null);
    view_mine_course_look_calender_tv = null;
    view_course_last_week_line.setOnClickListener(null);
    view_course_last_week_line = null;
    view_course_next_week_line.setOnClickListener(null);
    view_course_next_week_line = null;

    // The base unbind runs last, after this class's own cleanup.
    super.unbind();
  }
}
