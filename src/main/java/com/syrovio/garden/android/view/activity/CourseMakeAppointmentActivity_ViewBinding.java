/*
 * Connects CourseMakeAppointmentActivity's fields to its week view and routes eleven views' taps
 * to its onClick. The seven weekday time views are both fields and tap targets, so each one is
 * looked up twice by the same id. The day-name views, todayTv, the flipper, the list and the
 * empty-state layout are fields only. unbind clears the fields, detaches the eleven listeners and
 * then releases the base binding.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * ButterKnife binder of CourseMakeAppointmentActivity, in the shape butterknife-compiler generates: binds its
 * BindView fields and routes its OnClick views to onClick.
 */
public class CourseMakeAppointmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null there means the binding is already released.
   */
  private CourseMakeAppointmentActivity target;

  /**
   * Views that get click listeners, kept so unbind can remove them.
   */
  private View viewYkLastWeekLine;
  private View viewYkTimeLookCalenderTv;
  private View viewYkNextWeekLine;
  private View viewAppointmentNextBtn;
  /**
   * The weekday time views are also bound as fields; these copies hold the same instances for
   * listener removal.
   */
  private View viewYkMondayTimeTv;
  private View viewYkTuesdayTimeTv;
  private View viewYkWednesdayTimeTv;
  private View viewYkThursdayTimeTv;
  private View viewYkFridayTimeTv;
  private View viewYkSaturdayTimeTv;
  private View viewYkSundayTimeTv;

  public CourseMakeAppointmentActivity_ViewBinding(CourseMakeAppointmentActivity target) {
    // Lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseMakeAppointmentActivity_ViewBinding(final CourseMakeAppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view is not a
    // ViewFlipper.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.make_appointment_listview, "field 'listView'", NoScrollListView.class);
    // Time views for Monday to Sunday; the same ids get click listeners further down.
    target.mondayTimeTv = Utils.findRequiredViewAsType(source, R.id.yk_monday_time_tv, "field 'mondayTimeTv'", TextView.class);
    target.tuesdayTimeTv = Utils.findRequiredViewAsType(source, R.id.yk_tuesday_time_tv, "field 'tuesdayTimeTv'", TextView.class);
    target.wednesdayTimeTv = Utils.findRequiredViewAsType(source, R.id.yk_wednesday_time_tv, "field 'wednesdayTimeTv'", TextView.class);
    target.thursdayTimeTv = Utils.findRequiredViewAsType(source, R.id.yk_thursday_time_tv, "field 'thursdayTimeTv'", TextView.class);
    target.fridayTimeTv = Utils.findRequiredViewAsType(source, R.id.yk_friday_time_tv, "field 'fridayTimeTv'", TextView.class);
    target.saturdayTimeTv = Utils.findRequiredViewAsType(source, R.id.yk_saturday_time_tv, "field 'saturdayTimeTv'", TextView.class);
    target.sundayTimeTv = Utils.findRequiredViewAsType(source, R.id.yk_sunday_time_tv, "field 'sundayTimeTv'", TextView.class);
    // ykNoData is cast to AutoLinearLayout, so the view with that id in the layout must be one.
    target.ykNoData = Utils.findRequiredViewAsType(source, R.id.yk_no_data, "field 'ykNoData'", AutoLinearLayout.class);
    // todayTv and the seven day-name views are display fields with no click listener.
    target.todayTv = Utils.findRequiredViewAsType(source, R.id.yk_today_time_tv, "field 'todayTv'", TextView.class);
    target.mondayTv = Utils.findRequiredViewAsType(source, R.id.yk_monday_tv, "field 'mondayTv'", TextView.class);
    target.tuesdayTv = Utils.findRequiredViewAsType(source, R.id.yk_tuesday_tv, "field 'tuesdayTv'", TextView.class);
    target.wednesdayTv = Utils.findRequiredViewAsType(source, R.id.yk_wednesday_tv, "field 'wednesdayTv'", TextView.class);
    target.thursdayTv = Utils.findRequiredViewAsType(source, R.id.yk_thursday_tv, "field 'thursdayTv'", TextView.class);
    target.fridayTv = Utils.findRequiredViewAsType(source, R.id.yk_friday_tv, "field 'fridayTv'", TextView.class);
    target.saturdayTv = Utils.findRequiredViewAsType(source, R.id.yk_saturday_tv, "field 'saturdayTv'", TextView.class);
    target.sundayTv = Utils.findRequiredViewAsType(source, R.id.yk_sunday_tv, "field 'sundayTv'", TextView.class);
    // Reused for every view that gets a click listener.
    View view;
    // Previous week, calendar link, next week and the next button are tap targets with no field.
    view = Utils.findRequiredView(source, R.id.yk_last_week_line, "method 'onClick'");
    viewYkLastWeekLine = view;
    // Debounced, so a quick second tap is dropped; onClick receives the tapped view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_time_look_calender_tv, "method 'onClick'");
    viewYkTimeLookCalenderTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_next_week_line, "method 'onClick'");
    viewYkNextWeekLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is the last of the four tap targets that have no field.
    view = Utils.findRequiredView(source, R.id.appointment_next_btn, "method 'onClick'");
    viewAppointmentNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This second lookup of yk_monday_time_tv returns the view already held in mondayTimeTv, and
    // the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.yk_monday_time_tv, "method 'onClick'");
    viewYkMondayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_tuesday_time_tv, "method 'onClick'");
    viewYkTuesdayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_wednesday_time_tv, "method 'onClick'");
    viewYkWednesdayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_thursday_time_tv, "method 'onClick'");
    viewYkThursdayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_friday_time_tv, "method 'onClick'");
    viewYkFridayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yk_saturday_time_tv, "method 'onClick'");
    viewYkSaturdayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sunday is the last of the eleven tap targets.
    view = Utils.findRequiredView(source, R.id.yk_sunday_time_tv, "method 'onClick'");
    viewYkSundayTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseMakeAppointmentActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.viewFlipper = null;
    target.listView = null;
    target.mondayTimeTv = null;
    target.tuesdayTimeTv = null;
    target.wednesdayTimeTv = null;
    target.thursdayTimeTv = null;
    target.fridayTimeTv = null;
    target.saturdayTimeTv = null;
    target.sundayTimeTv = null;
    target.ykNoData = null;
    target.todayTv = null;
    target.mondayTv = null;
    target.tuesdayTv = null;
    target.wednesdayTv = null;
    target.thursdayTv = null;
    target.fridayTv = null;
    target.saturdayTv = null;
    target.sundayTv = null;

    // Each listener is removed so the view no longer holds the activity through it.
    viewYkLastWeekLine.setOnClickListener(null);
    viewYkLastWeekLine = null;
    viewYkTimeLookCalenderTv.setOnClickListener(null);
    viewYkTimeLookCalenderTv = null;
    viewYkNextWeekLine.setOnClickListener(null);
    viewYkNextWeekLine = null;
    viewAppointmentNextBtn.setOnClickListener(null);
    viewAppointmentNextBtn = null;
    viewYkMondayTimeTv.setOnClickListener(null);
    viewYkMondayTimeTv = null;
    viewYkTuesdayTimeTv.setOnClickListener(null);
    viewYkTuesdayTimeTv = null;
    viewYkWednesdayTimeTv.setOnClickListener(null);
    viewYkWednesdayTimeTv = null;
    viewYkThursdayTimeTv.setOnClickListener(null);
    viewYkThursdayTimeTv = null;
    viewYkFridayTimeTv.setOnClickListener(null);
    viewYkFridayTimeTv = null;
    viewYkSaturdayTimeTv.setOnClickListener(null);
    viewYkSaturdayTimeTv = null;
    viewYkSundayTimeTv.setOnClickListener(null);
    viewYkSundayTimeTv = null;

    // The base binding is released last.
    super.unbind();
  }
}
