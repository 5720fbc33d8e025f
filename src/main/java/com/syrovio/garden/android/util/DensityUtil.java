/*
 * Scales by the display density and adds 0.5 before truncating, which rounds non-negative results
 * to the nearest pixel or dp.
 */
package com.syrovio.garden.android.util;

import android.content.Context;

/**
 * dp / px conversion by the screen density.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.75, 10 dp is 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
