/*
 * Tests the two account screens. The newer one lists the phone, WeChat and QQ bindings and binds
 * or unbinds through dialogs and toasts. The older one rebinds WeChat only after PhoneBindActivity
 * checks an SMS code. UMShareAPI's test hooks answer third-party sign-in: signInAs sets the
 * identity the next authorisation returns, and resetForTest in setUp clears it. Each step awaits
 * the stub server's reply before texts or toasts are checked.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.tapInDialog;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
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
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** account-bindings: AccountActivity, and AccountActicity with PhoneBindActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
        UMShareAPI.resetForTest();
        Screens.freshClicks();
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void signInAs(SHARE_MEDIA platform, String openid) {
        Map<String, String> info = new HashMap<>();
        info.put("openid", openid);
        // The union id is built from the open id, so each identity differs in both fields.
        info.put("unionid", openid + "-union");
        info.put("name", "小明");
        UMShareAPI.setAuthAnswerForTest(platform, info);
    }

    @Test
    public void showsTheBindingsAndBindsOrUnbindsWeChatAndQq() {
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        tap(set.findViewById(R.id.update_bind_account_line));
        AccountActivity account = next(set, AccountActivity.class);
        await(() -> "13800000001".equals(text(account, R.id.bind_phone_tv)));
        assertEquals("已绑定", text(account, R.id.wechat_tv));
        assertEquals(View.VISIBLE, account.findViewById(R.id.wechat_bind_btn).getVisibility());
        assertEquals("未绑定", text(account, R.id.qq_no_bind_stu_tv));
        assertEquals(View.VISIBLE, account.findViewById(R.id.qq_no_bind_line).getVisibility());

        tap(account.findViewById(R.id.bind_qq_rel));
        // With no answer set since the reset in setUp, this first sign-in fails.
        await(() -> "第三方登录失败：没有安装QQ客户端".equals(toast()));
        signInAs(SHARE_MEDIA.QQ, "qq-openid-1002");
        tap(account.findViewById(R.id.bind_qq_rel));
        // An open id the seed data already ties to another user is refused; the next, unused one
        // binds.
        await(() -> "该第三方账号已绑定其他用户".equals(toast()));
        signInAs(SHARE_MEDIA.QQ, "qq-openid-2001");
        tap(account.findViewById(R.id.bind_qq_rel));
        await(() -> "已绑定".equals(text(account, R.id.qq_tv)));
        assertEquals("绑定成功", toast());

        tap(account.findViewById(R.id.wechat_bind_btn));
        // Unbinding asks first, and the request goes out only once the confirm button is tapped.
        tapInDialog("确定解绑");
        await(() -> account.findViewById(R.id.wechat_no_bind_line).getVisibility() == View.VISIBLE);
        assertEquals("解绑成功", toast());
        // After unbinding, the bind button hides and the not-bound row shows instead.
        assertEquals(View.GONE, account.findViewById(R.id.wechat_bind_btn).getVisibility());
    }

    /** The old account screen rebinds WeChat through the code-checked PhoneBindActivity. */
    @Test
    public void oldAccountScreenRebindsWeChatWithASmsCode() {
        AccountActicity account = Robolectric.buildActivity(AccountActicity.class).setup().get();
        await(() -> "13800000001".equals(text(account, R.id.phone_text)));
        assertEquals("已绑定", text(account, R.id.weixin_text));
        assertEquals("未绑定", text(account, R.id.qq_text));

        signInAs(SHARE_MEDIA.WEIXIN, "wx-openid-2002");
        tap(account.findViewById(R.id.weixin_rl));
        tapInDialog("是");
        // The old screen starts PhoneBindActivity for a result, so its intent sits in the
        // for-result queue, not the plain one.
        await(() -> shadowOf(account).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forBind = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(PhoneBindActivity.class.getName(), forBind.intent.getComponent().getClassName());
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, forBind.intent).setup().get();
        // The phone field comes prefilled with the logged-in number.
        assertEquals("13800000001", text(bind, R.id.username_et));
        tap(bind.findViewById(R.id.login_btn));
        // Confirming before any code is typed is refused with a toast.
        assertEquals("验证码不能为空", toast());
        tap(bind.findViewById(R.id.get_code_btn));
        await(() -> StubServer.smsCode("13800000001") != null);
        ((EditText) bind.findViewById(R.id.code_et)).setText(StubServer.smsCode("13800000001"));
        tap(bind.findViewById(R.id.login_btn));
        await(bind::isFinishing);
        // The screen finishes with result code 10011 once the typed code is accepted.
        assertEquals(10011, shadowOf(bind).getResultCode());

        // a WeChat login with the new identity now reaches this account
        PreferenceUtil.putString(app, "TOKEN", RetrofitUtil.getApiService()
                .login("3", "2", "wx-openid-2002", "x").blockingFirst().getData());
        // Id 1001 is the same user id the practice tests store for the logged-in student.
        assertEquals("1001", RetrofitUtil.getApiService().getLoginStudentInfo().blockingFirst().getData().getId());
    }
}
