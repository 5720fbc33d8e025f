/*
 * Sets DialogAdapter.ViewHolder.optionTv from the option_one view inside the item view and clears
 * it on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.syrovio.garden.android.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class DialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogAdapter.ViewHolder target;

  public DialogAdapter$ViewHolder_ViewBinding(DialogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_one, "field 'optionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTv = null;
  }
}
