/*
 * Stand-in for OkGo 3.x's GetRequest (com.lzy.net:okgo, not served by any registry): a GET whose
 * parameters are added to the URL's query.
 */
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder newRequest() {
        return new Request.Builder().url(httpUrl(true)).get();
    }
}
