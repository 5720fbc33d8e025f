/*
 * Declares the per-fragment lifecycle sink that FragmentLifeCallback drives from onAttach to
 * onDetach in platform order, and whose event stream request helpers can subscribe to.
 */
package com.jalletia.devring.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

/**
 * The life of one fragment as FragmentLifeCallback reports it; each call emits the matching
 * {@link FragmentEvent}.
 */
public interface IFragmentLife {

    void onAttach(Fragment fragment);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onDetach();

    /**
     * @return the events of this fragment, the latest one replayed to a new subscriber
     */
    Observable<FragmentEvent> getLifecycleSubject();
}
