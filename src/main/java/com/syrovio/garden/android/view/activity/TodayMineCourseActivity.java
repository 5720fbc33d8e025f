/*
 * Shows the signed-in student's courses for a single chosen date, with a Monday-to-Sunday tab
 * strip, previous and next week controls, and a month calendar popup. The chosen date is kept in
 * dateChange. Tab clicks, week moves and calendar picks all set it and then put the swipe layout
 * into refreshing, and getDataByPage sends it as the "date" field of the list request.
 * weekTimeList holds the seven dates of the displayed week and maps a tab index to a date, so it
 * must be filled before any tab or week control is used. The calendar's per-day course marks
 * arrive through the CalendarView callbacks of calendarPresenter and are turned into DayFinishBean
 * entries for CalendarPopup.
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
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.DayFinishBean;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.CalendarPresenter;
import com.syrovio.garden.android.presenter.iview.CalendarView;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.GlideUtil;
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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 今日我的课程
 */
public class TodayMineCourseActivity extends BaseRecyclerActivity<BaseCourseEntity> implements CalendarView {

    /**
     * Seven weekday tabs. initView matches their text against the formatted current date, and
     * checkStuChange paints exactly one of them as selected.
     */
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
    /**
     * Label showing the chosen date and its weekday, with a "today" suffix when it equals the
     * launch date.
     */
    @BindView(R.id.mine_course_today_tv)
    TextView todayTv;
    /**
     * Launch time in milliseconds, captured once in initView.
     */
    private long currentTime;
    /**
     * Weekday of the selected date, 1 for Monday through 7 for Sunday. It stays 0 if no tab text
     * matched, and then the week is not shifted back to Monday.
     */
    private int todayWeek;
    /**
     * Launch date. changeTodayTv compares against it to decide whether to add the "today" suffix,
     * so it is not updated when the user moves between weeks.
     */
    private Date date;
    private CalendarPopup popwindow;
    /**
     * Shared formatter. It starts with the date plus full weekday pattern, and the calendar
     * actions later replace it with a year-month pattern.
     */
    private SimpleDateFormat format;
    private List<String> taskNumList = new ArrayList<>();
    /**
     * Dates of the displayed week, index 0 for Monday through 6 for Sunday. It is rebuilt from
     * weekTimeArray by every week computation.
     */
    private List<String> weekTimeList = new ArrayList<>();
    private String[] weekTimeArray = {"", "", "", "", "", "", ""};
    /**
     * Day-of-month numbers taken from the month course dates returned by the server.
     */
    private List<String> dayList = new ArrayList<>();
    /**
     * Thirty-one calendar marks rebuilt on each month response and handed to the popup.
     */
    private List<DayFinishBean> dayFinishBeanList = new ArrayList<>();
    private CalendarPresenter calendarPresenter;
    /**
     * Date sent to the course list request. It starts as the launch date and is changed by tabs,
     * week moves and calendar picks.
     */
    private String dateChange = "";

