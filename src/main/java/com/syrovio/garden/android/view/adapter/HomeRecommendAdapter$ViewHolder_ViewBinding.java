/*
 * Connects a HomeRecommendAdapter.ViewHolder to its row. The constructor finds one image view and
 * six text views by id in the source view and assigns them to the holder's fields, and unbind()
 * nulls all seven. The source view must contain every listed id, each with a matching view type.
 */
package com.syrovio.garden.android.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;

public class HomeRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.ViewHolder target;

  public HomeRecommendAdapter$ViewHolder_ViewBinding(HomeRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the exception message that is raised when this lookup
    // fails.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_home_tj_icon, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_home_tj_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_home_tj_content_tv, "field 'contentTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.item_home_tj_num_tv, "field 'numTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_home_tj_type_tv, "field 'typeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.item_home_tj_price_tv, "field 'priceTv'", TextView.class);
    target.studyNumTv = Utils.findRequiredViewAsType(source, R.id.item_home_tj_study_num_tv, "field 'studyNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, unbind() works once and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.contentTv = null;
    target.numTv = null;
    target.typeTv = null;
    target.priceTv = null;
    target.studyNumTv = null;
  }
}
