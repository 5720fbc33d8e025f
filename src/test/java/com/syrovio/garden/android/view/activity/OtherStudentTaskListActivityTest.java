/*
 * Runs OtherStudentTaskListActivity under Robolectric, signed in as the first account, and checks
 * the list of classmates' work shared for a task. open builds the screen for a task id. file lays
 * out a row's nested file list so that its items can be tapped. The first test reads one shared
 * submission with its remark and teacher comment, then opens its video and its picture in
 * LookVideoOrImageActivity. The second test submits work whose file is not yet uploaded and checks
 * that tapping it only raises a toast.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.net.ApiService;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherStudentTaskListActivityTest {

    @Before
    public void setUp() {
        server();
        // Every test starts signed in as the first account. The second test switches accounts and
        // must switch back before opening the screen.
        UploadActivityTest.login("13800000001");
    }

    /**
     * Passes the task id as the "taskId" extra and drives the activity through setup() to resumed.
     * Nothing waits here, so callers read the list through MineTaskActivityTest.column, passing
     * the row count they expect.
     */
    private static OtherStudentTaskListActivity open(String taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherStudentTaskListActivity.class).putExtra("taskId", taskId);
        return Robolectric.buildActivity(OtherStudentTaskListActivity.class, intent).setup().get();
    }

    /**
     * Returns the icon of the i-th file in a submission row. The inner RecyclerView is measured
     * and laid out by hand first, 1080 pixels wide and at most 1000 high, because
     * findViewHolderForAdapterPosition finds only holders bound by a layout pass. Without that
     * pass it returns null and the chained itemView throws.
     */
    private static View file(View row, int i) {
        RecyclerView files = row.findViewById(R.id.item_other_student_commit_task_recyclerView);
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        files.layout(0, 0, 1080, files.getMeasuredHeight());
        return files.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_commit_task_icon);
    }

    @Test
    public void publicWorkOfOthersIsShownAndItsFilesOpen() {
        OtherStudentTaskListActivity others = open("801");
        RecyclerView list = others.findViewById(R.id.swipe_target);
        // Exactly one submission is expected for task 801, so row 0 below is that one.
        assertEquals(List.of("李小红提交的作业"), MineTaskActivityTest.column(list, R.id.item_other_student_task_name_tv, 1));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("音阶上下行都练熟了，转指处还有点慢。",
                ((TextView) row.findViewById(R.id.item_other_student_task_comment_content_tv)).getText().toString());
        ListView comments = row.findViewById(R.id.item_other_student_teacher_comment_listView);
        assertEquals(View.VISIBLE, comments.getVisibility());
        // The comment ListView is never laid out, so the first comment's view is built straight
        // from its adapter rather than found on screen.
        TextView comment = comments.getAdapter().getView(0, null, comments).findViewById(R.id.item_teacher_comment_content_tv);
        assertEquals("李雅琴老师点评:指法正确，转指时手腕放松，再慢速练习几遍。", comment.getText().toString());

        // the video plays in the viewer, the picture is shown
        tap(file(row, 1));
        // The same viewer class serves both file kinds. Index 1 is told apart from index 0 only by
        // which of the player and the image view is visible.
        LookVideoOrImageActivity video = next(others, LookVideoOrImageActivity.class);
        SuperPlayerView player = video.findViewById(R.id.look_video_playerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.task_icon).getVisibility());
        assertEquals("https://static.files.example/homework/9002.mp4", player.getPlayUrl());
        tap(file(row, 0));
        LookVideoOrImageActivity picture = next(others, LookVideoOrImageActivity.class);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.task_icon).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.look_video_playerView).getVisibility());
    }

    @Test
    public void aFileNotYetUploadedIsNotOpened() {
        // The pending submission is made by the second account through the API rather than the UI.
        // createTask returns a fresh file id, and commitTask attaches it to task 802 with isOpen
        // set to 1, so the first account can see it.
        UploadActivityTest.login("13800000002");
        ApiService api = RetrofitUtil.getApiService();
        Integer id = api.createTask().blockingFirst().getData();
        JsonObject body = new JsonObject();
        body.addProperty("taskId", "802");
        body.addProperty("taskRemark", "视频还在上传");
        JsonArray ids = new JsonArray();
        ids.add(id);
        body.add("idsList", ids);
        body.addProperty("isOpen", 1);
        // blockingFirst waits for the submission to be accepted before the accounts switch.
        api.commitTask(UploadActivityTest.json(body)).blockingFirst();

        UploadActivityTest.login("13800000001");
        OtherStudentTaskListActivity others = open("802");
        RecyclerView list = others.findViewById(R.id.swipe_target);
        // Called only so the list holds its single row before row 0 is read. The returned names
        // are ignored.
        MineTaskActivityTest.column(list, R.id.item_other_student_task_name_tv, 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The submission has no teacher comment yet, so the no-data text is shown instead.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_other_student_teacher_comment_no_data_tv).getVisibility());
        tap(file(row, 0));
        assertEquals("暂未上传成功,请稍后查看!", toast());
        // The toast is the only outcome: no viewer activity is started for a file that was never
        // uploaded.
        assertNull(shadowOf(others).getNextStartedActivity());
    }
}
