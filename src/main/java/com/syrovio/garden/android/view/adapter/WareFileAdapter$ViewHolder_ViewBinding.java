/*
 * Copies four view references of a courseware-file card into its holder, and clears them again
 * later. The constructor looks each one up by id in the card layout; unbind() nulls the same four
 * fields and drops the holder.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class WareFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WareFileAdapter.ViewHolder target;

  public WareFileAdapter$ViewHolder_ViewBinding(WareFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different class.
    // The quoted name is used only in that error text.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_commit_task_icon, "field 'imageView'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_commit_task_play_icon, "field 'playIcon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_commit_task_title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_commit_task_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WareFileAdapter.ViewHolder target = this.target;
    // Calling unbind() twice fails here, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playIcon = null;
    target.titleTv = null;
    target.timeTv = null;
  }
}
