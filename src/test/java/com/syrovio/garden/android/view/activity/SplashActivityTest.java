/*
 * Checks the splash skip button's routing: with no saved token it opens login, and with a token
 * for a known phone it opens home. Each test calls `server()` first.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void skipOpensLoginWithoutSavedToken() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(splash.findViewById(R.id.tv_skip));
        next(splash, LoginActivity.class);
    }

    @Test
    public void skipOpensHomeWithSavedToken() {
        // The token is saved before the splash is built, so it is in place whenever the splash
        // reads it.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "TOKEN", StubServer.token("13800000001"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(splash.findViewById(R.id.tv_skip));
        next(splash, HomeActivity.class);
    }
}
