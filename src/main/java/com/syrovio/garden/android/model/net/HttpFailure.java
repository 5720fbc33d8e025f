/*
 * Turns any Throwable from a request into a status code and a message. An HttpException keeps its
 * HTTP status and takes the msg of its JSON error body when that body parses and carries one;
 * otherwise it keeps the status text. Any other IOException becomes -1 with a fixed message, and
 * anything else becomes -1 with the exception's own message.
 */
package com.syrovio.garden.android.model.net;

import com.google.gson.Gson;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request as the observers report it: the HTTP status (or -1 when nothing came back) and
 * a message, the server's own where its body carries one.
 */
final class HttpFailure {
    /**
     * The one status that the observers treat as an expired login and send to onRelogin.
     */
    static final int RELOGIN = 401;
    private static final String NETWORK_FAILED = "网络异常，请检测网络，稍后再试";

    final int code;
    final String msg;

    private HttpFailure(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    boolean isRelogin() {
        return code == RELOGIN;
    }

    static HttpFailure of(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            String msg = http.message();
            try {
                // Any IOException or RuntimeException while reading or parsing the error body
                // falls to the catch below, and msg keeps the status text.
                HttpBaseResult<?> body = new Gson().fromJson(http.response().errorBody().string(), HttpBaseResult.class);
                if (body != null && body.getMsg() != null) {
                    msg = body.getMsg();
                }
            } catch (IOException | RuntimeException ignored) {
                // no readable envelope: keep the status text
            }
            return new HttpFailure(http.code(), msg);
        }
        if (e instanceof IOException) {
            return new HttpFailure(-1, NETWORK_FAILED);
        }
        // String.valueOf turns a null exception message into the text "null", so msg is never null
        // here.
        return new HttpFailure(-1, String.valueOf(e.getMessage()));
    }
}
