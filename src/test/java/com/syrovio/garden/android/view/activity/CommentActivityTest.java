/*
 * Tests the comment status list opened from the mine tab, whose first page holds courses awaiting
 * a comment and whose second holds commented ones. Rows are compared as strings that join a row's
 * texts with "|", and a tapped row is checked by the intent it starts. The SignedIn rule supplies
 * a signed-in HomeActivity. The list screen is paused while a comment is made and then resumed, so
 * the drop in the waiting count can be seen.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.view.fragment.base.CommentFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** comment-status-list: my courses waiting for a comment and those commented, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * The signed-in home screen supplied by the rule, reused by each test.
     */
    private HomeActivity home;

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Before
    public void setUp() {
        home = signedIn.home;
    }

    /**
     * Finds the list of the comment fragment whose "type" argument matches ("0" for waiting, "1"
     * for commented). It returns null until that fragment has a view, so callers wait for a
     * non-null result before counting rows.
     */
    private static RecyclerView list(CommentActivity screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    @Test
    public void coursesToCommentOpenTheCommentScreenCommentedOnesTheirDetail() {
        tap(home.findViewById(R.id.btn_mine));
        tap(home.getSupportFragmentManager().findFragmentByTag("mineTag").getView()
                .findViewById(R.id.mine_course_to_be_commented_line));
        // started() gives the intent the mine row launched. The list screen is built from it, and
        // its controller is kept for the later pause and resume.
        ActivityController<CommentActivity> controller = Robolectric.buildActivity(CommentActivity.class, started()).setup();
        CommentActivity screen = controller.get();
        // Six courses await a comment at first.
        await(() -> list(screen, "0") != null && rows(list(screen, "0")).size() == 6);
        assertEquals("钢琴一对一陪练（初级）|待评论|钢琴一对一陪练（初级），由李雅琴老师授课。|2节课|星海音乐艺术中心 | 单人课程 | 钢琴",
                rows(list(screen, "0")).get(2));
        // Row 2 is course 101; tapping it starts AddCommentActivity with type collect and the
        // course under "details".
        tapRow(list(screen, "0"), 2);
        Intent intent = started();
        assertEquals(AddCommentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("collect", intent.getStringExtra("type"));
        assertEquals("101", ((BaseCourseEntity) intent.getSerializableExtra("details")).getCourseId());
        // the comment is made; back on the list it has moved to the commented tab
        controller.pause();
        AddCommentActivity comment = open(AddCommentActivity.class, intent);
        ((EditText) comment.findViewById(R.id.dialog_comment_et)).setText("老师讲得很细致");
        tap(comment.findViewById(R.id.dialog_comment_bt));
        await(comment::isFinishing);
        // After resuming, the waiting page drops from six rows to five.
        controller.resume();
        await(() -> rows(list(screen, "0")).size() == 5);

        ((ViewPager) screen.findViewById(R.id.base_vp)).setCurrentItem(1);
        await(() -> list(screen, "1") != null && rows(list(screen, "1")).size() == 2);
        assertEquals("精品课：肖邦夜曲精讲|已评论|精品课：肖邦夜曲精讲，由李雅琴老师授课。|2节课|星海音乐艺术中心 | 精品课程 | 钢琴",
                rows(list(screen, "1")).get(1));
        // A commented course opens its video class detail with courseId 109 rather than the
        // comment screen.
        tapRow(list(screen, "1"), 1);
        intent = started();
        assertEquals(VideoClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("109", intent.getStringExtra("courseId"));
    }
}
