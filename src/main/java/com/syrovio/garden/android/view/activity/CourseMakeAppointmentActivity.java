/*
 * Shows one week of dates and a list of bookable time slots for the teacher whose id arrives in
 * the "userId" intent extra, and passes the slot the user picks on to AddAppointmentActivity.
 * initView creates the presenter and adapters and works out today's year, month and week-of-month.
 * obtainData then builds the Monday-to-Sunday week, highlights today's weekday label and requests
 * that day's slots, which come back through getYkTimeSuccess or getYkTimeFail. The
 * previous/next-week buttons and the month calendar popup rewrite the shared weekTimeArray,
 * weekTimeList and dateChange before reloading the slots. A swipeable GridView inside a
 * ViewFlipper keeps its own position in currentYear, currentMonth, currentWeek and currentNum.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.AppointmentTimeEntity;
import com.syrovio.garden.android.model.entity.DayFinishBean;
import com.syrovio.garden.android.presenter.AppointmentPresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.ChangeViewSizeUtil;
import com.syrovio.garden.android.util.DateUtil;
import com.syrovio.garden.android.util.SpecialCalendar;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.util.popwindow.CalendarPopup;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.AppointmentAdapter;
import com.syrovio.garden.android.view.adapter.DateAdapter;
import com.syrovio.garden.android.view.widget.CustomCalendar;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts both as the gesture listener for the swipeable week grid and as the IAppointmentView that
 * AppointmentPresenter reports its results to.
 */
