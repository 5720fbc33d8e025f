/*
 * Binds the title, the nested course list and the expand/collapse toggle of one MineCourseAdapter
 * row to its ViewHolder fields, and clears them in unbind. unbind can run only once per binding.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.NoScrollListView;

public class MineCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineCourseAdapter.ViewHolder target;

  public MineCourseAdapter$ViewHolder_ViewBinding(MineCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming the field when the row lacks this id or holds a view of another
    // type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_title_tv, "field 'titleTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.item_course_home_listview, "field 'listView'", NoScrollListView.class);
    target.openTv = Utils.findRequiredViewAsType(source, R.id.item_course_home_open_tv, "field 'openTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MineCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.listView = null;
    target.openTv = null;
  }
}
