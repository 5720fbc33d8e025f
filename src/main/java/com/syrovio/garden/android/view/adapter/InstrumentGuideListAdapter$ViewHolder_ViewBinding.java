/*
 * Binds the three views of one instrument-category row to InstrumentGuideListAdapter.ViewHolder
 * fields: a title, a grid of instruments and a no-data label. unbind nulls them again. Since
 * target is cleared on the first unbind, a second call throws.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.NoScrollGridView;

public class InstrumentGuideListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstrumentGuideListAdapter.ViewHolder target;

  public InstrumentGuideListAdapter$ViewHolder_ViewBinding(InstrumentGuideListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming the field if the row layout lacks this id or the view has a
    // different type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_instrument_choose_name_text, "field 'textView'", TextView.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.item_instrument_choose_gridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.item_instrument_no_data_tv, "field 'noDataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InstrumentGuideListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.noScrollGridView = null;
    target.noDataTv = null;
  }
}
