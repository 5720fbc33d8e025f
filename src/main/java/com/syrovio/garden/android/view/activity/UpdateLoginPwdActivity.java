/*
 * Sets or changes the login password of the phone number saved under KEY_PHONE. The "type" extra
 * picks the mode once in initView: it chooses the title now and the presenter call later. submit
 * validates the two fields locally and calls the server only when every check passes. Each of the
 * four presenter callbacks closes the loading dialog, and only the success callbacks close the
 * screen.
 */
package com.syrovio.garden.android.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.LoginPwdPresenter;
import com.syrovio.garden.android.presenter.iview.ILoginPwdView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.RexUtils;

/**
 * 修改登录密码 (extra type "1") or 设置登录密码 (any other type) for the logged-in phone
 * (KEY_PHONE): a new password typed twice, checked like SetPwdActivity's.
 */
public class UpdateLoginPwdActivity extends BaseActivity implements ILoginPwdView {

    private EditText pwdEdit;
    private EditText pwdConfirmEdit;
    private LoginPwdPresenter loginPwdPresenter;
    /**
     * True only when the "type" extra is exactly "1". A missing extra or any other value selects
     * the set-password mode.
     */
    private boolean isUpdate;

    @Override
    protected int getLayoutId() {
        // The layout is shared with the set-password screen, which is why its name row is hidden
        // in initView.
        return R.layout.activity_set_login_pwd;
    }

    @Override
    protected void initView() {
        isUpdate = "1".equals(getIntent().getStringExtra("type"));
        initTitleView(isUpdate ? R.string.update_login_pwd : R.string.set_login_pwd);
        loginPwdPresenter = new LoginPwdPresenter(this);
        pwdEdit = findViewById(R.id.set_pwd_edit);
        pwdConfirmEdit = findViewById(R.id.set_confirm_pwd_edit);
        // The shared layout's name row is not used for a password change, so it is removed from
        // view.
        findViewById(R.id.set_name_line).setVisibility(View.GONE);
        findViewById(R.id.reg_finish_btn).setOnClickListener(v -> submit());
    }

    @Override
    protected void obtainData() {
        TextView phoneTv = findViewById(R.id.set_pwd_phone_tv);
        // The number is displayed only: submit reads it from preferences again rather than from
        // this view. It is empty when nothing is stored.
        phoneTv.setText(PreferenceUtil.getString(mContext, "KEY_PHONE", ""));
    }

    private void submit() {
        String pwd = pwdEdit.getText().toString();
        String confirm = pwdConfirmEdit.getText().toString();
        // Checks run in order, and the first failure shows its toast and stops. For example, "abc"
        // typed twice fails the format check before the two fields are compared.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("密码不能为空!");
        } else if (!RexUtils.isPassword(pwd)) {
            ToastUtil.show("密码格式不正确,密码由字母和数字组成，长度8-16位!");
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtil.show("确认密码不能为空!");
        } else if (!pwd.equals(confirm)) {
            ToastUtil.show("两次输入密码不一致!");
        } else {
            // Every success or failure callback below dismisses this dialog, so any new result
            // path must do the same.
            showLoadingDialog();
            String phone = PreferenceUtil.getString(mContext, "KEY_PHONE", "");
            if (isUpdate) {
                // The confirmation is sent along with the password, though both are already known
                // to be equal here.
                loginPwdPresenter.updateLoginPwd(phone, pwd, confirm);
            } else {
                loginPwdPresenter.setLoginPwd(phone, pwd, confirm);
            }
        }
    }

    @Override
    public void updatePwdSuccess(String res) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.update_login_pwd_success);
        // Only success closes the screen. On failure the typed passwords stay in place for another
        // try.
        finish();
    }

    @Override
    public void updatePwdFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void setPwdSuccess(String res) {
        dismissLoadingDialog();
        ToastUtil.show(R.string.set_login_pwd_success);
        finish();
    }

    @Override
    public void setPwdFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }
}
