/*
 * Eager singleton with a private constructor whose only job is to finish all open activities
 * through utilcode's ActivityUtils, which tracks them.
 */
package com.syrovio.garden.android.util;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Closes the app's screens. utilcode keeps the list of live activities itself, so none has to
 * register here.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every open activity.
     */
    public void exitApplication() {
        ActivityUtils.finishAllActivities();
    }
}
