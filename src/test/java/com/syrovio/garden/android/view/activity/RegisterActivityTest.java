/*
 * Runs registration and password reset against the server set up before each test. The
 * registration test goes from the phone and consent check through code verification to setting a
 * password and the profile page, then checks the login data saved in preferences. The validation
 * test feeds bad password pairs and checks each toast, and that no screen is started. The reset
 * test shows a reset is refused without a proven owner and accepted with that phone's token, then
 * logs in with the new password through the API.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** register and reset-password: RegisterActivity, SetPwdActivity and what follows them. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Read per test instance; JUnit creates a fresh instance for every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
    }

    /**
     * Fills password and confirmation, then taps finish; callers then read the toast or wait for
     * the screen to finish.
     */
    private static void password(SetPwdActivity screen, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.set_pwd_edit)).setText(password);
        ((EditText) screen.findViewById(R.id.set_confirm_pwd_edit)).setText(confirm);
        tap(screen.findViewById(R.id.reg_finish_btn));
    }

    @Test
    public void registersWithAVerifiedPhoneAndLogsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.reg_phone_edit)).setText("13900000001");
        // With the agreement box unticked, asking for a code only shows this toast.
        tap(register.findViewById(R.id.reg_get_code_btn));
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());

        ((CheckBox) register.findViewById(R.id.accept_checkbox)).setChecked(true);
        // `Screens.verifyPhone` completes the code step for this phone; the password screen is
        // started afterwards, hence the wait for a started activity.
        Screens.verifyPhone(register, "13900000001");
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        SetPwdActivity setPwd = next(register, SetPwdActivity.class);
        assertEquals("13900000001", ((TextView) setPwd.findViewById(R.id.set_pwd_phone_tv)).getText().toString());

        password(setPwd, "abc12345", "abc12345");
        await(setPwd::isFinishing);
        PerfectPersonalInfoActivity perfect = next(setPwd, PerfectPersonalInfoActivity.class);
        // The default nickname here and the saved name below both end in 0001, the phone's last
        // four digits.
        assertEquals("器悦0001", ((EditText) perfect.findViewById(R.id.perfect_nickname_edit)).getText().toString());
        // Login data is saved after the profile page opens, so the uid is awaited before the other
        // keys are read.
        await(() -> !PreferenceUtil.getString(app, "KEY_USER_UID", "").isEmpty());
        assertEquals("1", PreferenceUtil.getString(app, "KEY_LOGIN_TYPE", ""));
        assertEquals("用户0001", PreferenceUtil.getString(app, "KEY_NAME", ""));
    }

    @Test
    public void passwordsAreCheckedBeforeAnyRequest() {
        Intent intent = new Intent(app, SetPwdActivity.class).putExtra("phone", "13800000001").putExtra("stu", "1");
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        // The cases follow the order of the checks (empty password, format, empty confirmation,
        // mismatch); each case passes the earlier checks, so exactly one rule fails each time, and
        // an all-digit password fails the letters-and-digits rule.
        password(setPwd, "", "");
        assertEquals("密码不能为空!", toast());
        password(setPwd, "12345678", "");
        assertEquals("密码格式不正确,密码由字母和数字组成，长度8-16位!", toast());
        password(setPwd, "abc12345", "");
        assertEquals("确认密码不能为空!", toast());
        password(setPwd, "abc12345", "abc123456");
        assertEquals("两次输入密码不一致!", toast());
        // No started screen shows that none of the four cases got through to a successful reset.
        assertNull(shadowOf(setPwd).getNextStartedActivity());
    }

    /** reset-password: a new password needs the phone's owner (a login or a verified phone). */
    @Test
    public void resetPasswordThenLogsInWithTheNewOne() {
        Intent intent = new Intent(app, SetPwdActivity.class).putExtra("phone", "13800000002").putExtra("stu", "2");
        // No token is saved in this test yet, so the server refuses the reset and asks for the
        // phone to be verified.
        SetPwdActivity refused = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        password(refused, "new2024abc", "new2024abc");
        await(() -> "请先验证手机号".equals(toast()));

        // A token for this phone counts as its owner's login; a fresh screen is built from the
        // same intent.
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000002"));
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        password(setPwd, "new2024abc", "new2024abc");
        await(setPwd::isFinishing);
        SuccessActivity success = next(setPwd, SuccessActivity.class);
        assertEquals("找回密码成功", ((TextView) success.findViewById(R.id.res_title_tv)).getText().toString());
        tap(success.findViewById(R.id.finish_btn));
        assertEquals(true, success.isFinishing());
        // Logging in through the API with the new password shows the reset reached the server, not
        // just the screen.
        assertEquals("00001", RetrofitUtil.getApiService().login("1", "2", "13800000002", "new2024abc")
                .blockingFirst().getCode());
    }
}
