/*
 * Connects UpdatePhoneTwoActivity's annotated fields and click handler to its layout's views, and
 * clears them on unbind. The constructor finds each required view under the source view, assigns
 * it to the activity, and wires both buttons through debouncing listeners to target.onClick. The
 * buttons are also kept in view7f0906f1 and view7f0906f2 so that unbind can detach their
 * listeners.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class UpdatePhoneTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePhoneTwoActivity target;

  private View view7f0906f1;

  private View view7f0906f2;

  public UpdatePhoneTwoActivity_ViewBinding(UpdatePhoneTwoActivity target) {
    // With no source view given, every id is searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneTwoActivity_ViewBinding(final UpdatePhoneTwoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.reg_phone_edit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.reg_code_tv, "field 'codeEdit'", EditText.class);
    // The get-code button is needed both as the codeBtn field and as a click source, so it is
    // found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.reg_get_code_btn, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.reg_get_code_btn, "field 'codeBtn'", Button.class);
    view7f0906f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.delLine = Utils.findRequiredViewAsType(source, R.id.deal_one_line, "field 'delLine'", AutoLinearLayout.class);
    target.delLines = Utils.findRequiredViewAsType(source, R.id.deal_two_line, "field 'delLines'", AutoLinearLayout.class);
    // The next button is only a click source, and it is kept solely so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.reg_next_btn, "method 'onClick'");
    view7f0906f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneTwoActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.codeBtn = null;
    target.delLine = null;
    target.delLines = null;

    // The listeners are detached before the references are dropped, so the buttons no longer call
    // into the activity.
    view7f0906f1.setOnClickListener(null);
    view7f0906f1 = null;
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;

    super.unbind();
  }
}
