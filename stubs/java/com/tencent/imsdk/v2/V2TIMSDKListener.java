/*
 * Stand-in for Tencent IM's V2TIMSDKListener (Tencent IM runs on a stand-in):
 * connection and profile events of the IM SDK; each does nothing unless overridden.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
