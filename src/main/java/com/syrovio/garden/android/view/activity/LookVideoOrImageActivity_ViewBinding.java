/*
 * Binds the player view, image view and layout container of LookVideoOrImageActivity by their
 * layout ids, after the base activity bindings. unbind nulls all three fields.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.syrovio.garden.android.view.widget.ResizableImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class LookVideoOrImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LookVideoOrImageActivity target;

  public LookVideoOrImageActivity_ViewBinding(LookVideoOrImageActivity target) {
    // With no root view given, it looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LookVideoOrImageActivity_ViewBinding(LookVideoOrImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the expected class, so a
    // layout without the player, image or container fails right at binding.
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.look_video_playerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'imageView'", ResizableImageView.class);
    target.autoRelativeLayout = Utils.findRequiredViewAsType(source, R.id.look_video_rel, "field 'autoRelativeLayout'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    LookVideoOrImageActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three bound fields are nulled before the base class unbinds its own views.
    target.mSuperPlayerView = null;
    target.imageView = null;
    target.autoRelativeLayout = null;

    super.unbind();
  }
}
