/*
 * Binds HtmlWebViewActivity's WebView to its webView field, looking under the window's decor view
 * unless a root is passed, and clears that field in unbind before the base binding's own cleanup.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

public class HtmlWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HtmlWebViewActivity target;

    public HtmlWebViewActivity_ViewBinding(HtmlWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HtmlWebViewActivity_ViewBinding(final HtmlWebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws when main_webview is missing from the layout or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        HtmlWebViewActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
