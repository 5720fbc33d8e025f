/*
 * Turns the callbacks that ActivityLifeCallback forwards into a stream of ActivityEvent values,
 * and ties the activity's EventBus registration to its create and destroy.
 */
package com.jalletia.devring.base.activity;

import android.app.Activity;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Emits the lifecycle events of one {@link IBaseActivity} and keeps it registered on EventBus
 * from create to destroy when the activity asks for it.
 */
public class ActivityLife implements IActivityLife {

    /**
     * A subscriber that joins late gets the current stage first, e.g. RESUME while the activity is
     * in the foreground.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private Activity mActivity;
    /**
     * Records that this object did the registering, so onDestroy unregisters only a registration
     * it made and not one made elsewhere.
     */
    private boolean mRegisteredOnEventBus;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        // The cast requires an IBaseActivity; ActivityLifeCallback creates a life only for such
        // activities.
        if (((IBaseActivity) activity).isUseEventBus() && !EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
            mRegisteredOnEventBus = true;
        }
    }

    @Override
    public void onStart() {
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onResume() {
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    public void onPause() {
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (mRegisteredOnEventBus) {
            EventBus.getDefault().unregister(mActivity);
            mRegisteredOnEventBus = false;
        }
        // Cleared so the finished activity is no longer reachable through this object, which
        // subscribers of its subject may still hold.
        mActivity = null;
    }

    @Override
    public Observable<ActivityEvent> getLifecycleSubject() {
        return mLifecycleSubject;
    }
}
