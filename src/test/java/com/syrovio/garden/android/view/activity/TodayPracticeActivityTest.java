/*
 * Checks the screen of practices set for one day for a logged-in student: their states, starting a
 * practice, and choosing another day through the week strip or the month calendar popup. The first
 * test reaches the screen from HomeActivity and starts a practice from its details. It then builds
 * a fresh screen to see the new state kept. The second test switches to yesterday and back to
 * today through the calendar. tapDay places a touch on a calendar cell, worked out from the
 * weekday of CustomCalendar.month and the screen density, and dispatches the down and up events
 * directly.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.PracticeViews.tapRow;
import static com.syrovio.garden.android.PracticeViews.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.CalendarPopup;
import com.syrovio.garden.android.view.widget.CustomCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

/** Today's practice (the course tab's 今日练习): the practices set for a day and their state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w411dp-h1600dp")
public class TodayPracticeActivityTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    @Test
    public void todaysPracticesShowTheirStateAndOneIsStarted() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.mine_practice_line));
        TodayPracticeActivity today = next(home, TodayPracticeActivity.class);
        await(() -> texts(today).contains("C大调音阶"));
        List<String> shown = texts(today);
        assertTrue(shown.containsAll(List.of("全音符与二分音符", "已完成", "未完成", "注意拇指转换要平稳。")));
        // Practice times are dated today, so the expected text is built from LocalDate.now().
        assertTrue(shown.contains(LocalDate.now() + " 18:30:00"));

        tapRow(today.findViewById(R.id.swipe_target), "C大调音阶");
        TodayPracticeDetailsActivity details = next(today, TodayPracticeDetailsActivity.class);
        assertEquals("未完成", text(details, R.id.today_practice_details_status_tv));
        tap(details.findViewById(R.id.today_practice_details_start_btn));
        // Starting turns the status into the in-progress label and launches the practice web page;
        // getNextStartedActivity takes that intent off the queue.
        await(() -> "练习中".equals(text(details, R.id.today_practice_details_status_tv)));
        Intent page = org.robolectric.Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(PracticeWebActivity.class.getName(), page.getComponent().getClassName());
        // Only the start of the URL is checked; whatever follows "testkey=" is not.
        assertTrue(page.getStringExtra("WEBVIEW_URL_KEY").startsWith("https://uat.artapp.example/ms/knowledge/504.html?testkey="));

        // A new screen must list the started practice in its new state and no longer show the
        // not-started label.
        TodayPracticeActivity again = Robolectric.buildActivity(TodayPracticeActivity.class).setup().get();
        await(() -> texts(again).contains("练习中"));
        assertFalse(texts(again).contains("未完成"));
    }

    @Test
    public void anotherDayOfTheWeekAndTheCalendarsMarkedDaysLoadTheirPractices() {
        TodayPracticeActivity today = Robolectric.buildActivity(TodayPracticeActivity.class).setup().get();
        await(() -> texts(today).contains("C大调音阶"));

        LocalDate now = LocalDate.now();
        // Yesterday of a Monday is the previous Sunday, which lies in last week, so the strip
        // first moves back a week and waits for that load.
        if (now.getDayOfWeek() == DayOfWeek.MONDAY) {
            tap(today.findViewById(R.id.course_last_week_line));
            await(() -> !((SwipeToLoadLayout) today.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        }
        int[] days = {R.id.course_monday_tv, R.id.course_tuesday_tv, R.id.course_wednesday_tv, R.id.course_thursday_tv,
                R.id.course_friday_tv, R.id.course_saturday_tv, R.id.course_sunday_tv};
        // Indexes by yesterday's weekday with Monday at 0: on a Thursday, yesterday is Wednesday
        // (3), so days[2] is tapped.
        tap(today.findViewById(days[now.minusDays(1).getDayOfWeek().getValue() - 1]));
        await(() -> texts(today).contains("单音听辨"));
        assertTrue(texts(today).contains("练习中"));
        assertFalse(texts(today).contains("C大调音阶"));

        tap(today.findViewById(R.id.mine_course_look_calender_tv));
        await(() -> CalendarPopup.popupWindow != null && CalendarPopup.popupWindow.isShowing());
        CustomCalendar calendar = CalendarPopup.popupWindow.getContentView().findViewById(R.id.dialog_custom_calendar);
        // Picks a day that is never today and always between 6 and 25, so it exists in every
        // month: day 20 gives 25 and day 21 gives 11. The test expects no practice on it.
        int unmarked = now.getDayOfMonth() <= 20 ? now.getDayOfMonth() + 5 : now.getDayOfMonth() - 10;
        tapDay(calendar, unmarked);
        assertEquals("今日练习：" + unmarked + "日暂无练习!", toast());
        // Tapping today must close the popup and bring back today's practices.
        tapDay(calendar, now.getDayOfMonth());
        assertFalse(CalendarPopup.popupWindow.isShowing());
        await(() -> texts(today).contains("C大调音阶"));
        assertFalse(texts(today).contains("单音听辨"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger on the cell of this day of the month the calendar shows. */
    private static void tapDay(CustomCalendar calendar, int day) {
        // Lays the calendar out only when it has no width yet, then at 1080 px wide with unbounded
        // height.
        if (calendar.getWidth() == 0) {
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            calendar.layout(0, 0, calendar.getMeasuredWidth(), calendar.getMeasuredHeight());
        }
        float density = calendar.getResources().getDisplayMetrics().density;
        Calendar month = Calendar.getInstance();
        month.setTime(CustomCalendar.month);
        // Takes the Sunday-based weekday of the date held in CustomCalendar.month and adds the
        // day. If that date is a Tuesday (3) and the day is 15, cell = 3 - 1 + 15 - 1 = 16, which
        // is column 2, row 2.
        int cell = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Aims at the cell's centre: at 1080 px wide, column 2 gives x = 1080 / 7 * 2.5 ≈ 385.7,
        // and y adds 84 dp plus 2.5 rows of 44 dp.
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        float y = (48 + 36) * density + 44 * density * (cell / 7 + 0.5f);
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted to the main looper before the caller checks toasts or the
        // popup.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
