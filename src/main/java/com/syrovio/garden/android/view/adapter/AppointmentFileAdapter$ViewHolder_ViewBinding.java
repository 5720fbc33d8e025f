/*
 * Resolves the thumbnail image, play icon and document name label of an attachment item view into
 * AppointmentFileAdapter.ViewHolder, failing at construction if any of the three is missing or has
 * another type. unbind nulls all three fields and drops the holder, and it throws
 * IllegalStateException when called again.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class AppointmentFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentFileAdapter.ViewHolder target;

  public AppointmentFileAdapter$ViewHolder_ViewBinding(AppointmentFileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_icon, "field 'imageView'", ImageView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_play_icon, "field 'playIcon'", ImageView.class);
    target.pdfNameTv = Utils.findRequiredViewAsType(source, R.id.item_appointment_file_pdf_name_tv, "field 'pdfNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playIcon = null;
    target.pdfNameTv = null;
  }
}
