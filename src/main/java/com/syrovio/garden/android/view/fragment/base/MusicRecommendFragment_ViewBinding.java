/*
 * Connects a MusicRecommendFragment to its inflated views. The constructor assigns the required
 * layout and list views by id and sends clicks on the more button to the fragment's onClick,
 * through a listener that drops rapid repeat clicks. unbind reverses this; a second call throws
 * IllegalStateException.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

public class MusicRecommendFragment_ViewBinding implements Unbinder {
  private MusicRecommendFragment target;

  /**
   * Kept so unbind can detach the more button's click listener.
   */
  private View view7f0902a1;

  public MusicRecommendFragment_ViewBinding(final MusicRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_line, "field 'linearLayout'", AutoLinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'listView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.fragment_tj_more_btn, "method 'onClick'");
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicRecommendFragment target = this.target;
    // target doubles as the bound flag, so nulling it below lets unbind run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.listView = null;

    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
  }
}
