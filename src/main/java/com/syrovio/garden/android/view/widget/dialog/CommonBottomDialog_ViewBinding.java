/*
 * Finds the dialog's title, content, list and cancel views under its window and assigns them to
 * CommonBottomDialog's fields. It also routes cancel clicks to the dialog's onClick through a
 * debouncing listener. unbind reverses both steps and can run once; after that, target is null and
 * any further call throws IllegalStateException.
 */
package com.syrovio.garden.android.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class CommonBottomDialog_ViewBinding implements Unbinder {
  private CommonBottomDialog target;

  /**
   * Kept separately so unbind can still remove the click listener after target.cancel is nulled.
   */
  private View cancelDialogView;

  public CommonBottomDialog_ViewBinding(CommonBottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonBottomDialog_ViewBinding(final CommonBottomDialog target, View source) {
    this.target = target;

    target.titleDialog = Utils.findRequiredViewAsType(source, R.id.title_dialog, "field 'titleDialog'", TextView.class);
    target.contentDialog = Utils.findRequiredViewAsType(source, R.id.content_dialog, "field 'contentDialog'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_dialog, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel_dialog, "field 'cancel'", TextView.class);
    cancelDialogView = view;
    // The debouncing listener filters taps that arrive in quick succession, so one burst does not
    // run onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDialog = null;
    target.contentDialog = null;
    target.recyclerView = null;
    target.cancel = null;

    // Removing the listener drops its reference to the dialog held by the lambda's captured
    // target.
    cancelDialogView.setOnClickListener(null);
    cancelDialogView = null;
  }
}
