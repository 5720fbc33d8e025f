/*
 * Runs the first step of changing the account phone number: the user enters the current number,
 * asks for an SMS code, then submits the number and code for verification. Button taps reach
 * onClick, which checks the input and passes the request to a LoginPresenter. The presenter
 * answers through the ILoginView callbacks here, which close the loading dialog and then show the
 * error text, start a resend countdown, or open UpdatePhoneTwoActivity. onClick relies on
 * mLoginPresenter, and only obtainData assigns it.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.zhy.autolayout.AutoLinearLayout;

/***
 * 修改手机号
 */
public class UpdatePhoneActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.reg_get_code_btn)
    Button codeBtn;
    @BindView(R.id.reg_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.reg_code_tv)
    EditText codeEdit;
    @BindView(R.id.deal_one_line)
    AutoLinearLayout delLine;
    @BindView(R.id.deal_two_line)
    AutoLinearLayout delLines;


    private LoginPresenter mLoginPresenter;


    @Override
    protected int getLayoutId() {
        // The registration layout is reused here; initView hides the parts this screen does not
        // need and changes the phone hint.
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.update_phone);
        phoneEdit.setHint("请输入原始手机号码");
        // Both rows of the shared registration layout are removed from the layout with GONE, so
        // they take no space on this screen.
        delLine.setVisibility(View.GONE);
        delLines.setVisibility(View.GONE);
    }


    @Override
    public void obtainData() {
        // The presenter gets this activity as its ILoginView, so its results come back through the
        // callback methods below.
        mLoginPresenter = new LoginPresenter(this);
    }

    @OnClick({R.id.reg_get_code_btn, R.id.reg_next_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.reg_get_code_btn:
                // The empty check runs before the format check, so an empty field shows the
                // "cannot be empty" toast and not the format error. Each failed check returns
                // before the loading dialog is shown.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobilePhone(phoneEdit.getText().toString())) {
                    ToastUtil.show(getString(R.string.phone_error));
                    return;
                }
                showLoadingDialog();
                // The three trailing strings are fixed values passed as they are.
                // UpdatePhoneTwoActivity makes the same call with "1" as the last value.
                mLoginPresenter.getSmsCode(phoneEdit.getText().toString(), "2", "2", "2");
                break;
            case R.id.reg_next_btn:
                // Submitting checks the phone, then the code, then the phone format. Verification
                // sends both texts with fixed trailing values.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                if (!StringUtils.isMobilePhone(phoneEdit.getText().toString())) {
                    ToastUtil.show(getString(R.string.phone_error));
                    return;
                }
                showLoadingDialog();
                mLoginPresenter.getVerificationSms(phoneEdit.getText().toString(), codeEdit.getText().toString(), "2", "2", "2");

                break;

        }
    }

    @Override
    public void getSmsSuccess(String msg) {
        ToastUtil.show(R.string.get_sms_code_ok);
        dismissLoadingDialog();
        // 网络请求成功后，倒计时控制
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(codeBtn, 120000, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    public void getSmsFail(int status, String desc) {
        // Both failure callbacks dismiss the dialog first and then show the description that came
        // back with the failure.
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void getVerificationSmsSuccess(String msg) {
        dismissLoadingDialog();
        // Only a successful verification moves on, and no extras from this screen go to
        // UpdatePhoneTwoActivity.
        startActivity(new Intent(mContext, UpdatePhoneTwoActivity.class));
    }

    @Override
    public void getVerificationSmsFail(int status, String desc) {
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }
}
