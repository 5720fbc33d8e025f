/*
 * Checks each room request, records the result in the static state kept by TXRoomService, logs it,
 * and answers the caller through answer, which posts to the main looper. Login needs a non-empty
 * user id and signature. Create and enter always succeed and overwrite any current room. Destroy
 * needs the anchor flag, and exit needs a non-zero room id. Because answers are posted, a callback
 * never runs inside the call that asked for it, even when that call is made on the main thread.
 */
package com.syrovio.garden.android.txtrtclive.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syrovio.garden.android.txtrtclive.model.impl.base.TRTCLogger;
import com.syrovio.garden.android.txtrtclive.model.impl.room.impl.TXRoomService;

/**
 * A live room (one teacher streams, students watch). Sign in with login, then an anchor creates a
 * room and the audience enters it by its id. Every request answers its callback on the main
 * thread: code 0 for success, -1 with a reason otherwise. The stand-ins of the Tencent SDKs carry
 * no audio or video, so a room here is the record of who is in which room.
 */
public class TRTCLiveRoom {

    private static final String TAG = "TRTCLiveRoom";

    private static TRTCLiveRoom sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept or used; every caller shares one instance, and the room state itself
     * lives in TXRoomService, not here.
     */
    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCLiveRoom();
        }
        return sInstance;
    }

    public void login(int sdkAppId, String userId, String userSig, TRTCLiveRoomDef.TRTCLiveRoomConfig config, TRTCLiveRoomCallback.ActionCallback callback) {
        // TextUtils.isEmpty treats null and "" alike, so either missing value fails before any
        // state changes.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            TRTCLogger.e(TAG, "login fail, userId or userSig is empty");
            answer(callback, -1, "userId or userSig is empty");
            return;
        }
        TXRoomService.login(userId, userSig);
        TRTCLogger.i(TAG, "login " + userId);
        answer(callback, 0, "login success");
    }

    public void setSelfProfile(String userName, String avatarURL, TRTCLiveRoomCallback.ActionCallback callback) {
        if (!TXRoomService.isLogin()) {
            answer(callback, -1, "not login yet");
            return;
        }
        TXRoomService.setSelfProfile(userName, avatarURL);
        answer(callback, 0, "set profile success");
    }

    /**
     * Opens the room as its anchor.
     */
    public void createRoom(int roomId, String roomName, TRTCLiveRoomCallback.ActionCallback callback) {
        // There is no login or current-room check, so a second createRoom replaces the room id and
        // anchor flag of the first.
        TXRoomService.enterRoom(roomId, true);
        TRTCLogger.i(TAG, "create room " + roomId + " " + roomName);
        answer(callback, 0, "create room success");
    }

    /**
     * Closes the room the anchor opened.
     */
    public void destroyRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        // Only the anchor flag is checked, so after an audience enterRoom this answers -1 even if
        // the same room was created earlier.
        if (!TXRoomService.isAnchor()) {
            answer(callback, -1, "not the anchor of a room");
            return;
        }
        TRTCLogger.i(TAG, "destroy room " + TXRoomService.getRoomId());
        TXRoomService.exitRoom();
        answer(callback, 0, "destroy room success");
    }

    /**
     * Joins the room as audience.
     */
    public void enterRoom(int roomId, TRTCLiveRoomCallback.ActionCallback callback) {
        TXRoomService.enterRoom(roomId, false);
        TRTCLogger.i(TAG, "enter room " + roomId);
        answer(callback, 0, "enter room success");
    }

    public void exitRoom(TRTCLiveRoomCallback.ActionCallback callback) {
        // Room id 0 means no room, so a room entered with id 0 (the default when an intent lacks
        // the extra) cannot be exited here: it answers -1.
        if (TXRoomService.getRoomId() == 0) {
            answer(callback, -1, "not in a room");
            return;
        }
        TRTCLogger.i(TAG, "exit room " + TXRoomService.getRoomId());
        TXRoomService.exitRoom();
        answer(callback, 0, "exit room success");
    }

    private void answer(final TRTCLiveRoomCallback.ActionCallback callback, final int code, final String msg) {
        if (callback != null) {
            // Posting instead of calling directly keeps callbacks on the main thread and after the
            // request returns; a null callback is simply skipped.
            mMainHandler.post(() -> callback.onCallback(code, msg));
        }
    }
}
