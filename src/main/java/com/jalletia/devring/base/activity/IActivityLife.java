/*
 * Declares the per-activity lifecycle sink that ActivityLifeCallback drives and request helpers
 * subscribe to; calls arrive in platform order, and onCreate comes first and carries the activity
 * itself.
 */
package com.jalletia.devring.base.activity;

import android.app.Activity;
import android.os.Bundle;

import io.reactivex.Observable;

/**
 * The life of one activity as ActivityLifeCallback reports it; each call emits the matching
 * {@link ActivityEvent}.
 */
public interface IActivityLife {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * @return the events of this activity, the latest one replayed to a new subscriber
     */
    Observable<ActivityEvent> getLifecycleSubject();
}
