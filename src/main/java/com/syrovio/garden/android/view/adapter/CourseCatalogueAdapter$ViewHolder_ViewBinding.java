/*
 * Binds the four views of a course catalogue row to the CourseCatalogueAdapter holder and clears
 * them on unbind. The four are the status icon, the title, the progress line and the submission
 * label. Each lookup throws, naming the field, when the id is missing or the view has another
 * type.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class CourseCatalogueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseCatalogueAdapter.ViewHolder target;

  public CourseCatalogueAdapter$ViewHolder_ViewBinding(CourseCatalogueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_course_progress_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_title_tv, "field 'titleTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_progress_tv, "field 'progressTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_stu_tv, "field 'stuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.progressTv = null;
    target.stuTv = null;
  }
}
