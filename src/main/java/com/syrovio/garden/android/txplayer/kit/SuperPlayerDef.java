/*
 * Enums for SuperPlayerView. Its mode starts at WINDOW and changes only through switchPlayMode.
 * Its state starts at END, and onPause moves PLAYING or LOADING to PAUSE.
 */
package com.syrovio.garden.android.txplayer.kit;

/**
 * Modes and states of {@link SuperPlayerView}.
 */
public class SuperPlayerDef {

    /**
     * Where the video shows: inside the page, over the whole screen, or in a floating window.
     */
    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }

    /**
     * LOADING from a play request until the player reports that playback began; END before the
     * first play and after a reset.
     */
    public enum PlayerState {
        PLAYING,
        PAUSE,
        LOADING,
        END
    }
}
