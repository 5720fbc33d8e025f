/*
 * Builds the Retrofit ApiService once, on first use, and shares it. Every request passes through
 * an OkHttp interceptor that reads the saved TOKEN preference when the request is sent, so a token
 * saved after the client was built is still attached. composeToSubscribe sets a call's threads and
 * lifetime: the work runs on the io scheduler, results arrive on the main thread, and the call
 * ends early on DESTROY.
 */
package com.syrovio.garden.android.model.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syrovio.garden.android.app.constant.UrlConstants;
import com.syrovio.garden.android.util.PreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client: requests go to UrlConstants.HOST_SITE_HTTPS and carry the saved
 * login token in the "token" header, as NetUtils' requests do.
 */
public class RetrofitUtil {
    private static ApiService apiService;

    /**
     * Synchronized so that two first callers cannot build two clients. The instance is only built
     * while null, so its base URL and converters stay fixed for the rest of the process.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = PreferenceUtil.getString(Utils.getApp(), "TOKEN", "");
                        // An empty or missing token sends the request with no token header at all,
                        // rather than an empty one.
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(UrlConstants.HOST_SITE_HTTPS)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Runs the call off the main thread and answers on it; the call is dropped once the caller's
     * lifecycle subject emits DESTROY. Without a subject (InstrumentCatelogOrganModel) the call is
     * bound to no screen.
     */
    public static <T> void composeToSubscribe(Observable<T> observable, Observer<T> observer,
                                              PublishSubject<LifeCycleEvent> lifecycleSubject) {
        // takeUntil completes the stream and disposes the upstream call when DESTROY arrives.
        // Observable.never() never emits, so with a null subject the call runs until it completes
        // or fails.
        observable.subscribeOn(Schedulers.io())
                .takeUntil(lifecycleSubject == null ? Observable.never()
                        : lifecycleSubject.filter(event -> event == LifeCycleEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
