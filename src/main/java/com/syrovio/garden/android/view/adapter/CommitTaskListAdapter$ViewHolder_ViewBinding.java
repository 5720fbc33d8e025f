/*
 * Binds the thumbnail, play icon and time label of a submitted-file row to the
 * CommitTaskListAdapter holder, and clears them on unbind. Each lookup fails with an exception
 * naming the field if the view is missing or of another type.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class CommitTaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommitTaskListAdapter.ViewHolder target;

  public CommitTaskListAdapter$ViewHolder_ViewBinding(CommitTaskListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_commit_task_icon, "field 'imageView'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_commit_task_play_icon, "field 'playIcon'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_commit_task_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitTaskListAdapter.ViewHolder target = this.target;
    // unbind runs once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playIcon = null;
    target.timeTv = null;
  }
}
