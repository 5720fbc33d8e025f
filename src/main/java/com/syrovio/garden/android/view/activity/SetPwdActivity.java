/*
 * Final step of a phone-based password flow: it shows the phone number from the intent, validates
 * two password fields, and then calls a presenter chosen by the "stu" extra. The activity is both
 * ILoginView and ILoginPwdView, so the presenters report back through the success and fail
 * callbacks below. Each of those closes the loading dialog opened in onClick, then either moves to
 * the next screen and finishes or toasts the message.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.LoginPwdPresenter;
import com.syrovio.garden.android.presenter.iview.ILoginPwdView;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.RexUtils;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 忘记密码 设置密码
 * <p>
 * 注册设置密码
 */
public class SetPwdActivity extends BaseActivity implements ILoginView, ILoginPwdView {
    @BindView(R.id.set_pwd_phone_tv)
    TextView phoneTv;
    @BindView(R.id.set_pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.set_confirm_pwd_edit)
    EditText pwdConfirmEdit;
    @BindView(R.id.set_name_line)
    AutoLinearLayout nameLine;

    private String phoneEnd = "";
    private String nameStr = "";
    private LoginPwdPresenter loginPwdPresenter;
    private LoginPresenter mLoginPresenter;

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.set_pwd);
        // The name row stays hidden because the registration nickname is built in obtainData
        // instead of being typed.
        nameLine.setVisibility(View.GONE);
        // Both presenters receive this activity as their view, which is how their results reach
        // the callbacks below.
        mLoginPresenter = new LoginPresenter(this);
        loginPwdPresenter = new LoginPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    public void obtainData() {
        // Only an 11-character phone yields a suffix: substring(7, 11) keeps the last four
        // characters, so a number ending in 1234 gives nameStr "用户1234". A null or other-length
        // phone leaves phoneEnd empty, and nameStr becomes just "用户".
        if (getIntent().getStringExtra("phone") != null && getIntent().getStringExtra("phone").length() == 11) {
            phoneEnd = getIntent().getStringExtra("phone").substring(7, 11);
        }
        nameStr = "用户" + phoneEnd;
        phoneTv.setText(getIntent().getStringExtra("phone"));
    }

    @OnClick({R.id.reg_finish_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.reg_finish_btn) {
            // Checks run in order and the first failure toasts and stops: empty password, a
            // password rejected by RexUtils.isPassword, empty confirmation, then a mismatch. The
            // loading dialog appears only after all four pass.
            if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
                ToastUtil.show("密码不能为空!");
            } else if (!RexUtils.isPassword(pwdEdit.getText().toString())) {
                ToastUtil.show("密码格式不正确,密码由字母和数字组成，长度8-16位!");
            } else if (TextUtils.isEmpty(pwdConfirmEdit.getText().toString())) {
                ToastUtil.show("确认密码不能为空!");
            } else if (!pwdEdit.getText().toString().equals(pwdConfirmEdit.getText().toString())) {
                ToastUtil.show("两次输入密码不一致!");
            } else {
                showLoadingDialog();
                // "reg" registers with the derived nickname. "1" and "2" both call forgetLoginPwd
                // with the password and its confirmation. "updatePhone" calls editPhone with the
                // phone and the new password.
                if (getIntent().getStringExtra("stu").equals("reg")) {
                    mLoginPresenter.register(nameStr, pwdEdit.getText().toString(), getIntent().getStringExtra("phone"));
                } else if (getIntent().getStringExtra("stu").equals("1")) {
                    loginPwdPresenter.forgetLoginPwd(getIntent().getStringExtra("phone"), pwdEdit.getText().toString(), pwdConfirmEdit.getText().toString());
                } else if (getIntent().getStringExtra("stu").equals("2")) {
                    loginPwdPresenter.forgetLoginPwd(getIntent().getStringExtra("phone"), pwdEdit.getText().toString(), pwdConfirmEdit.getText().toString());
                } else if (getIntent().getStringExtra("stu").equals("updatePhone")) {
                    loginPwdPresenter.editPhone(getIntent().getStringExtra("phone"), pwdEdit.getText().toString());
                }
            }
        }
    }

    @Override
    public void setPwdSuccess(String msg) {
        dismissLoadingDialog();
        // The success screen gets type "forgetPwd" along with the phone and the new password.
        // finish() removes this screen from the back stack.
        Intent intent = new Intent(mContext, SuccessActivity.class);
        intent.putExtra("type", "forgetPwd");
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        intent.putExtra("pwd", pwdEdit.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void setPwdFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void registerSuccess(String response) {
        dismissLoadingDialog();
        // After registration the flow continues to PerfectPersonalInfoActivity with loginType "1",
        // passing the phone and password on.
        Intent intent = new Intent(mContext, PerfectPersonalInfoActivity.class);
        intent.putExtra("loginType", "1");
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        intent.putExtra("pwd", pwdEdit.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void registerFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void updatePwdSuccess(String msg) {

    }

    @Override
    public void updatePwdFail(int code, String msg) {

    }

    @Override
    public void editUserRoleInfoSuccess(String msg) {
        dismissLoadingDialog();
        // This success screen gets type "updatePhone" and, unlike setPwdSuccess, no phone or
        // password extras.
        Intent intent = new Intent(mContext, SuccessActivity.class);
        intent.putExtra("type", "updatePhone");
        startActivity(intent);
        finish();
    }

    @Override
    public void editUserRoleInfoFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }
}
