/*
 * Stands in for the request side of the app's REST backend: reads what Retrofit and NetUtils send
 * (query parameters, form fields, a JSON body, a raw or multipart upload, path parameters and the
 * "token" header).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as the handlers read it. */
final class Call {

    private final Map<String, String> pathParams;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final String contentType;
    private final byte[] body;
    private final JsonObject json;
    private final String token;
    private final Store store;

    Call(HttpExchange exchange, Map<String, String> pathParams, Store store) throws IOException {
        this.pathParams = pathParams;
        this.store = store;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        this.contentType = type == null ? "" : type;
        try (InputStream in = exchange.getRequestBody()) {
            this.body = readAll(in);
        }
        this.token = exchange.getRequestHeaders().getFirst("token");
        parseForm(exchange.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        JsonObject parsed = null;
        if (!contentType.startsWith("multipart/") && body.length > 0) {
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    parsed = element.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                parsed = null;
            }
        }
        this.json = parsed == null ? new JsonObject() : parsed;
    }

    String pathParam(String name) {
        return pathParams.get(name);
    }

    /**
     * A named value from the query, the form fields or the top level of a JSON body, in that
     * order; null when absent. JSON numbers come back as their text ("3").
     */
    String param(String name) {
        String value = params.get(name);
        if (value != null) {
            return value;
        }
        return Store.text(json, name);
    }

    /** The page asked for (pageNum, default 1). */
    int pageNum() {
        return toInt(param("pageNum"), 1);
    }

    /** The page size asked for (pageSize, default 10). */
    int pageSize() {
        return toInt(param("pageSize"), 10);
    }

    /** The JSON body (an empty object when the body is not a JSON object). */
    JsonObject json() {
        return json;
    }

    byte[] body() {
        return body;
    }

    String contentType() {
        return contentType;
    }

    /** Whether the token header names a live login. */
    boolean loggedIn() {
        return user() != null;
    }

    /** The logged-in account (seed field names), or null. */
    JsonObject user() {
        return store.userByToken(token);
    }

    String token() {
        return token;
    }

    static int toInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
