/*
 * Copies the single text view of a drop-down popup row into its holder's field and nulls it on
 * unbind; a second unbind throws because target is already cleared.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class DownPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownPopAdapter.ViewHolder target;

  public DownPopAdapter$ViewHolder_ViewBinding(DownPopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails, naming the field, if the row layout has no TextView with this id.
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_down_pop, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DownPopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
