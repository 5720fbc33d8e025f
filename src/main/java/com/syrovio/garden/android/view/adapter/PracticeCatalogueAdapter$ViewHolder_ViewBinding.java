/*
 * Connects the four row views of a PracticeCatalogueAdapter.ViewHolder and disconnects them.
 * ButterKnife.bind, called from the holder's constructor, finds this class by name and runs its
 * constructor.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class PracticeCatalogueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeCatalogueAdapter.ViewHolder target;

  public PracticeCatalogueAdapter$ViewHolder_ViewBinding(PracticeCatalogueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is not in the row layout or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_course_progress_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_title_tv, "field 'titleTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_progress_tv, "field 'progressTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.item_course_ml_stu_tv, "field 'stuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeCatalogueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind fails the null check and throws.
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.progressTv = null;
    target.stuTv = null;
  }
}
