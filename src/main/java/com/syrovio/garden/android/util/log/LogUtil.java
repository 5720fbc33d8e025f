/*
 * Static wrappers over android.util.Log at debug, info, error and assert level, with the shared
 * tag or one given by the caller.
 */
package com.syrovio.garden.android.util.log;

import android.util.Log;

/**
 * Log helper with one default tag. Messages may be any object; they are written with
 * {@link String#valueOf(Object)}, so null prints as "null".
 */
public class LogUtil {

    /** Tag used by the one-argument forms. */
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * The two-argument forms log under the caller's tag instead of TAG.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Assert level, the highest priority. */
    public static void a(String tag, String msg) {
        // Log has no method named for the ASSERT priority, so it is passed to println directly.
        Log.println(Log.ASSERT, tag, String.valueOf(msg));
    }
}
