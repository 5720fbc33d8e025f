/*
 * Connects the five row views of an OrganListAdapter.ViewHolder and disconnects them.
 * ButterKnife.bind finds this class from the holder's binary name with the _ViewBinding suffix,
 * and the constructor fills the fields from the row view.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class OrganListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrganListAdapter.ViewHolder target;

  public OrganListAdapter$ViewHolder_ViewBinding(OrganListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_organ_list_icon, "field 'imageView'", ImageView.class);
    // The lookup throws if no view has this id or if the view is not a CheckBox, naming the field
    // in the message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_organ_list_selected_icon, "field 'checkBox'", CheckBox.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_organ_list_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_organ_list_content_tv, "field 'contentTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.item_organ_list_phone_tv, "field 'phoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so calling unbind twice throws instead of repeating the work.
    this.target = null;

    target.imageView = null;
    target.checkBox = null;
    target.titleTv = null;
    target.contentTv = null;
    target.phoneTv = null;
  }
}
