/*
 * Stand-in for OkGo 3.x's Response (com.lzy.net:okgo, not served by any registry): the body and
 * HTTP status code of a finished request. A request that got no response has body null and
 * code -1.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final int code;

    public Response(T body, int code) {
        this.body = body;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }
}
