package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.signIn;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.view.fragment.base.CommentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** comment-status-list: my courses waiting for a comment and those commented, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        server();
        home = signIn();
    }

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
        CommentActivity screen = open(CommentActivity.class, started());
        await(() -> list(screen, "0") != null && rows(list(screen, "0")).size() == 6);
        assertEquals("钢琴一对一陪练（初级）|待评论|钢琴一对一陪练（初级），由李雅琴老师授课。|2节课|星海音乐艺术中心 | 单人课程 | 钢琴",
                rows(list(screen, "0")).get(2));
        tapRow(list(screen, "0"), 2);
        Intent intent = started();
        assertEquals(AddCommentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("collect", intent.getStringExtra("type"));
        assertEquals("101", ((BaseCourseEntity) intent.getSerializableExtra("details")).getCourseId());

        ((ViewPager) screen.findViewById(R.id.base_vp)).setCurrentItem(1);
        await(() -> list(screen, "1") != null && rows(list(screen, "1")).size() == 1);
        assertEquals("精品课：肖邦夜曲精讲|已评论|精品课：肖邦夜曲精讲，由李雅琴老师授课。|2节课|星海音乐艺术中心 | 精品课程 | 钢琴",
                rows(list(screen, "1")).get(0));
        tapRow(list(screen, "1"), 0);
        intent = started();
        assertEquals(VideoClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("109", intent.getStringExtra("courseId"));
    }
}
