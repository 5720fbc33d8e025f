/*
 * Shows an HTML fragment passed in the intent extra html inside a WebView, with a script appended
 * that stretches every image to the view's width. A loading dialog covers each page load,
 * JavaScript alerts become native dialogs, and back presses step through the WebView's history
 * first. Page scripts can reach getClient through the android interface. When the screen is
 * destroyed, it clears cookies and the cache before destroying the WebView.
 */
package com.syrovio.garden.android.view.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

public class HtmlWebViewActivity extends BaseActivity {

    @BindView(R.id.main_webview)
    WebView webView;

    private WebViewClient webViewClient = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {
            // Closes the dialog that onPageStarted opened, so the dialog spans exactly one page
            // load.
            dismissLoadingDialog();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /** 拦截url */
            LogUtil.a("weblog", "拦截url:" + url);
            // Returning true cancels the load of this one fixed address and shows a toast. Every
            // other address gets the default handling.
            if (url.equals("http://www.google.com/")) {
                ToastUtil.show("国内不能访问google,拦截该url");
                return true;// 表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                JsResult result) {
            // The alert appears as a native dialog that cannot be cancelled. result.confirm() runs
            // at once, so the script carries on without waiting for the tap; returning true keeps
            // the WebView from showing its own alert.
            AlertDialog.Builder b = new AlertDialog.Builder(webView.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }

        // 获取网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.d("weblog", "网页标题:" + title);
        }
    };

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.zx_details);
    }

    @Override
    public void obtainData() {
        WebSettings settings = webView.getSettings();
        // Cached copies are used even when stale; the network is used only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setJavaScriptEnabled(true);//把WebView对象内置的JavaScript解释器启动
        settings.setDomStorageEnabled(true);//启用某些HTML5功能，比如访问LocalStorage需要通过这个选项来启动

        // 让网页图片不随webView的宽度的宽度改变，不要自适应屏幕宽度
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);

        // 给HTML增加JS代码，动态调整图片宽度，内嵌的代码如下：
        String content = getIntent().getStringExtra("html") + "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" + // 获取文档里面所有的img节点
                "for(var i = 0; i<imgs.length; i++){" + // 遍历所有的img节点
                "imgs[i].style.width = '100%';" + // 宽度占满
                "imgs[i].style.height = 'auto';" + // 这一句用来保持图片原始的宽高比，不然图片显示会变形
                "}" +
                "</script>";
        // The script sits after the fragment, so the img elements already exist when it runs. A
        // 1200x800 image on a 360-wide view is drawn 360 wide and 240 high. With a null base URL,
        // relative links in the fragment resolve against no site.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Page scripts see this activity as window.android. Only methods marked
        // @JavascriptInterface, here getClient, can be called.
        webView.addJavascriptInterface(this, "android");

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("weblog", "是否有上一个页面:" + webView.canGoBack());
        // Back is consumed only while the WebView has a page to return to; otherwise the key goes
        // to super as usual.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();// goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @JavascriptInterface
    public void getClient(String str) {
        LogUtil.d("weblog", "html调用客户端:" + str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs while webView is still set; the field is nulled only after destroy.
        clearWebViewCacheByHtml();
        if (webView != null) {
            webView.loadUrl("javascript:window.location.unload(true)");
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 清理H5浏览界面缓存
     */
    public void clearWebViewCacheByHtml() {
        // CookieManager is one shared instance, so this removes the cookies of every WebView in
        // the app, not only this one.
        CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();//清除后cookie换新
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            // The clients are detached and JavaScript is switched off before the cache is cleared.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opern_web;
    }
}
