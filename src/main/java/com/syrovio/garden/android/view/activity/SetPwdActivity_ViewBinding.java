/*
 * Connects SetPwdActivity's bound fields and its finish-button click handler to views found under
 * a root view, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as that root. BaseActivity's own bindings are handled by the superclass through the
 * matching super calls.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class SetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPwdActivity target;

  private View view7f0906f0;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the layout.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_phone_tv, "field 'phoneTv'", TextView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.set_pwd_edit, "field 'pwdEdit'", EditText.class);
    target.pwdConfirmEdit = Utils.findRequiredViewAsType(source, R.id.set_confirm_pwd_edit, "field 'pwdConfirmEdit'", EditText.class);
    target.nameLine = Utils.findRequiredViewAsType(source, R.id.set_name_line, "field 'nameLine'", AutoLinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.reg_finish_btn, "method 'onClick'");
    // The button is kept in a field so that unbind can detach its listener later.
    view7f0906f0 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.pwdEdit = null;
    target.pwdConfirmEdit = null;
    target.nameLine = null;

    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;

    // The superclass is unbound last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
