/*
 * Shows the practice entries for one selected date, with a strip of seven weekday labels and a
 * month calendar popup for picking that date. The date sent to the server is held in dateChange,
 * and getDataByPage posts it as the "date" field; getDataListWrapper then parses the reply into
 * the list. The weekday labels, the week dates in weekTimeList and dateChange are kept in step by
 * initView, the weekday and previous/next-week clicks, and calendar day picks. Each of those paths
 * sets todayWeek or an index first and rebuilds the week afterwards. The calendar popup is filled
 * by CalendarPresenter, whose success callback builds dayFinishBeanList and opens the popup.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.http.ErrorEntity;
import com.syrovio.garden.android.app.http.NetUtils;
import com.syrovio.garden.android.model.entity.DayFinishBean;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.CalendarPresenter;
import com.syrovio.garden.android.presenter.iview.CalendarView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.CalendarPopup;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.syrovio.garden.android.view.widget.CustomCalendar;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TodayPracticeActivity extends BaseRecyclerActivity<PractiseItemEntity> implements CalendarView {

    @BindView(R.id.mine_course_today_tv)
    TextView todayTv;
    @BindView(R.id.course_monday_tv)
    TextView mondayTv;
    @BindView(R.id.course_tuesday_tv)
    TextView tuesdayTv;
    @BindView(R.id.course_wednesday_tv)
    TextView wednesdayTv;
    @BindView(R.id.course_thursday_tv)
    TextView thursdayTv;
    @BindView(R.id.course_friday_tv)
    TextView fridayTv;
    @BindView(R.id.course_saturday_tv)
    TextView saturdayTv;
    @BindView(R.id.course_sunday_tv)
    TextView sundayTv;

    private CalendarPopup popwindow;
    /**
     * Reassigned to a year-month pattern each time a month is requested, so after the calendar is
     * used it no longer holds the header pattern set in initView.
     */
    private SimpleDateFormat format;//日期格式
    private CalendarPresenter calendarPresenter;

    /**
     * Dates returned for the month last requested. Arrays.asList makes this a fixed-size view of
     * the result array, replaced on every success.
     */
    private List<String> taskNumList = new ArrayList<>();
    /**
     * The seven dates of the week in the strip, index 0 for the Monday label through 6 for Sunday.
     * changeTodayTv and the previous/next-week clicks index into it.
     */
    private List<String> weekTimeList = new ArrayList<>();
    /**
     * Scratch array filled by setDataWeek, Week and dCal, then copied into weekTimeList.
     */
    private String[] weekTimeArray = {"","","","","","",""};
    /**
     * Day-of-month parts of taskNumList, still as strings, used to mark which calendar days have
     * practice.
     */
    private List<String>dayList=new ArrayList<>();
    /**
     * Always 31 entries after a successful month request, one per day number, handed to the
     * calendar popup.
     */
    private List<DayFinishBean>dayFinishBeanList=new ArrayList<>();
    private long currentTime;
    /**
     * Fixed when the screen is set up. changeTodayTv compares week dates against it to add the
     * today marker.
     */
    private Date date;
    /**
     * 1 for Monday through 7 for Sunday. setDataWeek and dCal step back todayWeek - 1 days to
     * reach the Monday, so this must be set before they run. It stays 0 if no label matched.
     */
    private int todayWeek;
    /**
     * The date posted by getDataByPage. It starts as today's DateUtil string, so the first load
     * shows today's practice.
     */
    private String dateChange = "";

    @Override
    protected void initView() {
        // Header shows today's full date and weekday with the today marker. The matching label is
        // then highlighted and todayWeek set before the week is built.
        super.initView();
        initTitleView(R.string.practise);
        popwindow = new CalendarPopup(mContext);
        calendarPresenter = new CalendarPresenter(this);
        currentTime = System.currentTimeMillis();
        date = new Date(currentTime);
        format = new SimpleDateFormat("yyyy-MM-dd EEEE");
        SimpleDateFormat formatDate = new SimpleDateFormat("E");
        LogUtil.d("wxl week" + formatDate.format(date));
        dateChange = DateUtil.dateToStr(date);
        todayTv.setText(format.format(date) + "（" + "今天" + "）");
        // Matching works by checking whether a label's own text appears in the formatted date. The
        // Monday test uses the short weekday pattern and the other six use the full header
        // pattern.
        if (formatDate.format(date).contains(mondayTv.getText().toString())) {
            checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            todayWeek = 1;
        } else if (format.format(date).contains(tuesdayTv.getText().toString())) {
            todayWeek = 2;
            checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains(wednesdayTv.getText().toString())) {
            todayWeek = 3;
            checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains(thursdayTv.getText().toString())) {
            todayWeek = 4;
            checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains(fridayTv.getText().toString())) {
            todayWeek = 5;
            checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains(saturdayTv.getText().toString())) {
            todayWeek = 6;
            checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
        } else if (format.format(date).contains(sundayTv.getText().toString())) {
            todayWeek = 7;
            checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
        }
        // Must follow the branch above, because setDataWeek reads todayWeek to find the Monday of
        // the current week.
        setDataWeek();
    }

    @Override
    protected void onResume() {
        // Every resume, including the first after initView, turns on the refresh state. The
        // date-changing paths in this screen do the same after updating dateChange.
        super.onResume();
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Builds the current week from now. For example, on a Wednesday todayWeek is 3, the calendar
     * moves back 2 days to Monday, and six single-day steps fill Tuesday through Sunday, each as
     * yyyy-MM-dd.
     */
    private void setDataWeek() {
        SimpleDateFormat ftf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        if (todayWeek - 1 == 0) {
        } else if (todayWeek - 1 == 1) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -1);
        } else if (todayWeek - 1 == 2) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -2);
        } else if (todayWeek - 1 == 3) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -3);
        } else if (todayWeek - 1 == 4) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -4);
        } else if (todayWeek - 1 == 5) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -5);
        } else if (todayWeek - 1 == 6) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -6);
        }
        // With todayWeek 1 or 0 no shift is made, so index 0 is today itself.
        weekTimeArray[0] = ftf.format(calendar.getTime());
        for (int i = 1; i < 7; i++) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, +1);
            weekTimeArray[i] = ftf.format(calendar.getTime());
        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
    }

    /**
     * Shifts the week shown by one week, starting from a date already in weekTimeList, and formats
     * each day with DateUtil.dateToStr.
     */
    private void Week(Date dt, int next) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(dt);
        // With next 0 the start is the current Monday, and minus 7 days gives the previous Monday.
        // With next 1 the start is the current Sunday, and plus one day gives the next Monday. Any
        // other value leaves the start unchanged.
        if (next == 0) {
            cal.add(java.util.Calendar.DAY_OF_MONTH, -7);
        } else if (next == 1) {
            cal.add(java.util.Calendar.DAY_OF_MONTH, +1);
        }
        weekTimeArray[0] = DateUtil.dateToStr(cal.getTime());
        for (int i = 1; i < 7; i++) {
            cal.add(java.util.Calendar.DAY_OF_MONTH, +1);
            weekTimeArray[i] = DateUtil.dateToStr(cal.getTime());
        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
    }

    /**
     * The first view gets the red background and white text; the other six get grey and black.
     * Callers pass the selected label first and the rest in any order.
     */
    private void checkStuChange(TextView tv1, TextView tv2, TextView tv3, TextView tv4,
                                TextView tv5, TextView tv6, TextView tv7) {
        tv1.setBackgroundResource(R.drawable.shape_red_four_bg);
        tv1.setTextColor(getResources().getColor(R.color.white));

        tv2.setBackgroundResource(R.drawable.shape_grey_four_bg);
        tv2.setTextColor(getResources().getColor(R.color.black));

        tv3.setBackgroundResource(R.drawable.shape_grey_four_bg);
        tv3.setTextColor(getResources().getColor(R.color.black));

        tv4.setBackgroundResource(R.drawable.shape_grey_four_bg);
        tv4.setTextColor(getResources().getColor(R.color.black));

        tv5.setBackgroundResource(R.drawable.shape_grey_four_bg);
        tv5.setTextColor(getResources().getColor(R.color.black));

        tv6.setBackgroundResource(R.drawable.shape_grey_four_bg);
        tv6.setTextColor(getResources().getColor(R.color.black));

        tv7.setBackgroundResource(R.drawable.shape_grey_four_bg);
        tv7.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void getMonthPracticeNumSuccess(String[] result, View view) {
        taskNumList = Arrays.asList(result);
        dayList.clear();
        for (int i = 0; i < taskNumList.size(); i++) {
            // Keeps the text after the last dash, so a date string ending in "-07" yields "07",
            // which parseInt later reads as 7.
            String day = taskNumList.get(i).substring(taskNumList.get(i).lastIndexOf("-") + 1);
            dayList.add(day);
        }
        LogUtil.d("wxl dayList" + new Gson().toJson(dayList));
        dayFinishBeanList.clear();
        // Always builds days 1 to 31, whatever the month's length. A day gets finish 2 when it
        // appears in dayList and 0 otherwise, with all set to 2 throughout.
        for (int i = 1; i <= 31; i++) {
            DayFinishBean dayFinishBean = new DayFinishBean();
            dayFinishBean.setDay(i);
            dayFinishBean.setAll(2);
            dayFinishBean.setFinish(0);
            for (int j = 0; j < dayList.size(); j++) {
                // A day part that is not a number makes parseInt throw NumberFormatException, and
                // the popup is then not shown.
                if (i == Integer.parseInt(dayList.get(j))) {
                    dayFinishBean.setFinish(2);
                }
            }
            dayFinishBeanList.add(dayFinishBean);
        }
        show(view);
        return;
    }

    @Override
    public void getMonthPracticeNumFail(int code, String message) {
        ToastUtil.show(message);
    }

    /**
     * Loads dayFinishBeanList into the popup, shows it anchored to the given view, and installs a
     * fresh click listener on its calendar each time it is shown.
     */
    private void show(View view) {
        popwindow.setList(dayFinishBeanList);
        popwindow.showAll(view);
        popwindow.setClippingEnabled(false);
        popwindow.cal.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onRightRowClick() {
                // Moves the calendar one month ahead, then requests practice dates for the month
                // it now holds in the static CustomCalendar.month.
                popwindow.cal.monthChange(1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("wxl" + format.format(CustomCalendar.month));
                calendarPresenter.getMonthPracticeNum(format.format(CustomCalendar.month), view);
                // Waits one second off the UI thread, then hands the calendar whatever
                // dayFinishBeanList holds at that moment. Any exception during the wait is
                // swallowed and the hand-off is skipped.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    popwindow.cal.setRenwu(dayFinishBeanList);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }

            @Override
            public void onLeftRowClick() {
                // Same as the right arrow, but one month back.
                popwindow.cal.monthChange(-1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("wxl" + format.format(CustomCalendar.month));
                calendarPresenter.getMonthPracticeNum(format.format(CustomCalendar.month), view);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    popwindow.cal.setRenwu(dayFinishBeanList);
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }

            @Override
            public void onTitleClick(String yearmonth, Date month) {
                LogUtil.d("", "点击了标题:" + yearmonth);
            }

            @Override
            public void onWeekClick(int week, String yearmonth) {
                LogUtil.d("", "点击了星期:" + yearmonth);
            }

            @Override
            public void onDayClick(int day, String yearmonthday, DayFinishBean dayFinishBean) {
                LogUtil.d("wxl", "点击了日期:" + yearmonthday);

                if (dayFinishBean != null) {
                    if (dayFinishBean.finish != 0) {
                        // dateChange is set before the refresh starts because getDataByPage sends
                        // it as the request date. clickCalendar then moves the strip to the week
                        // containing the picked day.
                        dateChange = DateUtil.dateToStr(DateUtil.strToDate1(yearmonthday));
                        CalendarPopup.popupWindow.dismiss();
                        clickCalendar(yearmonthday);
                        swipeToLoadLayout.setRefreshing(true);
                    } else {
                        ToastUtil.show("今日练习：" + day + "日暂无练习!");
                    }
                }
            }
        });
    }

    @OnClick({R.id.course_monday_tv, R.id.course_saturday_tv, R.id.course_sunday_tv, R.id.course_tuesday_tv,
            R.id.course_wednesday_tv, R.id.course_thursday_tv, R.id.course_friday_tv, R.id.mine_course_look_calender_tv,
            R.id.course_last_week_line, R.id.course_next_week_line})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_course_look_calender_tv:
                // Always requests the month of the present moment, not the month of the currently
                // selected date.
                format = new SimpleDateFormat("yyyy-MM");
                Date date = new Date(System.currentTimeMillis());
                calendarPresenter.getMonthPracticeNum(format.format(date), v);
                break;
            case R.id.course_monday_tv:
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(0, "星期一");
                break;
            case R.id.course_tuesday_tv:
                checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(1, "星期二");
                break;
            case R.id.course_wednesday_tv:
                checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(2, "星期三");
                break;
            case R.id.course_thursday_tv:
                checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(3, "星期四");
                break;
            case R.id.course_friday_tv:
                checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
                changeTodayTv(4, "星期五");
                break;
            case R.id.course_saturday_tv:
                checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
                changeTodayTv(5, "星期六");
                break;
            case R.id.course_sunday_tv:
                checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
                changeTodayTv(6, "星期日");
                break;
            case R.id.course_last_week_line: //上一周
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                // Uses index 0, the shown Monday, so Week steps back 7 days to the previous Monday
                // and fills the six days after it.
                Week(DateUtil.getDate(weekTimeList.get(0)), 0);
                changeTodayTv(0, "星期一");
                break;
            case R.id.course_next_week_line: //下一周
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                // Uses the last index, the shown Sunday, so Week steps one day forward to the next
                // Monday.
                Week(DateUtil.getDate(weekTimeList.get(weekTimeList.size() - 1)), 1);
                changeTodayTv(0, "星期一");
                break;
        }
    }

    /**
     * Sets the header from the picked date, maps the weekday string's numeral character to
     * todayWeek 1 to 7 with the matching label highlighted, then rebuilds the week around the
     * picked date.
     */
    private void clickCalendar(String yearmonthday) {
        LogUtil.d("wxl " + DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(yearmonthday))));
        String weekTime = DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(yearmonthday)));
        todayTv.setText(dateChange + DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(yearmonthday))));
        // Checked in this order, and the Sunday test is the character used after the weekday
        // prefix. If nothing matches, todayWeek keeps its previous value.
        if (weekTime.contains("一")) {
            checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            todayWeek = 1;
        } else if (weekTime.contains("二")) {
            todayWeek = 2;
            checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (weekTime.contains("三")) {
            todayWeek = 3;
            checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (weekTime.contains("四")) {
            todayWeek = 4;
            checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (weekTime.contains("五")) {
            todayWeek = 5;
            checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
        } else if (weekTime.contains("六")) {
            todayWeek = 6;
            checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
        } else if (weekTime.contains("日")) {
            todayWeek = 7;
            checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
        }
        // Runs after todayWeek is set, since dCal uses it to step back to the Monday.
        dCal(DateUtil.strToDate1(yearmonthday));
    }

    /**
     * Same week-building steps as setDataWeek, but counted from the given date rather than from
     * now.
     */
    private void dCal(Date todayCal) {
        SimpleDateFormat ftf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(todayCal);
        if (todayWeek - 1 == 0) {
        } else if (todayWeek - 1 == 1) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -1);
        } else if (todayWeek - 1 == 2) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -2);
        } else if (todayWeek - 1 == 3) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -3);
        } else if (todayWeek - 1 == 4) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -4);
        } else if (todayWeek - 1 == 5) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -5);
        } else if (todayWeek - 1 == 6) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -6);
        }
        weekTimeArray[0] = ftf.format(calendar.getTime());
        for (int i = 1; i < 7; i++) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, +1);
            weekTimeArray[i] = ftf.format(calendar.getTime());
        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
    }

    /**
     * Makes the tapped weekday the request date. For index 2 after a next-week move, dateChange
     * becomes the Wednesday of that new week.
     */
    private void changeTodayTv(int i, String week) {
        dateChange = weekTimeList.get(i);
        // The header is rewritten only when the list holds exactly seven dates. The today marker
        // is added when the entry equals the DateUtil string of the date fixed at setup.
        if (weekTimeList.size() > 0 && weekTimeList.size() == 7) {
            if (weekTimeList.get(i).equals(DateUtil.dateToStr(date))) {
                todayTv.setText(weekTimeList.get(i) + "  " + week + "（" + "今天" + "）");
            } else {
                todayTv.setText(weekTimeList.get(i) + "  " + week);
            }
        }
        // Starts a refresh even when the header was not rewritten, so the list follows dateChange
        // either way.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected CommonAdapter<PractiseItemEntity> getAdapter() {
        // Each row shows creation time, title and comment, plus a status label chosen from
        // studyStatus.
        mAdapter = new CommonAdapter<PractiseItemEntity>(mContext, R.layout.item_today_practice, mList) {

            @Override
            protected void convert(ViewHolder holder, PractiseItemEntity entity, int position) {
                holder.setText(R.id.item_today_practice_time_tv, entity.getCreateTime());
                holder.setText(R.id.item_today_practice_title_tv, entity.getKeynoteName());
                holder.setText(R.id.item_today_practice_content_tv, entity.getComment());
                // Status 2 shows completed and status 1 shows in progress, both on green. Status 0
                // shows not completed on grey. Any other value leaves the status view as it was.
                if (entity.getStudyStatus() == 2) {
                    holder.setText(R.id.item_today_practice_stu_tv, "已完成");
                    ((TextView) holder.getView(R.id.item_today_practice_stu_tv))
                            .setBackgroundResource(R.drawable.shape_collect_green_bg);
                } else if (entity.getStudyStatus() == 0) {
                    holder.setText(R.id.item_today_practice_stu_tv, "未完成");
                    ((TextView) holder.getView(R.id.item_today_practice_stu_tv))
                            .setBackgroundResource(R.drawable.shape_collect_grey_bg);
                } else if (entity.getStudyStatus() == 1) {
                    holder.setText(R.id.item_today_practice_stu_tv, "练习中");
                    ((TextView) holder.getView(R.id.item_today_practice_stu_tv))
                            .setBackgroundResource(R.drawable.shape_collect_green_bg);
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the tapped entry passed as the "details" extra,
                // taken from mList at the clicked position.
                Intent intent = new Intent(mContext, TodayPracticeDetailsActivity.class);
                intent.putExtra("details", (Serializable) mList.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getDataByPage(int page) {
        // A load-more gesture is stopped at once and refresh is re-enabled without any request, so
        // the list never grows beyond the first reply.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        } else {
            // The request body holds only the date field, set from dateChange.
            JsonObject parameters = new JsonObject();
            parameters.addProperty("date", dateChange);
            String toJsonStr = new Gson().toJson(parameters);
            LogUtil.d("今日我的练习入参" + toJsonStr);
            NetUtils.getInstance().postJson(mContext,
                    "https://uat.backend.example/ancient/courseForAppWithStudent/getTodayPractice", toJsonStr, this);
        }
    }

    @Override
    protected DataListWrapper<PractiseItemEntity> getDataListWrapper(String response, int code) {
        DataListWrapper<PractiseItemEntity> result = new DataListWrapper<>();
        List<PractiseItemEntity> data = new ArrayList<>();
        Gson gson = new Gson();
        if (code == 200) {
            HttpBaseResult<PractiseItemEntity[]> resBean = gson.fromJson(response,
                    new TypeToken<HttpBaseResult<PractiseItemEntity[]>>() {
                    }.getType());
            // Null data leaves the empty list in place, so the wrapper always gets a non-null list
            // on success.
            if (resBean.getData()!= null) data=  Arrays.asList(resBean.getData());
            result.setData(data);
        } else {
            // On this path the returned wrapper has no data set.
            ErrorEntity resErrorBean = gson.fromJson(response, ErrorEntity.class);
            ToastUtils.showShort(resErrorBean.getMsg());
        }
        return result;
    }

    @Override
    public View getHeadView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiivty_today_mine_course;
    }
}
