/*
 * Drives each course detail screen through Robolectric against StubServer as one signed-in
 * student, and checks what the screen shows and which screen or toast each tap leads to. setUp
 * writes the login token and user fields into preferences before any test builds an activity, so
 * every screen's requests go out as that student. Each test opens a screen with open, which waits
 * for the title to fill, and then taps and awaits the result. Several tests reopen the same course
 * to check that a join, collect or comment made earlier in the test shows on a fresh screen.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.awaitTimed;
import static com.syrovio.garden.android.Screens.freshClicks;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txmeet.ui.MeetingMainActivity;
import com.syrovio.garden.android.txtrtclive.ui.audience.TCAudienceActivity;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.widget.BaseDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

/**
 * The program's course detail screens, opened as its lists open them (courseId), for student
 * 13800000001: owns 101 and 105 (and, in the course lists' seed, 107-109), belongs to organisations 1 and 2.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * Application context, set in setUp; it is used both for preference writes and as the Intent
     * context in open.
     */
    private Context app;

    @Before
    public void setUp() {
        // Runs before the preference writes and activity builds below, so they work against the
        // state it prepares.
        server();
        freshClicks();
        // Clears the share answers and the last shared platform and web left by earlier tests.
        // shareReportsWhatTheSharingAppAnswers reads these back and relies on the WeChat line
        // having no answer set.
        UMShareAPI.resetForTest();
        app = RuntimeEnvironment.getApplication();
        // The student allowed camera and storage before (the detail screens ask for them on opening).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The token is made by StubServer.token for the student in the class comment, so the
        // server treats every request as that student.
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
        // The uid 1001 is the value that the meeting intent's user_id is later checked against.
        PreferenceUtil.putString(app, "KEY_USER_UID", "1001");
        PreferenceUtil.putString(app, "KEY_NAME", "张小明");
        PreferenceUtil.putString(app, "KEY_NICKNAME", "张小明");
    }

    @Test
    public void liveCourseJoinedFreeEntersItsRoom() {
        // Course 151 is a free live course the student has not joined yet, so the button offers to
        // join; the list's two rows match the 2节课 label.
        CourseDetailsActivity screen = open(CourseDetailsActivity.class, "151", R.id.course_details_title_name);
        assertEquals("钢琴公开课直播：踏板的使用", text(screen, R.id.course_details_title_name));
        assertEquals("星海音乐艺术中心 | 直播课 | 钢琴", text(screen, R.id.course_details_belonging_tv));
        assertEquals("2节课", text(screen, R.id.course_details_class_hour_tv));
        assertEquals(2, ((ListView) screen.findViewById(R.id.course_details_class_card_listView)).getAdapter().getCount());
        assertEquals("加入我的课程", text(screen, R.id.course_details_join_zb_btn));

        // The first tap only joins. The label changes once the server answers, and no room opens
        // until a second tap.
        tap(screen.findViewById(R.id.course_details_join_zb_btn));
        await(() -> "进入直播间".equals(text(screen, R.id.course_details_join_zb_btn)));
        assertEquals("成功加入我的课程,请再次点击进入直播间!", toast());

        tap(screen.findViewById(R.id.course_details_join_zb_btn));
        // nextAfterRoom waits for the delayed start before it claims the audience activity. Its
        // extras carry the room's group id, title and pusher name.
        TCAudienceActivity room = nextAfterRoom(screen, TCAudienceActivity.class);
        assertEquals(15101, room.getIntent().getIntExtra("group_id", 0));
        assertEquals("钢琴公开课", room.getIntent().getStringExtra("room_title"));
        assertEquals("李雅琴", room.getIntent().getStringExtra("pusher_name"));

        // A fresh screen already shows 进入直播间, so the join was kept by the server and not only by
        // the first screen.
        CourseDetailsActivity again = open(CourseDetailsActivity.class, "151", R.id.course_details_title_name);
        assertEquals("进入直播间", text(again, R.id.course_details_join_zb_btn));
    }

    @Test
    public void roomsOpenOnlyForBoughtCoursesDuringTheClass() {
        // Three refusals in one test: 105 is owned but outside class time, 103 is not bought, and
        // 106 belongs to another organisation.
        CourseDetailsActivity over = open(CourseDetailsActivity.class, "105", R.id.course_details_title_name);
        assertEquals("进入直播间", text(over, R.id.course_details_join_zb_btn));
        tap(over.findViewById(R.id.course_details_join_zb_btn));
        // awaitTimed is used here, as in nextAfterRoom, because this answer comes after a delay.
        awaitTimed(() -> "不在上课时间内，直播间未开放".equals(toast()));
        // No activity was started, so the refusal blocks the room entirely.
        assertNull(shadowOf(over).getNextStartedActivity());

        MeetingCourseDetailsActivity notBought = open(MeetingCourseDetailsActivity.class, "103", R.id.course_details_title_name);
        ListView chapters = notBought.findViewById(R.id.course_details_class_card_listView);
        // performItemClick with a null view still reaches the list's item listener. For an
        // unbought course it answers with the buy prompt instead of opening the chapter.
        chapters.performItemClick(null, 0, 0);
        assertEquals("请先购买课程", toast());
        // The unbought course's button shows its price, and tapping it starts CoursePayActivity.
        assertEquals("¥80.0  立即支付", text(notBought, R.id.course_details_join_zb_btn));
        tap(notBought.findViewById(R.id.course_details_join_zb_btn));
        Intent pay = shadowOf(notBought).getNextStartedActivity();
        assertEquals(CoursePayActivity.class.getName(), pay.getComponent().getClassName());

        CourseDetailsActivity otherOrganisation = open(CourseDetailsActivity.class, "106", R.id.course_details_title_name);
        tap(otherOrganisation.findViewById(R.id.course_details_join_zb_btn));
        assertEquals("您还没有购买权限!", toast());
        assertNull(shadowOf(otherOrganisation).getNextStartedActivity());
    }

    @Test
    public void partnerCourseJoinedFreeEntersItsMeetingInTheChosenOrientation() {
        // Course 152 is a free partner course with two teachers listed.
        MeetingCourseDetailsActivity screen = open(MeetingCourseDetailsActivity.class, "152", R.id.course_details_title_name);
        assertEquals(2, ((ListView) screen.findViewById(R.id.course_details_teacher_listview)).getAdapter().getCount());
        // The first tap joins the course; the second tap further down asks for the orientation
        // before entering.
        tap(screen.findViewById(R.id.course_details_join_zb_btn));
        await(() -> "进入直播间".equals(text(screen, R.id.course_details_join_zb_btn)));

        tap(screen.findViewById(R.id.course_details_join_zb_btn));
        // The test waits until the latest dialog is a BaseDialog and is showing before it taps the
        // positive button.
        awaitTimed(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog orientation = ShadowDialog.getLatestDialog();
        tap(orientation.findViewById(R.id.base_dialog_positive));
        MeetingMainActivity meeting = next(screen, MeetingMainActivity.class);
        // The positive button picks the v_activity variant. The room id comes from the course, and
        // user_id comes from KEY_USER_UID set in setUp.
        assertEquals("v_activity", meeting.getIntent().getStringExtra("key_activity"));
        assertEquals(15201, meeting.getIntent().getIntExtra("room_id", 0));
        assertEquals("1001", meeting.getIntent().getStringExtra("user_id"));
        assertEquals("钢琴多人陪练：每日练琴打卡", text(meeting, R.id.meeting_title_tv));
    }

    @Test
    public void videoCoursePlaysAuditionChaptersAndTheRestOnceJoined() {
        // Course 155 has three chapters, none studied yet. The first chapter is an audition that
        // plays before the student joins.
        VideoClassDetailActivity screen = open(VideoClassDetailActivity.class, "155", R.id.video_course_details_title_tv);
        assertEquals("共3节课，已经学习了0节课", text(screen, R.id.video_details_study_num_tv));
        assertEquals("免费加入", text(screen, R.id.video_course_details_start_btn));
        ListView chapters = screen.findViewById(R.id.video_course_details_class_card_listView);

        // Chapter 0 opens at once, with pos 0 and stu sp.
        chapters.performItemClick(null, 0, 0);
        Intent audition = shadowOf(screen).getNextStartedActivity();
        assertEquals("0", audition.getStringExtra("pos"));
        assertEquals("sp", audition.getStringExtra("stu"));

        // Clicking a non-audition chapter before joining starts nothing, but the button then turns
        // to 开始上课. The second click on the same chapter opens it with pos 1.
        chapters.performItemClick(null, 1, 1);
        await(() -> "开始上课".equals(text(screen, R.id.video_course_details_start_btn)));
        assertNull(shadowOf(screen).getNextStartedActivity());
        chapters.performItemClick(null, 1, 1);
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("pos"));

        // Start opens CourseVideoPlayActivity at the first chapter, titled by its number and name.
        tap(screen.findViewById(R.id.video_course_details_start_btn));
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("第1节 手指体操", start.getStringExtra("title"));
    }

    @Test
    public void playbackCourseAsksToBuyBeforeItsChaptersPlay() {
        // Course 153 is a paid playback course, so its button shows the price with a pay prompt.
        PlayBackCourseDetailsActivity screen = open(PlayBackCourseDetailsActivity.class, "153", R.id.course_details_title_name);
        assertEquals("悦音琴行 | 视频课 | 小提琴", text(screen, R.id.course_details_belonging_tv));
        assertEquals("￥ 39.0   立即支付", text(screen, R.id.hf_course_details_start_btn));
        ListView chapters = screen.findViewById(R.id.course_details_class_card_listView);
        // getView builds row 0 directly, so its progress text (kind and length) can be read
        // without laying out the list; the same row is then clicked.
        View row = chapters.getAdapter().getView(0, null, chapters);
        assertTrue(((TextView) row.findViewById(R.id.item_course_ml_progress_tv)).getText().toString().startsWith("视频 | 45:00"));
        // Clicking a chapter before paying only shows the buy prompt.
        chapters.performItemClick(row, 0, 0);
        assertEquals("请先购买课程", toast());

        tap(screen.findViewById(R.id.hf_course_details_start_btn));
        assertEquals(CoursePayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectTogglesAndStays() {
        // The course is collected and then uncollected, and each change is checked on a freshly
        // opened screen. The interest count goes from 27 to 28 once the course is collected.
        CourseDetailsActivity screen = open(CourseDetailsActivity.class, "151", R.id.course_details_title_name);
        assertEquals("收藏", text(screen, R.id.course_details_collect_stu_tv));
        assertEquals("27人感兴趣", text(screen, R.id.course_details_study_tv));
        tap(screen.findViewById(R.id.course_details_collect_stu_tv));
        await(() -> "已收藏".equals(text(screen, R.id.course_details_collect_stu_tv)));
        assertEquals("收藏该课程成功!", toast());

        CourseDetailsActivity again = open(CourseDetailsActivity.class, "151", R.id.course_details_title_name);
        assertEquals("已收藏", text(again, R.id.course_details_collect_stu_tv));
        // The count of 28 shows that the collect raised the server's interest total by one.
        assertEquals("28人感兴趣", text(again, R.id.course_details_study_tv));
        tap(again.findViewById(R.id.course_details_collect_stu_tv));
        await(() -> "收藏".equals(text(again, R.id.course_details_collect_stu_tv)));
        assertEquals("已取消收藏该课程!", toast());
        // The third open confirms that the uncollect was stored too.
        assertEquals("收藏", text(open(CourseDetailsActivity.class, "151", R.id.course_details_title_name), R.id.course_details_collect_stu_tv));
    }

    @Test
    public void shareReportsWhatTheSharingAppAnswers() {
        CourseDetailsActivity screen = open(CourseDetailsActivity.class, "151", R.id.course_details_title_name);
        // No answer has been set for the WeChat line since the reset in setUp, so the share
        // reports failure.
        tap(screen.findViewById(R.id.share_wechat_line));
        await(() -> "分享失败!".equals(toast()));

        // QQ is told to succeed before its line is tapped, so this share reports success.
        UMShareAPI.setShareAnswerForTest(SHARE_MEDIA.QQ, true);
        tap(screen.findViewById(R.id.share_qq_line));
        await(() -> "分享成功!".equals(toast()));
        assertEquals(SHARE_MEDIA.QQ, UMShareAPI.getLastSharedPlatformForTest());
        // The shared link ends with the course id 151, and its title is the course name.
        assertEquals("https://uat.share.example/#/share/liveCourse?id=151", UMShareAPI.getLastSharedWebForTest().getUrl());
        assertEquals("钢琴公开课直播：踏板的使用", UMShareAPI.getLastSharedWebForTest().getTitle());
    }

    @Test
    public void commentsShowWithRepliesAndAMoreList() {
        // Course 105's detail shows an overall score of 4.5 and three comment groups, with the
        // third group expanded.
        CourseDetailsActivity screen = open(CourseDetailsActivity.class, "105", R.id.course_details_title_name);
        assertEquals("综合评分: 4.5", text(screen, R.id.video_details_pf_tv));
        ExpandableListView comments = screen.findViewById(R.id.video_details_comment_listview);
        assertEquals(3, comments.getExpandableListAdapter().getGroupCount());
        assertTrue(comments.isGroupExpanded(2));

        // The more link opens CommentListActivity, whose recycler fills later with five comments.
        tap(screen.findViewById(R.id.video_details_comment_more_tv));
        CommentListActivity list = next(screen, CommentListActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);

        // getFlatListPosition turns group 0's packed position into the list row to click. next
        // then claims the following started screen, the reply list with that comment and its two
        // replies.
        comments.performItemClick(null, comments.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        TeacherReplyMoreActivity replies = next(screen, TeacherReplyMoreActivity.class);
        assertEquals("弹琴的时候手腕放松多了。", text(replies, R.id.comment_item_content));
        ListView replyList = replies.findViewById(R.id.teacher_reply_more_listview);
        assertEquals(2, replyList.getAdapter().getCount());
        assertEquals("王小乐：我也是！", replyList.getAdapter().getItem(0));
    }

    @Test
    public void aBoughtCourseIsCommentedOnce() {
        // Course 101 is bought and not yet commented on, so the comment button is visible.
        MeetingCourseDetailsActivity screen = open(MeetingCourseDetailsActivity.class, "101", R.id.course_details_title_name);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.want_comment_btn).getVisibility());
        tap(screen.findViewById(R.id.want_comment_btn));
        AddCommentActivity add = next(screen, AddCommentActivity.class);
        // Submitting with no text only shows a prompt and leaves the add screen open.
        tap(add.findViewById(R.id.dialog_comment_bt));
        assertEquals("请输入评论内容，在提交!", toast());
        ((RatingBar) add.findViewById(R.id.cb_comment_rating_bar)).setRating(4);
        ((TextView) add.findViewById(R.id.dialog_comment_et)).setText("陪练很耐心，进步很快。");
        tap(add.findViewById(R.id.dialog_comment_bt));
        // With a rating of 4 and some text, the submit finishes the add screen and shows the
        // success toast.
        await(add::isFinishing);
        assertEquals("评论成功!", toast());

        MeetingCourseDetailsActivity again = open(MeetingCourseDetailsActivity.class, "101", R.id.course_details_title_name);
        // After one comment the button is gone and the score still reads 4.5. A tap on the button
        // still answers with the no-rights toast.
        assertEquals(View.GONE, again.findViewById(R.id.want_comment_btn).getVisibility());
        assertEquals("综合评分: 4.5", text(again, R.id.video_details_pf_tv));
        tap(again.findViewById(R.id.want_comment_btn));
        assertEquals("已评论或无评论资格!", toast());
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** A detail screen as the lists open it, once its detail has come. */
    private <T extends Activity> T open(Class<T> screen, String courseId, int titleId) {
        // setup() takes the activity through create, start and resume. The wait on a non-empty
        // title marks the detail as loaded, so callers must pass a TextView id that stays empty
        // until then.
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("courseId", courseId)).setup().get();
        await(() -> text(activity, titleId).length() > 0);
        return activity;
    }

    /** The screen a join opens once the signature, the 2 s wait and the room have come. */
    private static <T extends Activity> T nextAfterRoom(Activity from, Class<T> expected) {
        // peek leaves the started intent in place so that next can still claim it, and awaitTimed
        // lets the delay before the room start pass.
        awaitTimed(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static String text(Activity screen, int id) {
        // Callers must pass the id of a TextView; any other view fails the cast.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