public class CourseMakeAppointmentActivity extends BaseActivity implements GestureDetector.OnGestureListener, IAppointmentView {
    /**
     * The moment captured in showTime; Week and changeTodayTv compare week dates against it to
     * find "today", so showTime must run before either of them.
     */
    private Date date;
    private CalendarPopup popwindow;
    private DateAdapter dateAdapter;
    private AppointmentAdapter appointmentAdapter;
    private AppointmentPresenter appointmentPresenter;
    private GridView gridView = null;
    /**
     * Holds the current week grid; onFling inserts a new grid and then removes the old one, so
     * only one grid is left after each swipe.
     */
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    private GestureDetector gestureDetector = null;
    private SimpleDateFormat format;
    /**
     * year_c, month_c and day_c are today's numbers, parsed in topCalendarData from a "yyyy-M-d"
     * string.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private int week_c = 0;
    /**
     * Row count of today's month; currentNum starts from it and getCurrent compares currentWeek
     * against currentNum when rolling months.
     */
    private int week_num = 0;
    private String currentDate = "";
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentWeek;
    /**
     * daysOfMonth and dayOfWeek are filled by getCalendar and read by the no-argument
     * getWeeksOfMonth; a dayOfWeek of 7 is treated as needing no leading cells.
     */
    private int daysOfMonth = 0;
    private int dayOfWeek = 0;
    private int weeksOfMonth = 0;
    private int currentNum;
    private long currentTime;
    private SpecialCalendar sc = null; //实例化日期计算类
    private boolean isLeapyear = false;
    /**
     * Grid column the user last tapped, initially today's position from DateAdapter; each fling
     * reapplies it so the new week keeps the same column selected.
     */
    private int selectPostion = 0;
    @BindView(R.id.make_appointment_listview)
    NoScrollListView listView;
    /**
     * Day labels from the current DateAdapter, indexed by grid position.
     */
    private String[] dayNumbers = new String[7];//一个星期的日期
    /**
     * Slot groups from the server, each with a getDetail() list of slots; getYkTimeSuccess
     * replaces it with a fixed-size list backed by the response array.
     */
    private List<AppointmentTimeEntity> mList = new ArrayList<>();
    /**
     * Day sent to the presenter by listData, written by showTime, changeTodayTv and the popup's
     * day click.
     */
    private String dateChange = "";//传给后台的时间
    @BindView(R.id.yk_monday_time_tv)//这里的time都是日期
            TextView mondayTimeTv;
    @BindView(R.id.yk_tuesday_time_tv)
    TextView tuesdayTimeTv;
    @BindView(R.id.yk_wednesday_time_tv)
    TextView wednesdayTimeTv;
    @BindView(R.id.yk_thursday_time_tv)
    TextView thursdayTimeTv;
    @BindView(R.id.yk_friday_time_tv)
    TextView fridayTimeTv;
    @BindView(R.id.yk_saturday_time_tv)
    TextView saturdayTimeTv;
    @BindView(R.id.yk_sunday_time_tv)
    TextView sundayTimeTv;
    private List<String> weekTimeList = new ArrayList<>();//这周的日期一一对应的list形式
    /**
     * Seven "yyyy-MM-dd" dates starting on Monday, written by setDataWeek, Week and dCal;
     * weekTimeList is rebuilt from it each time and is the copy the rest of the class reads.
     */
    private String[] weekTimeArray = {"", "", "", "", "", "", ""};//七天日期
    @BindView(R.id.yk_no_data)
    AutoLinearLayout ykNoData;
    /**
     * Stays empty until a slot with status 0 is clicked; the next button will not continue while
     * it is empty.
     */
    private String appointmentDateTime = "";//时间
    /**
     * taskNumList, dayList and dayFinishBeanList hold the month summary for the calendar popup;
     * dayFinishBeanList is the list the popup and its delayed refreshes read.
     */
    private List<String> taskNumList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<DayFinishBean> dayFinishBeanList = new ArrayList<>();
    @BindView(R.id.yk_today_time_tv)//这里及下面的都是文字
            TextView todayTv;
    @BindView(R.id.yk_monday_tv)
    TextView mondayTv;
    @BindView(R.id.yk_tuesday_tv)
    TextView tuesdayTv;
    @BindView(R.id.yk_wednesday_tv)
    TextView wednesdayTv;
    @BindView(R.id.yk_thursday_tv)
    TextView thursdayTv;
    @BindView(R.id.yk_friday_tv)
    TextView fridayTv;
    @BindView(R.id.yk_saturday_tv)
    TextView saturdayTv;
    @BindView(R.id.yk_sunday_tv)
    TextView sundayTv;
    /**
     * 1 for Monday through 7 for Sunday; setDataWeek and dCal subtract todayWeek - 1 days to reach
     * Monday.
     */
    private int todayWeek;//星期几

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_appointment;
    }
    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.appointment_time);//预约时间
        popwindow = new CalendarPopup(mContext);
        appointmentPresenter = new AppointmentPresenter(this);
        appointmentAdapter = new AppointmentAdapter(mContext);
        topCalendarData();
        tvSize();
    }
    /**
     * Only the seven date labels are resized; the weekday labels keep their layout size.
     */
    private void tvSize() {
        ChangeViewSizeUtil.changeViewSize(mContext, mondayTimeTv);
        ChangeViewSizeUtil.changeViewSize(mContext, tuesdayTimeTv);
        ChangeViewSizeUtil.changeViewSize(mContext, wednesdayTimeTv);
        ChangeViewSizeUtil.changeViewSize(mContext, thursdayTimeTv);
        ChangeViewSizeUtil.changeViewSize(mContext, fridayTimeTv);
        ChangeViewSizeUtil.changeViewSize(mContext, saturdayTimeTv);
        ChangeViewSizeUtil.changeViewSize(mContext, sundayTimeTv);
    }
    //顶部文字变化
    private void showTime() {
        // Captures now, writes the header as "yyyy-MM-dd EEEE" with a today suffix, and points
        // dateChange at today so the first listData asks for today's slots.
        currentTime = System.currentTimeMillis();
        date = new Date(currentTime);
        format = new SimpleDateFormat("yyyy-MM-dd EEEE");
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        dateChange = DateUtil.dateToStr(date);
        todayTv.setText(format.format(date) + "（今天）");
        // The weekday is found by searching the formatted name for a Chinese numeral, with the
        // last branch matching Sunday, so todayWeek is only set when the locale formats day names
        // that way. Each call passes today's label first, because checkStuChange highlights only
        // its first argument and greys out the other six in any order.
        if (sdf.format(date).contains("一")) {
            checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            todayWeek = 1;
        } else if (format.format(date).contains("二")) {
            todayWeek = 2;
            checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains("三")) {
            todayWeek = 3;
            checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains("四")) {
            todayWeek = 4;
            checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains("五")) {
            todayWeek = 5;
            checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
        } else if (format.format(date).contains("六")) {
            todayWeek = 6;
            checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
        } else if (format.format(date).contains("日")) {
            todayWeek = 7;
            checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
        }
        // Builds the week only after todayWeek is known, since setDataWeek counts back from it.
        setDataWeek();
    }
    @Override
    public void obtainData() {
        listView.setFocusable(false);
        showTime();
        listData();
        gestureDetector = new GestureDetector(this);
        // The last argument tells DateAdapter whether the week is the first row of its month;
        // dayNumbers is read right after construction so the grid click handler can label
        // positions.
        dateAdapter = new DateAdapter(this, currentYear, currentMonth, currentWeek, currentWeek == 1);//传参计算
        addGridView();
        dayNumbers = dateAdapter.getDayNumbers();
        gridView.setAdapter(dateAdapter);
        selectPostion = dateAdapter.getTodayPosition();
        gridView.setSelection(selectPostion);
        // The first grid goes in at index 0; every fling adds at index 1 and then removes index 0.
        viewFlipper.addView(gridView, 0);
        // A slot with status 0 is selectable: the nested loops clear the check flag on every slot
        // in every group, so at most one slot stays checked, and the clicked slot's time becomes
        // appointmentDateTime. Status 1, status 2 and any other value only show a toast and leave
        // the earlier choice in place.
        appointmentAdapter.setOnClickItemListener((position, childPosition) -> {
            if (mList.get(position).getDetail().get(childPosition).getStatus() == 0) {
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < mList.get(i).getDetail().size(); j++) {
                        mList.get(i).getDetail().get(j).setCheck(false);
                    }
                }
                mList.get(position).getDetail().get(childPosition).setCheck(true);
                appointmentAdapter.notifyDataSetChanged();
                appointmentDateTime = mList.get(position).getDetail().get(childPosition).getAppointmentDateTime();
            } else if (mList.get(position).getDetail().get(childPosition).getStatus() == 1) {
                ToastUtil.show("已选中");
            } else if (mList.get(position).getDetail().get(childPosition).getStatus() == 2) {
                ToastUtil.show("已超时");
            }else {
                ToastUtil.show("该时间段不可预约!");
            }
        });
    }
    //周几-1计算时间
    private void setDataWeek() {
        // Steps today's calendar back todayWeek - 1 days to Monday, then adds one day six times.
        // For example, Wednesday gives todayWeek 3, so the calendar goes back 2 days and index 6
        // ends up on Sunday.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // todayWeek 1 means today is already Monday; a todayWeek of 0, its value when showTime
        // matched no weekday, also falls through every branch, so the week would start today.
        if (todayWeek - 1 == 0) {//看今天是周几//不需要变化

        } else if (todayWeek - 1 == 1) {
            calendar.add(Calendar.DATE, -1);
        } else if (todayWeek - 1 == 2) {
            calendar.add(Calendar.DATE, -2);
        } else if (todayWeek - 1 == 3) {
            calendar.add(Calendar.DATE, -3);
        } else if (todayWeek - 1 == 4) {
            calendar.add(Calendar.DATE, -4);
        } else if (todayWeek - 1 == 5) {
            calendar.add(Calendar.DATE, -5);
        } else if (todayWeek - 1 == 6) {
            calendar.add(Calendar.DATE, -6);
        }
        weekTimeArray[0] = sdf.format(calendar.getTime());
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DATE, 1);
            weekTimeArray[i] = sdf.format(calendar.getTime());

        }
        // weekTimeList is cleared and refilled so it mirrors the array exactly; the week buttons
        // read its first and last entries.
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
        setDateTime(weekTimeList, mondayTimeTv, tuesdayTimeTv, wednesdayTimeTv, thursdayTimeTv, fridayTimeTv, saturdayTimeTv, sundayTimeTv);
    }
    //调接口
    private void listData() {
        // Both presenter callbacks dismiss this dialog. The teacher id comes from the "userId"
        // extra and the day from dateChange.
        showLoadingDialog();
        appointmentPresenter.getKeTime(getIntent().getStringExtra("userId"), dateChange);
    }
    @Override
    public void getYkTimeSuccess(AppointmentTimeEntity[] appointmentTimeEntities) {
        dismissLoadingDialog();
        mList = new ArrayList<>();
        mList = Arrays.asList(appointmentTimeEntities);
        // On an empty response the adapter is left untouched, so the now hidden list still holds
        // the previous day's rows.
        if (mList.size() == 0) {
            ykNoData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            ykNoData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            appointmentAdapter.setmList(mList);
            listView.setAdapter(appointmentAdapter);
            appointmentAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void getYkTimeFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }
    private void topCalendarData() {
        // Splits "yyyy-M-d" on "-" into today's year, month and day, loads the month's size and
        // first weekday, then works out which grid row today falls in.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); //当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
        currentYear = year_c;
        currentMonth = month_c;
        currentDay = day_c;
        sc = new SpecialCalendar();
        getCalendar(year_c, month_c);
        week_num = getWeeksOfMonth();
        currentNum = week_num;
        // When the month needs no leading cells, days 1 to 7 give week 1 and day 8 gives week 2,
        // because (day - 1) / 7 + 1 is used.
        if (dayOfWeek == 7) {
            week_c = (currentDay - 1) / 7 + 1;
        } else {
            // Otherwise the first row holds the 7 - dayOfWeek days that fit after the leading
            // cells. For example, with dayOfWeek 3 the first row holds days 1 to 4; day 11 gives
            // 11 - 4 = 7, which divides evenly, so week 7/7 + 1 = 2, and day 12 gives 8/7 + 2 = 3.
            if (currentDay <= 7 - dayOfWeek) {
                week_c = 1;
            } else {
                if ((currentDay - (7 - dayOfWeek)) % 7 == 0) {
                    week_c = ((currentDay - (7 - dayOfWeek)) / 7) + 1;
                } else {
                    week_c = ((currentDay - (7 - dayOfWeek)) / 7) + 2;
                }
            }
        }
        currentWeek = week_c;
        // Today's week can land on the month's last row, and getCurrent may then move the starting
        // point to week 1 of the next month.
        getCurrent();
    }
    /**
     * Counts grid rows for any month: leading cells are the first weekday unless it is 7, then
     * rows = ceil((days + leading) / 7). For example, 31 days with 3 leading cells gives 34, which
     * is 4 full rows plus a remainder, so 5. The result is also stored in weeksOfMonth.
     */
    public int getWeeksOfMonth(int year, int month) {
        int preMonthRelax = 0;
        int dayFirst = getWhichDayOfWeek(year, month);
        int days = sc.getDaysOfMonth(sc.isLeapYear(year), month);
        if (dayFirst == 7) {
            preMonthRelax = 0;
        } else {
            preMonthRelax = dayFirst;
        }
        if ((days + preMonthRelax) % 7 == 0) {
            weeksOfMonth = (days + preMonthRelax) / 7;
        } else {
            weeksOfMonth = (days + preMonthRelax) / 7 + 1;
        }
        return weeksOfMonth;
    }
    public int getWhichDayOfWeek(int year, int month) {
        return sc.getWeekdayOfMonth(year, month);
    }
    /**
     * Passes SpecialCalendar the last day's number, which comes from the isLeapyear field last set
     * by getCalendar rather than from the year argument; getCurrent compares the result with 6.
     */
    public int getLastDayOfWeek(int year, int month) {
        return sc.getWeekDayOfLastMonth(year, month, sc.getDaysOfMonth(isLeapyear, month));
    }
    /**
     * Must run before the no-argument getWeeksOfMonth, which reads the three fields set here.
     */
    public void getCalendar(int year, int month) {
        isLeapyear = sc.isLeapYear(year);
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);
        dayOfWeek = sc.getWeekdayOfMonth(year, month);
    }
    /**
     * Same row formula as the two-argument version, but taken from the fields getCalendar filled.
     */
    public int getWeeksOfMonth() {
        int preMonthRelax = 0;
        if (dayOfWeek == 7) {
            preMonthRelax = 0;
        } else {
            preMonthRelax = dayOfWeek;
        }
        if ((daysOfMonth + preMonthRelax) % 7 == 0) {
            weeksOfMonth = (daysOfMonth + preMonthRelax) / 7;
        } else {
            weeksOfMonth = (daysOfMonth + preMonthRelax) / 7 + 1;
        }
        return weeksOfMonth;
    }
    /**
     * Builds a fresh 7-column grid and stores it in gridView, so the previous grid stays
     * referenced only by the flipper until it is removed.
     */
    private void addGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        // Forwarding raw touches to gestureDetector is what lets a swipe on the grid reach
        // onFling.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tap only records the position and highlights it in the adapter; it does not change
            // dateChange or reload slots.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("day:" + dayNumbers[position]);
                selectPostion = position;
                dateAdapter.setSeclection(position);
                dateAdapter.notifyDataSetChanged();
                LogUtil.d(dateAdapter.getCurrentYear(selectPostion) + "年" + dateAdapter.getCurrentMonth(selectPostion) + "月" + dayNumbers[position] + "日");
            }
        });
        gridView.setLayoutParams(params);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
    /**
     * Brings currentWeek back into range after a fling. Past the last row it moves to week 1 of
     * the next month, with December wrapping to January of the next year. On the last row it does
     * the same when the month's last day has a weekday other than 6. Below 1 it moves to the
     * previous month, with January wrapping to December. Example: currentWeek 6 with currentNum 5
     * becomes week 1 of the next month, and currentNum is recomputed.
     */
    public void getCurrent() {
        if (currentWeek > currentNum) { //说明该到下一个月了
            if ((currentMonth + 1) <= 12) {
                currentMonth++;
            } else {
                currentMonth = 1;
                currentYear++;
            }
            currentWeek = 1;
            currentNum = getWeeksOfMonth(currentYear, currentMonth);
        } else if (currentWeek == currentNum) {
            if (getLastDayOfWeek(currentYear, currentMonth) != 6) {
                if ((currentMonth + 1) <= 12) {
                    currentMonth++;
                } else {
                    currentMonth = 1;
                    currentYear++;
                }
                currentWeek = 1;
                currentNum = getWeeksOfMonth(currentYear, currentMonth);
            }
        } else if (currentWeek < 1) {
            if ((currentMonth - 1) >= 1) {
                currentMonth--;
            } else {
                currentMonth = 12;
                currentYear--;
            }
            currentNum = getWeeksOfMonth(currentYear, currentMonth);
            // Going back lands on the second-to-last row of the previous month; for a 5-row month
            // that is week 4.
            currentWeek = currentNum - 1;
        }
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (e1.getX() - e2.getX() > 80) {
            addGridView();
            currentWeek++;
            getCurrent();
            dateAdapter = new DateAdapter(this, currentYear, currentMonth, currentWeek, currentWeek == 1);
            dayNumbers = dateAdapter.getDayNumbers();
            gridView.setAdapter(dateAdapter);
            LogUtil.d(dateAdapter.getCurrentYear(selectPostion) + "年" + dateAdapter.getCurrentMonth(selectPostion) + "月" + dayNumbers[selectPostion] + "日");
            viewFlipper.addView(gridView, 1);
            dateAdapter.setSeclection(selectPostion);
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            viewFlipper.showNext();
            // Removing index 0 after showNext leaves the new grid as the only child, so the next
            // fling can again insert at index 1.
            viewFlipper.removeViewAt(0);

            return true;
        } else if (e1.getX() - e2.getX() < -80) {
            addGridView();
            currentWeek--;
            getCurrent();
            dateAdapter = new DateAdapter(this, currentYear, currentMonth, currentWeek, currentWeek == 1);
            dayNumbers = dateAdapter.getDayNumbers();
            gridView.setAdapter(dateAdapter);
            LogUtil.d(dateAdapter.getCurrentYear(selectPostion) + "年" + dateAdapter.getCurrentMonth(selectPostion) + "月" + dayNumbers[selectPostion] + "日");
            viewFlipper.addView(gridView, 1);
            dateAdapter.setSeclection(selectPostion);
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            viewFlipper.showPrevious();
            viewFlipper.removeViewAt(0);
            return true;
        }
        return false;
    }
    @Override
    public void onLongPress(MotionEvent e) {
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }
    @Override
    public void onShowPress(MotionEvent e) {
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
    @OnClick({R.id.yk_last_week_line, R.id.yk_time_look_calender_tv, R.id.yk_next_week_line,
            R.id.appointment_next_btn, R.id.yk_monday_time_tv
            , R.id.yk_tuesday_time_tv, R.id.yk_wednesday_time_tv, R.id.yk_thursday_time_tv
            , R.id.yk_friday_time_tv, R.id.yk_saturday_time_tv
            , R.id.yk_sunday_time_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appointment_next_btn:
                if (TextUtils.isEmpty(appointmentDateTime)) {
                    ToastUtil.show("请先选择可预约的时间段!");
                } else {
                    Intent intent = new Intent(mContext, AddAppointmentActivity.class);
                    intent.putExtra("time", appointmentDateTime);
                    intent.putExtra("teacherId", getIntent().getStringExtra("userId"));
                    startActivity(intent);
                    finish();
                }
                break;


            case R.id.yk_last_week_line://上周
                // haveToday is reset before Week rescans, so it ends up true only if the new week
                // contains today's date.
                haveToday = false;
                // Week gets the shown Monday and subtracts 7 days for the previous week, or gets
                // the shown Sunday and adds 1 day for the next week; both land on a Monday.
                Week(DateUtil.getDate(weekTimeList.get(0)), 0);
                break;
            case R.id.yk_next_week_line://下周
                haveToday = false;
                Week(DateUtil.getDate(weekTimeList.get(weekTimeList.size() - 1)), 1);
                break;

            case R.id.yk_time_look_calender_tv://查看督课老师课程日历
                // Asks for the summary of the current "yyyy-MM" month; the clicked view is passed
                // through so getMonthYkNumSuccess can anchor the popup to it.
                format = new SimpleDateFormat("yyyy-MM");
                Date date = new Date(System.currentTimeMillis());//获取当前时
                appointmentPresenter.getMonthYkNum(getIntent().getStringExtra("userId"), format.format(date),view);
                break;

            default:
                break;
        }
    }
    //上一周或下一周
    private void Week(Date date, int num) {
        // num 0 moves the date back 7 days, num 1 moves it forward 1 day, and any other value
        // keeps the date, before the seven consecutive dates are written.
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        if (num == 0) {
            ca.add(Calendar.DATE, -7);
        } else if (num == 1) {
            ca.add(Calendar.DATE, 1);
        }
        weekTimeArray[0] = DateUtil.dateToStr(ca.getTime());
        for (int i = 1; i < 7; i++) {
            ca.add(Calendar.DATE, 1);
            weekTimeArray[i] = DateUtil.dateToStr(ca.getTime());
        }
        weekTimeList.clear();//天
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        // Both sides go through DateUtil.dateToStr, so today matches when the strings are equal;
        // haveWeek becomes its 1-based position, or keeps its old value when today is absent,
        // which setToday then ignores.
        for (int i = 0; i < weekTimeList.size(); i++) {
            if (weekTimeList.get(i).equals(DateUtil.dateToStr(this.date))) {
                haveToday = true;
                haveWeek = i + 1;
            }
        }
        // setToday goes through changeTodayTv, which also reloads the slots for the chosen day.
        setToday(haveWeek);
        LogUtil.d("wxl haveToday" + haveToday + "\n" + haveWeek);
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
        setDateTime(weekTimeList, mondayTimeTv, tuesdayTimeTv, wednesdayTimeTv, thursdayTimeTv, fridayTimeTv, saturdayTimeTv, sundayTimeTv);
    }
    /**
     * haveToday says whether the shown week contains today, and haveWeek gives today's 1-based
     * position in that week when it does.
     */
    private boolean haveToday = false;
    private int haveWeek = 1;
    //设置当前
    private void setToday(int week) {
        if (!haveToday) {
            changeTodayTv(0, "星期一");
            checkStuChange1(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else {
            changeTodayTv(week - 1, DateUtil.getWeekStr1(week + ""));
            LogUtil.d("wxl week" + DateUtil.getWeekStr1(week + ""));
            if (week == 1) {
                checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            } else if (week == 2) {
                checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            } else if (week == 3) {
                checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            } else if (week == 4) {
                checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
            } else if (week == 5) {
                checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
            } else if (week == 6) {
                checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
            } else if (week == 7) {
                checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
            }
        }
    }
    /**
     * The first argument gets the red background with white text and the other six get grey with
     * black, so callers put the chosen label first.
     */
    private void checkStuChange(TextView weekOne, TextView weekTwo, TextView weekThree, TextView weekFour, TextView weekFive, TextView weekSix, TextView weekSeven) {
        weekOne.setBackgroundResource(R.drawable.shape_red_four_bg);
        weekOne.setTextColor(getResources().getColor(R.color.white));
        weekTwo.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekTwo.setTextColor(getResources().getColor(R.color.black));
        weekThree.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekThree.setTextColor(getResources().getColor(R.color.black));
        weekFour.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekFour.setTextColor(getResources().getColor(R.color.black));
        weekFive.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekFive.setTextColor(getResources().getColor(R.color.black));
        weekSix.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekSix.setTextColor(getResources().getColor(R.color.black));
        weekSeven.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekSeven.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * Greys all seven labels, leaving no highlight.
     */
    private void checkStuChange1(TextView weekOne, TextView weekTwo, TextView weekThree, TextView weekFour, TextView weekFive, TextView weekSix, TextView weekSeven) {
        weekOne.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekOne.setTextColor(getResources().getColor(R.color.black));
        weekTwo.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekTwo.setTextColor(getResources().getColor(R.color.black));
        weekThree.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekThree.setTextColor(getResources().getColor(R.color.black));
        weekFour.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekFour.setTextColor(getResources().getColor(R.color.black));
        weekFive.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekFive.setTextColor(getResources().getColor(R.color.black));
        weekSix.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekSix.setTextColor(getResources().getColor(R.color.black));
        weekSeven.setBackgroundResource(R.drawable.shape_grey_four_bg);
        weekSeven.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * substring(5) drops the leading "yyyy-" so each label shows "MM-dd"; a string shorter than
     * five characters would throw. If the list does not hold exactly seven dates, the labels keep
     * their old text.
     */
    private void setDateTime(List<String> list, TextView mondayDataTv, TextView tuesDataTv, TextView wednesdayDataTv, TextView thursdayDataTv, TextView fridayDataTv, TextView saturDataTv, TextView sundayDataTv) {
        List<String> timeList = new ArrayList<>();
        timeList.clear();
        for (int i = 0; i < list.size(); i++) {
            int length = list.get(i).length();
            timeList.add(list.get(i).substring(5, length));
        }
        if (timeList.size() == 7) {
            mondayDataTv.setText(timeList.get(0));
            tuesDataTv.setText(timeList.get(1));
            wednesdayDataTv.setText(timeList.get(2));
            thursdayDataTv.setText(timeList.get(3));
            fridayDataTv.setText(timeList.get(4));
            saturDataTv.setText(timeList.get(5));
            sundayDataTv.setText(timeList.get(6));
        }
    }
    /**
     * dateChange is read from weekTimeList before the size check, so the list must already hold at
     * least post + 1 entries. The header gets the today suffix only when the date equals the one
     * captured in showTime, and listData then reloads that day.
     */
    private void changeTodayTv(int post, String name) {
        //传递给后台的时间
        dateChange = weekTimeList.get(post);
        if (weekTimeList.size() > 0 && weekTimeList.size() == 7) {
            if (weekTimeList.get(post).equals(DateUtil.dateToStr(date))) {
                todayTv.setText(weekTimeList.get(post) + "  " + name + "（今天）");
            } else {
                todayTv.setText(weekTimeList.get(post) + "  " + name);
            }
        }
        listData();
    }
    @Override
    public void getMonthYkNumSuccess(String[] strings,View view) {
        // Takes the text after each string's last "-" as a day number, so a string ending in "-07"
        // gives 7; a tail that is not a number makes parseInt throw.
        taskNumList = Arrays.asList(strings);
        dayList.clear();
        for (int i = 0; i < taskNumList.size(); i++) {
            String day = taskNumList.get(i).substring(taskNumList.get(i).lastIndexOf("-") + 1);
            dayList.add(day);
        }
        LogUtil.d("wxl dayList" + new Gson().toJson(dayList));
        dayFinishBeanList.clear();
        //这里是写所有的日期
        for (int j = 1; j <= 31; j++) {
            DayFinishBean dayFinishBean = new DayFinishBean();
            dayFinishBean.setDay(j);
            dayFinishBean.setAll(2);
            dayFinishBean.setFinish(0);
            for (int k = 0; k < dayList.size(); k++) {
                if (j == Integer.parseInt(dayList.get(k))){
                    dayFinishBean.setFinish(2);
                }
            }
            dayFinishBeanList.add(dayFinishBean);
        }
        // Runs on every success, including the refreshes requested by the popup's month arrows.
        show(view);
    }
    @Override
    public void getMonthYkNumFail(int code, String msg) {
        ToastUtil.show(msg);
    }
    /**
     * The arrow handlers move the popup's calendar, request the summary for the static
     * CustomCalendar.month, and one second later push dayFinishBeanList to the calendar on the UI
     * thread. That second is a fixed wait, not a wait for the response, so the calendar shows
     * whatever the list holds at that moment.
     */
    private void show(View v) {
        popwindow.setList(dayFinishBeanList);
        popwindow.showAll(v);
        popwindow.setClippingEnabled(false);
        popwindow.cal.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onLeftRowClick() {
                popwindow.cal.monthChange(-1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("wxl" + format.format(CustomCalendar.month));
                appointmentPresenter.getMonthYkNum(getIntent().getStringExtra("userId"), format.format(CustomCalendar.month),v);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1 * 1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    popwindow.cal.setRenwu(dayFinishBeanList);
                                }
                            });
                        } catch (Exception e) {}
                    }
                }.start();
            }
            @Override
            public void onRightRowClick() {
                popwindow.cal.monthChange(1);
                format = new SimpleDateFormat("yyyy-MM");
                LogUtil.d("wxl" + format.format(CustomCalendar.month));
                appointmentPresenter.getMonthYkNum(getIntent().getStringExtra("userId"), format.format(CustomCalendar.month),v);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1 * 1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    popwindow.cal.setRenwu(dayFinishBeanList);
                                }
                            });
                        } catch (Exception e) {}
                    }
                }.start();
            }
            @Override
            public void onTitleClick(String currDateStr, Date d) {
                LogUtil.d("", "点击了标题:" + currDateStr);
            }
            @Override
            public void onWeekClick(int weekIndex, String weekStr) {
                LogUtil.d("", "点击了星期:" + weekStr);
            }
            @Override
            public void onDayClick(int dayIndex, String dayStr, DayFinishBean dayFinishBean) {
                LogUtil.d("wxl", "点击了日期:" + dayStr);
                if (dayFinishBean != null) {
                    if (dayFinishBean.finish != 0) {
                        dateChange = DateUtil.dateToStr(DateUtil.strToDate1(dayStr));
                        CalendarPopup.popupWindow.dismiss();
                        clickCalendar(dayStr);
                        listData();
                    } else {
                        ToastUtil.show(dayIndex+"日暂无预约!");
                    }
                }
            }
        });
    }
    /**
     * Gets the weekday name of the picked day from DateUtil.getWeekStr, highlights the matching
     * label, sets todayWeek, then has dCal build that day's Monday-to-Sunday week. Unlike Week, it
     * leaves haveToday and haveWeek unchanged.
     */
    private void clickCalendar(String date) {
        LogUtil.d("wxl " + DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(date))));
        String week = DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(date)));
        todayTv.setText(dateChange + DateUtil.getWeekStr(DateUtil.dateToStr(DateUtil.strToDate1(date))));
        if (week.contains("一")) {
            checkStuChange(mondayTv, tuesdayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
            todayWeek = 1;
        } else if (week.contains("二")) {
            todayWeek = 2;
            checkStuChange(tuesdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (week.contains("三")) {
            todayWeek = 3;
            checkStuChange(wednesdayTv, mondayTv, tuesdayTv, thursdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (week.contains("四")) {
            todayWeek = 4;
            checkStuChange(thursdayTv, mondayTv, wednesdayTv, tuesdayTv, fridayTv, saturdayTv, sundayTv);
        } else if (week.contains("五")) {
            todayWeek = 5;
            checkStuChange(fridayTv, mondayTv, wednesdayTv, thursdayTv, tuesdayTv, saturdayTv, sundayTv);
        } else if (week.contains("六")) {
            todayWeek = 6;
            checkStuChange(saturdayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, tuesdayTv, sundayTv);
        } else if (week.contains("日")) {
            todayWeek = 7;
            checkStuChange(sundayTv, mondayTv, wednesdayTv, thursdayTv, fridayTv, saturdayTv, tuesdayTv);
        }
        dCal(DateUtil.strToDate1(date));
    }
    //周几-1计算时间
    private void dCal(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (todayWeek - 1 == 0) {//看今天是周几//不需要变化

        } else if (todayWeek - 1 == 1) {
            calendar.add(Calendar.DATE, -1);
        } else if (todayWeek - 1 == 2) {
            calendar.add(Calendar.DATE, -2);
        } else if (todayWeek - 1 == 3) {
            calendar.add(Calendar.DATE, -3);
        } else if (todayWeek - 1 == 4) {
            calendar.add(Calendar.DATE, -4);
        } else if (todayWeek - 1 == 5) {
            calendar.add(Calendar.DATE, -5);
        } else if (todayWeek - 1 == 6) {
            calendar.add(Calendar.DATE, -6);
        }
        weekTimeArray[0] = sdf.format(calendar.getTime());
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DATE, 1);
            weekTimeArray[i] = sdf.format(calendar.getTime());

        }
        weekTimeList.clear();
        for (int i = 0; i < weekTimeArray.length; i++) {
            weekTimeList.add(weekTimeArray[i]);
        }
        LogUtil.d("wxl weekTimeArray" + new Gson().toJson(weekTimeArray));
        LogUtil.d("wxl weekTimeList " + new Gson().toJson(weekTimeList));
        setDateTime(weekTimeList, mondayTimeTv, tuesdayTimeTv, wednesdayTimeTv, thursdayTimeTv, fridayTimeTv, saturdayTimeTv, sundayTimeTv);
    }
}
