package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.syrovio.garden.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
