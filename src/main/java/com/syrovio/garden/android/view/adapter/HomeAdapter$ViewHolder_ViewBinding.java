/*
 * Fills the five view fields of a home course card holder from the row's view tree and clears them
 * on unbind. Each lookup checks that a view with the id exists and has the field's type, naming
 * the field when it does not. unbind may be called once, as a second call finds target null and
 * throws.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolder target;

  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // The card's root layout is bound so the adapter can attach a click to the whole card.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_home_course_line, "field 'linearLayout'", AutoLinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_home_course_list_icon, "field 'imageView'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_course_content, "field 'contentTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.item_course_money, "field 'priceTv'", TextView.class);
    target.stuTv = Utils.findRequiredViewAsType(source, R.id.item_course_type, "field 'stuTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.imageView = null;
    target.contentTv = null;
    target.priceTv = null;
    target.stuTv = null;
  }
}
