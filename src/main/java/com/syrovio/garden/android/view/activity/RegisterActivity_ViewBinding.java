/*
 * Connects RegisterActivity's annotated fields to views in the layout and routes clicks on four
 * views to its onClick. The constructor looks up each view by id and assigns the fields, then
 * attaches debouncing listeners that forward to onClick. It keeps the clickable views in its own
 * fields so that unbind can detach their listeners and clear every reference. unbind may run only
 * once.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as already
     * cleared.
     */
    private RegisterActivity target;

    /**
     * Holds the four clicked views so unbind can remove their listeners after the target's fields
     * are gone.
     */
    private View view7f0906f1;
    private View view7f0906f2;
    private View view7f090755;
    private View view7f09074b;

    /**
     * When no root is given, the lookup starts from the activity window's decor view.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.reg_phone_edit, "field 'phoneEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.reg_code_tv, "field 'codeEdit'", EditText.class);
        // The code button is both a bound field and a click source, so it is looked up once, cast
        // to Button, and then wired.
        View view = Utils.findRequiredView(source, R.id.reg_get_code_btn, "field 'codeBtn' and method 'onClick'");
        target.codeBtn = Utils.castView(view, R.id.reg_get_code_btn, "field 'codeBtn'", Button.class);
        view7f0906f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.accept_checkbox, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.reg_next_btn, "method 'onClick'");
        view7f0906f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_info, "method 'onClick'");
        view7f090755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.secret_info, "method 'onClick'");
        view7f09074b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind call fails here instead of dereferencing the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEdit = null;
        target.codeEdit = null;
        target.codeBtn = null;
        target.checkBox = null;

        view7f0906f1.setOnClickListener(null);
        view7f0906f1 = null;
        view7f0906f2.setOnClickListener(null);
        view7f0906f2 = null;
        view7f090755.setOnClickListener(null);
        view7f090755 = null;
        view7f09074b.setOnClickListener(null);
        view7f09074b = null;

        // The base class unbinds last, after this class has released its own fields.
        super.unbind();
    }
}
