/*
 * Receives WeChat's payment result, posts it on the default EventBus as a ReturnWxPayResult, and
 * closes straight away.
 */
package com.syrovio.garden.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrovio.garden.android.model.entity.ReturnWxPayResult;
import com.syrovio.garden.android.util.log.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat opens when a payment ends: it hands the answer (errCode 0 paid, -1 error,
 * -2 cancelled) to the paying screen as a ReturnWxPayResult event, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the pay screens that send the request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent reads WeChat's answer from the intent and calls onResp or onReq on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest launch intent; the new intent is then
        // handled the same way.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("wxl 微信支付回调 errCode=" + resp.errCode);
        // Only pay responses are posted; any other response type is just logged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new ReturnWxPayResult(resp.errCode));
        }
        // The screen closes after every response, whatever its type.
        finish();
    }
}
