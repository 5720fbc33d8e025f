/*
 * Tests the login screen. The checks cover phone and code input before any request, the service
 * agreement link, SMS code login against the stub server, and WeChat and QQ sign-in through the
 * share SDK's test answers. A new QQ account must bind a phone in PhoneBindActicity. The result it
 * sends back decides whether the login continues to the guide or is logged out again. Pending
 * requests are awaited after each test.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.CourseSupport.requestsDone;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.syrovio.garden.android.util.PreferenceUtil;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds a new login screen for each attempt and submits the given input. It then checks that
     * no screen was started, and returns the toast that explains the refusal.
     */
    private String refusal(String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText(phone);
        ((EditText) login.findViewById(R.id.code_et)).setText(code);
        tap(login.findViewById(R.id.login_btn));
        assertNull("no screen is opened", shadowOf(login).getNextStartedActivity());
        return toast();
    }

    @After
    public void tearDown() {
        requestsDone();
    }

    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        // The phone is checked before the code, and its emptiness before its format.
        assertEquals("手机号不能为空", refusal("", "123456"));
        assertEquals("验证码不能为空", refusal("13800000001", ""));
        assertEquals("手机号格式不正确", refusal("1380000", "123456"));

        // Screens.freshClicks is called before this screen's tap.
        Screens.freshClicks();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.service_info));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(BaseWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The service link opens the shared web view screen, with the agreement page's URL as an
        // extra.
        assertEquals("https://dev.app-portal.example/agreement/agreement.html", page.getStringExtra("WEBVIEW_URL_KEY"));
    }

    /** A wrong SMS code is refused with the server's message; the right one logs in. */
    @Test
    public void smsCodeLogsInAndSavesTheProfile() {
        server();
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText("13800000001");
        tap(login.findViewById(R.id.get_code_btn));
        // The stub server records the code it sent, so the test can read it back.
        await(() -> StubServer.smsCode("13800000001") != null && "验证码已发送".equals(toast()));
        // The send button stays disabled after a code has been sent.
        assertFalse(login.findViewById(R.id.get_code_btn).isEnabled());

        String code = StubServer.smsCode("13800000001");
        ((EditText) login.findViewById(R.id.code_et)).setText(code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.login_btn));
        await(() -> "验证码错误".equals(toast()));
        // A refused code leaves no token stored.
        assertEquals("", PreferenceUtil.getString(app, "TOKEN", ""));

        ((EditText) login.findViewById(R.id.code_et)).setText(code);
        tap(login.findViewById(R.id.login_btn));
        await(login::isFinishing);
        next(login, HomeActivity.class);
        // The stored token is 32 characters long.
        assertEquals(32, PreferenceUtil.getString(app, "TOKEN", "").length());
        assertEquals("1001", PreferenceUtil.getString(app, "KEY_USER_UID", ""));
        assertEquals("张小明", PreferenceUtil.getString(app, "KEY_NICKNAME", ""));
        assertEquals("钢琴", PreferenceUtil.getString(app, "KEY_CUR_INSTRUMENT_NAME", ""));
        assertEquals("2", PreferenceUtil.getString(app, "KEY_CUR_LEVEL_CODE", ""));
    }

    /**
     * Mimics the user info the share SDK's sign-in returns; openid and unionid select the stub
     * account.
     */
    private static Map<String, String> signIn(String openid, String unionid) {
        Map<String, String> info = new HashMap<>();
        info.put("openid", openid);
        info.put("unionid", unionid);
        info.put("name", "新同学");
        return info;
    }

    /** login-third: a WeChat sign-in of an account with a phone goes straight on. */
    @Test
    public void weChatLoginNeedsThePartnerAppAndLogsInABoundAccount() {
        server();
        UMShareAPI.resetForTest();
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.wx_login_rl));
        // No sign-in answer is set after the reset, and the screen reports that WeChat is not
        // installed.
        await(() -> "第三方登录失败：没有安装微信客户端".equals(toast()));

        UMShareAPI.setAuthAnswerForTest(SHARE_MEDIA.WEIXIN, signIn("wx-openid-1001", "wx-union-1001"));
        tap(login.findViewById(R.id.wx_login_rl));
        await(login::isFinishing);
        next(login, HomeActivity.class);
        // A WeChat login is stored as login type 3, and a QQ login below as 4.
        assertEquals("3", PreferenceUtil.getString(app, "KEY_LOGIN_TYPE", ""));
        assertEquals("1001", PreferenceUtil.getString(app, "KEY_USER_UID", ""));
    }

    /** login-third + bind-phone: a new QQ account binds a phone (PhoneBindActicity, result 10011). */
    @Test
    public void newQqAccountBindsAPhoneBeforeGoingOn() {
        server();
        UMShareAPI.resetForTest();
        Context app = RuntimeEnvironment.getApplication();
        UMShareAPI.setAuthAnswerForTest(SHARE_MEDIA.QQ, signIn("qq-openid-new", "qq-union-new"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.qq_login_rl));
        // peek leaves the started request in place, so get can take it next along with its request
        // code.
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forBind = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(PhoneBindActicity.class.getName(), forBind.intent.getComponent().getClassName());
        assertEquals(10011, forBind.requestCode);
        assertEquals("4", PreferenceUtil.getString(app, "KEY_LOGIN_TYPE", ""));

        // The bind screen is built from the same Intent the login screen started it with.
        PhoneBindActicity bind = Robolectric.buildActivity(PhoneBindActicity.class, forBind.intent).setup().get();
        ((EditText) bind.findViewById(R.id.username_et)).setText("13800000009");
        tap(bind.findViewById(R.id.get_code_btn));
        await(() -> StubServer.smsCode("13800000009") != null && "验证码已发送".equals(toast()));
        String code = StubServer.smsCode("13800000009");
        ((EditText) bind.findViewById(R.id.code_et)).setText(code.equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.login_btn));
        await(() -> "验证码错误".equals(toast()));
        ((EditText) bind.findViewById(R.id.code_et)).setText(code);
        tap(bind.findViewById(R.id.login_btn));
        await(bind::isFinishing);
        assertEquals("手机号绑定成功", toast());
        // A successful binding finishes with result code 10011, the same number as the request
        // code.
        assertEquals(10011, shadowOf(bind).getResultCode());

        // Hands the bind result back to the login screen as if the bind screen had returned.
        shadowOf(login).receiveResult(forBind.intent, 10011, null);
        await(login::isFinishing);
        // A newly bound account goes on to the first-use guide, not the home screen, with the
        // bound phone stored.
        next(login, GuideActivity.class);
        assertEquals("13800000009", PreferenceUtil.getString(app, "KEY_PHONE", ""));
    }

    /** Leaving the phone binding without a phone logs the half-made login out. */
    @Test
    public void leavingThePhoneBindingLogsOut() {
        server();
        UMShareAPI.resetForTest();
        Context app = RuntimeEnvironment.getApplication();
        UMShareAPI.setAuthAnswerForTest(SHARE_MEDIA.QQ, signIn("qq-openid-new", "qq-union-new"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.qq_login_rl));
        await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // The QQ sign-in already stored a token before the binding screen opened; it is kept here
        // to show that it was not empty.
        String token = PreferenceUtil.getString(app, "TOKEN", "");
        ShadowActivity.IntentForResult forBind = shadowOf(login).getNextStartedActivityForResult();
        // A cancelled binding shows the failure toast, and the stored token is then cleared while
        // the login screen stays open.
        shadowOf(login).receiveResult(forBind.intent, Activity.RESULT_CANCELED, null);
        assertEquals("手机号绑定失败", toast());
        await(() -> PreferenceUtil.getString(app, "TOKEN", "").isEmpty());
        assertFalse(token.isEmpty());
        assertFalse(login.isFinishing());
    }
}
