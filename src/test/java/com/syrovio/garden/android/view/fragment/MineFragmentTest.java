/*
 * Checks the mine tab of MainActivity for a student whose token, nickname and real name are stored
 * before the activity is built. One test reads the two name labels and follows each row to the
 * activity it starts, including the four course-list rows and their tab indexes. It also follows
 * the service row to a dial Intent. The other confirms logout, waits for the login screen, and
 * then replays the old token against the API to show the server no longer accepts it.
 */
package com.syrovio.garden.android.view.fragment;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.AboutActicity;
import com.syrovio.garden.android.view.activity.AccountActicity;
import com.syrovio.garden.android.view.activity.LoginActivity;
import com.syrovio.garden.android.view.activity.MainActivity;
import com.syrovio.garden.android.view.activity.MineClassListActicity;
import com.syrovio.garden.android.view.activity.MinePersonalActicity;
import com.syrovio.garden.android.view.activity.OrganListActivity;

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

    /**
     * Built fresh for each test, with the mine tab already selected.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server();
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token("13800000001"));
        // The nickname is expected in name_text and the real name in idnumber_text.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_NICKNAME", "小明");
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "KEY_NAME", "张小明");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_mine_rl));
    }

    /**
     * Taps a row and returns the Intent that tap started; each call takes the next queued start,
     * so successive rows are read one by one.
     */
    private Intent open(int row) {
        tap(main.findViewById(row));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theOldMineTabShowsTheStudentAndOpensItsRows() {
        assertEquals("小明", ((TextView) main.findViewById(R.id.name_text)).getText().toString());
        assertEquals("张小明", ((TextView) main.findViewById(R.id.idnumber_text)).getText().toString());
        assertEquals(MinePersonalActicity.class.getName(), open(R.id.personal_info_rl).getComponent().getClassName());
        assertEquals(AccountActicity.class.getName(), open(R.id.account_rl).getComponent().getClassName());
        assertEquals(OrganListActivity.class.getName(), open(R.id.organ_rl).getComponent().getClassName());
        assertEquals(AboutActicity.class.getName(), open(R.id.about_rl).getComponent().getClassName());
        int[] classRows = {R.id.mine_class_rl, R.id.all_class_rl, R.id.study_class_rl, R.id.finish_class_rl};
        // Paired by index with classRows: both the "mine" and "all" rows open tab 0, studying
        // opens 1 and finished opens 2.
        int[] tabs = {0, 0, 1, 2};
        for (int i = 0; i < classRows.length; i++) {
            Intent classes = open(classRows[i]);
            assertEquals(MineClassListActicity.class.getName(), classes.getComponent().getClassName());
            // The default -1 makes a missing extra fail instead of matching tab 0.
            assertEquals(tabs[i], classes.getIntExtra("INTENT_COMMAN_DATA_KEY", -1));
        }
        tap(main.findViewById(R.id.server_rl));
        // The service row asks for confirmation first, and its negative button places the call.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-55550100", dial.getDataString());
    }

    @Test
    public void logoutEndsTheLoginOnTheServerAndOpensTheLoginScreen() {
        // The token is saved before logout so it can be replayed afterwards.
        String token = PreferenceUtil.getString(main, "TOKEN", "");
        tap(main.findViewById(R.id.logout_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.base_dialog_negative));
        // Logout may start other activities before the login screen, so each poll drains the queue
        // until LoginActivity turns up.
        await(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        // Logout must also clear the locally stored token.
        assertEquals("", PreferenceUtil.getString(main, "TOKEN", ""));
        // The old token is put back so the next request tests the server's view of it, not the
        // missing local value.
        PreferenceUtil.putString(main, "TOKEN", token);
        // ignoreElements().blockingGet() yields the request's error as a Throwable; a request that
        // succeeded would leave it null and the cast below would fail the test.
        Throwable refused = RetrofitUtil.getApiService().getMineInfo().ignoreElements().blockingGet();
        assertEquals("the old token is no longer valid", 401, ((retrofit2.HttpException) refused).code());
    }
}
