/*
 * Connects AcceptAppointmentActivity to its layout: it fills the description EditText and sends
 * submit-button clicks to onClick, and unbind detaches both again.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

public class AcceptAppointmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AcceptAppointmentActivity target;

  private View acceptContentBtnView;

  public AcceptAppointmentActivity_ViewBinding(AcceptAppointmentActivity target) {
    // The decor view of the activity's window is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AcceptAppointmentActivity_ViewBinding(final AcceptAppointmentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.accept_content_edit, "field 'editText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.accept_content_btn, "method 'onClick'");
    acceptContentBtnView = view;
    // Repeated taps are ignored until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AcceptAppointmentActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    acceptContentBtnView.setOnClickListener(null);
    acceptContentBtnView = null;

    super.unbind();
  }
}
