/*
 * Wraps one TXLivePlayer and its video view, both created in the constructor and reused for every
 * play, and keeps its own mode and state beside them. The state changes only through this view's
 * methods and one player event, the start of playback, which moves LOADING to PLAYING. A mode
 * change stores the new mode first and then tells the screen's callback, so without a callback
 * modes still switch silently.
 */
package com.syrovio.garden.android.txplayer.kit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrovio.garden.android.util.log.LogUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The app's video player: a TXCloudVideoView that a TXLivePlayer draws into.
 * <p>
 * playWithModel plays the model's url, or its first alternative URL. A model with only a
 * video-on-demand id has no address this view can play, so it ends at once. The state is LOADING
 * from the play request until the player reports that playback began, then PLAYING; onPause and
 * onResume pause and resume it; resetPlayer and release stop it (END).
 * <p>
 * Modes: WINDOW (in the page), FULLSCREEN and FLOAT (the floating window, only while
 * {@link SuperPlayerGlobalConfig#enableFloatWindow}). Each change of mode is reported to the
 * {@link OnSuperPlayerViewCallback}.
 */
public class SuperPlayerView extends FrameLayout {

    /** Player event: playback began. */
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final TXCloudVideoView mVideoView;
    /**
     * The same player serves every play; playWithModel stops it before loading the next address.
     */
    private final TXLivePlayer mLivePlayer;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private SuperPlayerDef.PlayerMode mPlayerMode = SuperPlayerDef.PlayerMode.WINDOW;
    private SuperPlayerDef.PlayerState mPlayerState = SuperPlayerDef.PlayerState.END;
    private String mPlayUrl;

    /**
     * What the player's own controls call, e.g. its full-screen button.
     */
    public final ControllerCallback mControllerCallback = new ControllerCallback() {
        @Override
        public void onSwitchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
            // Goes through the same checks as a direct call, so a request for the current mode, or
            // for FLOAT while it is disabled, is ignored.
            switchPlayMode(playerMode);
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new TXCloudVideoView(context, null);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLivePlayer = new TXLivePlayer(context);
        mLivePlayer.setPlayerView(mVideoView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Only LOADING moves to PLAYING, so a begin event that arrives after onPause or a
                // reset does not overwrite PAUSE or END.
                if (event == PLAY_EVT_PLAY_BEGIN && mPlayerState == SuperPlayerDef.PlayerState.LOADING) {
                    mPlayerState = SuperPlayerDef.PlayerState.PLAYING;
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    /**
     * Stops what is playing and plays the model.
     */
    public void playWithModel(SuperPlayerModel model) {
        // Stopping first means the previous video ends even when the new model has no address.
        mLivePlayer.stopPlay(true);
        mPlayUrl = model.url;
        // Example: url "" with multiURLs [a, b] plays a; url null with an empty list has nothing
        // to play.
        if (TextUtils.isEmpty(mPlayUrl) && model.multiURLs != null && !model.multiURLs.isEmpty()) {
            mPlayUrl = model.multiURLs.get(0).url;
        }
        if (TextUtils.isEmpty(mPlayUrl)) {
            LogUtil.e("SuperPlayerView", "no address to play" + (model.videoId != null ? " for file " + model.videoId.fileId : ""));
            mPlayerState = SuperPlayerDef.PlayerState.END;
            return;
        }
        startPlay();
    }

    private void startPlay() {
        mPlayerState = SuperPlayerDef.PlayerState.LOADING;
        // A non-zero result from startPlay is taken as failure, and the state returns to END
        // instead of staying in LOADING.
        if (mLivePlayer.startPlay(mPlayUrl, TXLivePlayer.PLAY_TYPE_VOD_MP4) != 0) {
            mPlayerState = SuperPlayerDef.PlayerState.END;
        }
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mPlayerMode;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return mPlayerState;
    }

    /**
     * The address now played, null before the first play.
     */
    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void onPause() {
        // LOADING is paused too and becomes PAUSE; onResume then sets PLAYING directly, even if
        // the begin event has not come yet.
        if (mPlayerState == SuperPlayerDef.PlayerState.PLAYING || mPlayerState == SuperPlayerDef.PlayerState.LOADING) {
            mLivePlayer.pause();
            mPlayerState = SuperPlayerDef.PlayerState.PAUSE;
        }
    }

    public void onResume() {
        // END and LOADING are left alone, so resuming after a reset or a failed start does
        // nothing.
        if (mPlayerState == SuperPlayerDef.PlayerState.PAUSE) {
            mLivePlayer.resume();
            mPlayerState = SuperPlayerDef.PlayerState.PLAYING;
        }
    }

    /**
     * FULLSCREEN and leaving it are reported through onStartFullScreenPlay / onStopFullScreenPlay,
     * FLOAT through onStartFloatWindowPlay; FLOAT is refused when the floating window is disabled.
     */
    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode == mPlayerMode) {
            return;
        }
        // The request is refused before the mode field changes, so the mode and callbacks stay as
        // they were.
        if (playerMode == SuperPlayerDef.PlayerMode.FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
            return;
        }
        SuperPlayerDef.PlayerMode oldMode = mPlayerMode;
        mPlayerMode = playerMode;
        if (mPlayerViewCallback == null) {
            return;
        }
        // Leaving fullscreen is reported before the new mode. Example: FULLSCREEN to FLOAT calls
        // onStopFullScreenPlay and then onStartFloatWindowPlay; WINDOW to FULLSCREEN calls only
        // onStartFullScreenPlay; FLOAT to WINDOW calls nothing.
        if (oldMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mPlayerViewCallback.onStopFullScreenPlay();
        }
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            mPlayerViewCallback.onStartFullScreenPlay();
        } else if (playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
            mPlayerViewCallback.onStartFloatWindowPlay();
        }
    }

    /**
     * Stops playing; the next play starts from a fresh model.
     */
    public void resetPlayer() {
        // The listener stays in place, so a later playWithModel can reach PLAYING again; the mode
        // is left unchanged.
        mLivePlayer.stopPlay(true);
        mPlayerState = SuperPlayerDef.PlayerState.END;
    }

    /**
     * Stops playing and drops the player's events; called when the screen closes.
     */
    public void release() {
        mLivePlayer.stopPlay(true);
        // After this the begin event no longer reaches the view, so a later play would stay in
        // LOADING.
        mLivePlayer.setPlayListener(null);
        mPlayerState = SuperPlayerDef.PlayerState.END;
    }

    /**
     * Events of the player for its screen.
     */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    /**
     * Requests of the player's controls.
     */
    public interface ControllerCallback {
        void onSwitchPlayMode(SuperPlayerDef.PlayerMode playerMode);
    }
}
