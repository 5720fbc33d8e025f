package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.MineInfoEntity;
import com.syrovio.garden.android.model.net.RetrofitUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddCommentActivityTest {

    @Before
    public void setUp() {
        server();
        UploadActivityTest.login("13800000001");
    }

    private static AddCommentActivity open(String type, String idKey, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
                .putExtra("type", type).putExtra(idKey, id);
        return Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
    }

    private static int toComment() {
        MineInfoEntity info = RetrofitUtil.getApiService().getMineInfo().blockingFirst().getData();
        return info.getMyCourseComment();
    }

    @Test
    public void aCourseCommentWithItsStarsIsKept() {
        int before = toComment();
        AddCommentActivity comment = open("course", "courseId", "101");
        assertEquals(View.GONE, comment.findViewById(R.id.item_course_home_second_line).getVisibility());
        ((RatingBar) comment.findViewById(R.id.cb_comment_rating_bar)).setRating(3);
        assertEquals("3颗星星", ((TextView) comment.findViewById(R.id.cb_x_num_tv)).getText().toString());
        ((EditText) comment.findViewById(R.id.dialog_comment_et)).setText("老师讲得很细致");
        tap(comment.findViewById(R.id.dialog_comment_bt));
        await(comment::isFinishing);
        assertEquals("评论成功!", toast());
        assertEquals(before - 1, toComment());
    }

    @Test
    public void commentsNeedTextAndAKnownTarget() {
        AddCommentActivity empty = open("yk", "teacherId", "2001");
        tap(empty.findViewById(R.id.dialog_comment_bt));
        assertEquals("请输入评论内容，在提交!", toast());
        assertFalse(empty.isFinishing());

        AddCommentActivity unknown = open("yk", "teacherId", "9999");
        ((EditText) unknown.findViewById(R.id.dialog_comment_et)).setText("很耐心");
        tap(unknown.findViewById(R.id.dialog_comment_bt));
        await(() -> "老师不存在".equals(toast()));
        assertFalse(unknown.isFinishing());

        AddCommentActivity teacher = open("yk", "teacherId", "2001");
        ((EditText) teacher.findViewById(R.id.dialog_comment_et)).setText("很耐心");
        tap(teacher.findViewById(R.id.dialog_comment_bt));
        await(teacher::isFinishing);
        assertEquals("评论成功!", toast());
    }

    @Test
    public void aCourseWaitingForItsCommentShowsItsCard() {
        BaseCourseEntity course = new BaseCourseEntity();
        course.setCourseId("102");
        course.setCourseName("古筝一对一陪练");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
                .putExtra("type", "collect").putExtra("details", course);
        AddCommentActivity comment = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, comment.findViewById(R.id.item_course_home_second_line).getVisibility());
        assertEquals("古筝一对一陪练", ((TextView) comment.findViewById(R.id.item_course_home_second_title_tv)).getText().toString());
        assertEquals("待评论", ((TextView) comment.findViewById(R.id.item_course_home_second_stu_tv)).getText().toString());
        ((EditText) comment.findViewById(R.id.dialog_comment_et)).setText("老师很专业");
        tap(comment.findViewById(R.id.dialog_comment_bt));
        await(comment::isFinishing);
        assertEquals("评论成功!", toast());
    }
}
