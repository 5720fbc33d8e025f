/*
 * Loads one URL from the Intent into a WebView under the base activity's title bar and shows the
 * loading dialog while each page loads. initView sets up the view and its clients, obtainData then
 * loads the page, and onDestroy frees the dialog and the view.
 */
package com.syrovio.garden.android.view.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * Shows one web page (agreements, privacy policy, company site): the title comes from the
 * INTENT_NAME_KEY extra, the address from WEBVIEW_URL_KEY. Links open in the same view and Back
 * walks the page history before closing the screen.
 */
public class BaseWebviewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("INTENT_NAME_KEY");
        // A missing title shows as an empty title.
        initTitleView(title == null ? "" : title);
        webView = findViewById(R.id.base_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode scales pages to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView; returning true stops the default
                // handling, which could pass the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoadingDialog();
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void obtainData() {
        String url = getIntent().getStringExtra("WEBVIEW_URL_KEY");
        // With no URL the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the view is destroyed, so it does not outlive the screen.
        dismissLoadingDialog();
        webView.destroy();
        super.onDestroy();
    }
}
