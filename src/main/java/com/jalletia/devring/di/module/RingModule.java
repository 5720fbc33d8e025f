/*
 * Supplies two network parts that DevRing.init builds by hand: an empty listeners map, which init
 * shares between the interceptor and HttpManager, and an OkHttpClient configured from HttpConfig.
 */
package com.jalletia.devring.di.module;

import android.app.Application;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.http.HttpConfig;
import com.jalletia.devring.http.support.body.ProgressListener;
import com.jalletia.devring.http.support.interceptor.HttpProgressInterceptor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Provides DevRing's network parts: the map of download-progress listeners (by URL) and the
 * OkHttpClient that reports to them.
 */
public class RingModule {

    /**
     * Returns a new map on every call; DevRing.init calls it once, which gives the single map both
     * sides share.
     */
    public SimpleArrayMap<String, List<WeakReference<ProgressListener>>> listeners() {
        return new SimpleArrayMap<>();
    }

    /**
     * Builds the client with the time-outs of the config; every response passes the progress
     * interceptor, which reports the reading of a body to the listeners of its URL.
     */
    public OkHttpClient okHttpClient(Application application, OkHttpClient.Builder builder,
                                     HttpConfig httpConfig, HttpProgressInterceptor progressInterceptor) {
        // Time-outs are given in seconds, so the default HttpConfig gives 15 s to connect and 30 s
        // each to read and write. As an application interceptor, the progress interceptor sees the
        // request as the caller made it.
        return builder
                .connectTimeout(httpConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(httpConfig.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(httpConfig.getWriteTimeout(), TimeUnit.SECONDS)
                .addInterceptor(progressInterceptor)
                .build();
    }
}
