/*
 * Stand-in for the WeChat OpenSDK's ConstantsAPI (the SDK answers nothing without the WeChat app;
 * see WXAPIFactory): the command type of a payment request and of its answer.
 */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    /** A WeChat Pay request (PayReq) and its answer (PayResp). */
    int COMMAND_PAY_BY_WX = 5;
}
