/*
 * Reaches the player the way a student does. setUp opens the detail of bought course 101, clicks
 * its first class, claims the CourseVideoPlayActivity this starts, and waits until its courseware
 * strip and practice list have adapters. Every test then starts from class 1 in the shared player
 * field and checks its video, plan, files, homework, and previous and next buttons.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.freshClicks;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;

/** Watching a class of a bought one-to-one course, with its courseware, files and homework. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoPlayActivityTest {

    /**
     * Set only in setUp, so each test gets a new player on class 1.
     */
    private CourseVideoPlayActivity player;

    @Before
    public void setUp() {
        server();
        freshClicks();
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the detail screen opens, because the detail screens ask for these
        // permissions on opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(app, "KEY_USER_UID", "1001");

        MeetingCourseDetailsActivity detail = Robolectric.buildActivity(MeetingCourseDetailsActivity.class,
                new Intent(app, MeetingCourseDetailsActivity.class).putExtra("courseId", "101")).setup().get();
        ListView classes = detail.findViewById(R.id.course_details_class_card_listView);
        // Waiting for the adapter ensures the course detail has loaded before the first class is
        // clicked.
        await(() -> classes.getAdapter() != null);
        classes.performItemClick(null, 0, 0);
        // peek leaves the intent in place so that next can still claim it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        player = next(detail, CourseVideoPlayActivity.class);
        // Both adapters are set after the class data arrives, so the tests read them without
        // waiting again.
        await(() -> ((RecyclerView) player.findViewById(R.id.course_ware_file_recyclerView)).getAdapter() != null
                && ((ListView) player.findViewById(R.id.course_practise_file_listView)).getAdapter() != null);
    }

    @Test
    public void aClassPlaysWithItsPlanCoursewareAndFiles() {
        assertEquals("第1节 音阶与指法", text(R.id.course_video_play_name_tv));
        assertEquals("音阶与指法：讲解与示范。", text(R.id.course_video_chapter_Plan_tv));
        assertEquals("2024-03-04 09:00:00 至 2024-03-04 10:00:00", text(R.id.course_video_play_jd_tv));
        SuperPlayerView video = player.findViewById(R.id.play_course_video_playerView);
        // The play url is the first class's video resource.
        assertEquals("https://static.media.example/resources/course-101-1.mp4", video.getPlayUrl());

        RecyclerView courseware = player.findViewById(R.id.course_ware_file_recyclerView);
        assertEquals(2, courseware.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) player.findViewById(R.id.course_ware_file1_recyclerView)).getAdapter().getItemCount());
        // item binds a row outside layout, and tapping its icon opens LookPdfActivity with that
        // courseware file's url.
        tap(item(courseware, 0).findViewById(R.id.item_commit_task_icon));
        Intent pdf = shadowOf(player).getNextStartedActivity();
        assertEquals(LookPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://static.files.example/courseware/10101-handout.pdf", pdf.getStringExtra("url"));

        ListView materials = player.findViewById(R.id.course_teaching_file_listView);
        assertEquals(1, materials.getAdapter().getCount());
        materials.performItemClick(null, 0, 0);
        // A teaching material click passes the material's dataId.
        assertEquals("401", shadowOf(player).getNextStartedActivity().getStringExtra("dataId"));
        ListView points = player.findViewById(R.id.course_practise_file_listView);
        assertEquals(2, points.getAdapter().getCount());
        points.performItemClick(null, 0, 0);
        // A practice point opens a web page whose url ends with a testkey parameter.
        String practice = shadowOf(player).getNextStartedActivity().getStringExtra("WEBVIEW_URL_KEY");
        assertTrue(practice.startsWith("https://uat.artapp.example/ms/knowledge/501.html?testkey="));
    }

    @Test
    public void aClassShowsItsHomeworkToHandIn() {
        ListView tasks = player.findViewById(R.id.chapter_task_listview);
        // The homework list is not among the adapters waited for in setUp, so it is awaited here.
        await(() -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1);
        // getView builds the task row outside layout, and the nested list of the student's own
        // tasks is read from that row.
        View task = tasks.getAdapter().getView(0, null, tasks);
        assertEquals("我的作业1", ((TextView) task.findViewById(R.id.mine_task_pos_tv)).getText().toString());
        ListView mine = task.findViewById(R.id.mine_task_listview);
        View row = mine.getAdapter().getView(0, null, mine);
        assertEquals("C大调音阶练习", ((TextView) row.findViewById(R.id.item_mine_task_name_tv)).getText().toString());
        assertEquals("提交作业", ((TextView) row.findViewById(R.id.item_commit_task_btn)).getText().toString());
        // The other-students button opens the list for task 801.
        tap(task.findViewById(R.id.item_other_student_task_btn));
        Intent others = shadowOf(player).getNextStartedActivity();
        assertEquals(OtherStudentTaskListActivity.class.getName(), others.getComponent().getClassName());
        assertEquals("801", others.getStringExtra("taskId"));
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        // Previous on the first class only shows 到头了 and stays put.
        tap(player.findViewById(R.id.course_video_play_up_icon));
        assertEquals("到头了", toast());
        // Next moves to class 2 and replaces the url, the practice points and the teaching
        // materials.
        tap(player.findViewById(R.id.course_video_play_next_icon));
        assertEquals("第2节 《小星星》分手练习", text(R.id.course_video_play_name_tv));
        assertEquals("https://static.media.example/resources/course-101-2.mp4",
                ((SuperPlayerView) player.findViewById(R.id.play_course_video_playerView)).getPlayUrl());
        // the second class's own practice points and teaching materials
        await(() -> ((ListView) player.findViewById(R.id.course_practise_file_listView)).getAdapter().getCount() == 1);
        assertEquals(2, ((ListView) player.findViewById(R.id.course_teaching_file_listView)).getAdapter().getCount());
        // Class 2 is the last class, so next stops there with the same toast.
        tap(player.findViewById(R.id.course_video_play_next_icon));
        assertEquals("到头了", toast());
    }

    /** A bound row of a horizontal file strip. */
    private static View item(RecyclerView strip, int position) {
        RecyclerView.Adapter adapter = strip.getAdapter();
        // createViewHolder and bindViewHolder build one row by hand, because the strip is never
        // laid out in the test.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }
}
