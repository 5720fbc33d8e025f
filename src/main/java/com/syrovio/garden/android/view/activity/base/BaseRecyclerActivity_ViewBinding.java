/*
 * Extends the base binding. super binds the optional title-bar views first, then this binding
 * looks up the list-screen views as required, so a layout missing any of them fails at binding
 * time. head_background is bound twice: to headLine through the parent and to titleLine here.
 */
package com.syrovio.garden.android.view.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class BaseRecyclerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseRecyclerActivity target;

  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseRecyclerActivity_ViewBinding(BaseRecyclerActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.head_background, "field 'titleLine'", AutoLinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'noDataTv'", TextView.class);
    target.greyView = Utils.findRequiredView(source, R.id.base_grey_view, "field 'greyView'");
  }

  @Override
  public void unbind() {
    BaseRecyclerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws here, before super runs.
    this.target = null;

    target.mRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.layout_no_data = null;
    target.titleLine = null;
    target.noDataTv = null;
    target.greyView = null;

    // Runs after this class's fields are nulled and also clears the base title-bar fields.
    super.unbind();
  }
}
