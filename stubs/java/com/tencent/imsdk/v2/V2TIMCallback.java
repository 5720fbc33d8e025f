/*
 * Stand-in for Tencent IM's V2TIMCallback (Tencent IM runs on a stand-in): the
 * outcome of an IM call.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
