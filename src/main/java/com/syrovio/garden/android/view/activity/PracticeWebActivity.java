/*
 * Loads the given URL in a WebView and shows the loading dialog from each page start to its
 * finish. initView must configure the WebView before obtainData loads the URL, and onDestroy
 * releases it.
 */
package com.syrovio.garden.android.view.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * 练习页: the web page of one practice (knowledge point), given whole by WEBVIEW_URL_KEY (the
 * point's page plus its "testkey" parameter). Back goes back inside the page first.
 */
public class PracticeWebActivity extends BaseActivity {

    private WebView webView;

    /**
     * Start and finish pair the dialog's show and dismiss, also for pages navigated to inside the
     * view.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_web;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.practice_web_title);
        webView = findViewById(R.id.practice_webview);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled so the page's scripts can run and keep data.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void obtainData() {
        webView.loadUrl(getIntent().getStringExtra("WEBVIEW_URL_KEY"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only when there is none does the activity handle
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A page still loading would otherwise leave the dialog showing as the activity goes away.
        dismissLoadingDialog();
        webView.destroy();
        super.onDestroy();
    }
}
