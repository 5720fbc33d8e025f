/*
 * Connects the header save button in OrganListsActivity's view tree to onViewClicked through a
 * debouncing listener, and removes that link on unbind. The one-argument constructor uses the
 * window's decor view as the source to search.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity_ViewBinding;

public class OrganListsActivity_ViewBinding extends BaseRecyclerActivity_ViewBinding {
  private OrganListsActivity target;

  private View headSaveTv;

  public OrganListsActivity_ViewBinding(OrganListsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganListsActivity_ViewBinding(final OrganListsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.head_save_tv, "method 'onViewClicked'");
    headSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    headSaveTv.setOnClickListener(null);
    headSaveTv = null;

    super.unbind();
  }
}
