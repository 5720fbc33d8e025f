/*
 * Wires AppointmentHomeActivity's views. The constructor looks up the main layout into mainRel and
 * routes clicks on the back area to onClick through a debouncing listener. unbind clears those
 * references and the listener.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class AppointmentHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointmentHomeActivity target;

  private View headBackLineView;

  public AppointmentHomeActivity_ViewBinding(AppointmentHomeActivity target) {
    // With no source view given, it binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentHomeActivity_ViewBinding(final AppointmentHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw when the id is absent from the source view.
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.yk_main_line, "field 'mainRel'", AutoRelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_back_line, "method 'onClick'");
    headBackLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentHomeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRel = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // back into the activity.
    headBackLineView.setOnClickListener(null);
    headBackLineView = null;

    super.unbind();
  }
}
