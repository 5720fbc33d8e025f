package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private String refusal(String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText(phone);
        ((EditText) login.findViewById(R.id.code_et)).setText(code);
        tap(login.findViewById(R.id.login_btn));
        assertNull("no screen is opened", shadowOf(login).getNextStartedActivity());
        return toast();
    }

    @Test
    public void inputIsCheckedBeforeAnyRequest() {
        assertEquals("手机号不能为空", refusal("", "123456"));
        assertEquals("验证码不能为空", refusal("13800000001", ""));
        assertEquals("手机号格式不正确", refusal("1380000", "123456"));
    }

    /** Issue 4: a wrong SMS code is refused with the server's message; the right one logs in. */
    @Test
    public void smsCodeLogsInAndSavesTheProfile() {
        server();
        Context app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText("13800000001");
        tap(login.findViewById(R.id.get_code_btn));
        await(() -> StubServer.smsCode("13800000001") != null && "验证码已发送".equals(toast()));
        assertFalse(login.findViewById(R.id.get_code_btn).isEnabled());

        String code = StubServer.smsCode("13800000001");
        ((EditText) login.findViewById(R.id.code_et)).setText(code.equals("000000") ? "111111" : "000000");
        tap(login.findViewById(R.id.login_btn));
        await(() -> "验证码错误".equals(toast()));
        assertEquals("", PreferenceUtil.getString(app, "TOKEN", ""));

        ((EditText) login.findViewById(R.id.code_et)).setText(code);
        tap(login.findViewById(R.id.login_btn));
        await(login::isFinishing);
        next(login, HomeActivity.class);
        assertEquals(32, PreferenceUtil.getString(app, "TOKEN", "").length());
        assertEquals("1001", PreferenceUtil.getString(app, "KEY_USER_UID", ""));
        assertEquals("张小明", PreferenceUtil.getString(app, "KEY_NICKNAME", ""));
        assertEquals("钢琴", PreferenceUtil.getString(app, "KEY_CUR_INSTRUMENT_NAME", ""));
        assertEquals("2", PreferenceUtil.getString(app, "KEY_CUR_LEVEL_CODE", ""));
    }
}
