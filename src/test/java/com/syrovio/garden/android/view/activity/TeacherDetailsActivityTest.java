/*
 * Checks the teacher details screen for a logged-in student: the profile, the free time slots, the
 * comment list and the screens it leads to, and that only the student's own comment can be
 * deleted. open builds the screen for a teacher id and waits for the name, because the details
 * load after setup. longPress drives the comment list's long-click listener directly instead of
 * sending a touch. Each test then follows the screens started from the details page with next.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.AppointSupport.awaitRows;
import static com.syrovio.garden.android.PracticeViews.loggedIn;
import static com.syrovio.garden.android.AppointSupport.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.TeacherDetailsEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsActivityTest {

    @Before
    public void setUp() {
        loggedIn();
    }

    private TeacherDetailsActivity open(String teacherId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class).putExtra("id", teacherId);
        TeacherDetailsActivity detail = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        // A non-empty name label is the sign that the details have loaded.
        await(() -> text(detail, R.id.teacher_details_name_tv).length() > 0);
        return detail;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void longPress(ExpandableListView comments, int position) {
        // Passes the position as both position and id, with a null view, so the listener has only
        // the position to go on.
        comments.getOnItemLongClickListener().onItemLongClick(comments, null, position, position);
    }

    @Test
    public void showsProfileTimesAndCommentsAndLeadsOn() {
        TeacherDetailsActivity detail = open("2001");
        assertEquals("李雅琴", text(detail, R.id.teacher_details_name_tv));
        assertEquals("12 | 钢琴", text(detail, R.id.teacher_details_age_tv));
        assertEquals("课程价格: 200元/课时", text(detail, R.id.teacher_details_kc_price_tv));
        // Every free slot ends with a newline, the last one included.
        assertEquals("周一 09:00-10:00\n周一 10:00-11:00\n周三 14:00-15:00\n周六 09:00-10:00\n周六 15:00-16:00\n",
                text(detail, R.id.teacher_details_ky_time_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.play_teacher_start_icon).getVisibility());
        ExpandableListView comments = detail.findViewById(R.id.teacher_details_comment_listview);
        assertEquals(2, comments.getExpandableListAdapter().getGroupCount());

        RecyclerView files = detail.findViewById(R.id.teacher_details_zzry_recyclerView);
        // The file list fills asynchronously, so awaitRows waits for its two rows.
        awaitRows(files, 2);

        tap(detail.findViewById(R.id.share_wechat_line));
        // The share result arrives as a toast after the tap, so it is awaited rather than read at
        // once.
        await(() -> "分享失败!".equals(toast()));
        tap(detail.findViewById(R.id.want_comment_teacher_btn));
        // This student has commented already, so the comment button is blocked with a toast.
        assertEquals("已评论过，不能重复评论!", toast());

        tap(detail.findViewById(R.id.teacher_details_comment_more_tv));
        TeacherCommentListActivity all = next(detail, TeacherCommentListActivity.class);
        RecyclerView list = all.findViewById(R.id.teacher_comment_recycler);
        awaitRows(list, 2);
        assertEquals(Arrays.asList("李小红", "张小明"), texts(list, R.id.item_teacher_comment_name_tv));

        tap(detail.findViewById(R.id.teacher_details_make_appointment_btn));
        CourseMakeAppointmentActivity booking = next(detail, CourseMakeAppointmentActivity.class);
        // The teacher id is handed on to the booking screen as "userId".
        assertEquals("2001", booking.getIntent().getStringExtra("userId"));
    }

    @Test
    public void onlyTheStudentsOwnCommentCanBeDeleted() {
        TeacherDetailsActivity detail = open("2001");
        ExpandableListView comments = detail.findViewById(R.id.teacher_details_comment_listview);
        // rows: 李小红's comment, the teacher's reply to it, 张小明's (this student's) comment
        longPress(comments, 1);
        // Position 1 is the teacher's reply row, which is not the student's, so only a toast
        // follows and no dialog opens.
        assertEquals("他人评论不可删除!", toast());

        longPress(comments, 2);
        // Long-pressing the student's own comment opens a confirm dialog; in it,
        // base_dialog_negative is the button that deletes.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.base_dialog_negative));
        await(() -> "删除成功".equals(toast()) && comments.getExpandableListAdapter().getGroupCount() == 1);
        // The one group left must be the other student's comment, with studentId "1002".
        assertEquals("1002", ((TeacherDetailsEntity.TeacherCommentDTOsBean) comments.getExpandableListAdapter().getGroup(0)).getStudentId());

        // With the student's own comment gone, the comment button no longer blocks and opens
        // AddCommentActivity with type "yk".
        tap(detail.findViewById(R.id.want_comment_teacher_btn));
        AddCommentActivity comment = next(detail, AddCommentActivity.class);
        assertEquals("yk", comment.getIntent().getStringExtra("type"));
    }
}
