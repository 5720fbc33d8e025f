/*
 * Turns the fragment callbacks that FragmentLifeCallback forwards into a stream of FragmentEvent
 * values, one event per call.
 */
package com.jalletia.devring.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Emits the lifecycle events of one fragment.
 */
public class FragmentLife implements IFragmentLife {

    /**
     * A subscriber that joins late gets the current stage first, e.g. RESUME for a fragment that
     * is showing.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Fragment fragment) {
        // The fragment itself is not kept; only the event is emitted.
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onStart() {
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
    }

    @Override
    public void onDestroy() {
        // DESTROY does not end the stream; FragmentLifeCallback still sends DETACH afterwards.
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    @Override
    public Observable<FragmentEvent> getLifecycleSubject() {
        return mLifecycleSubject;
    }
}
