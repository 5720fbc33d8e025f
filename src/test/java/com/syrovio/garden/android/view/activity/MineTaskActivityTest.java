/*
 * Checks the homework screen for a signed-in student: today's list with its detail and hand-in
 * screens, status labels after work is handed in, switching to another day of the week strip, and
 * the month calendar popup. The zh qualifier pins resources to Chinese so label and toast texts
 * compare directly. Hand-ins go straight through the Retrofit service with blocking calls before
 * the screen is built, so its first load already includes them. column is package-visible and is
 * also used by the favourites test.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.net.ApiService;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.popwindow.CalendarPopup;
import com.syrovio.garden.android.view.widget.CustomCalendar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class MineTaskActivityTest {

    @Before
    public void setUp() {
        server();
        UploadActivityTest.login("13800000001");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1001");
    }

    /**
     * Builds the screen directly, skipping navigation from home, for tests that start on the list.
     */
    private static MineTaskActivity open() {
        return Robolectric.buildActivity(MineTaskActivity.class).setup().get();
    }

    /** The texts of a view of each row of a list, once it shows n rows. */
    static List<String> column(RecyclerView list, int viewId, int n) {
        // Waits for the item count to equal n exactly, so a caller expecting the wrong count times
        // out in await instead of reading a partial list.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        // An exact width and a very tall AT_MOST height let every row be measured at full size.
        // After layout each position below n has a holder; findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void todaysHomeworkOpensItsDetailsAndTheHandIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_course));
        tap(home.findViewById(R.id.mine_task_line));
        MineTaskActivity tasks = next(home, MineTaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.swipe_target);
        assertEquals(List.of("C大调音阶练习", "小星星变奏曲 主题段", "演奏技巧：连奏与断奏"), column(list, R.id.item_mine_task_title_tv, 3));
        assertEquals("未提交", column(list, R.id.item_mine_task_stu_tv, 3).get(0));

        // Tapping the first row opens that task's details; its status arrives by a later request,
        // hence the await.
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        TaskDetailsActivity details = next(tasks, TaskDetailsActivity.class);
        TextView status = details.findViewById(R.id.task_details_status_tv);
        await(() -> "未提交".equals(status.getText().toString()));
        assertEquals("C大调音阶练习", ((TextView) details.findViewById(R.id.task_details_name_tv)).getText().toString());
        tap(details.findViewById(R.id.task_details_submit_btn));
        Intent upload = shadowOf(details).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        // The upload screen is handed the first row's task id, 801.
        assertEquals("801", upload.getStringExtra("taskId"));
    }

    /** Hands in work on a task: its attachment is uploaded with this content, or not at all (null). */
    private static void handIn(String taskId, byte[] upload) {
        ApiService api = RetrofitUtil.getApiService();
        // The id from createTask is both the upload target and the single entry of idsList in the
        // commit.
        Integer id = api.createTask().blockingFirst().getData();
        if (upload != null) {
            // The upload runs before the commit. A null content skips it, while an empty array
            // still sends a zero-byte body.
            api.uploadMp4("0", id + "", RequestBody.create(MediaType.parse("multipart/form-data"), upload)).blockingFirst();
        }
        JsonObject body = new JsonObject();
        body.addProperty("taskId", taskId);
        body.addProperty("taskRemark", "作业");
        JsonArray ids = new JsonArray();
        ids.add(id);
        body.add("idsList", ids);
        body.addProperty("isOpen", 1);
        // The body is converted with UploadActivityTest.json and committed with a blocking call,
        // so it is stored before any screen is built.
        api.commitTask(UploadActivityTest.json(body)).blockingFirst();
    }

    @Test
    public void statesOfHandedInHomeworkAreLabelled() {
        // Three hand-ins: 801 with no upload, 802 with an empty upload and 805 with the MP4
        // content. The labels below are expected in row order.
        handIn("801", null);
        handIn("802", new byte[0]);
        handIn("805", UploadActivityTest.MP4);
        MineTaskActivity tasks = open();
        RecyclerView list = tasks.findViewById(R.id.swipe_target);
        assertEquals(List.of("进行中", "上传失败", "已提交"), column(list, R.id.item_mine_task_stu_tv, 3));

        // work still uploading is not handed in again; handed-in work has no hand-in button
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        TaskDetailsActivity uploading = next(tasks, TaskDetailsActivity.class);
        await(() -> "进行中".equals(((TextView) uploading.findViewById(R.id.task_details_status_tv)).getText().toString()));
        tap(uploading.findViewById(R.id.task_details_submit_btn));
        // The toast refuses a second hand-in, and the details screen stays.
        assertEquals("作业正在上传中！", toast());
        // Lays the list out again before the next tap so row 2 has a view holder.
        column(list, R.id.item_mine_task_stu_tv, 3);
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        TaskDetailsActivity handedIn = next(tasks, TaskDetailsActivity.class);
        await(() -> "已提交".equals(((TextView) handedIn.findViewById(R.id.task_details_status_tv)).getText().toString()));
        assertEquals(View.GONE, handedIn.findViewById(R.id.task_details_submit_btn).getVisibility());
    }

    @Test
    public void anotherDayShowsThatDaysHomework() {
        MineTaskActivity tasks = open();
        RecyclerView list = tasks.findViewById(R.id.swipe_target);
        column(list, R.id.item_mine_task_title_tv, 3);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // When yesterday is Sunday, today is Monday and the strip needs moving back a week first,
        // with its refresh awaited before the day is tapped.
        if (yesterday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            tap(tasks.findViewById(R.id.task_last_week_line));
            SwipeToLoadLayout refresh = tasks.findViewById(R.id.swipeToLoadLayout);
            await(() -> !refresh.isRefreshing()); // last Monday's answer is in before the next day is asked
        }
        int[] labels = {R.id.task_sunday_tv, R.id.task_monday_tv, R.id.task_tuesday_tv, R.id.task_wednesday_tv,
                R.id.task_thursday_tv, R.id.task_friday_tv, R.id.task_saturday_tv};
        // Labels are indexed by DAY_OF_WEEK - 1 with Sunday at 0; for example, a Wednesday
        // yesterday gives 4 - 1 = 3, the Wednesday label.
        tap(tasks.findViewById(labels[yesterday.get(Calendar.DAY_OF_WEEK) - 1]));
        // Yesterday has exactly one task, already handed in.
        assertEquals(List.of("节奏听辨练习"), column(list, R.id.item_mine_task_title_tv, 1));
        assertEquals("已提交", column(list, R.id.item_mine_task_stu_tv, 1).get(0));
    }

    @Test
    public void theCalendarMarksDaysWithHomework() {
        MineTaskActivity tasks = open();
        tap(tasks.findViewById(R.id.mine_task_look_calender_tv));
        await(() -> CalendarPopup.popupWindow != null && CalendarPopup.popupWindow.isShowing());
        CustomCalendar cal = CalendarPopup.popupWindow.getContentView().findViewById(R.id.dialog_custom_calendar);
        cal.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        cal.layout(0, 0, 1080, cal.getMeasuredHeight());
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Picks the 14th unless today lies within two days of it, else the 28th. For example, day
        // 13 gives |13 - 14| = 1 ≤ 2, so 28; day 20 gives 6, so 14.
        int empty = Math.abs(day - 14) > 2 ? 14 : 28;
        tapDay(cal, empty);
        // A day without homework only shows a toast and leaves the popup open.
        assertEquals("今日作业：" + empty + "日暂无作业!", toast());
        assertTrue(CalendarPopup.popupWindow.isShowing());
        tapDay(cal, day);
        assertTrue("a day with homework is loaded", !CalendarPopup.popupWindow.isShowing());
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(today.getTime());
        // After a day with homework is chosen, the header starts with today's date as yyyy-MM-dd.
        assertTrue(((TextView) tasks.findViewById(R.id.mine_task_today_tv)).getText().toString().startsWith(date));
    }

    /** Taps a day of the calendar's month (weeks start on Sunday). */
    private static void tapDay(CustomCalendar cal, int day) {
        float density = cal.getResources().getDisplayMetrics().density;
        Calendar first = Calendar.getInstance();
        // CustomCalendar.month is a static field, taken here as the first day of the month on
        // show.
        first.setTime(CustomCalendar.month);
        // Grid cell index is the weekday offset of that first day plus day - 1; a month starting
        // on Wednesday (DAY_OF_WEEK 4) puts day 14 at 3 + 13 = 16, column 2 and row 2.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Centre of the cell's column, with the width split into seven equal columns.
        float x = (cell % 7 + 0.5f) * cal.getWidth() / 7f;
        // Skips 84 dp above the grid and centres in a 44 dp row; for cell 16 at density 1 that is
        // 84 + 2.5 × 44 = 194.
        float y = (48 + 36) * density + (cell / 7 + 0.5f) * 44 * density;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap for the calendar's touch
        // handling.
        cal.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
