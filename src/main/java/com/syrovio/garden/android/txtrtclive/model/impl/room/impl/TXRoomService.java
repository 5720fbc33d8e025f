/*
 * Static, process-wide state for the live room: login credentials, own profile, current room id
 * and anchor flag. Every accessor is synchronized on the class, so callers on different threads
 * always see complete updates. TRTCLiveRoom writes this state through login, enterRoom and
 * exitRoom and reads it back for its checks.
 */
package com.syrovio.garden.android.txtrtclive.model.impl.room.impl;

import com.syrovio.garden.android.txtrtclive.model.impl.base.TRTCLogger;

/**
 * The signed-in user and the live room they are in, for {@code TRTCLiveRoom}. {@link #des()}
 * forgets both, e.g. when the account is signed in elsewhere.
 */
public class TXRoomService {

    private static final String TAG = "TXRoomService";

    private static String sUserId;
    private static String sUserSig;
    private static String sSelfName;
    private static String sSelfAvatar;
    /** The room entered or created, 0 when none. */
    private static int sRoomId;
    /** Whether this user opened the room as its anchor. */
    private static boolean sAnchor;

    public static synchronized void login(String userId, String userSig) {
        sUserId = userId;
        sUserSig = userSig;
    }

    public static synchronized boolean isLogin() {
        // Both values must be non-null, but an empty string still counts as logged in here; the
        // emptiness check lives in TRTCLiveRoom.login.
        return sUserId != null && sUserSig != null;
    }

    public static synchronized void setSelfProfile(String name, String avatar) {
        sSelfName = name;
        sSelfAvatar = avatar;
    }

    public static synchronized void enterRoom(int roomId, boolean anchor) {
        sRoomId = roomId;
        sAnchor = anchor;
    }

    public static synchronized void exitRoom() {
        // Resets both fields together so the anchor flag never outlives the room.
        sRoomId = 0;
        sAnchor = false;
    }

    public static synchronized int getRoomId() {
        return sRoomId;
    }

    public static synchronized boolean isAnchor() {
        return sAnchor;
    }

    /**
     * Leaves the room and signs out.
     */
    public static synchronized void des() {
        TRTCLogger.i(TAG, "destroy room service, room " + sRoomId);
        sUserId = null;
        sUserSig = null;
        sSelfName = null;
        sSelfAvatar = null;
        sRoomId = 0;
        sAnchor = false;
    }
}
