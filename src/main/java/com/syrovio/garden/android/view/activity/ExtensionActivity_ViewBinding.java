/*
 * Binds four view fields and the share-icon click of an ExtensionActivity to its layout, after the
 * base class has done its own binding. The share icon's view is kept so unbind() can remove its
 * listener. unbind() nulls the fields and then delegates to the base class; a second unbind()
 * throws, because the target is already null.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class ExtensionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ExtensionActivity target;

    /**
     * The only clickable view, held so unbind() can detach its listener.
     */
    private View shareIconView;

    public ExtensionActivity_ViewBinding(ExtensionActivity target) {
        // Searches the activity's whole decor view for every bound id.
        this(target, target.getWindow().getDecorView());
    }

    public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.extension_cloudvideoview, "field 'mSuperPlayerView'", SuperPlayerView.class);
        target.titleIcon = Utils.findRequiredViewAsType(source, R.id.extension_title_icon, "field 'titleIcon'", ImageView.class);
        View view;
        // The share icon is looked up once and serves both as a field and as the click source for
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.extension_share_icon, "field 'shareIcon' and method 'onViewClicked'");
        target.shareIcon = Utils.castView(view, R.id.extension_share_icon, "field 'shareIcon'", ImageView.class);
        shareIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contentIcon = Utils.findRequiredViewAsType(source, R.id.extension_content_icon, "field 'contentIcon'", ImageView.class);
        // The player container is bound by the id testId; ExtensionActivity casts its layout
        // params to LinearLayout.LayoutParams.
        target.autoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.testId, "field 'autoRelativeLayout'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExtensionActivity target = this.target;
        // this.target is nulled just below, so a repeated unbind() fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuperPlayerView = null;
        target.titleIcon = null;
        target.shareIcon = null;
        target.contentIcon = null;
        target.autoRelativeLayout = null;

        // Removing the debounced listener drops its captured reference to the activity.
        shareIconView.setOnClickListener(null);
        shareIconView = null;

        super.unbind();
    }
}
