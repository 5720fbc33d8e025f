/*
 * Stand-in for Umeng share's UMShareAPI (Umeng share SDK, not served by any registry;
 * Umeng share and sign-in run on stand-ins). Sharing and third-party sign-in need the
 * partner app (WeChat, QQ) on the device; here there is none, so getPlatformInfo and
 * ShareAction.share() answer as the SDK does when the app is not installed: onStart, then
 * onError. Only a test's own call to the *ForTest hooks below can give another answer; nothing in
 * the app calls them. Answers arrive on the main thread after the call returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action number handed to UMAuthListener for a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Test answers for sign-in: the user-info map, or null for a cancel. */
    private static final Map<SHARE_MEDIA, Map<String, String>> authAnswers = new EnumMap<>(SHARE_MEDIA.class);
    /** Test answers for sharing: true shared, false cancelled. */
    private static final Map<SHARE_MEDIA, Boolean> shareAnswers = new EnumMap<>(SHARE_MEDIA.class);
    private static SHARE_MEDIA lastSharedPlatform;
    private static UMWeb lastSharedWeb;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The settings change nothing here (see UMShareConfig). */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Signs in with the platform's app and hands the user's profile to the listener. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean answered;
        final Map<String, String> answer;
        synchronized (UMShareAPI.class) {
            answered = authAnswers.containsKey(platform);
            answer = authAnswers.get(platform);
        }
        MAIN.post(() -> {
            listener.onStart(platform);
            if (!answered) {
                listener.onError(platform, ACTION_GET_PROFILE, notInstalled(platform));
            } else if (answer == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(answer));
            }
        });
    }

    /** Results of the partner app's screens; none can open here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Runs a share for ShareAction: records it and answers the listener. */
    static void share(final SHARE_MEDIA platform, UMWeb web, final UMShareListener listener) {
        final Boolean answer;
        synchronized (UMShareAPI.class) {
            lastSharedPlatform = platform;
            lastSharedWeb = web;
            answer = shareAnswers.get(platform);
        }
        if (listener == null) {
            return;
        }
        MAIN.post(() -> {
            listener.onStart(platform);
            if (answer == null) {
                listener.onError(platform, notInstalled(platform));
            } else if (answer) {
                listener.onResult(platform);
            } else {
                listener.onCancel(platform);
            }
        });
    }

    private static Throwable notInstalled(SHARE_MEDIA platform) {
        String app = platform == SHARE_MEDIA.QQ ? "QQ" : "微信";
        return new IllegalStateException("没有安装" + app + "客户端");
    }

    /**
     * For tests only: the next sign-ins with this platform complete with this user-info map
     * (e.g. openid, unionid, screen_name), or are cancelled when it is null.
     */
    public static synchronized void setAuthAnswerForTest(SHARE_MEDIA platform, Map<String, String> userInfo) {
        authAnswers.put(platform, userInfo == null ? null : Collections.unmodifiableMap(new HashMap<>(userInfo)));
    }

    /** For tests only: the next shares to this platform succeed (true) or are cancelled (false). */
    public static synchronized void setShareAnswerForTest(SHARE_MEDIA platform, boolean shared) {
        shareAnswers.put(platform, shared);
    }

    /** For tests only: the platform of the last share, or null. */
    public static synchronized SHARE_MEDIA getLastSharedPlatformForTest() {
        return lastSharedPlatform;
    }

    /** For tests only: the web page of the last share, or null. */
    public static synchronized UMWeb getLastSharedWebForTest() {
        return lastSharedWeb;
    }

    /** For tests only: back to "partner app not installed", nothing shared. */
    public static synchronized void resetForTest() {
        authAnswers.clear();
        shareAnswers.clear();
        lastSharedPlatform = null;
        lastSharedWeb = null;
    }
}
