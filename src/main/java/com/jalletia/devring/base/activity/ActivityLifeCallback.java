/*
 * Bridges the platform's activity callbacks to per-activity IActivityLife objects kept in a shared
 * map. A life is created and stored on create, looked up by key at each later stage, and removed
 * on destroy. Activities that do not implement IBaseActivity never get an entry, so their lookups
 * return null and are skipped. Fragment tracking is turned on per activity by registering one
 * shared FragmentLifeCallback on that activity's support FragmentManager.
 */
package com.jalletia.devring.base.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.jalletia.devring.base.fragment.FragmentLifeCallback;
import com.jalletia.devring.util.RxLifecycleUtil;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.Lazy;

/**
 * Follows every activity of the application. For an activity that implements
 * {@link IBaseActivity} it makes an {@link IActivityLife}, keeps it in {@link #mMapActivityLife}
 * under the activity's key while the activity lives and passes it the activity's lifecycle;
 * when the activity uses fragments, their lifecycles are followed by {@link FragmentLifeCallback}.
 */
public class ActivityLifeCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * The same map that DevRing.activityLifes returns.
     */
    @Inject
    SimpleArrayMap<String, IActivityLife> mMapActivityLife;
    /**
     * DevRing passes ActivityLife::new to the factory behind this field, so every tracked activity
     * gets its own life object.
     */
    @Inject
    Provider<IActivityLife> mActivityLifeProvider;
    /**
     * A dagger Lazy returns the same instance on every get, so one FragmentLifeCallback serves the
     * fragment managers of all tracked activities.
     */
    @Inject
    Lazy<FragmentLifeCallback> mFragmentLifeCallbackProvider;

    @Inject
    public ActivityLifeCallback() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!(activity instanceof IBaseActivity)) {
            return;
        }
        IActivityLife activityLife = mActivityLifeProvider.get();
        // Stored before onCreate is forwarded, so code that reacts to CREATE can already find the
        // life in the map.
        mMapActivityLife.put(RxLifecycleUtil.getLifeKey(activity), activityLife);
        activityLife.onCreate(activity, savedInstanceState);
        // Needs both the opt-in and a FragmentActivity, because only the support FragmentManager
        // is followed; passing true also follows fragments nested inside other fragments.
        if (((IBaseActivity) activity).isUseFragment() && activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(mFragmentLifeCallbackProvider.get(), true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Null for activities that are not IBaseActivity, since they never got an entry.
        IActivityLife activityLife = mMapActivityLife.get(RxLifecycleUtil.getLifeKey(activity));
        if (activityLife != null) {
            activityLife.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IActivityLife activityLife = mMapActivityLife.get(RxLifecycleUtil.getLifeKey(activity));
        if (activityLife != null) {
            activityLife.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IActivityLife activityLife = mMapActivityLife.get(RxLifecycleUtil.getLifeKey(activity));
        if (activityLife != null) {
            activityLife.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IActivityLife activityLife = mMapActivityLife.get(RxLifecycleUtil.getLifeKey(activity));
        if (activityLife != null) {
            activityLife.onStop();
        }
    }

    /**
     * Nothing is reported here, because ActivityEvent has no stage for saving state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The fragment callback stays registered: the activity's fragments are destroyed after
        // this, and their FragmentManager goes away with the activity.
        IActivityLife activityLife = mMapActivityLife.remove(RxLifecycleUtil.getLifeKey(activity));
        // remove both ends the tracking and returns the life, so DESTROY is emitted after the
        // entry is already gone from the map.
        if (activityLife != null) {
            activityLife.onDestroy();
        }
    }
}
