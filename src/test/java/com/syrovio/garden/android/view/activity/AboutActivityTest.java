/*
 * Tests the about screens opened from system settings: the version shown, the agreement and
 * privacy pages in BaseWebviewActivity, and the update check. When the stub server offers a newer
 * version, confirming the dialog saves a package to the external cache and starts an install
 * intent. When the installed version already matches, only a toast appears. setUp resets the
 * server, clears the double-tap state and stores a login token before each test.
 */
package com.syrovio.garden.android.view.activity;

import static com.syrovio.garden.android.Screens.dialogShows;
import static com.syrovio.garden.android.Screens.tapInDialog;
import static com.syrovio.garden.android.TestSupport.await;
import static com.syrovio.garden.android.TestSupport.next;
import static com.syrovio.garden.android.TestSupport.server;
import static com.syrovio.garden.android.TestSupport.tap;
import static com.syrovio.garden.android.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.Screens;
import com.jalletia.devring.util.FileUtil;
import com.syrovio.garden.android.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import stubserver.StubServer;

/** about-update: AboutActivity (and AboutActicity), their pages and the update download. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
        Screens.freshClicks();
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000001"));
    }

    private static void assertPage(BaseWebviewActivity page, String title, String url) {
        assertEquals(title, ((TextView) page.findViewById(R.id.top_back_text)).getText().toString());
        // The WebView shadow records the last URL it was asked to load, so the page is checked
        // without loading anything.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl());
    }

    @Test
    public void showsTheVersionOpensThePagesAndDownloadsTheUpdate() throws Exception {
        SystemSetActivity set = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        tap(set.findViewById(R.id.about_us_line));
        AboutActivity about = next(set, AboutActivity.class);
        // The installed version name with a leading v; the dialog below offers a newer one.
        assertEquals("v2.0.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        tap(about.findViewById(R.id.about_wpls_rel));
        assertPage(next(about, BaseWebviewActivity.class), "用户服务协议",
                "https://uat.company.example/agreement/agreement.html");

        tap(about.findViewById(R.id.about_version_num_rel));
        await(() -> dialogShows("检测到新版本V2.1.0,是否立即下载新版本?"));
        tapInDialog("是");
        // the permission request of the screen's start stays queued, so the wait is for the install
        await(() -> shadowOf(about).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(about).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The MIME type of an Android package, so the system hands it to an installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File saved = new File(FileUtil.getExternalCacheDir(app), "artgarden.apk");
        assertTrue(install.getData().toString().endsWith("/artgarden.apk"));
        // Finding the manifest as the first zip entry shows the saved bytes form a package
        // archive.
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(saved))) {
            assertEquals("META-INF/MANIFEST.MF", apk.getNextEntry().getName());
        }
    }

    @Test
    public void saysWhenTheAppIsUpToDate() {
        // Setting the installed version to the one the server offers turns the check into the
        // up-to-date case.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1.0";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        tap(about.findViewById(R.id.about_version_num_rel));
        await(() -> "当前已是最新版本!".equals(toast()));
    }

    @Test
    public void oldAboutScreenOpensThePrivacyPolicy() {
        AboutActicity about = Robolectric.buildActivity(AboutActicity.class).setup().get();
        tap(about.findViewById(R.id.secret_rl));
        BaseWebviewActivity page = next(about, BaseWebviewActivity.class);
        assertPage(page, "隐私政策", "https://dev.policy-host.example/agreement/policies.html");
        // The back header needs a click handler so the page can be left.
        assertTrue(page.findViewById(R.id.head_back_line).hasOnClickListeners());
    }
}
