/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo, not served by any registry): the entry point that
 * starts GET and POST requests. The requests are sent for real with okhttp3; see BaseRequest.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * There is no getInstance() or init() here, so get and post need no setup first. In OkGo 3,
 * OkGo.getInstance().init(application) sets up the shared client.
 */
public class OkGo {
    private OkGo() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
