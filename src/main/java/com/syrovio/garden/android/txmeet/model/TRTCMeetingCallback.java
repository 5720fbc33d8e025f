/*
 * Callback types for TRTCMeeting requests; each request answers its ActionCallback once, on the
 * main thread.
 */
package com.syrovio.garden.android.txmeet.model;

/**
 * Callbacks of {@link TRTCMeeting}.
 */
public interface TRTCMeetingCallback {

    /**
     * The outcome of one request: code 0 is success, any other code a failure described by msg.
     */
    interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
