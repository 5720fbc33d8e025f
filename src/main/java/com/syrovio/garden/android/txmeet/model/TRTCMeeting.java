/*
 * Acts as a single facade over TXRoomService. login and setSelfProfile check their preconditions,
 * while enterMeeting and leaveMeeting change the stored room. Every outcome is posted through
 * answer to the main looper, so callbacks run later on the main thread even when the request was
 * made there. setSelfProfile needs a prior login, and a failed precondition answers -1 and changes
 * nothing.
 */
package com.syrovio.garden.android.txmeet.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syrovio.garden.android.txmeet.model.impl.room.impl.TXRoomService;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * A meeting (the teacher and students of a 陪练 lesson see and hear each other). Sign in with
 * login, then enter a meeting by its id and leave it. Every request answers its callback on the
 * main thread: code 0 for success, -1 with a reason otherwise. The stand-ins of the Tencent SDKs
 * carry no audio or video, so a meeting here is the record of who is in which meeting.
 */
public class TRTCMeeting {

    private static TRTCMeeting sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The first call creates the single instance; later calls return the same one.
     */
    public static synchronized TRTCMeeting sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCMeeting();
        }
        return sInstance;
    }

    public void login(int sdkAppId, String userId, String userSig, TRTCMeetingCallback.ActionCallback callback) {
        // Both values must be non-empty. A null or empty value answers -1 and leaves any earlier
        // login in place.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            LogUtil.e("TRTCMeeting login fail, userId or userSig is empty");
            answer(callback, -1, "userId or userSig is empty");
            return;
        }
        TXRoomService.getInstance().login(userId, userSig);
        answer(callback, 0, "login success");
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCMeetingCallback.ActionCallback callback) {
        if (!TXRoomService.getInstance().isLogin()) {
            answer(callback, -1, "not login yet");
            return;
        }
        TXRoomService.getInstance().setSelfProfile(userName, avatarURL);
        answer(callback, 0, "set profile success");
    }

    /**
     * There is no login check here: any id, 0 included, is stored and answered as success. Because
     * 0 also means no meeting, a later leaveMeeting after entering 0 answers -1.
     */
    public void enterMeeting(int roomId, TRTCMeetingCallback.ActionCallback callback) {
        TXRoomService.getInstance().enterRoom(roomId);
        LogUtil.i("TRTCMeeting enter meeting " + roomId);
        answer(callback, 0, "enter meeting success");
    }

    public void leaveMeeting(TRTCMeetingCallback.ActionCallback callback) {
        // A room id of 0 means no meeting, the way TXRoomService keeps it.
        if (TXRoomService.getInstance().getRoomId() == 0) {
            answer(callback, -1, "not in a meeting");
            return;
        }
        LogUtil.i("TRTCMeeting leave meeting " + TXRoomService.getInstance().getRoomId());
        TXRoomService.getInstance().exitRoom();
        answer(callback, 0, "leave meeting success");
    }

    private void answer(final TRTCMeetingCallback.ActionCallback callback, final int code, final String msg) {
        if (callback != null) {
            // Posting instead of calling directly keeps every answer asynchronous and on the main
            // thread. A null callback makes the request fire-and-forget.
            mMainHandler.post(() -> callback.onCallback(code, msg));
        }
    }
}
