/*
 * Follows one notice from the mine tab's unread count to its detail page and back, checking the
 * read state is kept both on screen and on the server. Each screen is reached as a user reaches
 * it, through HomeActivity and its mine tab. This way the unread count is read from the same
 * TextView before and after the notice is read. A freshly built NoticeListActivity and a resumed
 * mine fragment confirm that the server now reports the notice as read.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.view.activity.MineTaskActivityTest.column;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Before
    public void setUp() {
        server();
        // Logs in through UploadActivityTest's helper, so the notices and counts below are this
        // account's.
        UploadActivityTest.login("13800000001");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1001");
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers let
     * column wait for the rows before asking for a dot.
     */
    private static int unreadDot(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_notice_unread_view).getVisibility();
    }

    @Test
    public void aNoticeOpensItsDetailAndIsReadFromThen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        TextView unread = home.findViewById(R.id.mine_no_read_message_tv);
        // The count arrives after the mine tab's request returns, so the test waits for it instead
        // of reading it at once.
        await(() -> "2条未读".equals(unread.getText().toString()));
        tap(home.findViewById(R.id.mine_message_rel));
        NoticeListActivity notices = next(home, NoticeListActivity.class);
        RecyclerView list = notices.findViewById(R.id.swipe_target);
        assertEquals(List.of("作业点评已更新", "课程调整提醒", "春季钢琴考级报名通知"), column(list, R.id.item_notice_title_tv, 3));
        // A read notice hides its dot with INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, unreadDot(list, 0));
        assertEquals(View.VISIBLE, unreadDot(list, 1));

        tap(list.findViewHolderForAdapterPosition(1).itemView);
        NoticeDetailActicity detail = next(notices, NoticeDetailActicity.class);
        assertEquals("课程调整提醒", ((TextView) detail.findViewById(R.id.top_back_text)).getText().toString());
        assertEquals("本周六上午的陪练课调整至下午15:00，请准时上课。", ((TextView) detail.findViewById(R.id.target_info_text)).getText().toString());
        assertEquals("2024-03-05 18:20:00", ((TextView) detail.findViewById(R.id.time_info_text)).getText().toString());
        // column runs again with its result dropped, so the list has its rows bound again after
        // the detail screen before row 1's dot is read.
        column(list, R.id.item_notice_title_tv, 3);
        assertEquals(View.INVISIBLE, unreadDot(list, 1));

        // read on the server too: the list loaded again and the mine page count
        NoticeListActivity again = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.swipe_target);
        column(reloaded, R.id.item_notice_title_tv, 3);
        assertEquals(View.INVISIBLE, unreadDot(reloaded, 1));
        // Only the home activity's fragments are resumed by hand, which makes the mine page fetch
        // its count again without rebuilding the activity.
        home.getSupportFragmentManager().getFragments().forEach(f -> f.onResume());
        // Two unread went to one: the notice opened above is the only one marked read.
        await(() -> "1条未读".equals(unread.getText().toString()));
    }
}
