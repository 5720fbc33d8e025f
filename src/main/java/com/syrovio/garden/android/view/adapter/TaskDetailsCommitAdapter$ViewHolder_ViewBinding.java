/*
 * Connects a TaskDetailsCommitAdapter.ViewHolder to the views of its item layout. The constructor
 * fills the holder's icon, play-icon and time fields from the source view, and unbind clears them
 * again.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class TaskDetailsCommitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskDetailsCommitAdapter.ViewHolder target;

  public TaskDetailsCommitAdapter$ViewHolder_ViewBinding(TaskDetailsCommitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field name is used in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_commit_task_icon, "field 'imageView'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_commit_task_play_icon, "field 'playIcon'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_commit_task_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsCommitAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playIcon = null;
    target.timeTv = null;
  }
}
