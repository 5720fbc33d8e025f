/*
 * Provides one lazily created, mutable instance whose public fields serve as app-wide player
 * settings. SuperPlayerView reads enableFloatWindow on every switchPlayMode call, so changing it
 * takes effect at the next mode switch.
 */
package com.syrovio.garden.android.txplayer.kit;

/**
 * Settings shared by every {@link SuperPlayerView}; screens set them before playing.
 */
public class SuperPlayerGlobalConfig {

    private static SuperPlayerGlobalConfig sInstance;

    /**
     * Whether a player may switch to the floating window.
     */
    public boolean enableFloatWindow = true;
    /**
     * Position and size of the floating window, in pixels.
     */
    public TXRect floatViewRect = new TXRect();
    /**
     * How many played videos may be kept in the cache.
     */
    public int maxCacheItem = 5;
    public boolean enableHWAcceleration = true;
    /**
     * 0 fills the view (cropping), 1 fits the whole frame into it.
     */
    public int renderMode = 1;

    public static synchronized SuperPlayerGlobalConfig getInstance() {
        if (sInstance == null) {
            sInstance = new SuperPlayerGlobalConfig();
        }
        return sInstance;
    }

    /**
     * A rectangle on screen.
     */
    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
