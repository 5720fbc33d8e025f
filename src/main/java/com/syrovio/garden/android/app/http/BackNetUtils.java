/*
 * Builds and sends the app's HTTP requests through OkGo. Each static method creates a GET or POST
 * and fills in form fields, query parameters, files or a raw JSON body, then tags the request with
 * the caller's Context. It adds an auth header based on the static token in NetUtils and hands the
 * outcome to an OnNetResultListener. The methods are package-private and read NetUtils.toKen at
 * call time, so the NetUtils wrappers refresh that field from preferences before calling in. On
 * success a callback passes the response body and HTTP status code; on failure it passes only a
 * fixed network-error message.
 */
package com.syrovio.garden.android.app.http;

import android.content.Context;
import android.text.TextUtils;

import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.OnNetResultListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own; the only shared state is the token field it reads from NetUtils.
 */
public class BackNetUtils {

    /**
     * Post请求
     */
    static void getNetDataByPost(Context context, final String url, Map<String, String> params, final OnNetResultListener onNetResultListener) {
        PostRequest postRequest;
        postRequest = OkGo.post(url);
        // Every map entry becomes a form field; the true flag makes a key replace any value
        // already set under the same key instead of adding a second one.
        postRequest.params(params, true);

        LogUtil.i("url = " + url);
        LogUtil.i("params = " + params);

        // Tagging with the Context lets all of this caller's pending requests be cancelled
        // together through OkGo's tag-based cancel.
        postRequest.tag(context);
        // The header is sent only when the shared token is non-empty and is not the literal
        // placeholder value; with the empty default the request goes out without it.
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            postRequest.headers("token", NetUtils.toKen);
        }

