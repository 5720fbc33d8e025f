/*
 * Binds mSearchEdit and wires the search icon's clicks to HomeCourseMoreActivity.onClick through a
 * DebouncingOnClickListener, after the base binding has run. The icon view is kept so that unbind
 * can remove its listener. The one-argument constructor uses the window's decor view as the source
 * of these views.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class HomeCourseMoreActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private HomeCourseMoreActivity target;

  private View searchIconView;

  public HomeCourseMoreActivity_ViewBinding(HomeCourseMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCourseMoreActivity_ViewBinding(final HomeCourseMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.home_course_more_name_edit, "field 'mSearchEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_course_more_search_icon, "method 'onClick'");
    searchIconView = view;
    // A DebouncingOnClickListener forwards a click to doClick only when no other click was just
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCourseMoreActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;

    // Removing the listener drops its reference to the activity before the kept view reference is
    // released.
    searchIconView.setOnClickListener(null);
    searchIconView = null;

    super.unbind();
  }
}
