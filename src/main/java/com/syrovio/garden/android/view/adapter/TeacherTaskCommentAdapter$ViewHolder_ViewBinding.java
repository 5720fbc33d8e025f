/*
 * Connects a TeacherTaskCommentAdapter.ViewHolder to its layout. It fills the comment text, the
 * time text and a nested RecyclerView from source, and unbind nulls them.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class TeacherTaskCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherTaskCommentAdapter.ViewHolder target;

  public TeacherTaskCommentAdapter$ViewHolder_ViewBinding(TeacherTaskCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_comment_content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_comment_time_tv, "field 'timeTv'", TextView.class);
    // The nested list must be a RecyclerView. Any other class under this id makes the lookup
    // throw, with recyclerView named in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_teacher_comment_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherTaskCommentAdapter.ViewHolder target = this.target;
    // Since target is set to null just after this check, only the first unbind clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.recyclerView = null;
  }
}
