/*
 * Sets or clears one bit of the window's system UI visibility flags, keeping all others, so the
 * status bar draws dark or light icons.
 */
package com.syrovio.garden.android.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons between dark (for a light bar) and light.
 */
public class LightStatusBarUtils {

    private LightStatusBarUtils() {
    }

    /**
     * @param dark true for dark icons on a light status bar; needs Android 6.0, earlier versions
     *             are left unchanged
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps flags set elsewhere, such as layout or fullscreen ones.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
