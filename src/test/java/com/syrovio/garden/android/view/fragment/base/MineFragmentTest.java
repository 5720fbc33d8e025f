/*
 * Tests the mine tab of the home screen against the stub server with a stored login. It checks the
 * student's profile and course counters, the screen each row opens, and copying the customer
 * service line from its dialog. setUp writes the token and the current instrument into preferences
 * before building the home activity, so the activity starts with them in place. It then switches
 * to the mine tab, which every test reads.
 */
package com.syrovio.garden.android.view.fragment.base;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.CommentActivity;
import com.syrovio.garden.android.view.activity.HomeActivity;
import com.syrovio.garden.android.view.activity.InviteFriendActivity;
import com.syrovio.garden.android.view.activity.MemberCenterActivity;
import com.syrovio.garden.android.view.activity.MineCollectActivity;
import com.syrovio.garden.android.view.activity.MineCourseActivity;
import com.syrovio.garden.android.view.activity.MyAppointmentActivity;
import com.syrovio.garden.android.view.activity.NoticeListActivity;
import com.syrovio.garden.android.view.activity.OrganListsActivity;
import com.syrovio.garden.android.view.activity.PersonalInformationActivity;
import com.syrovio.garden.android.view.activity.PracticeToolsActivity;
import com.syrovio.garden.android.view.activity.SystemSetActivity;
import com.syrovio.garden.android.view.activity.WatchHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        server();
        // The token is produced by the stub server class for the student's phone number and stored
        // under "TOKEN" before any screen is built.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_CODE", "1001");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_CUR_INSTRUMENT_NAME", "钢琴");
        // The activity is built only after the three preferences are stored, so its first start
        // already has the login and instrument.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_mine));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void theMinePageShowsTheStudentAndTheirFigures() {
        // The unread count and the user name are awaited together as the sign that the profile has
        // loaded; the other fields are then read directly.
        await(() -> text(R.id.mine_no_read_message_tv).equals("2条未读") && text(R.id.mine_username_tv).equals("张小明"));
        assertEquals("13800000001", text(R.id.mine_phone_tv));
        assertEquals("每天进步一点点", text(R.id.mine_label_tv));
        assertEquals("星海音乐艺术中心", text(R.id.mine_belong_jg_tv));
        assertEquals("剩余12课时", text(R.id.mine_course_num_tv));
        // her courses, as the lists they open show them: 104 (waiting for payment) and 105 not begun;
        // 101, 107, 108, 116 running; 109, 111 over; of those owned, all but 109 still to comment
        assertEquals("8", text(R.id.mine_all_course_num_tv));
        // The course counters add up: 2 not begun, 4 running and 2 over make the 8 on the
        // all-courses line.
        assertEquals("2", text(R.id.mine_no_start_course_num_tv));
        assertEquals("4", text(R.id.mine_begin_course_num_tv));
        assertEquals("2", text(R.id.mine_end_course_num_tv));
        assertEquals("6", text(R.id.mine_wait_comment_course_num_tv));
        assertEquals("客服电话：020-88880001", text(R.id.mine_service_tv));
        // By now the profile has put the user's id into preferences; the empty default makes a
        // missing value fail the comparison.
        assertEquals("1001", PreferenceUtil.getString(home, "KEY_USER_UID", ""));
    }

    @Test
    public void eachRowOpensItsScreen() {
        // Each entry is a view id, the activity its tap must start and, for the course lines, the
        // expected "type" extra. By the line ids, -1, 0, 1 and 2 stand for all, not started,
        // running and ended.
        Object[][] rows = {
                {R.id.mine_system_set_rel, SystemSetActivity.class},
                {R.id.mine_personal_info_rel, PersonalInformationActivity.class},
                {R.id.mine_course_all_line, MineCourseActivity.class, -1},
                {R.id.mine_course_not_started_line, MineCourseActivity.class, 0},
                {R.id.mine_course_having_hard_line, MineCourseActivity.class, 1},
                {R.id.mine_course_has_ended_line, MineCourseActivity.class, 2},
                {R.id.mine_course_to_be_commented_line, CommentActivity.class},
                {R.id.mine_message_rel, NoticeListActivity.class},
                {R.id.mine_collect_rel, MineCollectActivity.class},
                {R.id.mine_vip_cardView, MemberCenterActivity.class},
                {R.id.mine_appointment_rel, MyAppointmentActivity.class},
                {R.id.mine_look_history_rel, WatchHistoryActivity.class},
                {R.id.mine_mechanism_rel, OrganListsActivity.class},
                {R.id.mine_practice_tool_rel, PracticeToolsActivity.class},
                {R.id.mine_invite_friends_rel, InviteFriendActivity.class},
        };
        for (Object[] row : rows) {
            tap(home.findViewById((Integer) row[0]));
            // Reading the next started intent also takes it off the queue, so each tap is matched
            // only against the activity it started.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row.length > 2) {
                // The default -9 differs from every expected type, including -1, so a missing
                // extra fails instead of passing as the all-courses type.
                assertEquals(row[2], started.getIntExtra("type", -9));
            }
        }
        tap(home.findViewById(R.id.mine_portrait_rel));
        assertEquals("该功能暂未开放!", toast());
        // With the queue emptied by the loop, null shows that the portrait tap started nothing and
        // only toasted.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void customerServiceIsCopied() {
        // The service line is awaited first, so the dialog built on the tap holds the loaded
        // number, not an empty one.
        await(() -> text(R.id.mine_service_tv).startsWith("客服电话"));
        tap(home.findViewById(R.id.mine_customer_service_rel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服电话：020-88880001", ((TextView) dialog.findViewById(R.id.base_dialog_message)).getText().toString());
        // The negative button is the one that copies. Afterwards the clipboard's first item must
        // hold the same line the dialog showed.
        tap(dialog.findViewById(R.id.base_dialog_negative));
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("客服电话：020-88880001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
