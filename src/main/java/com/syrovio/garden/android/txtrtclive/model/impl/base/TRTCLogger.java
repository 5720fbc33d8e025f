/*
 * Thin static wrappers that forward info and error messages to android.util.Log under the caller's
 * tag.
 */
package com.syrovio.garden.android.txtrtclive.model.impl.base;

import android.util.Log;

/**
 * Log of the live-room classes.
 */
public class TRTCLogger {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
