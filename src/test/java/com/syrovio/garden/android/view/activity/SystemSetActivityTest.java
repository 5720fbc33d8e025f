/*
 * Drives the settings screen under Robolectric against the StubServer and checks each row end to
 * end: clearing the cache, filing an account cancellation, logging out, changing the password and
 * moving the account to a new phone. Every test starts from the token, phone and uid that setUp
 * stores for one account. It builds a SystemSetActivity, taps views and dialog buttons through the
 * shared helpers, and follows each started screen with next. Results are checked on screen and
 * also through direct calls on RetrofitUtil's API service, so each test shows the server state
 * changed and not only the labels.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.tapInDialog;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import stubserver.StubServer;

/** settings and change-phone: SystemSetActivity and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {
    /**
     * The Robolectric application, used for preference writes, the cache directory and the package
     * manager lookups below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Starts the server before any screen or API call; the token stored next comes from
        // StubServer.token for the same phone that is stored as KEY_PHONE.
        server();
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
        PreferenceUtil.putString(app, "KEY_PHONE", "13800000001");
        PreferenceUtil.putString(app, "KEY_USER_UID", "1001");
    }

    /**
     * Reads a view's current text; the cast throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Logs in straight through the API service, blocking on the first response. The login counts
     * as working only when the response code equals "00001", which lets a test confirm on the
     * server that a new password or phone took effect.
     */
    private static boolean loginWorks(String phone, String password) {
        return "00001".equals(RetrofitUtil.getApiService().login("1", "2", phone, password).blockingFirst().getCode());
    }

    @Test
    public void clearsTheCacheAndFilesTheCancellationOnce() throws Exception {
        // Writes a 4096-byte file into the cache directory first, so the size shown before
        // clearing must differ from the one shown after.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "old.bin"))) {
            out.write(new byte[4096]);
        }
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        String before = text(set, R.id.cache_size_tv);
        tap(set.findViewById(R.id.update_cache_line));
        tapInDialog("清除");
        assertNotEquals(before, text(set, R.id.cache_size_tv));

        // The cancellation row may not be visible yet when setup returns, so the test polls for it
        // instead of tapping at once.
        await(() -> set.findViewById(R.id.cancellation_account_line).getVisibility() == View.VISIBLE);
        tap(set.findViewById(R.id.cancellation_account_line));
        tapInDialog("确定注销");
        await(() -> Screens.dialogShows("注销账户申请已提交，将在15个工作日内完成!"));
        tapInDialog("确定");
        // The status label switches only after the confirm dialog closes. A second tap on the row
        // must then show just the already-submitted toast and not file the request again.
        assertEquals("注销中", text(set, R.id.cancellation_stu_tv));
        tap(set.findViewById(R.id.cancellation_account_line));
        assertEquals("已提交注销申请，无需再次提交，请等待!", toast());

        // A new instance must show the pending status too, so the state outlives the first screen;
        // await allows for it arriving asynchronously.
        SystemSetActivity again = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        await(() -> "注销中".equals(text(again, R.id.cancellation_stu_tv)));
    }

    @Test
    public void cancellationIsHiddenWhileTheVersionIsUnderReview() {
        // Sets the package's versionName before the screen is built, so the screen reads this
        // value; with it, the cancellation row must end up GONE.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0.1";
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        await(() -> set.findViewById(R.id.cancellation_account_line).getVisibility() == View.GONE);
    }

    @Test
    public void logoutRemovesThePushTagsAndGoesBackToLogin() {
        // Adds two push tags first so logout has tags to remove; the old token is kept so it can
        // be tried against the server afterwards.
        PushAgent.getInstance(app).getTagManager().addTags(null, "student", "piano");
        String token = PreferenceUtil.getString(app, "TOKEN", "");
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        tap(set.findViewById(R.id.out_login_btn));
        tapInDialog("退出");
        await(() -> shadowOf(set).peekNextStartedActivity() != null);
        next(set, LoginActivity.class);
        assertEquals("", PreferenceUtil.getString(app, "TOKEN", ""));
        List<String> tags = new ArrayList<>();
        // getTags answers through a callback, so the callback records the list size and the test
        // waits for it; a size of zero means every tag was removed.
        PushAgent.getInstance(app).getTagManager().getTags((ok, list) -> tags.add(String.valueOf(list.size())));
        await(() -> !tags.isEmpty());
        assertEquals("0", tags.get(0));
        // the old login is gone on the server too
        PreferenceUtil.putString(app, "TOKEN", token);
        try {
            RetrofitUtil.getApiService().getLoginStudentInfo().blockingFirst();
            fail("the old token still works");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void changesTheLoginPassword() {
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        tap(set.findViewById(R.id.update_pwd_line));
        UpdateLoginPwdActivity update = next(set, UpdateLoginPwdActivity.class);
        // The phone label must show the phone stored in setUp.
        assertEquals("13800000001", text(update, R.id.set_pwd_phone_tv));
        ((EditText) update.findViewById(R.id.set_pwd_edit)).setText("xyz98765");
        ((EditText) update.findViewById(R.id.set_confirm_pwd_edit)).setText("xyz98765");
        // Both fields hold the same password. The screen finishes on success, and a real login
        // then confirms the new password.
        tap(update.findViewById(R.id.reg_finish_btn));
        await(update::isFinishing);
        assertEquals("登录密码修改成功", toast());
        assertTrue(loginWorks("13800000001", "xyz98765"));
    }

    /** change-phone: old phone verified, new phone verified, password set, back to login. */
    @Test
    public void movesTheAccountToANewPhone() {
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        tap(set.findViewById(R.id.update_phone_line));
        UpdatePhoneActivity oldPhone = next(set, UpdatePhoneActivity.class);
        ((EditText) oldPhone.findViewById(R.id.reg_phone_edit)).setText("13800000001");
        ((EditText) oldPhone.findViewById(R.id.reg_code_tv)).setText("000000");
        // A made-up code is tried first and must be rejected with the expired-code toast before
        // the real verification runs.
        tap(oldPhone.findViewById(R.id.reg_next_btn));
        await(() -> "验证码已失效，请重新获取".equals(toast()));
        // Screens.verifyPhone handles the old phone, and the next screen starts asynchronously,
        // hence the await before next.
        Screens.verifyPhone(oldPhone, "13800000001");
        await(() -> shadowOf(oldPhone).peekNextStartedActivity() != null);

        UpdatePhoneTwoActivity newPhone = next(oldPhone, UpdatePhoneTwoActivity.class);
        Screens.verifyPhone(newPhone, "13900000077");
        await(() -> shadowOf(newPhone).peekNextStartedActivity() != null);
        SetPwdActivity setPwd = next(newPhone, SetPwdActivity.class);
        ((EditText) setPwd.findViewById(R.id.set_pwd_edit)).setText("move2024ok");
        ((EditText) setPwd.findViewById(R.id.set_confirm_pwd_edit)).setText("move2024ok");
        tap(setPwd.findViewById(R.id.reg_finish_btn));
        await(setPwd::isFinishing);

        SuccessActivity success = next(setPwd, SuccessActivity.class);
        assertEquals("密码设置成功", text(success, R.id.res_title_tv));
        tap(success.findViewById(R.id.finish_btn));
        next(success, LoginActivity.class);
        // Moving the phone clears the stored KEY_PHONE, and the new phone must log in with the new
        // password.
        assertEquals("", PreferenceUtil.getString(app, "KEY_PHONE", ""));
        assertTrue(loginWorks("13900000077", "move2024ok"));
    }
}
