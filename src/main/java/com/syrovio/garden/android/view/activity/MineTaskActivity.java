/*
 * Shows the task list for one selected date, with a Monday-to-Sunday strip of day buttons and a
 * month calendar popup for jumping to other dates. The selected day is kept as a date string in
 * dateChange. getDataByPage posts it as the request body, and getDataListWrapper turns the reply
 * into list rows. The week's dates live in weekTimeArray and weekTimeList, which setDataWeek, Week
 * and dCal recompute; the first and last of these step back to Monday using todayWeek (1 for
 * Monday). CalendarPresenter fills the popup: getMonthTaskNumSuccess builds a 31-entry day table
 * the calendar marks, and clicking a listed day moves both the strip and the list to that date.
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
import com.syrovio.garden.android.model.entity.MineTaskEntity;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Binds the seven day buttons of the week strip and the label showing the selected date; mList,
 * mAdapter, mContext and swipeToLoadLayout are not declared here and are inherited.
 */
public class MineTaskActivity extends BaseRecyclerActivity<MineTaskEntity.DataDTO> implements CalendarView {
    @BindView(R.id.task_monday_tv)
    TextView mondayTv;
    @BindView(R.id.task_tuesday_tv)
    TextView tuesdayTv;
    @BindView(R.id.task_wednesday_tv)
    TextView wednesdayTv;
    @BindView(R.id.task_thursday_tv)
    TextView thursdayTv;
    @BindView(R.id.task_friday_tv)
    TextView fridayTv;
    @BindView(R.id.task_saturday_tv)
    TextView saturdayTv;
    @BindView(R.id.task_sunday_tv)
    TextView sundayTv;
    @BindView(R.id.mine_task_today_tv)
    TextView todayTv;
    /**
     * Moment the screen was created; changeTodayTv compares week dates against it to decide
     * whether to add the today marker.
     */
    private Date date;

    private CalendarPresenter calendarPresenter;

    private long currentTime;
    private SimpleDateFormat format;

    private CalendarPopup popwindow;


