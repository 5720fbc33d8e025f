/*
 * Checks the screen that lists the signed-in student's lessons for one day, reached from
 * HomeActivity, through both the week strip and the month calendar popup. The SignedIn rule
 * provides the home screen. setUp opens the lesson screen from it and waits until the swipe layout
 * stops refreshing, and pick repeats that tap-then-wait for every day or week button. Expected
 * dates are computed from today, so the rows follow the current week. shows demands exactly one
 * row, naming the given course and starting on the given date.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.CalendarPopup;
import com.syrovio.garden.android.view.widget.CustomCalendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/** today-courses: my lessons of a day of the week strip or the month calendar (weekday names in Chinese). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class TodayMineCourseActivityTest {

    private static final String ONE_TO_ONE = "钢琴一对一陪练（初级）";
    private TodayMineCourseActivity screen;
    private RecyclerView list;
    /**
     * The Monday of the current week, which is today on a Monday; every expected start date in the
     * week strip test is an offset from it.
     */
    private final LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Before
    public void setUp() {
        HomeActivity home = signedIn.home;
        tap(home.findViewById(R.id.mine_course_line));
        screen = next(home, TodayMineCourseActivity.class);
        list = screen.findViewById(R.id.swipe_target);
        await(this::loaded);
    }

    /** Today's list or the last day's has come (a refresh under way takes no second one). */
    private boolean loaded() {
        // Returns true once the swipe layout is not refreshing, the only load signal these tests
        // wait on.
        return !((SwipeToLoadLayout) screen.findViewById(R.id.swipeToLoadLayout)).isRefreshing();
    }

    /** Taps a day or week button and waits for that day's list. */
    private void pick(int id) {
        tap(screen.findViewById(id));
        await(this::loaded);
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.mine_course_today_tv)).getText().toString();
    }

    private boolean shows(String course, LocalDate day) {
        // The list must be shown and hold a single row that starts with the course name and
        // contains "开始时间： " followed by the day and a space.
        return list.isShown() && rows(list).size() == 1 && rows(list).get(0).startsWith(course)
                && rows(list).get(0).contains("开始时间： " + day + " ");
    }

    private boolean empty() {
        // A visible no-data layout is how an empty day shows.
        return screen.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE;
    }

    @Test
    public void weekStripListsMyLessonsOfTheChosenDay() {
        // The screen opens on today, which the title marks.
        assertTrue(title(), title().endsWith("（今天）"));
        pick(R.id.course_monday_tv);
        await(() -> shows(ONE_TO_ONE, monday));
        assertEquals(ONE_TO_ONE + "|钢琴一对一陪练（初级），由李雅琴老师授课。|开始时间： " + monday + " 19:00:00|结束时间：" + monday + " 19:45:00|学习中",
                rows(list).get(0));
        assertTrue(title(), title().startsWith(monday + "  星期一"));
        pick(R.id.course_wednesday_tv);
        await(this::empty);
        pick(R.id.course_saturday_tv);
        await(() -> shows("钢琴多人陪练班（周末）", monday.plusDays(5)));
        // Last week and then next week lands back on this week, and one more next week moves seven
        // days ahead. After each week switch, the test expects that week's Monday lesson.
        pick(R.id.course_last_week_line);
        await(() -> shows(ONE_TO_ONE, monday.minusDays(7)));
        pick(R.id.course_next_week_line);
        await(() -> shows(ONE_TO_ONE, monday));
        pick(R.id.course_next_week_line);
        await(() -> shows(ONE_TO_ONE, monday.plusDays(7)));

        // Tapping the row opens the meeting details, while clicking the before-class area inside
        // the row opens the preview screen instead.
        tapRow(list, 0);
        assertEquals(MeetingCourseDetailsActivity.class.getName(), started().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_today_mine_before_class_rel).performClick();
        assertEquals(BeforeClassPreviewActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Taps a day of the month on show in the calendar popup. */
    private void tapDay(LocalDate day) {
        // The calendar sits in CalendarPopup's static popupWindow. It is measured and laid out 700
        // px wide so the touch coordinates below map onto its cells.
        CustomCalendar calendar = CalendarPopup.popupWindow.getContentView().findViewById(R.id.dialog_custom_calendar);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        float density = screen.getResources().getDisplayMetrics().density;
        // Gives the cell index in a Sunday-first grid. DayOfWeek runs from Monday 1 to Sunday 7,
        // so % 7 puts Sunday at 0. For example, in a month starting on a Wednesday (3), day 10
        // gives cell 3 + 10 - 1 = 12, which is column 5, row 1.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // At a width of 700, each column is 100 px wide, and +50 aims at the middle: column 5
        // gives x = 550.
        float x = 100 * (cell % 7) + 50;
        // Allows 84 dp above the first row, 44 dp per row and 22 dp down to a row's middle. Row 1
        // at density 2 gives y = 168 + 88 + 44 = 300.
        float y = (48 + 36) * density + 44 * density * (cell / 7) + 22 * density;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper 600 ms so whatever the tap posted has run before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void calendarMarksLessonDaysAndOpensOne() {
        // The first Monday and first Wednesday of the current month, so both lie in the month the
        // popup opens on.
        LocalDate firstMonday = LocalDate.now().with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY));
        LocalDate firstWednesday = LocalDate.now().with(TemporalAdjusters.firstInMonth(DayOfWeek.WEDNESDAY));
        tap(screen.findViewById(R.id.mine_course_look_calender_tv));
        await(() -> CalendarPopup.popupWindow != null && CalendarPopup.popupWindow.isShowing());
        tapDay(firstWednesday);
        // The test expects no lesson on the first Wednesday, which only toasts and leaves the
        // popup open for the next tap.
        assertEquals("今日课程：" + firstWednesday.getDayOfMonth() + "日暂无课程!", toast());
        tapDay(firstMonday);
        await(() -> shows(ONE_TO_ONE, firstMonday));
        // Picking a lesson day loads its list, names the date and weekday in the title, and closes
        // the popup.
        assertTrue(title(), title().startsWith(firstMonday + "星期一"));
        assertTrue(!CalendarPopup.popupWindow.isShowing());
    }
}
