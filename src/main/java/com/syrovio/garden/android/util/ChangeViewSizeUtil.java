/*
 * Measures a fixed sample label against one seventh of the screen width. It steps the text size
 * down one pixel at a time until the label fits or the size reaches a floor of 6sp.
 */
package com.syrovio.garden.android.util;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Fits the day labels of the seven-column booking week to narrow screens.
 */
public class ChangeViewSizeUtil {

    /** Columns sharing the screen width. */
    private static final int COLUMNS = 7;

    /** Widest label a column shows, a "MM-dd" day. */
    private static final String SAMPLE = "00-00";

    private ChangeViewSizeUtil() {
    }

    /**
     * Shrinks the text size of textView until a "MM-dd" label fits in a seventh of the screen
     * width; text that already fits is left as it is.
     */
    public static void changeViewSize(Context context, TextView textView) {
        // Integer division: a screen 1080 px wide gives 154 px per column.
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        float size = textView.getTextSize();
        float minSize = 6 * context.getResources().getDisplayMetrics().scaledDensity;
        // Measuring on a copy leaves the view's own paint untouched while sizes are tried.
        TextPaint paint = new TextPaint(textView.getPaint());
        paint.setTextSize(size);
        // Stops at the first size that fits or is no longer above the floor; with a scaledDensity
        // of 3 the floor is 18 px.
        while (size > minSize && paint.measureText(SAMPLE) > columnWidth) {
            size -= 1f;
            paint.setTextSize(size);
        }
        if (size != textView.getTextSize()) {
            // Pixel units are used because size is already in pixels; this is skipped when nothing
            // shrank.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
