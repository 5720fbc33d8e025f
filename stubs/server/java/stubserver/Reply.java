/*
 * Stands in for the answers of the app's REST backend: the envelope {code, msg, data} that
 * HttpBaseResult reads (code "00001" on success, another numeric code on a refusal), the HTTP 401
 * that HttpBaseObserver turns into a new login, and the {code, msg} body of a failed NetUtils call
 * that ErrorEntity reads.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** One answer of the stand-in. */
final class Reply {

    static final String OK = "00001";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int status;
    private final boolean refusal;
    private final String contentType;
    private final byte[] body;

    private Reply(int status, boolean refusal, String contentType, byte[] body) {
        this.status = status;
        this.refusal = refusal;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success: {code:"00001", msg:"操作成功", data}. */
    static Reply ok(Object data) {
        return envelope(200, false, OK, "操作成功", data);
    }

    /**
     * A refusal with a numeric code the app parses and a message it may show: HTTP 200 on a
     * Retrofit route, HTTP 400 on a NetUtils route.
     */
    static Reply refuse(String code, String msg) {
        return envelope(200, true, code, msg, null);
    }

    /** No or unknown token on a route that needs a login. */
    static Reply relogin() {
        return envelope(401, false, "401", "登录已过期，请重新登录", null);
    }

    /** Any other HTTP error, with ErrorEntity's shape. */
    static Reply status(int status, String code, String msg) {
        return envelope(status, false, code, msg, null);
    }

    /** Raw bytes, e.g. an uploaded file served back. */
    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, false, contentType, body);
    }

    private static Reply envelope(int status, boolean refusal, String code, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        JsonElement payload = data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        if (!payload.isJsonNull()) {
            json.add("data", payload);
        }
        return new Reply(status, refusal, "application/json; charset=utf-8",
                GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    int httpStatus(boolean plainRoute) {
        return refusal && plainRoute ? 400 : status;
    }

    String contentType() {
        return contentType;
    }

    byte[] body() {
        return body;
    }
}
