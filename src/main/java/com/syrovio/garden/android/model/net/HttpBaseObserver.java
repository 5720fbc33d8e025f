/*
 * Unpacks each HttpBaseResult envelope into its code, message and data for the three-argument
 * onNext without judging the code. Failures take the same route as in HttpBaseDirectObserver:
 * HttpFailure classifies them, status 401 goes to onRelogin and anything else goes to onError.
 */
package com.syrovio.garden.android.model.net;

import com.syrovio.garden.android.model.entity.res.HttpBaseResult;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one enveloped answer: every answer the server gives reaches onNext with its code, so
 * the caller decides on "00001"; an expired login (HTTP 401) reaches onRelogin; a failed transfer
 * reaches onError.
 */
public abstract class HttpBaseObserver<T> extends DisposableObserver<HttpBaseResult<T>> {

    public abstract void onNext(String code, String msg, T data);

    public abstract void onError(int code, String msg);

    public abstract void onRelogin(String code, String msg);

    @Override
    public void onNext(HttpBaseResult<T> result) {
        onNext(result.getCode(), result.getMsg(), result.getData());
    }

    @Override
    public void onError(Throwable e) {
        HttpFailure failure = HttpFailure.of(e);
        if (failure.isRelogin()) {
            // onRelogin takes a String code, so the int status 401 is passed as the text "401".
            onRelogin(failure.code + "", failure.msg);
        } else {
            onError(failure.code, failure.msg);
        }
    }

    @Override
    public void onComplete() {
    }
}
