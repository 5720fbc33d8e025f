/*
 * Finds the instrument name label, instrument image and choose button of a pager item view and
 * assigns them to AppreciationChooseInstrumentAdapter.ViewHolder, failing at construction if one
 * is absent or has another type. unbind sets the three fields and the stored holder to null. After
 * that, a further unbind call throws IllegalStateException because the holder is already gone.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class AppreciationChooseInstrumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppreciationChooseInstrumentAdapter.ViewHolder target;

  public AppreciationChooseInstrumentAdapter$ViewHolder_ViewBinding(
      AppreciationChooseInstrumentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_instrument_title_tv, "field 'titleTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_instrument_image, "field 'imageView'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.item_instrument_choose_btn, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    AppreciationChooseInstrumentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imageView = null;
    target.button = null;
  }
}
