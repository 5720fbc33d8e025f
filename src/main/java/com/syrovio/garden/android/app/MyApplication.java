/*
 * Initialises the utility libraries and builds the Dagger graph once per process;
 * component(Context) hands that graph to AudioService and the screens for injection.
 */
package com.syrovio.garden.android.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.jalletia.devring.DevRing;
import com.syrovio.garden.android.metronome.dagger.AppComponent;
import com.syrovio.garden.android.metronome.dagger.AppModule;
import com.syrovio.garden.android.metronome.dagger.DaggerAppComponent;

/**
 * The app process: sets up the libraries the screens use and holds the metronome's component.
 */
public class MyApplication extends Application {
    /**
     * The push channel's device token, once a push service has registered this device.
     */
    public static String device_Token;
    /**
     * Cleared by BaseActivity once its background login has answered.
     */
    public static boolean isLogin;

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DevRing.init(this);
        // Built once here, so everything injected through component() shares the scoped objects of
        // this one graph.
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static AppComponent component(Context context) {
        // The cast needs the manifest to name MyApplication; any Context works, as its application
        // context is the one used.
        return ((MyApplication) context.getApplicationContext()).component;
    }
}
