/*
 * Exercises the home tab of the home screen after signing in. It covers the instrument label and
 * feed sections, the banner pages, the shortcut grid, the "more" buttons and the lists they open,
 * the unread-notice badge, and reloading after a new instrument is chosen. setUp switches to the
 * tab and waits for the partner grid, which every test relies on as the sign that the feed has
 * loaded. An activity started by a tap is read back with started() and then checked or, through
 * open(), launched from the captured intent.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.CourseSupport.firsts;
import static com.syrovio.garden.android.CourseSupport.open;
import static com.syrovio.garden.android.CourseSupport.rows;
import static com.syrovio.garden.android.CourseSupport.started;
import static com.syrovio.garden.android.CourseSupport.tapRow;
import static com.syrovio.garden.android.CourseSupport.texts;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.CourseSupport.SignedIn;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseEntity;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.BaseSingleClassListActivity;
import com.syrovio.garden.android.view.activity.BaseWebviewActivity;
import com.syrovio.garden.android.view.activity.ChooseInstrumentActivity;
import com.syrovio.garden.android.view.activity.ClassGridListActivity;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.LiveClassDetailActicity;
import com.syrovio.garden.android.view.activity.MeetingClassDetailActicity;
import com.syrovio.garden.android.view.activity.NoticeListActivity;
import com.syrovio.garden.android.view.activity.PartnerClassActivity;
import com.syrovio.garden.android.view.activity.QualityClassDetailActicity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The home tab of the program's home screen: sections, banner, shortcuts, "more" lists, notices, instrument. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Shared between the feed test and the "more" lists, so the same titles are expected both in a
     * home section and in its full list.
     */
    private static final List<String> MULTI = Arrays.asList("钢琴多人陪练营", "钢琴多人陪练班（周末）");
    private static final List<String> LIVE = Arrays.asList("名师大咖：钢琴演奏技巧直播", "名师大咖：贝多芬奏鸣曲直播", "考级辅导：钢琴四级直播课");
    private HomeActivity home;

    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Before
    public void setUp() {
        home = signedIn.home;
        tap(home.findViewById(R.id.btn_home));
        AdapterView<?> partner = home.findViewById(R.id.partner_class_gridView);
        // Waiting on the adapter as well as the visibility means that no test reads rows from a
        // grid with nothing bound yet.
        await(() -> partner.getVisibility() == View.VISIBLE && partner.getAdapter() != null);
    }

    /**
     * Generic, so each caller gets the view type it needs without casting the lookup.
     */
    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    private static BaseCourseEntity course(Intent intent) {
        // The course travels as one serializable extra under this key; the cast fails the test if
        // another type is sent.
        return (BaseCourseEntity) intent.getSerializableExtra("INTENT_COMMAN_DATA_KEY");
    }

    @Test
    public void homeFeedShowsTheInstrumentsSectionsAndOpensACourse() {
        assertEquals("钢琴", ((TextView) view(R.id.instrument_text)).getText().toString());
        // Each partner row reads name, start time and price joined by bars; exactly these two
        // rows, in this order, are expected.
        assertEquals(Arrays.asList("钢琴一对一陪练（初级）|2024-03-04 09:00:00|￥120.0", "钢琴一对一陪练（中级）|2024-03-18 19:00:00|￥160.0"),
                rows((AdapterView<?>) view(R.id.partner_class_gridView)));
        assertTrue(firsts(rows((AdapterView<?>) view(R.id.partner_multi_class_gridView))).containsAll(MULTI));
        List<String> hotLive = firsts(rows((RecyclerView) view(R.id.hot_live_recycleview)));
        // Order is checked only for the first hot live entry; the other titles are checked as a
        // set.
        assertEquals("the most wanted first", "名师大咖：钢琴演奏技巧直播", hotLive.get(0));
        assertTrue(hotLive.containsAll(LIVE));
        assertEquals(4, rows((AdapterView<?>) view(R.id.master_gridView)).size());
        List<String> recommend = rows((AdapterView<?>) view(R.id.recommend_list_listView));
        assertEquals("at most two recommended rows", 2, recommend.size());
        assertEquals("13人感兴趣|￥120.0|钢琴一对一陪练（初级）|钢琴一对一陪练（初级），由李雅琴老师授课。|2节课|星海音乐艺术中心 | 单人课程 | 钢琴",
                recommend.get(0));
        // home-resume-live: its condition never holds, so no dialog offers to go back into a live room
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every dialog shown so far is searched for the live dialog's title text.
            assertFalse(texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.live_dialog_title)));
        }

        // Row 1 of the recommend list opens the live details with course 105. Row 0 of the partner
        // grid opens the meeting details. In both cases the whole course entity travels in the
        // extra.
        tapRow((AdapterView<?>) view(R.id.recommend_list_listView), 1);
        Intent intent = started();
        assertEquals(LiveClassDetailActicity.class.getName(), intent.getComponent().getClassName());
        assertEquals("105", course(intent).getCourseId());
        tapRow((AdapterView<?>) view(R.id.partner_class_gridView), 0);
        intent = started();
        assertEquals(MeetingClassDetailActicity.class.getName(), intent.getComponent().getClassName());
        assertEquals("钢琴一对一陪练（初级）", course(intent).getCourseName());
    }

    @Test
    public void bannerOpensItsCourseOrItsPage() {
        // The banner's first child holds one child per page, so its child count is the number of
        // banner pages, here 2.
        ViewGroup pages = (ViewGroup) ((ViewGroup) view(R.id.banner)).getChildAt(0);
        assertEquals("the piano banner and the one for every instrument", 2, pages.getChildCount());
        tap(pages.getChildAt(0));
        Intent intent = started();
        assertEquals(QualityClassDetailActicity.class.getName(), intent.getComponent().getClassName());
        assertEquals("109", course(intent).getCourseId());
        assertEquals("精品课：肖邦夜曲精讲", course(intent).getCourseName());
        // The second page opens a web page with a fixed address and the title 详情, instead of a
        // course.
        tap(pages.getChildAt(1));
        intent = started();
        assertEquals(BaseWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.artapp.example/activity/spring-exam.html", intent.getStringExtra("WEBVIEW_URL_KEY"));
        assertEquals("详情", intent.getStringExtra("INTENT_NAME_KEY"));
    }

    @Test
    public void shortcutsOpenPractiseTheCourseListsOrSayTheMallIsComing() {
        AdapterView<?> apps = view(R.id.app_list_gridView);
        assertEquals(Arrays.asList("练习", "名师课堂", "直播课", "商城"), rows(apps));
        tapRow(apps, 1);
        Intent intent = started();
        assertEquals(BaseSingleClassListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("名师课堂", intent.getStringExtra("INTENT_NAME_KEY"));
        tapRow(apps, 2);
        // Shortcuts 1 and 2 start the same list activity and differ only in the name extra.
        assertEquals("直播课", started().getStringExtra("INTENT_NAME_KEY"));
        tapRow(apps, 3);
        // The mall shortcut starts nothing and only toasts.
        assertEquals("敬请期待", toast());
        tapRow(apps, 0);
        // Tapped last; the practice shortcut starts no activity and instead checks the practice
        // radio button on the home screen.
        assertTrue(((RadioButton) view(R.id.btn_practice)).isChecked());
    }

    @Test
    public void moreButtonsOpenTheSectionsFullLists() {
        tap(view(R.id.hot_live_more_btn));
        Intent intent = started();
        // The hot live list is chosen by a type extra of 3; the master list uses type 2 together
        // with an id extra.
        assertEquals(3, intent.getIntExtra("INTENT_TYPE_KEY", 0));
        BaseSingleClassListActivity hot = open(BaseSingleClassListActivity.class, intent);
        await(() -> firsts(rows((AdapterView<?>) hot.findViewById(R.id.fresh_list_view))).containsAll(LIVE));
        assertEquals("热门直播", ((TextView) hot.findViewById(R.id.top_back_text)).getText().toString());

        tap(view(R.id.recommend_more_btn));
        // Unlike the other "more" buttons, the recommend list is taken as the next activity
        // started from home.
        ClassGridListActivity recommend = next(home, ClassGridListActivity.class);
        await(() -> rows((AdapterView<?>) recommend.findViewById(R.id.class_gridView)).size() == 4);

        tap(view(R.id.master_more_btn));
        intent = started();
        assertEquals(2, intent.getIntExtra("INTENT_TYPE_KEY", 0));
        assertEquals("the ext type named 名师大咖", 1, intent.getIntExtra("INTENT_ID_KEY", 0));
        ClassGridListActivity master = open(ClassGridListActivity.class, intent);
        await(() -> rows((AdapterView<?>) master.findViewById(R.id.class_gridView)).size() == 4);

        tap(view(R.id.partner_multi_class_more_btn));
        intent = started();
        assertEquals("the type named 多人陪练课", 2, intent.getIntExtra("INTENT_ID_KEY", 0));
        PartnerClassActivity multi = open(PartnerClassActivity.class, intent);
        await(() -> firsts(rows((AdapterView<?>) multi.findViewById(R.id.fresh_list_view))).containsAll(MULTI));
    }

    @Test
    public void badgeCountsUnreadNoticesAndOpensThem() {
        TextView badge = view(R.id.top_msg_text);
        // The badge is awaited until visible before its count is read.
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        tap(view(R.id.top_msg_rl));
        assertEquals(NoticeListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aNewInstrumentReloadsTheHomePage() {
        tap(view(R.id.instrument_rl));
        // The chooser is started for a result, so it is taken from that queue rather than through
        // started().
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ChooseInstrumentActivity.class.getName(), chooser.getComponent().getClassName());
        // what the chooser's save stores before it answers 10090
        PreferenceUtil.putString(home, "KEY_CUR_INSTRUMENT_NAME", "古筝");
        PreferenceUtil.putString(home, "KEY_CUR_INSTRUMENT_CODE", "4001");
        // The result carries no data, so the only place the new instrument is given is the two
        // preferences written just above.
        shadowOf(home).receiveResult(chooser, 10090, null);
        AdapterView<?> partner = view(R.id.partner_class_gridView);
        // The reload is complete once the partner grid holds exactly one row for the new
        // instrument. At that point the label shows the new instrument and the multi-person grid
        // is hidden.
        await(() -> rows(partner).size() == 1 && rows(partner).get(0).startsWith("古筝一对一陪练"));
        assertEquals("古筝", ((TextView) view(R.id.instrument_text)).getText().toString());
        assertEquals(View.GONE, view(R.id.partner_multi_class_gridView).getVisibility());
    }
}
