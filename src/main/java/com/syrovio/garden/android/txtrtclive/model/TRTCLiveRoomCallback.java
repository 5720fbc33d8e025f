/*
 * Declares the single callback through which each live-room request reports a result code and
 * message, delivered on the main thread.
 */
package com.syrovio.garden.android.txtrtclive.model;

/**
 * Callbacks of {@link TRTCLiveRoom}.
 */
public interface TRTCLiveRoomCallback {

    /**
     * The outcome of one request: code 0 is success, any other code a failure described by msg.
     */
    interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
