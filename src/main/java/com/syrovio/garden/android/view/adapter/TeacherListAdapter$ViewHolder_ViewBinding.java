/*
 * Connects a TeacherListAdapter.ViewHolder to its layout. It fills the avatar CircleImageView and
 * the name and introduction text views from source, and unbind clears all of them.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.CircleImageView;

public class TeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherListAdapter.ViewHolder target;

  public TeacherListAdapter$ViewHolder_ViewBinding(TeacherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar is found as a CircleImageView. A view of another class under this id makes the
    // lookup throw, with circleImageView named in the error.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_teacher_icon, "field 'circleImageView'", CircleImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.teacherIntroduceTv = Utils.findRequiredViewAsType(source, R.id.item_teacher_introduce_tv, "field 'teacherIntroduceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherListAdapter.ViewHolder target = this.target;
    // The holder reference is dropped first, so unbind cannot run twice without throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.teacherNameTv = null;
    target.teacherIntroduceTv = null;
  }
}
