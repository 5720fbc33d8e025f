/*
 * Converts a millisecond length to whole seconds and hands it to DateUtil.change for display.
 */
package com.syrovio.garden.android.util;

/**
 * Formats media lengths for the picked-file grid.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * A length in milliseconds as "mm:ss", or "H:mm:ss" from one hour on (same form as
     * {@link DateUtil#change}).
     */
    public static String formatDurationTime(long duration) {
        // Division truncates, so 65,999 ms shows as "01:05".
        return DateUtil.change((int) (duration / 1000));
    }
}
