/*
 * Stand-in for OkGo 3.x's PostRequest (com.lzy.net:okgo, not served by any registry): a POST
 * whose body is, in this order of choice, the upJson text (application/json; parameters then go
 * to the URL's query), a multipart form of the parameters and files when files were added, or a
 * URL-encoded form of the parameters.
 */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private String json;
    /** Form field name and file, in the order they were added. */
    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** Each file becomes a part of a multipart body under this field name. */
    public PostRequest addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) {
                this.files.add(new AbstractMap.SimpleImmutableEntry<>(key, file));
            }
        }
        return this;
    }

    @Override
    Request.Builder newRequest() {
        if (json != null) {
            return new Request.Builder().url(httpUrl(true)).post(RequestBody.create(JSON, json));
        }
        RequestBody body;
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                for (String value : param.getValue()) {
                    multipart.addFormDataPart(param.getKey(), value);
                }
            }
            for (Map.Entry<String, File> file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                MediaType mediaType = type == null ? OCTET_STREAM : MediaType.parse(type);
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(mediaType, file.getValue()));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                for (String value : param.getValue()) {
                    form.add(param.getKey(), value);
                }
            }
            body = form.build();
        }
        return new Request.Builder().url(httpUrl(false)).post(body);
    }
}