    /**
     * Dates returned by the month request; each reply replaces the list with a fixed-size one from
     * Arrays.asList rather than filling it.
     */
    private List<String> taskNumList = new ArrayList<>();
    /**
     * weekTimeList is rebuilt from weekTimeArray after every recompute, and it is what the click
     * handlers read.
     */
    private List<String> weekTimeList = new ArrayList<>();
    /**
     * Index 0 is Monday and index 6 is Sunday of the shown week.
     */
    private String[] weekTimeArray = new String[]{"", "", "", "", "", "", ""};//周一到周日的时间
    /**
     * Day-of-month suffixes cut from taskNumList, still as strings.
     */
    private List<String> dayList = new ArrayList<>();
    /**
     * Table handed to the calendar popup, one bean for each day number from 1 to 31.
     */
    private List<DayFinishBean> dayFinishBeanList = new ArrayList<>();
    /**
     * Set to 1 through 7 by the weekday checks; it stays 0 if no check in initView matches, and
     * then setDataWeek applies no shift and the week starts on the current day.
     */
    private int todayWeek;//周一到周日
    /**
     * Date string that getDataByPage sends as the request parameter; each way of choosing a day
     * writes it before the refresh starts.
     */
    private String dateChange = "";

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.task);
        popwindow = new CalendarPopup(mContext);

        calendarPresenter = new CalendarPresenter(this);
        currentTime = System.currentTimeMillis();
        date = new Date(currentTime);

        // The long pattern gives the date plus the full weekday name, used both for the label and
        // for most of the weekday checks below.
        format = new SimpleDateFormat("yyyy-MM-dd EEEE");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E");
        LogUtil.d("wxl week" + simpleDateFormat.format(date));
        dateChange = DateUtil.dateToStr(date);
        todayTv.setText(format.format(date) + "（今天）");

        // Finds today's weekday by testing whether the formatted weekday name contains the text
        // shown on each day button, so the result depends on the button text and the locale's
        // weekday names matching; the Monday test uses the short E form, the others the long form.
        if (simpleDateFormat.format(date).contains(mondayTv.getText().toString())) {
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

        // Must come after the weekday checks, since setDataWeek reads todayWeek to find Monday.
        setDataWeek();

    }

    /**
     * Fills the week for the current day by stepping back todayWeek - 1 days to Monday, then
     * adding one day at a time. For example, on a Thursday todayWeek is 4, so the calendar moves
     * back 3 days to Monday, and the six following steps reach Sunday.
     */
    private void setDataWeek() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calStart = Calendar.getInstance();
        if (todayWeek - 1 == 0) {
        } else if (todayWeek - 1 == 1) {
            calStart.add(Calendar.DATE, -1);
        } else if (todayWeek - 1 == 2) {
            calStart.add(Calendar.DATE, -2);
        } else if ((todayWeek - 1) == 3) {
            calStart.add(Calendar.DATE, -3);
        } else if ((todayWeek - 1) == 4) {
            calStart.add(Calendar.DATE, -4);
        } else if ((todayWeek - 1) == 5) {
            calStart.add(Calendar.DATE, -5);
        } else if ((todayWeek - 1) == 6) {
            calStart.add(Calendar.DATE, -6);
        }

        // Entries here use the yyyy-MM-dd pattern, while Week writes them with DateUtil.dateToStr.
        weekTimeArray[0] = df.format(calStart.getTime());

        for (int i = 1; i < 7; i++) {
            calStart.add(Calendar.DATE, 1);
            weekTimeArray[i] = df.format(calStart.getTime());
        }
        // Cleared and refilled so the list always mirrors the seven array entries.
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
    }


    //按上一周(type 0)或下一周(type 1)重新计算一周的日期
    private void Week(Date date, int type) {
        // Expects date to be the shown week's Monday for type 0 or its Sunday for type 1, as
        // onClick passes. Monday minus 7 days gives the previous Monday, and Sunday plus 1 day
        // gives the next Monday. Any other type leaves the week starting on date itself.
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(date);
        if (type == 0) {
            calStart.add(Calendar.DATE, -7);
        } else if (type == 1) {
            calStart.add(Calendar.DATE, 1);
        }
        weekTimeArray[0] = DateUtil.dateToStr(calStart.getTime());

        for (int i = 1; i < 7; i++) {
            calStart.add(Calendar.DATE, 1);
            weekTimeArray[i] = DateUtil.dateToStr(calStart.getTime());
        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
    }

    /**
     * Highlights the first button with a red background and white text and resets the other six to
     * grey with black text; every caller passes all seven buttons with the selected one first, so
     * no old highlight is left.
     */
    private void checkStuChange(TextView clickTv, TextView other1, TextView other2, TextView other3, TextView other4, TextView other5, TextView other6) {
        clickTv.setBackgroundResource(R.drawable.shape_red_four_bg);
        clickTv.setTextColor(getResources().getColor(R.color.white));

        other1.setBackgroundResource(R.drawable.shape_grey_four_bg);
        other1.setTextColor(getResources().getColor(R.color.black));

        other2.setBackgroundResource(R.drawable.shape_grey_four_bg);
        other2.setTextColor(getResources().getColor(R.color.black));

        other3.setBackgroundResource(R.drawable.shape_grey_four_bg);
        other3.setTextColor(getResources().getColor(R.color.black));

        other4.setBackgroundResource(R.drawable.shape_grey_four_bg);
        other4.setTextColor(getResources().getColor(R.color.black));

        other5.setBackgroundResource(R.drawable.shape_grey_four_bg);
        other5.setTextColor(getResources().getColor(R.color.black));

        other6.setBackgroundResource(R.drawable.shape_grey_four_bg);
        other6.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actiivty_mine_task;
    }

    /**
     * dayNum holds date strings, and the part after the last hyphen is read as the day of the
     * month. For example, a string ending in -07 gives "07", which parseInt turns into 7, so bean
     * 7 gets finish 2. Days that are not listed keep finish 0, and every bean has all set to 2.
     */
    @Override
    public void getMonthTaskNumSuccess(String[] dayNum, View view) {
        taskNumList = Arrays.asList(dayNum);
        dayList.clear();
        for (int i = 0; i < taskNumList.size(); i++) {
            String num = taskNumList.get(i).substring(taskNumList.get(i).lastIndexOf("-") + 1);
            dayList.add(num);
        }
        LogUtil.d("wxl dayList" + new Gson().toJson(dayList));
        dayFinishBeanList.clear();
        // The table always has 31 beans whatever the month's length; a duplicate day in the reply
        // just sets finish to 2 again.
        for (int i = 1; i <= 31; i++) {
            DayFinishBean dayFinishBean = new DayFinishBean();
            dayFinishBean.setDay(i);
            dayFinishBean.setAll(2);
            dayFinishBean.setFinish(0);
            for (int j = 0; j < dayList.size(); j++) {
                if (i == Integer.parseInt(dayList.get(j))) {
                    dayFinishBean.setFinish(2);
                }
            }
            dayFinishBeanList.add(dayFinishBean);
        }
        // show reopens the popup and registers a new listener on every reply, before setRenwu
        // pushes the table into the calendar.
        show(view);
        popwindow.cal.setRenwu(dayFinishBeanList);

    }

    /**
     * A failure only shows the server message; the previous day table is left unchanged.
     */
    @Override
    public void getMonthTaskNumFail(int code, String message) {
        ToastUtil.show(message);
    }

    //给控件赋值
    private void show(View view) {
        // Hands the table to the popup and shows it anchored on view; the listener below captures
        // view and reuses it for its own month requests.
        popwindow.setList(dayFinishBeanList);
        popwindow.showAll(view);

        popwindow.setClippingEnabled(false);//使pop_window即使超出屏幕，也能在全屏幕显示
        popwindow.cal.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onLeftRowClick() {
                // Moves the calendar back one month, then requests that month's task days using
                // the static CustomCalendar.month, formatted as year-month through the shared
                // format field.
                popwindow.cal.monthChange(-1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("wxl" + format.format(CustomCalendar.month));
                calendarPresenter.getMonthTaskNum(format.format(CustomCalendar.month), view);
                // Waits one second and then pushes dayFinishBeanList into the calendar, without
                // waiting for the month request to finish; getMonthTaskNumSuccess pushes the new
                // month's table again when the reply arrives.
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
                // Same steps as the left arrow, but one month forward.
                popwindow.cal.monthChange(+1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("wxl" + format.format(CustomCalendar.month));
                calendarPresenter.getMonthTaskNum(format.format(CustomCalendar.month), view);
                // Same one-second delayed push of the current table as the left arrow.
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
            public void onTitleClick(String year, Date month) {
                LogUtil.d("", "点击了标题:" + year);
            }

            @Override
            public void onWeekClick(int week, String weekString) {
                LogUtil.d("", "点击了星期:" + weekString);
            }

            // A day moves the screen only when its bean has a non-zero finish, which means the
            // month reply listed it; other days show a no-task toast, and a null bean does
            // nothing.
            @Override
            public void onDayClick(int day, String time, DayFinishBean dayFinishBean) {
                LogUtil.d("wxl", "点击了日期:" + time);
                if (dayFinishBean != null) {
                    if (dayFinishBean.finish != 0) {
                        // dateChange is set before the popup closes and the refresh starts,
                        // because getDataByPage sends it as the date.
                        dateChange = DateUtil.dateToStr(DateUtil.strToDate1(time));
                        // Closes the popup through the static popupWindow field of CalendarPopup.
                        CalendarPopup.popupWindow.dismiss();
                        clickCalendar(time);
                        swipeToLoadLayout.setRefreshing(true);
                    } else {
                        ToastUtil.show("今日作业：" + day + "日暂无作业!");
                    }
                }

            }

        });

    }


    /**
     * Each day button passes its index into weekTimeList (0 for Monday to 6 for Sunday) and the
     * Chinese weekday label shown after the date. Both week arrows always land on Monday of the
     * new week.
     */
    @OnClick({R.id.mine_task_look_calender_tv, R.id.task_monday_tv, R.id.task_tuesday_tv, R.id.task_wednesday_tv, R.id.task_thursday_tv, R.id.task_friday_tv,
            R.id.task_saturday_tv, R.id.task_sunday_tv,R.id.task_next_week_line,R.id.task_last_week_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_monday_tv:
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(0, "星期一");
                break;
            case R.id.task_tuesday_tv:
                checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(1, "星期二");
                break;
            case R.id.task_wednesday_tv:
                checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(2, "星期三");
                break;
            case R.id.task_thursday_tv:
                checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
                changeTodayTv(3, "星期四");
                break;
            case R.id.task_friday_tv:
                checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
                changeTodayTv(4, "星期五");
                break;
            case R.id.task_saturday_tv:
                checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
                changeTodayTv(5, "星期六");
                break;
            case R.id.task_sunday_tv:
                checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
                changeTodayTv(6, "星期日");
                break;
            // Always requests the current real month, not the month of the selected date;
            // getMonthTaskNumSuccess opens the popup when the reply arrives.
            case R.id.mine_task_look_calender_tv:
                format = new SimpleDateFormat("yyyy-MM");
                Date curTime = new Date(System.currentTimeMillis());
                calendarPresenter.getMonthTaskNum(format.format(curTime), view);
                break;
            case R.id.task_last_week_line:
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                // Reads Monday of the shown week before Week overwrites weekTimeList, and Week
                // then steps back 7 days to the previous Monday.
                Date lastDate1 = DateUtil.getDate(weekTimeList.get(0));
                Week(lastDate1, 0);
                changeTodayTv(0, "星期一");
                break;
            case R.id.task_next_week_line:
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
                // Reads Sunday, the last entry, so Week steps one day forward to the next Monday.
                Date lastDate2 = DateUtil.getDate(weekTimeList.get(weekTimeList.size() - 1));
                Week(lastDate2, 1);
                changeTodayTv(0, "星期一");
                break;
        }
    }

    /**
     * Moves the strip to a date picked in the calendar. The label shows dateChange plus the
     * weekday text from DateUtil.getWeekStr, with no today marker. The weekday is found from the
     * Chinese numeral in that text, from 一 for Monday to 日 for Sunday.
     */
    private void clickCalendar(String time) {
        LogUtil.d("wxl " + DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(time))));
        String weekStr = DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(time)));
        todayTv.setText(dateChange + DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(time))));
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
        // Must run after todayWeek is set, because dCal steps back todayWeek - 1 days from the
        // picked date.
        dCal(DateUtil.strToDate1(time));
    }


    /**
     * Same Monday-to-Sunday fill as setDataWeek, but it starts from dDate instead of the current
     * day. For example, a picked Saturday has todayWeek 6, so the calendar moves back 5 days to
     * that week's Monday.
     */
    private void dCal(Date dDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(dDate);

        if (todayWeek - 1 == 0) {
        } else if (todayWeek - 1 == 1) {
            calStart.add(Calendar.DATE, -1);
        } else if (todayWeek - 1 == 2) {
            calStart.add(Calendar.DATE, -2);
        } else if ((todayWeek - 1) == 3) {
            calStart.add(Calendar.DATE, -3);
        } else if ((todayWeek - 1) == 4) {
            calStart.add(Calendar.DATE, -4);
        } else if ((todayWeek - 1) == 5) {
            calStart.add(Calendar.DATE, -5);
        } else if ((todayWeek - 1) == 6) {
            calStart.add(Calendar.DATE, -6);
        }

        weekTimeArray[0] = df.format(calStart.getTime());

        for (int i = 1; i < 7; i++) {
            calStart.add(Calendar.DATE, 1);
            weekTimeArray[i] = df.format(calStart.getTime());
        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
    }


    /**
     * Makes weekTimeList[index] the request date and updates the label; the today marker is added
     * only when that string equals the creation date formatted by DateUtil.dateToStr.
     */
    private void changeTodayTv(int index, String week) {
        dateChange = weekTimeList.get(index);
        if (weekTimeList.size() > 0 && weekTimeList.size() == 7) {
            if (weekTimeList.get(index).equals(DateUtil.dateToStr(date))) {
                todayTv.setText(weekTimeList.get(index) + "  " + week + "（今天）");
            } else {
                todayTv.setText(weekTimeList.get(index) + "  " + week);
            }
        }
        // Starts the swipe layout's refresh only after dateChange holds the new date.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected CommonAdapter<MineTaskEntity.DataDTO> getAdapter() {
        // Binds each task row: image with a placeholder drawable, name, description, teacher,
        // deadline and a status label.
        mAdapter = new CommonAdapter<MineTaskEntity.DataDTO>(mContext, R.layout.item_mine_task, mList) {
            @Override
            protected void convert(ViewHolder holder, MineTaskEntity.DataDTO mineTaskEntity, int position) {
                GlideUtil.displayImg(mContext, mineTaskEntity.getPictureUrl(), holder.getView(R.id.item_mine_task_icon), R.drawable.zwone);
                holder.setText(R.id.item_mine_task_title_tv, mineTaskEntity.getTaskName());
                holder.setText(R.id.item_mine_task_content_tv, mineTaskEntity.getRepresent());

                holder.setText(R.id.item_mine_task_teacher_name_tv, "教师： " + mineTaskEntity.getTeacherName());
                holder.setText(R.id.item_mine_task_time_tv, "截至：" + mineTaskEntity.getDeadline());
                // Status 0 to 3 map to not submitted, in progress, submitted and upload failed,
                // shown in red, green, main text and red colors; any other value sets no status
                // text here.
                if (mineTaskEntity.getStudyStatus() == 0) {
                    holder.setText(R.id.item_mine_task_stu_tv, "未提交");
                    ((TextView) holder.getView(R.id.item_mine_task_stu_tv)).setTextColor(getResources().getColor(R.color.red_ff00));
                } else if (mineTaskEntity.getStudyStatus() == 1) {
                    holder.setText(R.id.item_mine_task_stu_tv, "进行中");
                    ((TextView) holder.getView(R.id.item_mine_task_stu_tv)).setTextColor(getResources().getColor(R.color.green));
                } else if (mineTaskEntity.getStudyStatus() == 2) {
                    holder.setText(R.id.item_mine_task_stu_tv, "已提交");
                    ((TextView) holder.getView(R.id.item_mine_task_stu_tv)).setTextColor(getResources().getColor(R.color.main_tv_color));
                }else if (mineTaskEntity.getStudyStatus() == 3) {
                    holder.setText(R.id.item_mine_task_stu_tv, "上传失败");
                    ((TextView) holder.getView(R.id.item_mine_task_stu_tv)).setTextColor(getResources().getColor(R.color.red_ff00));
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                Intent intent = new Intent(mContext, TaskDetailsActivity.class);
                // The clicked position indexes mList, the list the adapter shows, and that task's
                // id goes to the details screen as the taskId extra.
                intent.putExtra("taskId", mList.get(i).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public void getDataByPage(int page) {
        // No paging is used: a load-more gesture ends at once and refresh is re-enabled, so only a
        // refresh fetches data, always the whole list for dateChange.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            return;
        }
        // The body is a JSON object with a single date field holding dateChange; the reply comes
        // back to this activity as the callback.
        JsonObject params = new JsonObject();
        params.addProperty("date", dateChange);

        String jsonStr = new Gson().toJson(params);
        LogUtil.d("今日作业入参" + jsonStr);
        NetUtils.getInstance().postJson(mContext, "https://uat.example/ancient/courseForAppWithStudent/getTodayTask", jsonStr, this);
    }

    @Override
    protected DataListWrapper<MineTaskEntity.DataDTO> getDataListWrapper(String body, int id) {
        DataListWrapper<MineTaskEntity.DataDTO> dataListWrapper = new DataListWrapper<>();
        List<MineTaskEntity.DataDTO> dataList = new ArrayList<>();
        Gson gson = new Gson();
        // When id is 200 the body is parsed as a MineTaskEntity, and its rows are copied only when
        // data is non-null and code equals "00001"; any other code gives an empty list.
        if (id == 200) {
            MineTaskEntity mineTaskEntity = gson.fromJson(body, MineTaskEntity.class);
            if (mineTaskEntity.getData() != null && mineTaskEntity.getCode().equals("00001")) {
                for (int i = 0; i < mineTaskEntity.getData().size(); i++) {
                    dataList.add(mineTaskEntity.getData().get(i));
                }
            }
            dataListWrapper.setData(dataList);

        } else {
            // Any other id is read as an ErrorEntity and its message is toasted; the wrapper is
            // returned with no data set.
            ErrorEntity errorEntity = gson.fromJson(body, ErrorEntity.class);
            ToastUtils.showShort(errorEntity.getMsg());
        }
        return dataListWrapper;
    }

    /**
     * The list has no header view.
     */
    @Override
    public View getHeadView() {
        return null;
    }
}
