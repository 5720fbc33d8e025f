/*
 * Exercises teacher 2003's weekly appointment grid under the zh locale against the real clock, so
 * a slot's state depends on whether it is past and whether it is booked. open and week clear or
 * wait on the slot list so that awaitSlots sees the current week and not the previous one. cell
 * lays the list out at a fixed width so its rows exist, and then reads one weekday cell of one
 * time row. The calendar test touches the popup at computed pixel positions to move to the next
 * month and pick a day.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.AppointSupport.rows;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.popwindow.CalendarPopup;
import com.syrovio.garden.android.view.widget.CustomCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/** The screen finds weekdays by their Chinese names, as on the phones it was made for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class CourseMakeAppointmentActivityTest {

    /**
     * Computed once when the class loads. TemporalAdjusters.next never returns the same day, so on
     * a Monday this is the Monday a week later.
     */
    private static final LocalDate NEXT_MONDAY = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));

    @Before
    public void setUp() {
        loggedIn();
    }

    /** Teacher 2003 teaches Mon 16-17, Fri 16-17 and 17-18, Sat 10-11. */
    private CourseMakeAppointmentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseMakeAppointmentActivity.class).putExtra("userId", "2003");
        CourseMakeAppointmentActivity screen = Robolectric.buildActivity(CourseMakeAppointmentActivity.class, intent).setup().get();
        awaitSlots(screen);
        return screen;
    }

    private static void awaitSlots(CourseMakeAppointmentActivity screen) {
        ListView list = screen.findViewById(R.id.make_appointment_listview);
        // Three rows match the teacher's three distinct time ranges across the week: row 0 is
        // 10-11, row 1 is 16-17 and row 2 is 17-18.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    private static void week(CourseMakeAppointmentActivity screen, int lineId) {
        ListView list = screen.findViewById(R.id.make_appointment_listview);
        // Without clearing the adapter, the old week's count of three would satisfy awaitSlots at
        // once.
        list.setAdapter(null);
        tap(screen.findViewById(lineId));
        awaitSlots(screen);
    }

    /** The slot cell of a time row (0 = earliest) on a weekday (0 = Monday). */
    private static TextView cell(CourseMakeAppointmentActivity screen, int row, int weekday) {
        ListView list = screen.findViewById(R.id.make_appointment_listview);
        // ListView creates child views only when it is laid out. Measuring 1080 wide with
        // unbounded height lays out every row, so getChildAt(row) finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView days = list.getChildAt(row).findViewById(R.id.item_appointment_recyclerview);
        // The weekday index follows the order of the row's RecyclerView, with 0 for Monday.
        return rows(days).get(weekday).findViewById(R.id.item_appointment_choose_list_tv);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void picksAFreeSlotOfNextWeekAndGoesOnToTheBooking() {
        CourseMakeAppointmentActivity screen = open();
        // Next week is used so every slot is still in the future, whatever day the test runs.
        week(screen, R.id.yk_next_week_line);
        assertEquals(NEXT_MONDAY.format(DateTimeFormatter.ofPattern("MM-dd")), text(screen, R.id.yk_monday_time_tv));
        tap(screen.findViewById(R.id.appointment_next_btn));
        // Next is refused until a slot is chosen.
        assertEquals("请先选择可预约的时间段!", toast());

        // Row 1 is 16-17, and Monday has that slot, so the cell shows 可约.
        TextView monday = cell(screen, 1, 0);
        assertEquals("可约", monday.getText().toString());
        tap(monday);
        // cell lays the list out again, so the check icon is read from the current row after the
        // tap.
        View check = ((View) cell(screen, 1, 0).getParent()).findViewById(R.id.item_appointment_choose_icon);
        assertEquals(View.VISIBLE, check.getVisibility());

        tap(screen.findViewById(R.id.appointment_next_btn));
        AddAppointmentActivity booking = next(screen, AddAppointmentActivity.class);
        // The time extra is the slot's range, a space and the ISO date of next Monday. The grid
        // screen finishes once the booking screen opens.
        assertEquals("16:00-17:00 " + NEXT_MONDAY, booking.getIntent().getStringExtra("time"));
        assertEquals("2003", booking.getIntent().getStringExtra("teacherId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void slotStatesFollowTheClockAndTheBookings() {
        CourseMakeAppointmentActivity screen = open();
        // In last week, Friday 16-17 was a teaching slot that is now past, so it shows 不可选 and a
        // tap reports it as timed out.
        week(screen, R.id.yk_last_week_line);
        TextView past = cell(screen, 1, 4);
        assertEquals("不可选", past.getText().toString());
        tap(past);
        assertEquals("已超时", toast());
        // Tuesday has no slot at 16-17, so its cell is empty and a tap says the time cannot be
        // booked.
        TextView none = cell(screen, 1, 1);
        assertEquals("", none.getText().toString());
        tap(none);
        assertEquals("该时间段不可预约!", toast());

        // Two taps move the grid from last week to next week.
        week(screen, R.id.yk_next_week_line);
        week(screen, R.id.yk_next_week_line);
        // next week's Saturday 10:00
        tap(cell(screen, 0, 5));
        // The Saturday 10-11 slot is chosen, and Next opens the booking screen for it.
        tap(screen.findViewById(R.id.appointment_next_btn));
        AddAppointmentActivity booking = next(screen, AddAppointmentActivity.class);
        // The test waits for the booking's time to load before it confirms, and the confirm ends
        // by finishing the booking screen.
        await(() -> text(booking, R.id.add_appointment_kc_time_tv).length() > 0);
        tap(booking.findViewById(R.id.confirm_appointment_finish_btn));
        await(booking::isFinishing);

        CourseMakeAppointmentActivity again = open();
        week(again, R.id.yk_next_week_line);
        // On a reopened grid the same cell shows 已预约, and tapping it only reports that it is
        // already chosen.
        TextView taken = cell(again, 0, 5);
        assertEquals("已预约", taken.getText().toString());
        tap(taken);
        assertEquals("已选中", toast());
    }

    @Test
    public void calendarOpensAWeekWithFreeTimes() throws InterruptedException {
        CourseMakeAppointmentActivity screen = open();
        tap(screen.findViewById(R.id.yk_time_look_calender_tv));
        await(() -> CalendarPopup.popupWindow != null && CalendarPopup.popupWindow.isShowing());
        // The calendar is laid out at a fixed width so the touch coordinates below land on known
        // columns.
        CustomCalendar calendar = CalendarPopup.popupWindow.getContentView().findViewById(R.id.dialog_custom_calendar);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1050, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 1050, calendar.getMeasuredHeight());
        // A touch near the right end of the top edge moves the calendar to the next month, which
        // the later day positions assume.
        touch(calendar, 1000, 10);
        // The real-time sleep lets a delayed step pass, and idle then runs what the main looper
        // has queued.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();

        LocalDate firstOfNext = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        // The first Sunday of the month on show has no teaching slot.
        LocalDate sunday = firstOfNext.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        touchDay(calendar, firstOfNext, sunday);
        assertEquals(sunday.getDayOfMonth() + "日暂无预约!", toast());
        // A day with no slots keeps the popup open.
        assertTrue(CalendarPopup.popupWindow.isShowing());

        LocalDate monday = firstOfNext.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        ((ListView) screen.findViewById(R.id.make_appointment_listview)).setAdapter(null);
        touchDay(calendar, firstOfNext, monday);
        // Picking the first Monday closes the popup and moves the grid to that week, with its
        // slots free.
        assertFalse(CalendarPopup.popupWindow.isShowing());
        assertTrue(text(screen, R.id.yk_today_time_tv).startsWith(monday.toString()));
        assertEquals(monday.format(DateTimeFormatter.ofPattern("MM-dd")), text(screen, R.id.yk_monday_time_tv));
        awaitSlots(screen);
        assertEquals("可约", cell(screen, 1, 0).getText().toString());
    }

    /** Taps a day of the month on show, whose first day is given (the calendar's weeks start on Sunday). */
    private static void touchDay(CustomCalendar calendar, LocalDate first, LocalDate day) {
        float density = calendar.getResources().getDisplayMetrics().density;
        // The cell index counts from the grid's first cell. getValue gives Monday 1 to Sunday 7,
        // so % 7 puts Sunday in column 0. For example, if the 1st is a Wednesday (3), the 10th is
        // cell 3 + 9 = 12, which is row 1, column 5.
        int cell = first.getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float cellWidth = calendar.getWidth() / 7f;
        // x is the centre of the column. y adds 48 + 36 dp above the first week row, 44 dp per
        // week row, and 22 dp (half a row) to reach the row's centre, all scaled by density.
        touch(calendar, cellWidth * (cell % 7) + cellWidth / 2, (48 + 36) * density + 44 * density * (cell / 7) + 22 * density);
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // idle runs the handlers the click posted, so callers can check the result at once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
