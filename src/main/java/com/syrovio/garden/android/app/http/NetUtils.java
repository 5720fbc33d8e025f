/*
 * Public entry point for the app's HTTP calls. Every request method first reloads the token saved
 * under the preference key "TOKEN" (an empty string if absent) into the static toKen field, then
 * delegates to the matching BackNetUtils method, which reads that field to decide on the auth
 * header. That load-then-delegate order keeps the header in step with the stored token. All state
 * is static, so every caller shares one token.
 */
package com.syrovio.garden.android.app.http;

import android.content.Context;

import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.view.activity.base.OnNetResultListener;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtils {

    private static NetUtils instance;
    /**
     * Package-visible so BackNetUtils can read it; an empty value means no token header is sent.
     */
    protected static String toKen = "";

    /**
     * Creates the shared instance on first call; the instance carries no fields and serves only as
     * a handle to the request methods.
     */
    public static NetUtils getInstance() {
        if (instance == null) {
            synchronized (NetUtils.class) {
                instance = new NetUtils();
            }
        }
        return instance;
    }

    public static String getToKen() {
        return NetUtils.toKen;
    }

    /**
     * 没有参数的post请求（带监听）
     */
    public void post(Context context, String url, final OnNetResultListener onNetResultListener) {
        // Reloading on every call rather than once means a token saved or removed in preferences
        // takes effect on the very next request.
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        // An empty map sends a POST with no form fields.
        BackNetUtils.getNetDataByPost(context, url, new HashMap<>(), onNetResultListener);
    }

    /**
     * 带参数post请求（String）
     */
    public void post(Context context, String url, Map<String, String> params, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        BackNetUtils.getNetDataByPost(context, url, params, onNetResultListener);
    }

    /**
     * post请求 RAW 空json字符串
     */
    public void postJson(Context context, String url, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        Map<String, String> params = new HashMap<>();
        // Gson turns the empty map into "{}", so the body is an empty JSON object rather than no
        // body at all.
        BackNetUtils.getNetDataByPostRAW(context, url, new Gson().toJson(params), onNetResultListener);
    }

    /**
     * 带参数post请求 RAW json字符串（String） JSON
     */
    public void postJson(Context context, String url, String raw, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        BackNetUtils.getNetDataByPostRAW(context, url, raw, onNetResultListener);
    }


    /**
     * 带参数post请求 RAW json字符串（String）
     */
    public void post(Context context, String url, String raw, final OnNetResultListener onNetResultListener) {
        // Same path as the four-argument postJson: the string is sent unchanged as a JSON body,
        // not as form fields.
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        BackNetUtils.getNetDataByPostRAW(context, url, raw, onNetResultListener);
    }


    /**
     * 带一个Int参数的post请求
     */
    public void post(Context context, String url, Map<String, String> params, Map<String, Integer> paramsInteger, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        BackNetUtils.getNetDataByPost(context, url, params, paramsInteger, onNetResultListener);
    }

    /**
     * 带一个Int参数和一个Double参数的post请求
     */
    public void post(Context context, String url, Map<String, String> params, Map<String, Integer> paramsInteger, Map<String, Double> paramsDouble, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        BackNetUtils.getNetDataByPost(context, url, params, paramsInteger, paramsDouble, onNetResultListener);
    }

    /**
     * 上传文件或图片,多个,带文件参数
     */
    public void postFile(Context context, List<File> file, String url, Map<String, String> params, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        // The argument order differs from BackNetUtils, which takes the URL before the file list.
        BackNetUtils.getFIlePost(context, url, file, params, onNetResultListener);
    }

    /**
     * 清除保存的token
     */
    public static void clearCookie() {
        // Blanks only the in-memory copy; the next request method reloads from the "TOKEN"
        // preference, so the header comes back unless that preference is cleared too.
        toKen = "";
    }

    /**
     * 可带多个参数
     * Get带参请求
     */
    public void getParams(Context context, Map<String, String> params, String url, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        BackNetUtils.getNetDataByGetParams(context, params, url, onNetResultListener);
    }


    /**
     * Get请求 带参加带请求头
     */
    public void get(Context context, String url, String authorization, Map<String, String> params, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        // The token reload still matters here: BackNetUtils sends the authorization argument only
        // when the stored token passes its check.
        BackNetUtils.getNetDataByGet(context, url, authorization, params, onNetResultListener);
    }

    /**
     * Get请求 不带参
     */
    public void get(Context context, String url, final OnNetResultListener onNetResultListener) {
        toKen = PreferenceUtil.getString(context, "TOKEN", "");
        BackNetUtils.getNetDataByGetNoMap(context, url, onNetResultListener);
    }

}
