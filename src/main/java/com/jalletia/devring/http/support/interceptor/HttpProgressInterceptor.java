/*
 * Lets a response through unchanged unless listeners are registered for its request URL; in that
 * case it swaps in a ProgressResponseBody built over a copy of those listeners.
 */
package com.jalletia.devring.http.support.interceptor;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.http.support.body.ProgressListener;
import com.jalletia.devring.http.support.body.ProgressResponseBody;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps the body of a response whose request URL has progress listeners, so that reading it
 * reports to them. The listeners map is keyed by the URL as {@code HttpUrl.toString()} writes it.
 */
public class HttpProgressInterceptor implements Interceptor {

    private final SimpleArrayMap<String, List<WeakReference<ProgressListener>>> mListeners;

    public HttpProgressInterceptor(SimpleArrayMap<String, List<WeakReference<ProgressListener>>> listeners) {
        mListeners = listeners;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The lookup comes after proceed, so a listener added while the request is in flight is
        // still found.
        Response response = chain.proceed(request);
        List<WeakReference<ProgressListener>> listeners;
        // Copied under the same lock HttpManager takes when adding, so later adds or prunes cannot
        // change the list while the body is being read.
        synchronized (mListeners) {
            List<WeakReference<ProgressListener>> registered = mListeners.get(request.url().toString());
            listeners = registered == null ? null : new ArrayList<>(registered);
        }
        // With no listeners or no body, the response is returned as it is, so an unrelated request
        // costs only one map lookup.
        if (listeners == null || listeners.isEmpty() || response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listeners))
                .build();
    }
}
