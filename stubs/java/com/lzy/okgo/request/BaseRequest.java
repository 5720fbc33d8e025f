/*
 * Part of the stand-in for OkGo 3.x (com.lzy.net:okgo, not served by any registry): what GET and
 * POST requests share. execute() sends the request with real okhttp3 (one shared OkHttpClient),
 * asynchronously, and calls the StringCallback on the Android main thread: onSuccess with the
 * body and status code of any HTTP response, onError when no response came (body null,
 * code -1), then onFinish. Parameters with a null value and headers with a null value are not
 * sent. No response cache is kept, so whatever the cache mode, every request goes to the network.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * The client uses okhttp's defaults, with no interceptors, cookie jar or custom timeouts,
     * unlike the client OkGo 3 configures through its init.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String url;
    /** Parameter name to its values, in the order they were added. */
    final Map<String, List<String>> params = new LinkedHashMap<>();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /**
     * Adds every entry of the map. isReplace (default true): a value replaces earlier values of
     * the same name; false adds it beside them.
     */
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue(), isReplace);
            }
        }
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        if (value == null) {
            return self();
        }
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R headers(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
        return self();
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** No cache is kept here, so no mode finds a cached answer: every request goes out. */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    /** The okhttp request: URL, method and body; headers and tag are added by execute(). */
    abstract Request.Builder newRequest();

    /** The URL, with the parameters added to its query when withParams is set. */
    HttpUrl httpUrl(boolean withParams) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("not an http(s) URL: " + url);
        }
        if (!withParams) {
            return parsed;
        }
        HttpUrl.Builder query = parsed.newBuilder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                query.addQueryParameter(param.getKey(), value);
            }
        }
        return query.build();
    }

    public void execute(final StringCallback callback) {
        Request request;
        try {
            Request.Builder builder = newRequest();
            for (String name : headers.getNames()) {
                builder.header(name, headers.get(name));
            }
            builder.tag(tag);
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // the URL or a header is not valid: no request can be sent
            deliverError(callback);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final String body;
                final int code = response.code();
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? null : responseBody.string();
                } catch (IOException e) {
                    deliverError(callback);
                    return;
                }
                MAIN.post(() -> {
                    callback.onSuccess(new Response<>(body, code));
                    callback.onFinish();
                });
            }
        });
    }

    private static void deliverError(final StringCallback callback) {
        MAIN.post(() -> {
            callback.onError(new Response<>(null, -1));
            callback.onFinish();
        });
    }
}
