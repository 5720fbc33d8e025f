/*
 * Lazily creates one OkHttpClient with a 15 s connect timeout and a 60 s read timeout, queues GET
 * downloads on it, and passes each result to an OkHttp Callback.
 */
package com.syrovio.garden.android.down;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One shared OkHttp client for plain file downloads.
 */
public class HttpOkhUtils {

    private static volatile HttpOkhUtils instance;

    private final OkHttpClient client;

    private HttpOkhUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static HttpOkhUtils getInstance() {
        // Double-checked locking: the volatile instance lets the second check see a fully built
        // object, and the lock stops two threads from building two clients.
        if (instance == null) {
            synchronized (HttpOkhUtils.class) {
                if (instance == null) {
                    instance = new HttpOkhUtils();
                }
            }
        }
        return instance;
    }

    /**
     * GETs url on OkHttp's own threads; the callback gets the response, whose body the caller
     * reads and closes.
     */
    public void download(String url, Callback callback) {
        // An unparsable url makes Request.Builder.url throw IllegalArgumentException on the
        // caller's thread, before anything is queued.
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(callback);
    }
}
