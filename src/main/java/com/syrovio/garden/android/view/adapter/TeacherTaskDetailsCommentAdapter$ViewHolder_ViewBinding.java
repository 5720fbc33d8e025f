/*
 * Copies the three view references of a teacher-comment row into its holder, and clears them again
 * later. The constructor looks each one up by id in the row layout; unbind() then nulls the same
 * three fields and drops the holder.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class TeacherTaskDetailsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherTaskDetailsCommentAdapter.ViewHolder target;

  public TeacherTaskDetailsCommentAdapter$ViewHolder_ViewBinding(TeacherTaskDetailsCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name only appears in that error message.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_comment_content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_comment_time_tv, "field 'timeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_teacher_comment_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherTaskDetailsCommentAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.recyclerView = null;
  }
}
