/*
 * Delivers each parsed item with its JSON rendering, which Gson re-serializes from the object
 * rather than taking the raw response text. Every failure, 401 included, goes to onError as
 * HttpFailure's status, or -1, with its message.
 */
package com.syrovio.garden.android.model.net;

import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives an answer as parsed, with its JSON text as info for logging; failures of any kind
 * reach onError.
 */
public abstract class HttpObserver<T> extends DisposableObserver<T> {

    public abstract void onNext(T data, String info);

    public abstract void onError(int errType, String errMessage);

    @Override
    public void onNext(T data) {
        onNext(data, new Gson().toJson(data));
    }

    @Override
    public void onError(Throwable e) {
        HttpFailure failure = HttpFailure.of(e);
        onError(failure.code, failure.msg);
    }

    @Override
    public void onComplete() {
    }
}
