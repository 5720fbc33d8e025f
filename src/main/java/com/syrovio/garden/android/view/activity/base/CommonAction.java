/*
 * Holds one shared list of weak references to activities; addActivity appends to it, and OutSign
 * finishes the ones still alive and empties it.
 */
package com.syrovio.garden.android.view.activity.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens BaseActivity opens, so that signing out (OutSign) can close them all.
 */
public class CommonAction {
    private static final CommonAction INSTANCE = new CommonAction();
    /**
     * Weak references let a closed activity be collected even though its entry stays in the list
     * until the next OutSign.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static CommonAction getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every screen still open.
     */
    public void OutSign() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
