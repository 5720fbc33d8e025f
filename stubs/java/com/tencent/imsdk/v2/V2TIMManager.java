/*
 * Stand-in for Tencent IM's V2TIMManager (Tencent IM runs on a stand-in; the
 * real SDK needs its native library, an SDKAppID/UserSig and Tencent's IM server). No connection
 * is made. initSDK succeeds and reports, on the main thread, connecting and then connected to the
 * SDK listener. Nobody logs in through this class, so getLoginUser() is null; logout and
 * setSelfInfo succeed (the profile is kept in memory).
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TIMUserFullInfo selfInfo;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context, sdkAppID and config are ignored here, so any app id works. The real SDK starts
     * its core for that app id.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, final V2TIMSDKListener listener) {
        if (listener != null) {
            main.post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public String getLoginUser() {
        return null;
    }

    public void logout(final V2TIMCallback callback) {
        answer(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, final V2TIMCallback callback) {
        selfInfo = info;
        answer(callback);
    }

    private void answer(final V2TIMCallback callback) {
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }
}
