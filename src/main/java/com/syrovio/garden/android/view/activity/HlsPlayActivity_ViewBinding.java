/*
 * Binds HlsPlayActivity's player view and start icon from a root view, sends taps on the icon to
 * the activity's onClick, and undoes all of it in unbind. The base binding handles whatever views
 * it declares itself.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ImageView;
import com.syrovio.garden.android.txplayer.kit.SuperPlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

/**
 * Binds HlsPlayActivity's views and sends taps to its click handler.
 */
public class HlsPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HlsPlayActivity target;
  private View viewplay_video_start_icon;

  public HlsPlayActivity_ViewBinding(HlsPlayActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HlsPlayActivity_ViewBinding(final HlsPlayActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.txCloudVideoView = Utils.findRequiredViewAsType(source, R.id.cloudvideoview, "field 'txCloudVideoView'", SuperPlayerView.class);
    view = Utils.findRequiredView(source, R.id.play_video_start_icon, "field 'startIcon' and method 'onClick'");
    target.startIcon = Utils.castView(view, R.id.play_video_start_icon, "field 'startIcon'", ImageView.class);
    // Kept so that unbind can remove the click listener set below.
    viewplay_video_start_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HlsPlayActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCloudVideoView = null;
    target.startIcon = null;
    viewplay_video_start_icon.setOnClickListener(null);
    viewplay_video_start_icon = null;

    super.unbind();
  }
}
