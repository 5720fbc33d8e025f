/*
 * Runs a two-step phone registration: the user must tick the agreement checkbox, request an SMS
 * code for a valid phone number, then submit that code for verification. Both requests go through
 * mLoginPresenter, which is created in obtainData, so the two request buttons depend on that
 * having run first. Each request shows the loading dialog, and each of the four presenter
 * callbacks dismisses it. A successful verification hands the phone number and code to
 * SetPwdActivity, and the two text links open BaseWebviewActivity.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.CountDownTimerUtils;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements ILoginView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.accept_checkbox)
    CheckBox checkBox;
    @BindView(R.id.reg_get_code_btn)
    Button codeBtn;
    @BindView(R.id.reg_code_tv)
    EditText codeEdit;
    @BindView(R.id.reg_phone_edit)
    EditText phoneEdit;

    private Intent intent;

    /**
     * Mirrors the agreement checkbox and gates both request buttons; because it starts false, any
     * tap before the first tick only shows the license notice.
     */
    private boolean isAccept = false;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void initView() {
        super.initView();
        initTitleView("用户注册");
    }

    @Override
    public void obtainData() {
        mLoginPresenter = new LoginPresenter(this);
        checkBox.setOnCheckedChangeListener(this);
    }


    /**
     * One handler serves all four views; the click wiring comes from the generated
     * RegisterActivity_ViewBinding.
     */
    @OnClick({R.id.reg_get_code_btn, R.id.reg_next_btn, R.id.secret_info, R.id.service_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_get_code_btn:
                // The checks run in a fixed order: agreement, then empty phone, then phone format.
                // An empty field therefore shows the "empty" toast rather than phone_error.
                if (isAccept) {
                    if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                        ToastUtils.showShort("手机号不能为空");
                        return;
                    }
                    if (!StringUtils.isMobilePhone(phoneEdit.getText().toString())) {
                        ToastUtil.show(getString(R.string.phone_error));
                        return;
                    }
                    // 获取验证码
                    showLoadingDialog();
                    // The three fixed string arguments are passed to the presenter unchanged.
                    mLoginPresenter.getSmsCode(phoneEdit.getText().toString(), "2", "2", "1");

                } else {
                    ToastUtil.show(R.string.license_accept_notice);
                }
                break;
            case R.id.reg_next_btn:
                if (isAccept) {
                    if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                        ToastUtils.showShort("手机号不能为空");
                        return;
                    }
                    // Here the order is empty phone, then empty code, then phone format, so a
                    // blank code is reported before a malformed phone number.
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        ToastUtils.showShort("验证码不能为空");
                        return;
                    }
                    if (!StringUtils.isMobilePhone(phoneEdit.getText().toString())) {
                        ToastUtil.show(getString(R.string.phone_error));
                        return;
                    }
                    // 验证验证码正确
                    showLoadingDialog();
                    mLoginPresenter.getVerificationSms(phoneEdit.getText().toString(), codeEdit.getText().toString(), "2", "2", "1");
                } else {
                    ToastUtil.show(R.string.license_accept_notice);
                }
                break;
            case R.id.secret_info:
                // Both links build the same kind of intent, carrying a page title and a page
                // address under the keys BaseWebviewActivity reads.
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.seceet_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.service-host.example/agreement/policies.html");
                startActivity(intent);
                break;
            case R.id.service_info:
                intent = new Intent();
                intent.setClass(mContext, BaseWebviewActivity.class);
                intent.putExtra("INTENT_NAME_KEY", getString(R.string.service_info));
                intent.putExtra("WEBVIEW_URL_KEY", "https://uat.service-host.example/agreement/agreement.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getSmsSuccess(String code) {
        ToastUtil.show(R.string.get_sms_code_ok);
        dismissLoadingDialog();
        // Locks the code button into a countdown of 2 * 60 * 1000 = 120000 ms that ticks every
        // 1000 ms, which is 120 ticks.
        new CountDownTimerUtils(codeBtn, 2 * 60 * 1000, 1000).start();
    }

    @Override
    public void getSmsFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getVerificationSmsSuccess(String msg) {
        dismissLoadingDialog();
        // The phone and code are read from the fields when the callback arrives, not when the
        // request was sent, so any edit made while waiting is what SetPwdActivity receives; "stu"
        // is set to "reg".
        Intent intent = new Intent(mContext, SetPwdActivity.class);
        intent.putExtra("code", codeEdit.getText().toString());
        intent.putExtra("phone", phoneEdit.getText().toString());
        intent.putExtra("stu", "reg");
        startActivity(intent);
    }

    @Override
    public void getVerificationSmsFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isAccept simply follows isChecked, so unticking the box blocks both buttons again.
        if (checkBox.getId() == R.id.accept_checkbox) {
            if (isChecked) {
                isAccept = true;
            } else {
                isAccept = false;
            }
        }
    }
}
