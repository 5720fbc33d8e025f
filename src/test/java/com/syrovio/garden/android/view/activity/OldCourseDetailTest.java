/*
 * Opens the older course detail activities the way the course lists do, passing a BaseCourseEntity
 * under INTENT_COMMAN_DATA_KEY, and checks what each shows for owned, unowned, free and live
 * courses. setUp stores a token, user id, nickname and a course-type list whose five names get
 * values 1 to 5 in array order. The type handed to open matches them: 2 for the meeting screen, 3
 * live, 4 video, 5 quality. Because every record opened here says not paid, any bought state a
 * test sees comes from what the screen loads after opening. Joining a room is followed through
 * nextAfterRoom, which waits with awaitTimed for the delayed start.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.awaitTimed;
import static com.syrovio.garden.android.Screens.freshClicks;
import static com.syrovio.garden.android.Screens.popup;
import static com.syrovio.garden.android.Screens.withText;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovio.garden.android.PracticeViews;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.txmeet.ui.MeetingMainActivity;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.txtrtclive.ui.audience.TCAudienceActivity;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The older course detail screens (*Acticity), opened as the lists open them: with the list's
 * course record, routed by the name of its course type.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCourseDetailTest {

    /**
     * Application context shared by setUp and open for preferences and intents.
     */
    private Context app;

    @Before
    public void setUp() {
        server();
        freshClicks();
        app = RuntimeEnvironment.getApplication();
        // Default account for every test; tests that need another owner overwrite TOKEN before
        // building their screen.
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(app, "KEY_USER_UID", "1001");
        PreferenceUtil.putString(app, "KEY_NICKNAME", "张小明");
        List<BaseCourseTypeEntity> types = new ArrayList<>();
        String[] names = {"单人陪练课", "多人陪练课", "直播课", "视频课", "精品课"};
        for (int i = 0; i < names.length; i++) {
            BaseCourseTypeEntity type = new BaseCourseTypeEntity();
            type.setName(names[i]);
            // Values start at 1, so the third name gets value 3; the quality test's sub-course
            // label depends on this lookup.
            type.setValue(i + 1);
            types.add(type);
        }
        // Stored as a list so screens can map a numeric course type back to its name.
        PreferenceUtil.setDataList(app, "KEY_COURSE_TYPE_LIST", types);
    }

    @Test
    public void anOwnedCourseOpenedFromTheHomeTabShowsBoughtAndItsClassesOpen() {
        // 13800000002 owns the violin course 103, which the home tab recommends
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000002"));
        // The instrument name and code pick what the home tab recommends; the row tapped below is
        // the recommended violin group class.
        PreferenceUtil.putString(app, "KEY_CUR_INSTRUMENT_NAME", "小提琴");
        PreferenceUtil.putString(app, "KEY_CUR_INSTRUMENT_CODE", "2001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_home));
        // The home fragment is added after the tab tap, so its tag is looked up only once it
        // exists.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("homeTag") != null);
        View recommended = home.getSupportFragmentManager().findFragmentByTag("homeTag").getView()
                .findViewById(R.id.recommend_list_listView);
        await(() -> PracticeViews.withText(recommended, "小提琴多人陪练班") != null);
        PracticeViews.tapRow(recommended, "小提琴多人陪练班");
        MeetingClassDetailActicity screen = next(home, MeetingClassDetailActicity.class);
        // Checked twice, right after opening and again once the price text has loaded, so the
        // bought state must hold both before and after the screen's own reload.
        assertBought(screen);
        await(() -> shown(screen, R.id.price_text));
        assertBought(screen);

        tap(screen.findViewById(R.id.opern_bg));
        // getNextStartedActivity consumes the intent; the URL of the opened score page must end
        // with #305.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("WEBVIEW_URL_KEY").endsWith("#305"));
    }

    @Test
    public void aCoursePaidByWeChatShowsBoughtOnceReloaded() {
        // 13800000002 belongs to the organisation of course 106
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000002"));
        // The second account is set above, so the screen loads course 106 for it with a price of
        // 129.
        LiveClassDetailActicity screen = open(LiveClassDetailActicity.class, "106", "考级辅导：古筝直播课", 3, 129f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_and_buy_layout).getVisibility());
        tap(screen.findViewById(R.id.pay_btn));
        // Registered before the WeChat option is tapped: the next pay answers 0 when
        // StubServer.payOrder accepts the request's prepayId, otherwise -1.
        WXAPIFactory.answerNextPayForTest(req -> StubServer.payOrder(req.prepayId) ? 0 : -1);
        tap(withText(popup().getContentView(), "微信支付"));
        // The pay request starts an activity; peek waits for it without consuming it, so next on
        // the following line can still take it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Taking the intent as WXPayEntryActivity runs that activity, which carries the pay answer
        // back.
        next(screen, WXPayEntryActivity.class);
        // The buy bar goes only after the screen reloads the course and the server reports it
        // bought.
        awaitTimed(() -> screen.findViewById(R.id.pay_and_buy_layout).getVisibility() == View.GONE);
        assertBought(screen);
    }

    @Test
    public void anOwnedVideoCoursePlaysChaptersAndOpensTheirPlan() {
        // Price 0; the default account owns course 107, so the buy bar is gone even though the
        // record passed in says not paid.
        VideoClassDetailActicity screen = open(VideoClassDetailActicity.class, "107", "零基础钢琴入门视频课", 4, 0f);
        assertEquals("零基础钢琴入门视频课，由赵明轩老师授课。", text(screen, R.id.class_info_text));
        assertEquals("赵明轩", text(screen, R.id.teacher_name_text));
        assertEquals(View.GONE, screen.findViewById(R.id.pay_and_buy_layout).getVisibility());

        // The chapters tab must be opened before its list has rows to build.
        tap(screen.findViewById(R.id.chapters_rl));
        View row = row(screen, R.id.chapters_list_view, 0);
        // row builds a new view from the adapter, so these taps go through the adapter's
        // listeners, not the row on screen.
        tap(row.findViewById(R.id.item_play_image));
        SuperPlayerView player = screen.findViewById(R.id.superVodPlayerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Playing chapter 1 shows the player with that chapter's video URL.
        assertEquals("https://static.media.example/resources/course-107-1.mp4", player.getPlayUrl());

        tap(row.findViewById(R.id.lesson_plan_btn));
        LessonPlanDetailActicity plan = next(screen, LessonPlanDetailActicity.class);
        assertEquals("第1节 认识钢琴教案", text(plan, R.id.top_back_text));
        assertEquals("认识钢琴：讲解与示范。", text(plan, R.id.target_info_text));

        // The same row's score button opens a web page whose URL ends with #301.
        tap(row.findViewById(R.id.opern_btn));
        Intent score = shadowOf(screen).getNextStartedActivity();
        assertTrue(score.getStringExtra("WEBVIEW_URL_KEY").endsWith("#301"));
    }

    @Test
    public void aCourseNotBoughtAsksToBuyFirstAndStaysUnpaid() {
        VideoClassDetailActicity screen = open(VideoClassDetailActicity.class, "153", "线下课回放：小提琴揉弦技巧", 4, 39f);
        // The float 39f is shown with one decimal after the currency sign.
        assertEquals("￥39.0", text(screen, R.id.price_text));
        assertEquals("立即购买", text(screen, R.id.pay_btn));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_and_buy_layout).getVisibility());
        tap(screen.findViewById(R.id.chapters_rl));
        tap(row(screen, R.id.chapters_list_view, 0).findViewById(R.id.item_play_image));
        // Playing a chapter of a course not bought gives the buy-first toast, and the player stays
        // GONE.
        assertEquals("请先购买课程", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.superVodPlayerView).getVisibility());

        // Buying: the pay choice, then WeChat pay. Without the order endpoint the order is refused;
        // with it, WeChat answers unpaid (no call here makes it pay). The course stays not bought.
        tap(screen.findViewById(R.id.pay_btn));
        // Toasts are cleared so that the wait below sees only a toast raised by the payment
        // attempt, not the earlier buy-first toast.
        ShadowToast.reset();
        tap(withText(popup().getContentView(), "微信支付"));
        await(() -> toast() != null);
        // A freshly opened screen for the same course still offers to buy, so nothing was recorded
        // as paid.
        assertEquals("立即购买", text(open(VideoClassDetailActicity.class, "153", "线下课回放：小提琴揉弦技巧", 4, 39f), R.id.pay_btn));
    }

    @Test
    public void liveCourseEntersItsRoomDuringTheCourse() {
        // Course 151 is a free live course the default account can enter.
        LiveClassDetailActicity screen = open(LiveClassDetailActicity.class, "151", "钢琴公开课直播：踏板的使用", 3, 0f);
        tap(screen.findViewById(R.id.lesson_plan_bg));
        // The lesson plan tab shows its scroll view with the plan text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lesson_plan_scroll_view).getVisibility());
        assertEquals("两次公开直播：延音踏板的基本用法，踏板与和声的配合。", text(screen, R.id.target_info_text));
        tap(screen.findViewById(R.id.homework_bg));
        // The homework tab shows its empty view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.homework_no_date_view).getVisibility());
        tap(screen.findViewById(R.id.opern_bg));
        Intent score = shadowOf(screen).getNextStartedActivity();
        // The score opens in BaseWebviewActivity, with the URL ending in #301.
        assertEquals(BaseWebviewActivity.class.getName(), score.getComponent().getClassName());
        assertTrue(score.getStringExtra("WEBVIEW_URL_KEY").endsWith("#301"));

        tap(screen.findViewById(R.id.join_live_btn));
        // Joining starts the room only after the wait described on nextAfterRoom.
        TCAudienceActivity room = nextAfterRoom(screen, TCAudienceActivity.class);
        // getIntExtra falls back to 0, so a missing group_id would fail this check.
        assertEquals(15101, room.getIntent().getIntExtra("group_id", 0));
        assertEquals("钢琴公开课直播：踏板的使用", text(room, R.id.tc_audience_title_tv));
        assertEquals("已进入直播间", text(room, R.id.tc_audience_status_tv));
    }

    @Test
    public void joiningARoomNeedsTheCourseBoughtAndTheClassOn() {
        // Course 106 is not owned by the default account, so the play bar only toasts and starts
        // nothing.
        LiveClassDetailActicity notBought = open(LiveClassDetailActicity.class, "106", "考级辅导：古筝直播课", 3, 129f);
        tap(notBought.findViewById(R.id.bottom_play_layout));
        assertEquals("请先购买课程", toast());
        assertNull(shadowOf(notBought).getNextStartedActivity());

        LiveClassDetailActicity notYet = open(LiveClassDetailActicity.class, "154", "直播回顾：古筝入门第一课", 3, 0f);
        // For course 154 the refusal comes from the class-time check, with its own toast.
        tap(notYet.findViewById(R.id.join_live_btn));
        assertEquals("不在上课时间内", toast());
        assertNull(shadowOf(notYet).getNextStartedActivity());

        // The free meeting course 152 also refuses play until it has been joined.
        MeetingClassDetailActicity meeting = open(MeetingClassDetailActicity.class, "152", "钢琴多人陪练：每日练琴打卡", 2, 0f);
        tap(meeting.findViewById(R.id.bottom_play_layout));
        assertEquals("请先购买课程", toast());
    }

    @Test
    public void partnerCourseJoinedFreeEntersItsMeeting() {
        MeetingClassDetailActicity screen = open(MeetingClassDetailActicity.class, "152", "钢琴多人陪练：每日练琴打卡", 2, 0f);
        // A course priced 0 labels its pay button as free to join.
        assertEquals("免费加入", text(screen, R.id.pay_btn));
        tap(screen.findViewById(R.id.pay_btn));
        // Joining is a server round trip; the play bar appears and the buy bar goes once it is
        // answered.
        await(() -> screen.findViewById(R.id.bottom_play_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.pay_and_buy_layout).getVisibility());

        tap(screen.findViewById(R.id.bottom_play_layout));
        MeetingMainActivity meeting = nextAfterRoom(screen, MeetingMainActivity.class);
        assertEquals(15201, meeting.getIntent().getIntExtra("room_id", 0));
        // The user name passed to the meeting is the nickname stored in setUp.
        assertEquals("张小明", meeting.getIntent().getStringExtra("user_name"));
        assertEquals("已进入课堂", text(meeting, R.id.meeting_status_tv));
    }

    @Test
    public void qualityCourseListsItsSubCourses() {
        QualityClassDetailActicity screen = open(QualityClassDetailActicity.class, "110", "精品课：二胡名曲赏析", 5, 159f);
        tap(screen.findViewById(R.id.chapters_rl));
        ListView list = screen.findViewById(R.id.chapters_list_view);
        // The quality course lists two sub-courses in its chapters tab.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(screen, R.id.chapters_list_view, 0);
        // A sub-course is labelled as its name, a dash, and its type name; type 3 maps to the
        // third name in setUp's list.
        assertEquals("考级辅导：古筝直播课 - 直播课", text(first, R.id.item_name_text));
        assertEquals("开课时间：2024-04-02 19:30:00", text(first, R.id.item_time_text));
        assertEquals(1, ((BaseCourseEntity) list.getAdapter().getItem(0)).getIsPay()); // hers: not owned
        // An item click on a sub-course not owned toasts and opens nothing.
        list.performItemClick(first, 0, 0);
        assertEquals("请先购买课程", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** A detail screen as a list opens it: with the list's record of a course not owned (isPay 1). */
    private <T extends Activity> T open(Class<T> screen, String courseId, String name, int type, float price) {
        // The record always says not paid, so any bought state shown comes from the screen's own
        // load.
        BaseCourseEntity course = new BaseCourseEntity();
        course.setIsPay(1);
        course.setCourseId(courseId);
        course.setCourseName(name);
        course.setCourseType(type);
        course.setCoursePrice(price);
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("INTENT_COMMAN_DATA_KEY", course))
                .setup().get();
        // Live layouts show a start time rather than a price, so the screen counts as loaded when
        // either text is non-empty.
        await(() -> shown(activity, R.id.price_text) || shown(activity, R.id.live_begin_text));
        return activity;
    }

    /** The buy bar gone, the play bar shown. */
    private static void assertBought(Activity screen) {
        // Both bars are checked, because a screen could hide the buy bar without showing the play
        // bar.
        assertEquals(View.GONE, screen.findViewById(R.id.pay_and_buy_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_play_layout).getVisibility());
    }

    /** The screen a join opens once the signature, the 2 s wait and the room have come. */
    private static <T extends Activity> T nextAfterRoom(Activity from, Class<T> expected) {
        // peek leaves the intent in place so that next can take it and start the expected
        // activity.
        awaitTimed(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // With a null convertView the adapter builds a new row view on each call; it is not
        // attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** Whether the screen has this text view (not every layout has) and it shows something. */
    private static boolean shown(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        // findViewById returns null when the layout lacks the id, which lets open test ids that
        // only some layouts have.
        return view != null && view.length() > 0;
    }

    /**
     * Screen-level and row-level text readers; both assume the id is a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
