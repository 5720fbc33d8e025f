/*
 * Keeps the session state that TRTCMeeting reads and changes. Every access is synchronized on the
 * single instance, so calls from any thread see each other's writes. Nothing here enforces an
 * order: a room can be set without a login, and a new login overwrites the previous one.
 */
package com.syrovio.garden.android.txmeet.model.impl.room.impl;

import com.syrovio.garden.android.util.log.LogUtil;

/**
 * The signed-in user and the meeting they are in, for {@code TRTCMeeting}. {@link #des()} forgets
 * both, e.g. when the account is signed in elsewhere.
 */
public class TXRoomService {

    private static TXRoomService sInstance;

    private String mUserId;
    private String mUserSig;
    private String mSelfName;
    private String mSelfAvatar;
    /** The meeting entered, 0 when none. */
    private int mRoomId;

    public static synchronized TXRoomService getInstance() {
        if (sInstance == null) {
            sInstance = new TXRoomService();
        }
        return sInstance;
    }

    public synchronized void login(String userId, String userSig) {
        mUserId = userId;
        mUserSig = userSig;
    }

    public synchronized boolean isLogin() {
        // Signed in means both fields are non-null. TRTCMeeting refuses empty values, so only des
        // turns this back to false.
        return mUserId != null && mUserSig != null;
    }

    public synchronized void setSelfProfile(String name, String avatar) {
        mSelfName = name;
        mSelfAvatar = avatar;
    }

    public synchronized void enterRoom(int roomId) {
        mRoomId = roomId;
    }

    public synchronized void exitRoom() {
        // 0 doubles as "no meeting", which is the value that TRTCMeeting.leaveMeeting tests for.
        mRoomId = 0;
    }

    public synchronized int getRoomId() {
        return mRoomId;
    }

    /**
     * Leaves the meeting and signs out.
     */
    public synchronized void des() {
        LogUtil.i("destroy meeting room service, room " + mRoomId);
        mUserId = null;
        mUserSig = null;
        mSelfName = null;
        mSelfAvatar = null;
        mRoomId = 0;
    }
}
