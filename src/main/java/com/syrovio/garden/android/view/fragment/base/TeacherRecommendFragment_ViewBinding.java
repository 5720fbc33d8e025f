/*
 * Binds the teacher recommendation fragment's container layout and list by id, and sends clicks on
 * the more button through a debouncing listener to the fragment's onClick. unbind clears both
 * fields and detaches that listener, and may run only once.
 */
package com.syrovio.garden.android.view.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.zhy.autolayout.AutoLinearLayout;

public class TeacherRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected and rejected.
   */
  private TeacherRecommendFragment target;

  private View view7f0902a1;

  public TeacherRecommendFragment_ViewBinding(final TeacherRecommendFragment target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_line, "field 'linearLayout'", AutoLinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'listView'", NoScrollListView.class);
    View view;
    // The lookup throws if the layout lacks this id, so the more button must exist in every layout
    // bound here.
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
    TeacherRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.listView = null;

    // Detaching the listener drops the anonymous listener that captures target.
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
  }
}
