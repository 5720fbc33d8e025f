/*
 * Copies the four views of a course catalogue row into a holder's fields, and clears them again on
 * request. The constructor looks up each id under source and casts the view to the field's type.
 * unbind nulls the same four fields, and may be called only once per binding.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class CourseCataloguesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCataloguesAdapter.ViewHolder target;

  public CourseCataloguesAdapter$ViewHolder_ViewBinding(CourseCataloguesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_course_progress_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_title_tv, "field 'titleTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_progress_tv, "field 'progressTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_stu_tv, "field 'stuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCataloguesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.progressTv = null;
    target.stuTv = null;
  }
}
