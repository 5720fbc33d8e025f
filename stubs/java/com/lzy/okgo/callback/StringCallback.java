/*
 * Stand-in for OkGo 3.x's StringCallback (com.lzy.net:okgo, not served by any registry): receives
 * the response body as text, on the main thread. onSuccess gets every HTTP response, whatever its
 * status code; onError gets a request that got no response (no connection, I/O error, bad URL);
 * onFinish follows either.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
