/*
 * Bridges the support FragmentManager's callbacks to per-fragment IFragmentLife objects kept in a
 * shared map. A life is created and stored on attach, looked up by key at each stage in between,
 * and removed on detach, the last callback a fragment gets. One instance is registered,
 * recursively, with the manager of every tracked activity, so all state lives in the shared map
 * and none is kept per activity.
 */
package com.jalletia.devring.base.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalletia.devring.util.RxLifecycleUtil;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Follows the fragments of the activities that use them: from attach to detach each fragment has
 * an {@link IFragmentLife} in {@link #mMapFragmentLife} under the fragment's key, which is passed
 * the fragment's lifecycle.
 */
public class FragmentLifeCallback extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * The same map that DevRing.fragmentLifes returns, shared by every FragmentManager this
     * callback is registered with.
     */
    @Inject
    SimpleArrayMap<String, IFragmentLife> mMapFragmentLife;
    /**
     * DevRing passes FragmentLife::new to the factory behind this field, so each attach gets a
     * fresh life.
     */
    @Inject
    Provider<IFragmentLife> mFragmentLifeProvider;

    @Inject
    public FragmentLifeCallback() {
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        IFragmentLife fragmentLife = mFragmentLifeProvider.get();
        // Created on attach, the first callback, so every later stage of the fragment finds an
        // entry.
        mMapFragmentLife.put(RxLifecycleUtil.getLifeKey(f), fragmentLife);
        fragmentLife.onAttach(f);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // Null for a fragment whose attach this callback did not see; that stage is then skipped.
        IFragmentLife fragmentLife = mMapFragmentLife.get(RxLifecycleUtil.getLifeKey(f));
        if (fragmentLife != null) {
            fragmentLife.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(RxLifecycleUtil.getLifeKey(f));
        if (fragmentLife != null) {
            fragmentLife.onStart();
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(RxLifecycleUtil.getLifeKey(f));
        if (fragmentLife != null) {
            fragmentLife.onResume();
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(RxLifecycleUtil.getLifeKey(f));
        if (fragmentLife != null) {
            fragmentLife.onPause();
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(RxLifecycleUtil.getLifeKey(f));
        if (fragmentLife != null) {
            fragmentLife.onStop();
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        // Destroy leaves the entry in place, because the detach that follows still needs it to
        // emit DETACH.
        IFragmentLife fragmentLife = mMapFragmentLife.get(RxLifecycleUtil.getLifeKey(f));
        if (fragmentLife != null) {
            fragmentLife.onDestroy();
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        // This removal is what keeps the map from growing: after detach the fragment has no entry.
        IFragmentLife fragmentLife = mMapFragmentLife.remove(RxLifecycleUtil.getLifeKey(f));
        if (fragmentLife != null) {
            fragmentLife.onDetach();
        }
    }
}
