/*
 * Tests two screens. The first is the extension screen, which plays the app video and shares an
 * invitation; it uses the stub server, a signed-in token and the share SDK's test answers. The
 * second is the HTML page, which takes its article from an Intent extra and needs no server.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.popwindow.SharePopwindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** extension-video and html-view. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Opens the share popup from the share icon and taps one of its rows. It reaches the popup
     * through the static SharePopwindow.popupWindow, so the popup must already be shown by the
     * first tap.
     */
    private static void shareTo(ExtensionActivity extension, int row) {
        tap(extension.findViewById(R.id.extension_share_icon));
        tap(SharePopwindow.popupWindow.getContentView().findViewById(row));
    }

    @Test
    public void playsTheAppVideoAndSharesTheInvitation() {
        server();
        // Clears the share answers and the last share left by earlier tests, so each share below
        // gets only the answer this test sets.
        UMShareAPI.resetForTest();
        PreferenceUtil.putString(app, "TOKEN", StubServer.token("13800000003"));
        ExtensionActivity extension = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        SuperPlayerView player = extension.findViewById(R.id.extension_cloudvideoview);
        // The play URL is set after the video request to the stub server returns, so the test
        // polls for it instead of reading it straight away.
        await(() -> "https://static.media.example/show/1611713808837364.mp4".equals(player.getPlayUrl()));

        // No answer has been set for this row since the reset, and the test expects the failure
        // toast.
        shareTo(extension, R.id.share_wechat_line);
        await(() -> "分享失败!".equals(toast()));
        UMShareAPI.setShareAnswerForTest(SHARE_MEDIA.WEIXIN_CIRCLE, true);
        // The test expects this row to share to WEIXIN_CIRCLE, the platform given a success answer
        // just above.
        shareTo(extension, R.id.share_wechat_friend_line);
        await(() -> "分享成功!".equals(toast()));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMShareAPI.getLastSharedPlatformForTest());
        assertEquals("https://app.example/#/share/studentApp", UMShareAPI.getLastSharedWebForTest().getUrl());
        // A false answer makes the share end as cancelled, and the test expects the cancel toast
        // rather than the failure toast.
        UMShareAPI.setShareAnswerForTest(SHARE_MEDIA.QQ, false);
        shareTo(extension, R.id.share_qq_line);
        await(() -> "取消分享!".equals(toast()));
    }

    /** html-view: an article's HTML, its pictures fitted to the screen's width. */
    @Test
    public void htmlPageShowsTheGivenHtml() {
        Intent intent = new Intent(app, HtmlWebViewActivity.class).putExtra("html", "<p>练琴小贴士</p><img src=\"a.png\">");
        HtmlWebViewActivity page = Robolectric.buildActivity(HtmlWebViewActivity.class, intent).setup().get();
        assertEquals("资讯详情", ((TextView) page.findViewById(R.id.top_back_text)).getText().toString());
        String shown = shadowOf((WebView) page.findViewById(R.id.main_webview)).getLastLoadDataWithBaseURL().data;
        // The page appends a script after the given HTML unchanged. The script sets every image's
        // width to 100%.
        assertTrue(shown.startsWith("<p>练琴小贴士</p><img src=\"a.png\"><script"));
        assertTrue(shown.contains("imgs[i].style.width = '100%';"));
    }
}
