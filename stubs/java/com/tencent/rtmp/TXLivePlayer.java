/*
 * Stand-in for LiteAV's TXLivePlayer (the Tencent player runs on a stand-in; the
 * real SDK needs ARM native libraries, a licence and the stream). Nothing is fetched, decoded or
 * drawn. startPlay with a URL marks the player playing and then reports, on the main thread, the
 * events a player sends when playback starts: first frame received (2003), then play begin
 * (2004), to the listener set at that time. No progress or end events come, as there is no media
 * and so no duration. pause() and stopPlay() end playing, resume() plays on; stopPlay also drops
 * events not yet sent.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    /** Play type of an MP4 file on demand. */
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    /** @return 0 when playback starts, -1 for an empty URL */
    public int startPlay(String playUrl, int playType) {
        // playType is ignored. The real player also checks it against the URL and returns other
        // negative codes for an unsupported type.
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        playing = true;
        handler.post(() -> report(PLAY_EVT_RCV_FIRST_I_FRAME));
        handler.post(() -> report(PLAY_EVT_PLAY_BEGIN));
        return 0;
    }

    private void report(int event) {
        if (playListener != null) {
            // The Bundle is always empty here. The real player fills it with the event's message
            // and time.
            playListener.onPlayEvent(event, new Bundle());
        }
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** @param isNeedClearLastImg whether the view drops its last frame; it never shows one here */
    public int stopPlay(boolean isNeedClearLastImg) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        return 0;
    }
}
