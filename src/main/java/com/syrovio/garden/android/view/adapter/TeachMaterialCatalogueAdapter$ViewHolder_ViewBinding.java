/*
 * Connects a TeachMaterialCatalogueAdapter.ViewHolder to its layout. The constructor looks up the
 * title and type text views in source, and unbind sets both back to null.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class TeachMaterialCatalogueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeachMaterialCatalogueAdapter.ViewHolder target;

  public TeachMaterialCatalogueAdapter$ViewHolder_ViewBinding(
      TeachMaterialCatalogueAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an error naming titleTv if the id is missing or the view is not a
    // TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_jc_catalogue_title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_jc_catalogue_type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachMaterialCatalogueAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.typeTv = null;
  }
}
