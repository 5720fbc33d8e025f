/*
 * Adapts an RxJava observer for answers that arrive as the bare entity: each item goes straight to
 * onNext1, and a failure is classified once by HttpFailure and routed either to onRelogin, for
 * status 401, or to onError with its status and message.
 */
package com.syrovio.garden.android.model.net;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives an answer that comes without the envelope: the entity itself.
 */
public abstract class HttpBaseDirectObserver<T> extends DisposableObserver<T> {

    public abstract void onNext1(T data);

    public abstract void onError(int code, String msg);

    public abstract void onRelogin(String code, String msg);

    @Override
    public void onNext(T data) {
        onNext1(data);
    }

    @Override
    public void onError(Throwable e) {
        HttpFailure failure = HttpFailure.of(e);
        if (failure.isRelogin()) {
            onRelogin(failure.code + "", failure.msg);
        } else {
            onError(failure.code, failure.msg);
        }
    }

    @Override
    public void onComplete() {
    }
}
