/*
 * Tests the older Splash screen, which refreshes the token, caches course types and routes to
 * login, the guide or home depending on saved choices. `route` starts a Splash only after letting
 * any earlier one finish and clearing the record of started screens, then returns the first screen
 * the new one opens. `login` saves a token and the choices routing reads. The last test puts a
 * failing service in RetrofitUtil's place to bring up the quit dialog, and `tearDown` resets it so
 * the next test gets a normal service.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syrovio.garden.android.CourseSupport;
import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.syrovio.garden.android.model.entity.BaseCourseTypeEntity;
import com.syrovio.garden.android.model.net.ApiService;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/** launch-route-old: Splash refreshes the token, caches the course types and routes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failed ones included, so a swapped service never carries over
        // into the next test.
        apiService(null);
    }

    /**
     * Starts Splash and waits for the screen it opens. An earlier Splash is first let finish (its
     * answers, then its handler's delayed routing), and the screens it opened are forgotten: the
     * started screens are the app's, not one Splash's.
     */
    private Intent route() {
        // Order matters: pending answers first, then five seconds of main-looper time for the
        // delayed routing, and only then is the record of started screens drained.
        CourseSupport.requestsDone();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Each `started()` call takes one recorded start until none is left; the loop body is
        // empty because the call itself does the work.
        while (CourseSupport.started() != null) {
            // forget the screens opened so far
        }
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // `awaitTimed` is used because Splash routes on a timer, not immediately.
        Screens.awaitTimed(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Saves instrument and age group but no level; with the level missing Splash routes to the
     * guide, and with it set, home.
     */
    private void login(String phone, String loginType) {
        PreferenceUtil.putString(app, "TOKEN", StubServer.token(phone));
        PreferenceUtil.putString(app, "KEY_LOGIN_TYPE", loginType);
        PreferenceUtil.putString(app, "KEY_CUR_INSTRUMENT_NAME", "钢琴");
        PreferenceUtil.putString(app, "KEY_CUR_AGE_GROUP_NAME", "9-12岁");
    }

    @Test
    public void cachesCourseTypesAndRoutesBySavedChoices() {
        // With no token saved, Splash routes to login.
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
        // its token refresh without a token is answered as an expired login, which opens login too
        await(() -> "登录已过期，请重新登录".equals(toast()));

        login("13800000001", "2");
        // Instrument and age group without a level route to the guide, and the refresh has by then
        // cached 5 course types and 3 extended ones.
        assertEquals(GuideActivity.class.getName(), route().getComponent().getClassName());
        assertEquals(5, PreferenceUtil.getDataList(app, "KEY_COURSE_TYPE_LIST", BaseCourseTypeEntity.class).size());
        assertEquals(3, PreferenceUtil.getDataList(app, "KEY_COURSE_TYPE_EXT_LIST", BaseCourseTypeEntity.class).size());

        PreferenceUtil.putString(app, "KEY_CUR_LEVEL_NAME", "初级（1-3级）");
        assertEquals(HomeActivity.class.getName(), route().getComponent().getClassName());
    }

    @Test
    public void thirdPartyLoginNeedsABoundPhone() {
        // Login type 3 with a phone-bound account and all choices set routes home.
        login("13800000001", "3");
        PreferenceUtil.putString(app, "KEY_CUR_LEVEL_NAME", "初级（1-3级）");
        assertEquals(HomeActivity.class.getName(), route().getComponent().getClassName());

        // an account made by a QQ login that never bound a phone is logged out
        String token = RetrofitUtil.getApiService().login("4", "2", "qq-openid-new", "qq-union-new")
                .blockingFirst().getData();
        PreferenceUtil.putString(app, "TOKEN", token);
        PreferenceUtil.putString(app, "KEY_LOGIN_TYPE", "4");
        // The Splash routes this account to login and clears TOKEN; the clearing is awaited
        // because it may land after the routing.
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
        await(() -> PreferenceUtil.getString(app, "TOKEN", "").isEmpty());

        // an unknown token is an expired login
        PreferenceUtil.putString(app, "TOKEN", "0123456789abcdef0123456789abcdef");
        PreferenceUtil.putString(app, "KEY_LOGIN_TYPE", "3");
        // An unrecognised token routes to login with the expired-login toast.
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", toast());
    }

    @Test
    public void repeatedFailuresOfferToQuit() throws Exception {
        login("13800000001", "2");
        // A base address where connections are expected to fail, so every request Splash makes
        // fails.
        apiService(new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class));
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // After repeated failures Splash shows the init-failure dialog; `awaitTimed` lets its
        // retries run.
        Screens.awaitTimed(() -> Screens.dialogShows(app.getString(R.string.init_app_data_fail_message)));
        tap(Screens.dialog().findViewById(R.id.base_dialog_negative));
        // The negative button quits, leaving Splash finishing; `destroy` then ends the
        // controller's activity.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** Puts a Retrofit service in RetrofitUtil's place (null: it builds its own again). */
    private static void apiService(ApiService service) throws Exception {
        // Reflection reaches RetrofitUtil's private static apiService; `set(null, …)` works
        // because the field is static.
        Field field = RetrofitUtil.class.getDeclaredField("apiService");
        field.setAccessible(true);
        field.set(null, service);
    }
}
