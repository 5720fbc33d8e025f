/*
 * Tests the two home shells: HomeActivity with its radio-group tab bar, and the older MainActivity
 * with its menu bar. Each test stores a stub-server token and an instrument, builds a shell, taps
 * its tabs and checks which tagged fragment is visible. The tests also cover the popups the shells
 * show some time after start (the organisation popup and the licence popup), the two exit paths on
 * a double back press, and restoring state. The stub server and fresh screens are set up before
 * each test, and pending requests are awaited after it.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.requestsDone;
import static com.syrovio.garden.android.Screens.awaitTimed;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syrovio.garden.android.PracticeViews;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** home-shell: HomeActivity's tabs, organisation popup and exit; MainActivity's tabs, licence and tags. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Tab fragment tags of both shells: the named ones belong to HomeActivity and the numbers to
     * MainActivity. assertShown checks only fragments whose tag is in this list, so fragments with
     * other tags are ignored.
     */
    private static final List<String> TABS = Arrays.asList("homeTag", "practiceTag", "courseTag", "dataTag",
            "mineTag", "1", "2", "3", "4", "5");
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
        PracticeViews.freshScreens();
    }

    /**
     * Besides the token, the current instrument is stored directly, so the shell starts without
     * going through the guide.
     */
    private void login(String phone) {
        PreferenceUtil.putString(app, "TOKEN", StubServer.token(phone));
        PreferenceUtil.putString(app, "KEY_CUR_INSTRUMENT_NAME", "钢琴");
        PreferenceUtil.putString(app, "KEY_CUR_INSTRUMENT_CODE", "1001");
    }

    /** The tab fragment of that tag, which must be the only one showing. */
    private static void assertShown(FragmentActivity shell, String tag) {
        // Runs pending main-looper work, such as fragment transactions from a tab tap, so the
        // fragment manager reflects the tap before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = shell.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment counts as showing only if it exists, is added and is not hidden. Tab
        // switching hides fragments rather than removing them.
        assertTrue(tag + " is not showing", shown != null && shown.isAdded() && !shown.isHidden());
        for (Fragment other : shell.getSupportFragmentManager().getFragments()) {
            if (other != shown && TABS.contains(other.getTag())) {
                assertTrue(other.getTag() + " is showing too", other.isHidden());
            }
        }
    }

    /** Only the bottom bar holding {@code shown} is on screen; the one holding {@code gone} is not. */
    private static void assertBar(FragmentActivity shell, int shown, int gone) {
        // isShown is false if the view or any of its parents is not visible, so a bar inside a
        // hidden container counts as gone.
        assertTrue(shell.findViewById(shown).isShown());
        assertFalse(shell.findViewById(gone).isShown());
    }

    private static boolean back(FragmentActivity shell) {
        // Calls onKeyDown directly with a back key-down event. The return value says whether the
        // shell consumed the key.
        return shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @After
    public void tearDown() {
        // Waits for requests still running, so they do not spill into the next test.
        requestsDone();
    }

    @Test
    public void tabsSwitchAndFewOrganisationsOfferTheAppVideo() {
        login("13800000003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity shows the radio group and hides the menu bar that MainActivity uses.
        assertBar(home, R.id.radiogroup, R.id.menu_home_rl);
        // The course tab is the one shown first, not the home tab.
        assertShown(home, "courseTag");
        tap(home.findViewById(R.id.btn_home));
        assertShown(home, "homeTag");
        tap(home.findViewById(R.id.btn_mine));
        assertShown(home, "mineTag");
        tap(home.findViewById(R.id.btn_course));
        assertShown(home, "courseTag");

        // 13800000003 belongs to no organisation: the popup leads to the app's video
        awaitTimed(() -> Screens.popupShowing() != null);
        PopupWindow popup = Screens.popupShowing();
        tap(popup.getContentView().findViewById(R.id.extension_icon));
        next(home, ExtensionActivity.class);
    }

    @Test
    public void aMemberOfTwoOrganisationsGetsNoPopupAndBackTwiceExits() {
        login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the same timed wait pass with nothing to wait for, so a popup that would come late
        // has had its chance before the assertion.
        awaitTimed(() -> true);
        assertNull(Screens.popupShowing());

        // The first back is consumed and only shows the exit hint; the shell keeps running.
        assertTrue(back(home));
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        // The second back in HomeActivity calls System.exit. The current security manager is
        // swapped for NoExit, which turns the exit into an exception, and is restored in finally
        // so later tests run under the original one.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            back(home);
            fail("the second back did not exit");
        } catch (SecurityException exit) {
            // The message carries the exit status, so this asserts an exit with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The shell was told to finish before the exit call was reached.
        assertTrue(home.isFinishing());
    }

    @Test
    public void oldShellSwitchesTabsAsksForTheLicenceAndTagsTheUser() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's bars are the other way round from HomeActivity's, and its tabs use
        // numeric tags.
        assertBar(main, R.id.menu_home_rl, R.id.radiogroup);
        assertShown(main, "1");
        tap(main.findViewById(R.id.menu_mine_rl));
        assertShown(main, "5");
        tap(main.findViewById(R.id.menu_practise_rl));
        assertShown(main, "4");

        awaitTimed(() -> Screens.popupShowing() != null);
        // Accepting stores the flag in its own preferences file and closes the popup.
        tap(Screens.popupShowing().getContentView().findViewById(R.id.accept_tv));
        assertTrue(app.getSharedPreferences("LICENSE_PREFERENCE_NAME", Context.MODE_PRIVATE)
                .getBoolean("KEY_IS_ACCEPT_LICENSE", false));
        assertNull(Screens.popupShowing());

        // Waits until the two user-group tags are stored locally, then reads the tags registered
        // with the push agent through its callback.
        await(() -> PreferenceUtil.getDataList(app, "KEY_USER_GROUP_TAG", String.class).size() == 2);
        List<String> tags = new ArrayList<>();
        PushAgent.getInstance(app).getTagManager().getTags((ok, list) -> tags.addAll(list));
        await(() -> !tags.isEmpty());
        assertTrue(tags.contains("student") && tags.contains("piano"));

        // Unlike HomeActivity, MainActivity exits by finishing on the second back, with a shorter
        // hint text, so no security manager is needed.
        back(main);
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theOldShellRebuiltFromItsSavedStateShowsOneTab() {
        login("13800000001");
        // Keeps the controller rather than the activity, because recreate replaces the activity
        // and get() then returns the new one.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        tap(shell.get().findViewById(R.id.menu_mine_rl));
        assertShown(shell.get(), "5");
        shell.recreate();
        // After a recreate, only tab "1" may be visible; assertShown fails if the restored mine
        // tab "5" is showing alongside it.
        assertShown(shell.get(), "1");
    }

    @Test
    public void decliningTheLicenceClosesTheOldShell() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitTimed(() -> Screens.popupShowing() != null);
        PopupWindow licence = Screens.popupShowing();
        // Declining the licence finishes the shell.
        tap(licence.getContentView().findViewById(R.id.confuse_tv));
        assertTrue(main.isFinishing());
        // The popup is dismissed by hand, so it is not still the showing popup when the second
        // shell is checked.
        licence.dismiss();

        // commit writes the flag synchronously, so the next shell reads it at start.
        app.getSharedPreferences("LICENSE_PREFERENCE_NAME", Context.MODE_PRIVATE)
                .edit().putBoolean("KEY_IS_ACCEPT_LICENSE", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the clock two seconds for the delayed popup; with the licence already accepted,
        // none appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Screens.popupShowing());
    }

    /** member-center: the Mine tab's membership card opens the member centre. */
    @Test
    public void mineTabOpensTheMemberCentre() {
        login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("mineTag");
        // The card sits in the mine fragment's own view, so it is found through the fragment, not
        // the activity.
        tap(mine.getView().findViewById(R.id.mine_vip_cardView));
        MemberCenterActivity member = next(home, MemberCenterActivity.class);
        assertEquals("会员中心", ((TextView) member.findViewById(R.id.top_back_text)).getText().toString());
    }

    /** Turns System.exit into an exception the test can see; allows everything else. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }
}
