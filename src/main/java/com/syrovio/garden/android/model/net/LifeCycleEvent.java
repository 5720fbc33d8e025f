/*
 * Only DESTROY is acted on by RetrofitUtil.composeToSubscribe; the other values are not tested
 * there.
 */
package com.syrovio.garden.android.model.net;

/**
 * Lifecycle events a screen emits on its subject; a request ends when its screen emits DESTROY.
 */
public enum LifeCycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
