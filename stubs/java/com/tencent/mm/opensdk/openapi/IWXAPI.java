/*
 * Stand-in for the WeChat OpenSDK's IWXAPI (see WXAPIFactory).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands a request to WeChat; its answer comes back through the app's wxapi entry screen. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the Intent that opened an entry screen and gives it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
