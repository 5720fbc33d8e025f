/*
 * Keeps one shared instance that starts the instant-messaging SDK and then signs the stored user
 * into the meeting and live-room components. initSDK must run first. It reads the user id and
 * signature from preferences into fields that logout, initMeetingData and initLiveRoom reuse
 * later, and it starts the IM SDK only while mIsInitIMSDK is false. The connection listener it
 * registers only logs, except that being kicked offline tears down both room services and posts a
 * "close" event. Logins and profile updates finish in callbacks, so each method returns before its
 * result is known.
 */
package com.syrovio.garden.android.txmeet;

import android.content.Context;

import com.syrovio.garden.android.txmeet.model.TRTCMeeting;
import com.syrovio.garden.android.txmeet.model.TRTCMeetingCallback;
import com.syrovio.garden.android.txmeet.model.impl.room.impl.TXRoomService;
import com.syrovio.garden.android.txtrtclive.model.TRTCLiveRoom;
import com.syrovio.garden.android.txtrtclive.model.TRTCLiveRoomCallback;
import com.syrovio.garden.android.txtrtclive.model.TRTCLiveRoomDef;
import com.syrovio.garden.android.txtrtclive.model.impl.base.TRTCLogger;
import com.syrovio.garden.android.util.EventBusUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class ImInitSDKLogin {

    private static final String TAG = "ImInitSDKLogin";

    // Tencent Cloud SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Holds the boolean that V2TIMManager.initSDK returns, so a failed start leaves it false and
     * the next initSDK call tries again.
     */
    public boolean mIsInitIMSDK = false;

    public boolean mIsLogin = false;

    private static ImInitSDKLogin sInstance;

    /**
     * Filled by initSDK from preferences, or an empty string when a key is absent; the login
     * methods pass these values unchanged, so calling them before initSDK passes null.
     */
    String userId;
    String userSign;

    /**
     * Creates the single instance on first use; synchronized so that two threads arriving at once
     * cannot build two.
     */
    public static synchronized ImInitSDKLogin getInstance() {
        if (sInstance == null) {
            sInstance = new ImInitSDKLogin();
        }
        return sInstance;
    }

    /**
     * Reloads the credentials on every call, even when the SDK is already started, so a later call
     * picks up a changed user for the login methods.
     */
    public void initSDK(Context mContext) {
        userId = PreferenceUtil.getString(mContext, "KEY_USER_UID", "");
        userSign =
            PreferenceUtil.getString(mContext, "KEY_MEETING_SIGN", "");

        if (!mIsInitIMSDK) {
            LogUtil.i(TAG + " // 未初始化 IM 先初始化 IM");
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(3);
            mIsInitIMSDK =
                V2TIMManager.getInstance().initSDK(mContext, SDK_APP_ID, config, new V2TIMSDKListener() {
                    @Override
                    public void onConnecting() {
                        LogUtil.i(TAG + "Im连接中");
                    }

                    @Override
                    public void onConnectSuccess() {
                        LogUtil.i(TAG + "Im连接成功");
                    }

                    @Override
                    public void onConnectFailed(int code, String error) {
                        LogUtil.i(TAG + "Im连接失败");
                    }

                    @Override
                    public void onKickedOffline() {
                        // When another login displaces this one, both room services are destroyed,
                        // the meeting one through its instance and the live one through a static
                        // method, and a "close" event is posted for subscribers.
                        LogUtil.i(TAG + "Im被顶号");
                        TXRoomService.getInstance().des();
                        com.syrovio.garden.android.txtrtclive.model.impl.room.impl.TXRoomService.des();
                        EventBusUtil.postEvent(new EventBusUtil("close"));
                    }

                    @Override
                    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                        LogUtil.i(TAG + "被修改资料");
                    }
                });
        }
    }

    /**
     * Compares the SDK's current login user with the stored userId and logs when they differ, but
     * calls logout in either case; the outcome appears only in the callback log.
     */
    public void logout() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (loginUser != null && !loginUser.equals(userId)) {
            TRTCLogger.e(TAG, "start logout fail, not login yet.");
        }
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TRTCLogger.i(TAG, "logout im success.");
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "logout fail, code:" + code + " msg:" + desc);
            }
        });
    }

    /**
     * Sends the nickname and avatar URL to the IM SDK in a single update; success or failure is
     * only logged.
     */
    public void setSelfProfile(String userName, String avatarURL) {
        // 设置昵称
        final V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(userName);
        // 设置头像
        v2TIMUserFullInfo.setFaceUrl(avatarURL);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TRTCLogger.i(TAG, "set profile success.");
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "set profile code:" + code + " msg:" + desc);
            }
        });
    }

    /**
     * Logs into the meeting component with the stored credentials, and once the callback fires
     * sets the nickname and avatar from preferences; the profile update runs whatever code the
     * login returns.
     */
    public void initMeetingData(Context context) {
        TRTCMeeting.sharedInstance(context).login(SDK_APP_ID, userId, userSign, new TRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                TRTCMeeting.sharedInstance(context).setSelfProfile(PreferenceUtil.getString(context, "KEY_NICKNAME", ""), PreferenceUtil.getString(context, "KEY_AVATER", ""), new TRTCMeetingCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {

                    }
                });

            }
        });
    }

    /**
     * Follows the same sequence for the live room, but here the profile is set only when the login
     * reports code 0.
     */
    public void initLiveRoom(Context context) {
        TRTCLiveRoom mTRTCLiveRoom = TRTCLiveRoom.sharedInstance(context);
        TRTCLiveRoomDef.TRTCLiveRoomConfig config = new TRTCLiveRoomDef.TRTCLiveRoomConfig(false, "请替换成您的业务服务器地址");
        mTRTCLiveRoom.login(SDK_APP_ID, userId, userSign, config, new TRTCLiveRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    mTRTCLiveRoom.setSelfProfile(PreferenceUtil.getString(context, "KEY_NICKNAME", ""), PreferenceUtil.getString(context, "KEY_AVATER", ""), new TRTCLiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {

                        }
                    });
                }
            }
        });
    }
}
