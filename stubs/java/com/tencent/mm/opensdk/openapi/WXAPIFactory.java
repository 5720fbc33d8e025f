/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk). The real SDK runs here, but without
 * the WeChat app it drops every request (sendReq answers false) and the app never hears back. This
 * stand-in answers as WeChat would if it could not pay: like the WeChat app at the end of a
 * payment, it opens the app's <package>.wxapi.WXPayEntryActivity with the answer, and that screen
 * reads it with handleIntent. The answer is errCode -1 (not paid). Only a test's own call to
 * answerNextPayForTest can give another answer (e.g. 0, paid); nothing in the app calls it.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.function.ToIntFunction;

public final class WXAPIFactory {
    /** errCode of a payment WeChat could not make. */
    static final int ERR_COMM = -1;

    /**
     * These extra keys are this stub's own. handleIntent therefore only understands Intents built
     * by this stub's sendReq, not the ones the real WeChat app sends back.
     */
    private static final String EXTRA_COMMAND = "wxapi_command";
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";
    private static final String EXTRA_ERR_STR = "wxapi_err_str";
    private static final String EXTRA_PREPAY_ID = "wxapi_prepay_id";
    private static final String EXTRA_EXT_DATA = "wxapi_ext_data";

    /** A test's answer for the next payment only; null: not paid. */
    private static ToIntFunction<PayReq> nextPayAnswer;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The appId is neither kept nor checked here, so no registerApp call is needed first. The
        // real API is tied to the appId it was created with.
        return new Api(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }

    /**
     * Test hook: WeChat answers the next payment with the errCode the function returns for its
     * request (0 paid, -1 error, -2 cancelled). Used once, then payments are unpaid again.
     */
    public static synchronized void answerNextPayForTest(ToIntFunction<PayReq> answer) {
        nextPayAnswer = answer;
    }

    private static synchronized ToIntFunction<PayReq> takeNextPayAnswer() {
        ToIntFunction<PayReq> answer = nextPayAnswer;
        nextPayAnswer = null;
        return answer;
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only payments get an answer here; any other request returns false. The real SDK
            // would hand such a request to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            ToIntFunction<PayReq> answer = takeNextPayAnswer();
            int errCode = answer == null ? ERR_COMM : answer.applyAsInt(pay);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXPayEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.putExtra(EXTRA_ERR_STR, errCode == 0 ? "" : answer == null ? "未安装微信，无法支付" : "支付未完成");
            intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            intent.putExtra(EXTRA_EXT_DATA, pay.extData);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
