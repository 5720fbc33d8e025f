/*
 * Connects a HomeCourseAdapter.ViewHolder to the views of its row. The constructor looks up four
 * views by id in the source view and stores them in the holder's fields, and unbind() sets those
 * fields back to null.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCourseAdapter.ViewHolder target;

  public HomeCourseAdapter$ViewHolder_ViewBinding(HomeCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is missing from
    // the row or names a view of another type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_home_course_line, "field 'linearLayout'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_home_course_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_home_course_label_tv, "field 'titleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.item_home_course_more_tv, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCourseAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, only the first unbind() gets past this check
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;
    target.titleTv = null;
    target.moreTv = null;
  }
}
