/*
 * Connects UpdatePhoneActivity's annotated fields and click handler to the views of its layout,
 * and reverses that on unbind. The constructor looks up each required view under the source view
 * and stores it in the activity's field. It wires both buttons to target.onClick through a
 * debouncing listener. The two buttons are also kept in view7f0906f1 and view7f0906f2 so that
 * unbind can remove their listeners.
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

public class UpdatePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePhoneActivity target;

  private View view7f0906f1;

  private View view7f0906f2;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // When no source is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.reg_phone_edit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.reg_code_tv, "field 'codeEdit'", EditText.class);
    // The get-code button is both a bound field and a click source, so it is looked up once as a
    // plain View and then cast to Button.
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
    // The next button has a click handler but no field, so it is only kept in view7f0906f2.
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
    UpdatePhoneActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.codeBtn = null;
    target.delLine = null;
    target.delLines = null;

    // Removing the listeners drops the anonymous classes' hold on the activity held in target.
    view7f0906f1.setOnClickListener(null);
    view7f0906f1 = null;
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;

    super.unbind();
  }
}