        // Only header names are logged, so the token value itself does not appear in the log.
        LogUtil.i("getHeaders = = = = = = = = " + postRequest.getHeaders().getNames());
        // execute is asynchronous: this method returns before the response exists, and results
        // reach the caller only through the callbacks below.
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                LogUtil.i("结果：：：" + string1);
                // Any response OkGo counts as a success is forwarded with its raw body and status
                // code; parsing the body and judging it is left to the listener.
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e(url);
                LogUtil.e("错误：：：" + response.body());
                if (null != onNetResultListener) {
                    // Only a fixed network-error message reaches the listener; the URL and error
                    // body go to the log alone.
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");

                }
            }

            @Override
            public void onFinish() {
                // Runs after either success or error and only logs, so no cleanup depends on it.
                super.onFinish();
                LogUtil.e("=====================onFinish=================================");
            }

        });
    }

    /**
     * Get请求 不带参数
     */
    static void getNetDataByGetNoMap(final Context context, String url, final OnNetResultListener onNetResultListener) {
        GetRequest getRequest;
        // No query parameters are added, so the URL is requested exactly as passed and any query
        // string must already be part of it.
        getRequest = OkGo.get(url);
        LogUtil.i("url = " + url);

        getRequest.tag(context);
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            getRequest.headers("token", NetUtils.toKen);
        }
        LogUtil.i("getHeaders = = = = = = = = " + getRequest.getHeaders().getNames());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                // Unlike the POST paths, the success body is not logged here before it is
                // forwarded.
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("错误：：：" + response.body());
                if (null != onNetResultListener) {
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.d("=====================onFinish=================================");
            }

        });
    }

    /**
     * Get请求
     */
    static void getNetDataByGet(Context context, String url, String authorization, Map<String, String> params, final OnNetResultListener onNetResultListener) {
        GetRequest getRequest;
        getRequest = OkGo.get(url);
        // For a GET, OkGo appends the map to the URL as a query string, e.g. {"page":"2"} on
        // .../list requests .../list?page=2.
        getRequest.params(params, true);

        LogUtil.i("url = " + url);
        LogUtil.i("params = " + params);

        getRequest.tag(context);
        // The three checks are joined with &&, as elsewhere. If the header is set,
        // it uses the authorization argument, which may be null.
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            getRequest.headers("Authorization", authorization);
        }
        LogUtil.i("getHeaders = = = = = = = = " + getRequest.getHeaders().getNames());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                LogUtil.i("结果：：：" + string1);
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("错误：：：" + response.body());
                if (null != onNetResultListener) {
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.e("=====================onFinish=================================");
            }

        });
    }

    /**
     * Post请求 上传文件
     */
    static void getFIlePost(Context context, String url, List<File> fileList, Map<String, String> params, final OnNetResultListener onNetResultListener) {
        PostRequest postRequest;
        postRequest = OkGo.post(url);
        // Asks OkGo to offer a cached copy before the network result; only onSuccess is overridden
        // below, so the listener hears the network response.
        postRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.params(params, true);
        // All files go under the single field name "files", one part per list entry, beside the
        // string fields in a multipart body.
        postRequest.addFileParams("files", fileList);

        LogUtil.i("url = " + url);
        LogUtil.i("params = " + params);

        postRequest.tag(context);
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            postRequest.headers("token", NetUtils.toKen);
        }

        LogUtil.i("getHeaders = = = = = = = = " + postRequest.getHeaders().getNames());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                LogUtil.i("结果：：：" + string1);
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("错误：：：" + response.body());
                if (null != onNetResultListener) {
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.e("=====================onFinish=================================");
            }

        });
    }

    /**
     * Post请求
     * 传一个Int 的参数
     */
    static void getNetDataByPost(Context context, String url, Map<String, String> params, Map<String, Integer> param, final OnNetResultListener onNetResultListener) {
        PostRequest postRequest;
        postRequest = OkGo.post(url);
        postRequest.params(params, true);


        // Integer values are added one by one under their own keys after the string fields; e.g.
        // params {"name":"a"} and param {"count":3} send name=a and count=3, and a key present in
        // both maps keeps the Integer because of the replace flag.
        for (String key : param.keySet()) {
            Integer value = param.get(key);
            postRequest.params(key, value,true);
            LogUtil.i("key====" + key);
            LogUtil.i("value====" + value);
        }
        LogUtil.i("url = " + url);
        LogUtil.i("params = " + params);
        LogUtil.i("param = " + param);

        postRequest.tag(context);
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            postRequest.headers("token", NetUtils.toKen);
        }
        LogUtil.i("getHeaders = = = = = = = = " + postRequest.getHeaders().getNames());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                LogUtil.i("结果：：：" + string1);
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("错误：：：" + response.body());
                if (null != onNetResultListener) {
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.e("=====================onFinish=================================");
            }

        });
    }

    /**
     * Post请求
     * 传一个Int 的参数
     * 传一个Double 的参数
     */
    static void getNetDataByPost(Context context, String url, Map<String, String> params, Map<String, Integer> param, Map<String, Double> paramD, final OnNetResultListener onNetResultListener) {
        PostRequest postRequest;
        postRequest = OkGo.post(url);
        postRequest.params(params, true);


        for (String key : param.keySet()) {
            Integer value = param.get(key);
            postRequest.params(key, value,true);
            LogUtil.i("key====" + key);
            LogUtil.i("value====" + value);
        }
        LogUtil.i("url = " + url);
        LogUtil.i("params = " + params);
        LogUtil.i("param = " + param);

        // Doubles are added after the Integers, so a key shared with either earlier map ends up
        // with the Double value.
        for (String key : paramD.keySet()) {
            Double value = paramD.get(key);
            postRequest.params(key, value,true);
            LogUtil.i("key====" + key);
            LogUtil.i("value====" + value);
        }
        LogUtil.i("paramD = " + paramD);

        postRequest.tag(context);
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            postRequest.headers("token", NetUtils.toKen);
        }
        LogUtil.i("getHeaders = = = = = = = = " + postRequest.getHeaders().getNames());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                LogUtil.i("结果：：：" + string1);
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("错误：：：" + response.body());
                if (null != onNetResultListener) {
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.e("=====================onFinish=================================");
            }

        });
    }




    /**
     * Get请求 带参数
     */
    static void getNetDataByGetParams(final Context context, Map<String, String> params, String url, final OnNetResultListener onNetResultListener) {
        GetRequest getRequest;
        getRequest = OkGo.get(url);


        // Each entry is copied onto the query string one at a time, giving the same URL form as
        // the map-based GET above.
        for(String key : params.keySet()) {
            String value= params.get(key);
            getRequest.params(key, value);
        }

        LogUtil.i("url = " + url);
        LogUtil.i("params = " + params);

        getRequest.tag(context);
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            getRequest.headers("token", NetUtils.toKen);
        }
        LogUtil.i("getHeaders = = = = = = = = " + getRequest.getHeaders().getNames());
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                LogUtil.i("结果：：：" + string1);
                // The status code is logged on both paths here, which helps tell a server error
                // apart from a failed connection.
                LogUtil.i("code()========" + response.code());
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                LogUtil.e("错误：：：" + response.body());
                LogUtil.i("code()========" + response.code());
                if (null != onNetResultListener) {
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.d("=====================onFinish=================================");
            }

        });
    }

    /**
     * Post请求，
     * 使用RAW请求方式 传送JSON数据
     */
    static void getNetDataByPostRAW(Context context, String url, String raw, final OnNetResultListener onNetResultListener) {
        PostRequest postRequest;
        postRequest = OkGo.post(url);
        // The raw string becomes the whole request body, sent as JSON; no form fields are added,
        // so the string must already be the complete JSON document.
        postRequest.upJson(raw);

        LogUtil.i("url = " + url);
        LogUtil.i("raw = " + raw);

        postRequest.tag(context);
        if (!TextUtils.isEmpty(NetUtils.toKen) && !NetUtils.toKen.equals("") && !NetUtils.toKen.equals("没有toKen")) {
            postRequest.headers("token", NetUtils.toKen);
        }

        LogUtil.i("getHeaders = = = = = = = = " + postRequest.getHeaders().getNames());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string1 = response.body();
                LogUtil.i("结果：：：" + string1);
                onNetResultListener.onSuccessListener(string1, response.code());
            }

            @Override
            public void onError(Response<String> response) {
                // This failure path logs nothing before reporting the fixed message.
                if (null != onNetResultListener) {
                    onNetResultListener.onFailureListener("网络异常，请检测网络，稍后再试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.e("=====================onFinish=================================");
            }

        });
    }
}
