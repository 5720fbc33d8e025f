/*
 * Binds the four views of one teacher-recommendation row to the fields of a
 * HomeTeacherRecommendAdapter.ViewHolder, and later releases them. The constructor looks up each
 * view in the source row by id and casts it to the field's type. unbind clears the same fields.
 * The target reference is the only state the two share, so each binding can be released exactly
 * once.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeTeacherRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTeacherRecommendAdapter.ViewHolder target;

  public HomeTeacherRecommendAdapter$ViewHolder_ViewBinding(HomeTeacherRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the row or the view has another type, so a layout change that drops an id fails here rather
    // than at first use.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_home_teacher_line, "field 'linearLayout'", AutoLinearLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_home_teacher_icon, "field 'circleImageView'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_home_teacher_name_tv, "field 'nameTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.item_home_teacher_introduce_tv, "field 'introduceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTeacherRecommendAdapter.ViewHolder target = this.target;
    // Because target is set to null on the first call, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.circleImageView = null;
    target.nameTv = null;
    target.introduceTv = null;
  }
}
