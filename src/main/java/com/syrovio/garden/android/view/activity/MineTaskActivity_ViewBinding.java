/*
 * Binds MineTaskActivity's views once its layout exists. The constructor finds the today label and
 * seven weekday labels and stores them in the activity's fields. It also attaches debounced click
 * listeners to the weekday labels and to the calendar, previous-week and next-week controls, and
 * each listener forwards to the activity's one onClick. The binding keeps its own reference to
 * every clicked view so that unbind can detach the listeners later. unbind may run once; it nulls
 * the activity's fields and then releases the base class's bindings.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class MineTaskActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private MineTaskActivity target;

    /**
     * The binding's own copies of the clickable views, kept only so unbind can clear their
     * listeners.
     */
    private View mondayView;
    private View tuesdayView;
    private View wednesdayView;
    private View thursdayView;
    private View fridayView;
    private View saturdayView;
    private View sundayView;
    /**
     * The calendar and week-switch views have no field in the activity, so these are the only
     * references to them.
     */
    private View lookCalenderView;
    private View nextWeekView;
    private View lastWeekView;

    /**
     * Searches the whole window's decor view, so the activity's content view must be set before
     * this constructor runs.
     */
    public MineTaskActivity_ViewBinding(MineTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id, and findRequiredView throws when an id is missing,
     * so the layout must contain all eleven ids used here.
     */
    public MineTaskActivity_ViewBinding(final MineTaskActivity target, View source) {
        // The views declared by the base recycler binding are bound before the ones below.
        super(target, source);

        this.target = target;

        target.todayTv = Utils.findRequiredViewAsType(source, R.id.mine_task_today_tv, "field 'todayTv'", TextView.class);
        // view is reused for each weekday: it is looked up once, cast into the activity's field,
        // saved for unbind and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.task_monday_tv, "field 'mondayTv' and method 'onClick'");
        target.mondayTv = Utils.castView(view, R.id.task_monday_tv, "field 'mondayTv'", TextView.class);
        mondayView = view;
        // The debouncing listener ignores repeated taps in quick succession. Every bound view
        // calls the same onClick, so the activity must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_tuesday_tv, "field 'tuesdayTv' and method 'onClick'");
        target.tuesdayTv = Utils.castView(view, R.id.task_tuesday_tv, "field 'tuesdayTv'", TextView.class);
        tuesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_wednesday_tv, "field 'wednesdayTv' and method 'onClick'");
        target.wednesdayTv = Utils.castView(view, R.id.task_wednesday_tv, "field 'wednesdayTv'", TextView.class);
        wednesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_thursday_tv, "field 'thursdayTv' and method 'onClick'");
        target.thursdayTv = Utils.castView(view, R.id.task_thursday_tv, "field 'thursdayTv'", TextView.class);
        thursdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_friday_tv, "field 'fridayTv' and method 'onClick'");
        target.fridayTv = Utils.castView(view, R.id.task_friday_tv, "field 'fridayTv'", TextView.class);
        fridayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_saturday_tv, "field 'saturdayTv' and method 'onClick'");
        target.saturdayTv = Utils.castView(view, R.id.task_saturday_tv, "field 'saturdayTv'", TextView.class);
        saturdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_sunday_tv, "field 'sundayTv' and method 'onClick'");
        target.sundayTv = Utils.castView(view, R.id.task_sunday_tv, "field 'sundayTv'", TextView.class);
        sundayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the click is bound for these three views, so no cast and no activity field are
        // involved.
        lookCalenderView = Utils.findRequiredView(source, R.id.mine_task_look_calender_tv, "method 'onClick'");
        lookCalenderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.nextWeekView = Utils.findRequiredView(source, R.id.task_next_week_line, "method 'onClick'");
        this.nextWeekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        this.lastWeekView = Utils.findRequiredView(source, R.id.task_last_week_line, "method 'onClick'");
        this.lastWeekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the field to a local and then nulling it makes a second call throw before it
        // touches any view.
        MineTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the activity's fields stops them from holding views of a torn-down layout.
        target.todayTv = null;
        target.mondayTv = null;
        target.tuesdayTv = null;
        target.wednesdayTv = null;
        target.thursdayTv = null;
        target.fridayTv = null;
        target.saturdayTv = null;
        target.sundayTv = null;
        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would keep the activity reachable from the view tree.
        mondayView.setOnClickListener(null);
        mondayView = null;
        tuesdayView.setOnClickListener(null);
        tuesdayView = null;

        this.wednesdayView.setOnClickListener(null);
        this.wednesdayView = null;
        thursdayView.setOnClickListener(null);
        thursdayView = null;

        this.fridayView.setOnClickListener(null);
        this.fridayView = null;
        this.saturdayView.setOnClickListener(null);
        this.saturdayView = null;
        this.sundayView.setOnClickListener(null);
        this.sundayView = null;
        this.lookCalenderView.setOnClickListener(null);
        this.lookCalenderView = null;
        this.nextWeekView.setOnClickListener(null);
        this.nextWeekView = null;
        this.lastWeekView.setOnClickListener(null);
        this.lastWeekView = null;

        // The base bindings are released last, after every view this class owns.
        super.unbind();
    }
}
