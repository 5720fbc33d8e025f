/*
 * Checks the course tab shown after login. It covers the courses grouped by kind, the today
 * counters for lessons, homework and practice, a course row opening its details, the three today
 * shortcuts, and search narrowing the groups. The SignedIn rule supplies a home activity already
 * signed in. groups() looks up the outer list on each call, and group(i) binds one group's nested
 * course list so its rows can be read and tapped.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.CourseSupport.firsts;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.MeetingCourseDetailsActivity;
import com.syrovio.garden.android.view.activity.MineTaskActivity;
import com.syrovio.garden.android.view.activity.TodayMineCourseActivity;
import com.syrovio.garden.android.view.activity.TodayPracticeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** course-home-dashboard: the program's course tab, the first one after login. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomesFragmentTest {

    private HomeActivity home;

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Before
    public void setUp() {
        // The rule has already built and signed in the activity before this runs, so the field is
        // only copied.
        home = signedIn.home;
    }

    private RecyclerView groups() {
        return home.getSupportFragmentManager().findFragmentByTag("courseTag").getView().findViewById(R.id.swipe_target);
    }

    private List<String> groupNames() {
        return firsts(rows(groups()));
    }

    /** The course list of group i, as bound on the screen. */
    private AdapterView<?> group(int i) {
        RecyclerView.Adapter adapter = groups().getAdapter();
        // A fresh holder is created and bound for position i, so the nested list exists even if
        // row i is not attached on screen. That holder is never added to the RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(groups(), adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView.findViewById(R.id.item_course_home_listview);
    }

    @Test
    public void dashboardCountsTodayAndGroupsMyCoursesByKind() {
        await(() -> groupNames().size() == 4);
        assertEquals(Arrays.asList("陪练课程", "机构线下课程回放", "直播课程", "录播课程"), groupNames());
        assertEquals(3, rows(group(0)).size());
        assertEquals(3, rows(group(3)).size());
        // today's lessons: the 1-to-1 course on Mondays and Thursdays, the group class on Saturdays
        DayOfWeek today = LocalDate.now().getDayOfWeek();
        // The expected lesson count follows the real date of the run: 1 on a Monday, Thursday or
        // Saturday, and 0 on, say, a Tuesday, so the test holds on any day.
        int lessons = today == DayOfWeek.MONDAY || today == DayOfWeek.THURSDAY || today == DayOfWeek.SATURDAY ? 1 : 0;
        // The task counter is awaited as the sign that the counters are filled; the lesson count
        // is then read directly and compared with the value worked out above.
        await(() -> "3".equals(((TextView) home.findViewById(R.id.course_today_task_tv)).getText().toString()));
        assertEquals(String.valueOf(lessons), ((TextView) home.findViewById(R.id.course_today_course_tv)).getText().toString());
        // homework set today (801, 802, 805) and today's practices (901, 902)
        assertEquals("3", ((TextView) home.findViewById(R.id.course_today_task_tv)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.course_today_lx_tv)).getText().toString());

        tapRow(group(0), 0);
        Intent intent = started();
        assertEquals(MeetingCourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Row 0 of the first group, the partner courses, opens the meeting course details and
        // passes the course id as a string extra.
        assertEquals("116", intent.getStringExtra("courseId"));

        // Each today shortcut is read back through started() right after its tap, so each
        // assertion sees only the intent that tap produced.
        tap(home.findViewById(R.id.mine_course_line));
        assertEquals(TodayMineCourseActivity.class.getName(), started().getComponent().getClassName());
        tap(home.findViewById(R.id.mine_task_line));
        assertEquals(MineTaskActivity.class.getName(), started().getComponent().getClassName());
        tap(home.findViewById(R.id.mine_practice_line));
        assertEquals(TodayPracticeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsTheGroupsByCourseName() {
        await(() -> groupNames().size() == 4);
        ((EditText) home.findViewById(R.id.course_home_search_edit)).setText("陪练");
        // The text is set before the icon is tapped, so the search runs with the word already in
        // the field.
        tap(home.findViewById(R.id.course_home_search_icon));
        await(() -> groupNames().size() == 1);
        assertEquals("陪练课程", groupNames().get(0));
        List<String> partner = rows(group(0));
        assertEquals(3, partner.size());
        // Each row is its texts joined by bars, in the order the expected string shows: name,
        // state, description, lesson count, then the school, class type and instrument line.
        assertEquals("钢琴多人陪练营|待支付|钢琴多人陪练营，由赵明轩老师授课。|2节课|启明少儿音乐学校 | 多人课程 | 钢琴",
                partner.get(1));
    }
}
