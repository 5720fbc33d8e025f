/*
 * Sets up the framework once and hands out its shared parts through static accessors. init stores
 * the Application, builds one map of activity life objects and one of fragment life objects, and
 * registers an activity lifecycle callback that fills those maps. It then builds an OkHttpClient
 * and an HttpManager that share one map of progress listeners. Every accessor calls checkInit
 * first, so init must run before any of them.
 */
package com.jalletia.devring;

import android.app.Application;

import androidx.collection.SimpleArrayMap;

import com.jalletia.devring.base.activity.ActivityLife;
import com.jalletia.devring.base.activity.ActivityLifeCallback_Factory;
import com.jalletia.devring.base.activity.IActivityLife;
import com.jalletia.devring.base.fragment.FragmentLife;
import com.jalletia.devring.base.fragment.FragmentLifeCallback_Factory;
import com.jalletia.devring.base.fragment.IFragmentLife;
import com.jalletia.devring.di.module.OtherModule;
import com.jalletia.devring.di.module.OtherModule_IActivityLifesFactory;
import com.jalletia.devring.di.module.OtherModule_IFragmentLifesFactory;
import com.jalletia.devring.di.module.RingModule;
import com.jalletia.devring.di.module.RingModule_ListenersFactory;
import com.jalletia.devring.di.module.RingModule_OkHttpClientFactory;
import com.jalletia.devring.http.HttpConfig;
import com.jalletia.devring.http.HttpManager;
import com.jalletia.devring.http.support.body.ProgressListener;
import com.jalletia.devring.http.support.interceptor.HttpProgressInterceptor;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;

/**
 * Entry point of the framework. {@link #init(Application)}, called once in Application.onCreate,
 * wires its parts through the Dagger factories: the activity and fragment lifecycle callbacks
 * (whose life objects RxLifecycleUtil binds requests to) and the HttpManager.
 */
public class DevRing {

    /**
     * Set first in init; checkInit treats a null here as not initialised.
     */
    private static Application sApplication;
    private static SimpleArrayMap<String, IActivityLife> sActivityLifes;
    private static SimpleArrayMap<String, IFragmentLife> sFragmentLifes;
    private static HttpManager sHttpManager;

    public static void init(Application application) {
        sApplication = application;

        OtherModule otherModule = new OtherModule();
        // DoubleCheck.provider returns the same instance on every get, so the map stored below is
        // the very one the lifecycle callbacks fill.
        Provider<SimpleArrayMap<String, IActivityLife>> activityLifes =
                DoubleCheck.provider(OtherModule_IActivityLifesFactory.create(otherModule));
        Provider<SimpleArrayMap<String, IFragmentLife>> fragmentLifes =
                DoubleCheck.provider(OtherModule_IFragmentLifesFactory.create(otherModule));
        sActivityLifes = activityLifes.get();
        sFragmentLifes = fragmentLifes.get();
        // Handed on to ActivityLifeCallback, which holds it in a Lazy field and asks for it only
        // when an activity opts into fragment tracking.
        FragmentLifeCallback_Factory fragmentLifeCallback =
                FragmentLifeCallback_Factory.create(fragmentLifes, FragmentLife::new);
        application.registerActivityLifecycleCallbacks(
                ActivityLifeCallback_Factory.create(activityLifes, ActivityLife::new, fragmentLifeCallback).get());

        RingModule ringModule = new RingModule();
        // One listeners map goes to both the interceptor and HttpManager: HttpManager adds
        // download observers to it, and the interceptor reads it on each response.
        SimpleArrayMap<String, List<WeakReference<ProgressListener>>> listeners =
                RingModule_ListenersFactory.proxyListeners(ringModule);
        // One HttpConfig supplies both the client's time-outs and Retrofit's base URL.
        HttpConfig httpConfig = new HttpConfig();
        OkHttpClient okHttpClient = RingModule_OkHttpClientFactory.proxyOkHttpClient(ringModule,
                application, new OkHttpClient.Builder(), httpConfig, new HttpProgressInterceptor(listeners));
        sHttpManager = new HttpManager(okHttpClient, httpConfig, listeners);
    }

    public static HttpManager httpManager() {
        checkInit();
        return sHttpManager;
    }

    public static Application application() {
        checkInit();
        return sApplication;
    }

    /**
     * The life objects of the living activities that implement IBaseActivity, by life key.
     */
    public static SimpleArrayMap<String, IActivityLife> activityLifes() {
        checkInit();
        return sActivityLifes;
    }

    /**
     * The life objects of the attached fragments of those activities, by life key.
     */
    public static SimpleArrayMap<String, IFragmentLife> fragmentLifes() {
        checkInit();
        return sFragmentLifes;
    }

    /**
     * Only sApplication is tested; it is the first field init sets.
     */
    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("DevRing.init(Application) has not been called");
        }
    }
}
