/*
 * Hosts a score page in a WebView whose script drives a Bluetooth connection. initView builds one
 * Bluetooth object and hands it to JavascriptPlugin, which the page reaches as "android".
 * obtainData starts the Bluetooth setup and then loads the page, and onDestroy closes the
 * Bluetooth object before the WebView is torn down.
 */
package com.syrovio.garden.android.view.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.constant.UrlConstants;
import com.syrovio.garden.android.util.bt.Bluetooth;
import com.syrovio.garden.android.util.bt.JavascriptPlugin;
import com.syrovio.garden.android.view.activity.base.BluetoothActivity;

/**
 * 曲谱网页: the score page (WEBVIEW_URL_KEY, else the staff display page), whose script talks to a
 * Bluetooth instrument through JavascriptPlugin, published to the page as "android". On start it
 * asks for location and Bluetooth as BluetoothActivity does.
 */
public class OpernWebActivity extends BluetoothActivity {

    private WebView webView;
    private Bluetooth bluetooth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opern_web;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.music_details);
        // Must exist before the plugin below, which is given this same instance.
        bluetooth = new Bluetooth(this);
        webView = findViewById(R.id.main_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JavascriptPlugin(this, bluetooth), "android");
    }

    @Override
    protected void obtainData() {
        getBluetooth();
        String url = getIntent().getStringExtra("WEBVIEW_URL_KEY");
        // TextUtils.isEmpty covers both a null and an empty extra, so either falls back to
        // MUSIC_BASE_URL.
        webView.loadUrl(TextUtils.isEmpty(url) ? UrlConstants.MUSIC_BASE_URL : url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only on the first page does it close the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The Bluetooth object is closed before the WebView that calls into it is destroyed.
        bluetooth.close();
        webView.destroy();
        super.onDestroy();
    }
}
