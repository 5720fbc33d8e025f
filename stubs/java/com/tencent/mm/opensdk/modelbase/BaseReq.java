/*
 * Stand-in for the WeChat OpenSDK's BaseReq (see WXAPIFactory): a request sent to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    /** The command this request carries (ConstantsAPI). */
    public abstract int getType();
}
