/*
 * Ends an RxJava 2 stream when an activity or fragment tracked by DevRing is destroyed. The life
 * object is looked up in DevRing's maps by the key from getLifeKey, and its lifecycle subject,
 * filtered to DESTROY, drives takeUntil.
 */
package com.jalletia.devring.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.jalletia.devring.DevRing;
import com.jalletia.devring.base.activity.ActivityEvent;
import com.jalletia.devring.base.activity.IActivityLife;
import com.jalletia.devring.base.fragment.FragmentEvent;
import com.jalletia.devring.base.fragment.IFragmentLife;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Binds a request to the life of an activity or fragment that DevRing follows.
 */
public class RxLifecycleUtil {

    /**
     * @param object an activity implementing IBaseActivity, or a fragment of such an activity
     * @return a transformer that ends the stream when that activity or fragment is destroyed
     */
    public static <T> ObservableTransformer<T, T> bindUntilDestroy(Object object) {
        Observable<?> destroy;
        // The lookup runs when this method is called, not on subscribe, so the object must already
        // be registered by then, or the call throws here.
        if (object instanceof Activity) {
            IActivityLife activityLife = DevRing.activityLifes().get(getLifeKey(object));
            if (activityLife == null) {
                throw new IllegalStateException(object + " is not a living IBaseActivity");
            }
            destroy = activityLife.getLifecycleSubject().filter(event -> event == ActivityEvent.DESTROY);
        } else if (object instanceof Fragment) {
            IFragmentLife fragmentLife = DevRing.fragmentLifes().get(getLifeKey(object));
            if (fragmentLife == null) {
                throw new IllegalStateException(object + " is not an attached fragment of an IBaseActivity");
            }
            destroy = fragmentLife.getLifecycleSubject().filter(event -> event == FragmentEvent.DESTROY);
        } else {
            throw new IllegalArgumentException("bindUntilDestroy takes an Activity or a Fragment, not " + object);
        }
        // takeUntil completes the downstream and disposes the upstream on the first DESTROY event;
        // a stream that has already ended is left untouched.
        return upstream -> upstream.takeUntil(destroy);
    }

    /**
     * @return the key under which the lifecycle callbacks keep the life object of an activity or
     * fragment: its class and identity, which stay the same for its whole life
     */
    public static String getLifeKey(Object object) {
        // For example, an activity of class a.b.MainActivity gives "a.b.MainActivity@" plus its
        // identity hash in hex; identityHashCode ignores any overridden hashCode, so the key stays
        // fixed while the object lives.
        return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }
}
