/*
 * Throttles taps with one static timestamp that only accepted taps move forward.
 */
package com.syrovio.garden.android.util;

import android.os.SystemClock;

/**
 * Guards click handlers against double taps: a tap that comes within {@link #MIN_CLICK_DELAY_TIME}
 * ms of the last accepted tap is reported as too fast. One clock is shared by every caller, so a
 * fast tap on a second button is refused too.
 */
public class FastClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;

    /** Time of the last accepted tap; -1 before the first one. */
    private static long lastClickTime = -1;

    private FastClickUtil() {
    }

    /**
     * Synchronized so two threads cannot both read the old time and both be accepted.
     */
    public static synchronized boolean isTooFast() {
        long now = SystemClock.elapsedRealtime();
        // A clock that went back (reset) counts as a long pause.
        if (lastClickTime >= 0 && now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Refused taps never reach here, so a burst is measured from its first accepted tap: taps
        // at 0, 100, 400 and 500 ms are accepted, refused, refused, accepted.
        lastClickTime = now;
        return false;
    }
}
