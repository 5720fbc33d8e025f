/*
 * Stand-in for the WeChat OpenSDK's BaseResp (see WXAPIFactory): WeChat's answer to a request.
 * errCode 0 is success, -1 an error, -2 cancelled by the user.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /** The command this answers (ConstantsAPI). */
    public abstract int getType();
}
