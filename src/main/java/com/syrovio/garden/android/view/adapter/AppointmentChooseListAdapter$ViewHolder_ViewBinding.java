/*
 * Looks up the cell label and check icon of an appointment cell view and stores them in
 * AppointmentChooseListAdapter.ViewHolder, failing if either view is absent or of another type.
 * unbind clears both fields and the stored holder, and a second call throws IllegalStateException.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class AppointmentChooseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentChooseListAdapter.ViewHolder target;

  public AppointmentChooseListAdapter$ViewHolder_ViewBinding(
      AppointmentChooseListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_choose_list_tv, "field 'titleTv'", TextView.class);
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.item_appointment_choose_icon, "field 'checkIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppointmentChooseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.checkIcon = null;
  }
}
