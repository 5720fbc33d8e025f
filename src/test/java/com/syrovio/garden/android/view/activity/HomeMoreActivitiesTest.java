/*
 * Tests the paged "more" lists: pieces and teachers of the current instrument, and courses of four
 * kinds picked by Intent extras. Each list is opened through CourseSupport.open and read as row
 * strings from its RecyclerView. The test waits for the rows the stub server returns, searches by
 * name through the edit box and search icon, and taps a row to check which detail screen is
 * started and with which extra. Signing in is handled by the SignedIn rule.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.firsts;
import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** more-music-teacher and more-courses-by-kind: the paged "more" lists of pieces, teachers and courses (opened by Intent). */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreActivitiesTest {

    @Rule
    public final SignedIn signedIn = new SignedIn();


    @Test
    public void piecesAndTeachersOfTheInstrumentByName() {
        // An empty Intent is enough here; the lists follow the stored current instrument.
        HomeMusicMoreActivity music = open(HomeMusicMoreActivity.class, new Intent());
        RecyclerView pieces = music.findViewById(R.id.swipe_target);
        await(() -> rows(pieces).size() == 5);
        assertEquals(Arrays.asList("小星星变奏曲", "致爱丽丝", "卡农", "星海钢琴小品一", "星海钢琴小品二"), rows(pieces));
        ((EditText) music.findViewById(R.id.home_course_more_name_edit)).setText("卡农");
        tap(music.findViewById(R.id.home_course_more_search_icon));
        await(() -> rows(pieces).equals(Arrays.asList("卡农")));
        tapRow(pieces, 0);
        // started returns the Intent of the screen the row tap opened.
        Intent intent = started();
        assertEquals(MusicScoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The piece detail screen gets the whole row entity as a Serializable extra, not just an
        // id.
        assertEquals("卡农", ((PractiseMusicEntity.DataBean) intent.getSerializableExtra("details")).getName());

        HomeTeacherMoreActivity teacher = open(HomeTeacherMoreActivity.class, new Intent());
        RecyclerView teachers = teacher.findViewById(R.id.swipe_target);
        await(() -> rows(teachers).size() == 2);
        // Each row string joins the row's texts with "|"; a teacher row holds the name, then the
        // introduction.
        assertEquals("李雅琴|李雅琴老师，12年教龄，中央音乐学院毕业，擅长钢琴教学。", rows(teachers).get(0));
        ((EditText) teacher.findViewById(R.id.home_course_more_name_edit)).setText("赵");
        tap(teacher.findViewById(R.id.home_course_more_search_icon));
        // firsts keeps only the first field of each row, here the teacher's name, for the search
        // result for 赵.
        await(() -> firsts(rows(teachers)).equals(Arrays.asList("赵明轩")));
        tapRow(teachers, 0);
        intent = started();
        assertEquals(TeacherDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The teacher detail screen gets the teacher's id as a string extra.
        assertEquals("2004", intent.getStringExtra("id"));
    }

    /**
     * The type extra becomes the screen's title, as asserted at the end. The stu extra picks the
     * kind of course, and courseTypeExt narrows the kind further.
     */
    private HomeCourseMoreActivity courses(String stu, String ext) {
        return open(HomeCourseMoreActivity.class, new Intent().putExtra("type", "更多课程").putExtra("stu", stu)
                .putExtra("courseTypeExt", ext));
    }

    @Test
    public void coursesByKindTrialCategoryRecommendedOrPartner() {
        // Kind st is the trial list, which holds only courses offering a trial.
        HomeCourseMoreActivity trial = courses("st", null);
        RecyclerView trials = trial.findViewById(R.id.swipe_target);
        // 钢琴四级直播课 offers no trial
        await(() -> String.join("\n", rows(trials)).contains("|零基础钢琴入门视频课|")
                && String.join("\n", rows(trials)).contains("|儿童钢琴启蒙视频课|"));
        assertTrue(rows(trials).stream().noneMatch(r -> r.contains("考级辅导：钢琴四级直播课")));
        HomeCourseMoreActivity masters = courses("qt", "1");
        // With kind qt and extension 1, the test expects these four courses in this order,
        // identified by their interest counts.
        await(() -> firsts(rows((RecyclerView) masters.findViewById(R.id.swipe_target))).equals(Arrays.asList(
                "53人感兴趣", "93人感兴趣", "15人感兴趣", "43人感兴趣")));
        HomeCourseMoreActivity recommended = courses("tj", null);
        await(() -> rows((RecyclerView) recommended.findViewById(R.id.swipe_target)).size() == 4);

        HomeCourseMoreActivity partner = courses("pl", null);
        RecyclerView list = partner.findViewById(R.id.swipe_target);
        // The partner list may hold more than four rows, so only a lower bound is awaited before
        // every row is checked.
        await(() -> rows(list).size() >= 4);
        // Every partner course is either a one-person or a group course, shown between spaced bars
        // in the row.
        assertTrue(rows(list).stream().allMatch(r -> r.contains("| 单人课程 |") || r.contains("| 多人课程 |")));
        ((EditText) partner.findViewById(R.id.home_course_more_name_edit)).setText("初级");
        tap(partner.findViewById(R.id.home_course_more_search_icon));
        await(() -> rows(list).size() == 1);
        // The single match shows its interest count, price, name, description, lesson count,
        // organisation, course kind and instrument, in that order.
        assertEquals("13人感兴趣|￥120.0|钢琴一对一陪练（初级）|钢琴一对一陪练（初级），由李雅琴老师授课。|2节课|星海音乐艺术中心 | 单人课程 | 钢琴",
                rows(list).get(0));
        tapRow(list, 0);
        Intent intent = started();
        assertEquals(MeetingCourseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // A partner course opens the meeting-course detail screen with its id as courseId.
        assertEquals("101", intent.getStringExtra("courseId"));
        assertEquals("更多课程", ((android.widget.TextView) partner.findViewById(R.id.top_back_text)).getText().toString());
    }
}
