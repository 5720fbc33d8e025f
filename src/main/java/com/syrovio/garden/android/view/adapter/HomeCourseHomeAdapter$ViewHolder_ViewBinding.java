/*
 * Connects a HomeCourseHomeAdapter.ViewHolder to its row. The constructor finds the image view and
 * five text views by id in the source view and writes them into the holder, and unbind() sets all
 * six back to null. The target reference is cleared first, so only the first unbind() succeeds and
 * any later call throws IllegalStateException.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class HomeCourseHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCourseHomeAdapter.ViewHolder target;

  public HomeCourseHomeAdapter$ViewHolder_ViewBinding(HomeCourseHomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from the row or the view
    // found has a different type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_content_tv, "field 'contentTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_num_tv, "field 'numTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_type_tv, "field 'typeTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_second_stu_tv, "field 'stuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCourseHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.numTv = null;
    target.typeTv = null;
    target.stuTv = null;
  }
}
