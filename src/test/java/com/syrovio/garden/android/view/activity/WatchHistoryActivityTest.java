/*
 * Covers WatchHistoryActivity, reached both through HomeActivity's mine page and directly. The
 * tests read the title column of the history RecyclerView, delete the top record through its
 * long-press dialog, open a record's course, and filter the list with the search box. Setup starts
 * the stub server, signs in and stores an instrument code, all before any screen is built.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static com.syrovio.garden.android.view.activity.MineTaskActivityTest.column;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingInputShadow.class)
public class WatchHistoryActivityTest {

    /**
     * Title view inside each history row; column collects this view's text across rows.
     */
    private static final int TITLE = R.id.item_practice_list_title_tv;

    @Before
    public void setUp() {
        server();
        UploadActivityTest.login("13800000001");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1001");
    }

    @Test
    public void historyOpensFromTheMinePageAndARecordIsDeleted() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        tap(home.findViewById(R.id.mine_look_history_rel));
        WatchHistoryActivity history = next(home, WatchHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.swipe_target);
        // The third argument is the expected row count: six records before the deletion, five
        // after it.
        List<String> titles = column(list, TITLE, 6);
        assertEquals("精品课：肖邦夜曲精讲", titles.get(0));

        // A long press opens the confirmation dialog, and its negative button is the one that
        // deletes here.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.base_dialog_negative));
        await(() -> "删除成功!".equals(toast()));
        // With the first record gone, the former second record moves to the top.
        assertEquals("小提琴基础视频课", column(list, TITLE, 5).get(0));
    }

    @Test
    public void aRecordOpensItsCourseAndTheListIsSearched() {
        WatchHistoryActivity history = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.swipe_target);
        // Called only to wait until six rows exist, so the view holder at position 3 is available
        // to tap.
        column(list, TITLE, 6);
        tap(list.findViewHolderForAdapterPosition(3).itemView);
        Intent course = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // Row 3 carries course id 105 as a String extra.
        assertEquals("105", course.getStringExtra("courseId"));

        EditText search = history.findViewById(R.id.home_course_more_name_edit);
        search.setText("钢琴");
        // Firing the search action this way runs the query as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only three records contain the search term, and they keep this order.
        assertEquals(List.of("零基础钢琴入门视频课", "名师大咖：钢琴演奏技巧直播", "钢琴一对一陪练（初级）"), column(list, TITLE, 3));
    }
}