    @Override
    protected void initView() {
        // Base setup runs first so the bound views and the swipe layout exist before they are used
        // here.
        super.initView();
        initTitleView(R.string.course);
        popwindow = new CalendarPopup(mContext);
        calendarPresenter = new CalendarPresenter(this);

        currentTime = System.currentTimeMillis();
        //获取系统当前日期、时间（含小时、分、秒等。如果只需要日期，可用于格式化或Calendar类）
        date = new Date(currentTime);

        //初始化给予显示今天的日期
        format = new SimpleDateFormat("yyyy-MM-dd EEEE");
        SimpleDateFormat format1 = new SimpleDateFormat("E");
        LogUtil.d("dev week"+format1.format(date));
        // Today is the initial query date, so the first refresh lists today's courses.
        dateChange = DateUtil.dateToStr(date);
        todayTv.setText(format.format(date) + "（今天）");
        // The Monday test checks the short weekday pattern, while the other six test the long
        // pattern. In every case today's tab is chosen only if its label text appears in the
        // formatted date.
        if (format1.format(date).contains(mondayTv.getText().toString())) {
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
        // Builds the current week only after todayWeek is known, because the shift back to Monday
        // depends on it.
        setDataWeek();

    }

    //通过今天的日期，设置星期几所对应的时间
    private void setDataWeek() {
        // Fills weekTimeArray and weekTimeList with the seven dates of the current week, starting
        // on Monday. Calendar.getInstance() gives the current time, and the switch moves it back
        // todayWeek - 1 days. For example, on a Wednesday todayWeek is 3, so it steps back 2 days
        // to Monday, and the loop then adds one day six times to reach Sunday.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        //获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        //根据星期推算，回退到本周一
        switch (todayWeek - 1) {
            case 0:
                break;
            case 1:
                calendar.add(Calendar.DATE, -1);
                break;
            case 2:
                calendar.add(Calendar.DATE, -2);
                break;
            case 3:
                calendar.add(Calendar.DATE, -3);
                break;
            case 4:
                calendar.add(Calendar.DATE, -4);
                break;
            case 5:
                calendar.add(Calendar.DATE, -5);
                break;
            case 6:
                calendar.add(Calendar.DATE, -6);
                break;
            default:
                break;
        }
        //时间格式化并设置显示的对应星期，周一至周日
        weekTimeArray[0] = sf.format(calendar.getTime());
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DATE, 1);
            weekTimeArray[i] = sf.format(calendar.getTime());
        }
        // The list is cleared and refilled from the array so index i always matches tab i.
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("dev weekTimeArray"+new Gson().toJson(weekTimeArray));
        LogUtil.d("dev weekTimeList "+new Gson().toJson(weekTimeList));

    }

    /**
     * 设置周
     */
    //type 0 上一周 1 下一周
    private void Week(Date date, int type) {
        // Moves the displayed week by one. For type 0, date is the current Monday, and subtracting
        // 7 gives the previous Monday. For type 1, date is the current Sunday, and adding 1 gives
        // the next Monday. Any other type starts the week on date itself. Seven consecutive dates
        // are then written starting from that Monday, using DateUtil.dateToStr instead of the
        // local pattern.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (type == 0) {
            cal.add(Calendar.DATE, -7);
        } else if (type == 1) {
            cal.add(Calendar.DATE, 1);
        }
        weekTimeArray[0] = DateUtil.dateToStr(cal.getTime());
        for (int i = 1; i < 7; i++) {
            cal.add(Calendar.DATE, 1);
            weekTimeArray[i] = DateUtil.dateToStr(cal.getTime());
        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("dev weekTimeArray"+new Gson().toJson(weekTimeArray));
        LogUtil.d("dev weekTimeList "+new Gson().toJson(weekTimeList));
    }

    private void checkStuChange(TextView tv1, TextView tv2, TextView tv3,
                                TextView tv4, TextView tv5, TextView tv6, TextView tv7) {
        // The first argument becomes the selected tab, with a red background and white text. The
        // other six all get the same grey background and black text, so their order does not
        // matter.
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

    /**
     * 弹出日历
     */
    @Override
    public void getMonthCourseNumSuccess(String[] msg, View view) {
        // Each entry is a date string. The text after the last '-' is taken as the day of month,
        // so a value ending in "-05" gives "05", which is later parsed to 5.
        taskNumList = Arrays.asList(msg);
        dayList.clear();
        for (int i = 0; i < taskNumList.size(); i++) {
            String taskNum = taskNumList.get(i).substring(taskNumList.get(i).lastIndexOf("-") + 1);

            dayList.add(taskNum);
        }
        LogUtil.d("dev dayList"+new Gson().toJson(dayList));
        dayFinishBeanList.clear();
        // Always builds 31 entries, one per possible day, whatever the length of the month. A day
        // with a matching server date gets finish 2 and any other day gets finish 0; duplicate
        // dates just set 2 again. A suffix that is not numeric makes Integer.parseInt throw
        // NumberFormatException.
        for (int day = 1; day <= 31; day++) {
            DayFinishBean dayFinishBean = new DayFinishBean();
            dayFinishBean.setDay(day);
            dayFinishBean.setAll(2);
            dayFinishBean.setFinish(0);
            for (int i = 0; i < dayList.size(); i++) {
                //该日有课程则标记为2
                if (day == Integer.parseInt(dayList.get(i))) {
                    dayFinishBean.setFinish(2);
                }
            }
            dayFinishBeanList.add(dayFinishBean);
        }
        // The popup is shown from this success callback, so opening the calendar and each month
        // change end here after the response arrives.
        show(view);
    }

    @Override
    public void getMonthCourseNumFail(int status, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Passes the marks to the popup and anchors it on the view that started the request. It then
     * installs the calendar's listener, and this runs again on every month response.
     */
    private void show(View view) {
        popwindow.setList(dayFinishBeanList);
        popwindow.showAll(view);
        popwindow.setClippingEnabled(false);
        popwindow.cal.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onLeftRowClick() {
                // Moves the calendar back one month, then requests course dates for the month now
                // held in CustomCalendar.month.
                popwindow.cal.monthChange(-1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("dev" + format.format(CustomCalendar.month));
                calendarPresenter.getMonthCourseNum(format.format(CustomCalendar.month), view);
                // After a one second pause, the current dayFinishBeanList is pushed to the
                // calendar on the UI thread. Any exception during the wait is ignored. The marks
                // shown are whatever the list holds at that moment.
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
            public void onRightRowClick() {
                // Same flow as the left arrow, one month forward.
                popwindow.cal.monthChange(1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("dev" + format.format(CustomCalendar.month));
                calendarPresenter.getMonthCourseNum(format.format(CustomCalendar.month), view);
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


            // 标题栏被点击时被调用
            @Override
            public void onTitleClick(String monthStr, Date month) {
                LogUtil.d("", "点击了标题:" + monthStr);
            }

            // 星期栏被点击时被调用
            @Override
            public void onWeekClick(int weekFlay, String weekStr) {
                LogUtil.d("", "点击了星期:" + weekStr);
            }

            // 日历里的某一天被点击时被调用
            @Override
            public void onDayClick(int day, String dayStr, DayFinishBean dayFinishBean) {
                LogUtil.d("dev", "点击了日期:" + dayStr);
                // Only days marked with a course (finish 2) are accepted. Other days show a toast
                // naming the day, and a null bean does nothing.
                if (dayFinishBean != null) {
                    if (dayFinishBean.finish != 0) {
                        // The picked day is normalised through DateUtil before being stored, so
                        // the request gets the same string form as the other date sources.
                        dateChange = DateUtil.dateToStr(DateUtil.strToDate1(dayStr));
                        CalendarPopup.popupWindow.dismiss();
                        clickCalendar(dayStr);
                        // dateChange and the week strip are updated before refreshing, because
                        // getDataByPage reads dateChange.
                        swipeToLoadLayout.setRefreshing(true);
                    } else {
                        ToastUtil.show("今日课程：" + day + "日暂无课程!");
                    }

                }
            }
        });
    }

    @OnClick({R.id.course_monday_tv, R.id.course_tuesday_tv, R.id.course_wednesday_tv, R.id.course_thursday_tv,
            R.id.course_friday_tv, R.id.course_saturday_tv, R.id.course_sunday_tv, R.id.course_last_week_line, R.id.course_next_week_line, R.id.mine_course_look_calender_tv})
    public void onClick(View view) {
        // The two week controls reset the selection to Monday of the new week. Each day tab
        // selects its own index in weekTimeList, and the calendar entry requests the current
        // month's course dates with the clicked view as the popup anchor.
        switch (view.getId()) {
            case R.id.course_next_week_line:
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                // The last element is the Sunday of the displayed week, which Week turns into the
                // next Monday.
                Week(DateUtil.getDate(weekTimeList.get(weekTimeList.size()-1)), 1);
                changeTodayTv(0, "星期一");
                break;
            case R.id.course_last_week_line:
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                // The first element is the Monday of the displayed week, which Week turns into the
                // previous Monday.
                Week(DateUtil.getDate(weekTimeList.get(0)), 0);
                changeTodayTv(0, "星期一");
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
            case R.id.mine_course_look_calender_tv:
                format = new SimpleDateFormat("yyyy-MM");
                // This local date shadows the field and is used only for the month string. The
                // calendar always opens on the current month.
                Date date = new Date(System.currentTimeMillis());
                calendarPresenter.getMonthCourseNum(format.format(date), view);
                break;
            default:
                break;
        }

    }

    /**
     * Syncs the week strip to a date picked in the calendar. It sets the label to the new
     * dateChange plus its weekday string, highlights the matching tab by looking for the Chinese
     * numeral one to six or the character for Sunday, sets todayWeek, and rebuilds the week around
     * that date with dCal.
     */
    private void clickCalendar(String day) {
        LogUtil.d("dev " + DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(day))));
        String weekStr = DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(day)));
        todayTv.setText(dateChange+ DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(day))));
        if (weekStr.contains("一")) {
            checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            todayWeek = 1;
        } else if (weekStr.contains("二")) {
            todayWeek = 2;
            checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (weekStr.contains("三")) {
            todayWeek = 3;
            checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (weekStr.contains("四")) {
            todayWeek = 4;
            checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (weekStr.contains("五")) {
            todayWeek = 5;
            checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
        } else if (weekStr.contains("六")) {
            todayWeek = 6;
            checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
        } else if (weekStr.contains("日")) {
            todayWeek = 7;
            checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
        }
        // dCal needs todayWeek from the branch above to find the Monday of the picked date's week.
        dCal(DateUtil.strToDate1(day));
    }

    /**
     * Same week construction as setDataWeek, but starting from the given date instead of now. For
     * example, a picked Friday gives todayWeek 5, so the calendar steps back 4 days to Monday and
     * then fills Monday through Sunday.
     */
    private void dCal(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //根据星期推算，回退到所在周的周一
        switch (todayWeek - 1) {
            case 0:
                break;
            case 1:
                calendar.add(Calendar.DATE, -1);
                break;
            case 2:
                calendar.add(Calendar.DATE, -2);
                break;
            case 3:
                calendar.add(Calendar.DATE, -3);
                break;
            case 4:
                calendar.add(Calendar.DATE, -4);
                break;
            case 5:
                calendar.add(Calendar.DATE, -5);
                break;
            case 6:
                calendar.add(Calendar.DATE, -6);
                break;
            default:
                break;
        }
        //时间格式化并设置显示的对应星期，周一至周日
        weekTimeArray[0] = sf.format(calendar.getTime());
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DATE, 1);
            weekTimeArray[i] = sf.format(calendar.getTime());
        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("dev weekTimeArray"+new Gson().toJson(weekTimeArray));
        LogUtil.d("dev weekTimeList "+new Gson().toJson(weekTimeList));

    }

    /**
     * Sets the query date to the tab's date, relabels the header, and starts a refresh. num is 0
     * for Monday through 6 for Sunday. dateChange is read before the size check, so weekTimeList
     * must already hold at least num + 1 entries. The header is only rewritten when the list has
     * exactly seven dates.
     */
    private void changeTodayTv(int num, String week) {
        dateChange = weekTimeList.get(num);
        if (weekTimeList.size() > 0 && weekTimeList.size() == 7) {
            // The "today" suffix appears only when the tab's date equals the launch date as
            // formatted by DateUtil.dateToStr.
            if (weekTimeList.get(num).equals(DateUtil.dateToStr(date))) {
                todayTv.setText(weekTimeList.get(num) + "  " + week + "（今天）");
            } else {
                todayTv.setText(weekTimeList.get(num) + "  " + week);
            }
        }
        swipeToLoadLayout.setRefreshing(true);

    }

    @Override
    protected CommonAdapter<BaseCourseEntity> getAdapter() {
        // Rows show image, name, introduction and start and end times. The status label uses isPay
        // first: 1 shows the pending-payment label in green. For 0, studyStatus chooses the label:
        // 0 is not started, 1 is studying (green), and 2 is finished (red). Other values set no
        // label here.
        mAdapter = new CommonAdapter<BaseCourseEntity>(mContext, R.layout.item_today_mine_course, mList) {
            @Override
            protected void convert(ViewHolder holder, BaseCourseEntity entity, int position) {
                GlideUtil.displayImg(mContext, entity.getCourseImageUrl(), holder.getView(R.id.item_today_mine_course_icon), R.drawable.zwone);
                holder.setText(R.id.item_today_mine_course_title_tv, entity.getCourseName());
                holder.setText(R.id.item_today_mine_course_content_tv, entity.getCourseIntroduction());
                holder.setText(R.id.item_today_mine_course_start_time_tv, "开始时间： " + entity.getChapterStartTime());
                holder.setText(R.id.item_today_mine_course_end_time_tv, "结束时间：" + entity.getChapterEndTime());
                if (entity.getIsPay() == 1) {
                    holder.setText(R.id.item_today_mine_course_stu_tv, "待支付");
                    ((TextView) holder.getView(R.id.item_today_mine_course_stu_tv)).setTextColor(getResources().getColor(R.color.green_bg));
                } else if (entity.getIsPay() == 0) {
                    if (entity.getStudyStatus() == 0) {
                        holder.setText(R.id.item_today_mine_course_stu_tv, "未开始");
                        ((TextView) holder.getView(R.id.item_today_mine_course_stu_tv)).setTextColor(getResources().getColor(R.color.main_tv_color));
                    } else if (entity.getStudyStatus() == 1) {
                        holder.setText(R.id.item_today_mine_course_stu_tv, "学习中");
                        ((TextView) holder.getView(R.id.item_today_mine_course_stu_tv)).setTextColor(getResources().getColor(R.color.green_bg));
                    } else if (entity.getStudyStatus() == 2) {
                        holder.setText(R.id.item_today_mine_course_stu_tv, "已完成");
                        ((TextView) holder.getView(R.id.item_today_mine_course_stu_tv)).setTextColor(getResources().getColor(R.color.red_content));
                    }
                }

                // The pre-class area opens the preview screen with no extras, whatever the row.
                holder.getView(R.id.item_today_mine_before_class_rel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, BeforeClassPreviewActivity.class));
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Chooses the detail screen by courseType. Type 4 goes to the playback screen when
                // getJgkcxzhf() is 1, and to the video screen otherwise. Type 3 goes to the course
                // details screen, types 1 and 2 go to the meeting screen, and any other type goes
                // to the video screen. courseId is always passed as a string extra.
                if (mList.get(position).getCourseType() == 4) {
                    if (mList.get(position).getJgkcxzhf() == 1) {
                        Intent intent = new Intent(mContext, PlayBackCourseDetailsActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                        intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                        mContext.startActivity(intent);
                    }
                } else if (mList.get(position).getCourseType() == 3) {
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                    mContext.startActivity(intent);

                } else if (mList.get(position).getCourseType() == 1 || mList.get(position).getCourseType() == 2) {
                    Intent intent = new Intent(mContext, MeetingCourseDetailsActivity.class);
                    intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, VideoClassDetailActivity.class);
                    intent.putExtra("courseId", mList.get(position).getCourseId() + "");
                    mContext.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiivty_today_mine_course;
    }

    @Override
    public View getHeadView() {
        // Returning null supplies no header view.
        return null;
    }

    @Override
    public void getDataByPage(int pg) {
        // Load-more is cancelled at once and refresh is re-enabled, so the whole list for a date
        // comes from one request, and pg is not used.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        }
        JsonObject object = new JsonObject();
        // The body is a single JSON object whose "date" is dateChange. This activity is passed as
        // the callback for the response.
        object.addProperty("date", dateChange);
        String param = new Gson().toJson(object);
        LogUtil.d("今日我的课程入参" + param);
        NetUtils.getInstance().postJson(mContext, "https://uat.api.example/ancient/courseForAppWithStudent/getMyCourseListForPaginationForTimes", param, this);
    }


    @Override
    protected DataListWrapper<BaseCourseEntity> getDataListWrapper(String result, int status) {
        DataListWrapper<BaseCourseEntity> dataListWrapper = new DataListWrapper<>();
        List<BaseCourseEntity> list = new ArrayList<>();
        Gson gson = new Gson();
        // On status 200 the body is read as an HttpBaseResult wrapping a course array, and a null
        // data field becomes an empty list. Any other status is read as an ErrorEntity whose
        // message is toasted, and the wrapper is returned without data set.
        if (status == 200) {
            Type listType = new TypeToken<HttpBaseResult<BaseCourseEntity[]>>() {
            }.getType();
            HttpBaseResult<BaseCourseEntity[]> dataResult = gson.fromJson(result, listType);
            dataListWrapper.setData(null != dataResult.getData() ? Arrays.asList(dataResult.getData()) : list);
        } else {
            ErrorEntity errorEntity = gson.fromJson(result, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }

        return dataListWrapper;
    }

}
