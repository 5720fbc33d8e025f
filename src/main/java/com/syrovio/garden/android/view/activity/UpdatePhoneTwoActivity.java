/*
 * Runs the second step of changing the phone number, on the same layout as the first step: the
 * user enters the new number, asks for an SMS code, and submits the code for verification. onClick
 * checks the input and calls the LoginPresenter that obtainData builds. The presenter answers
 * through the ILoginView callbacks, which dismiss the loading dialog and then show the error,
 * start a two-minute resend countdown, or open SetPwdActivity with the entered code and number.
 * The flow matches UpdatePhoneActivity except for the hint, the last argument of the code request,
 * and the screen opened on success.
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
public class UpdatePhoneTwoActivity extends BaseActivity implements ILoginView {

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
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.update_phone);
        // On screen, only this hint sets this step apart from UpdatePhoneActivity.
        phoneEdit.setHint("请输入新手机号码");
        delLine.setVisibility(View.GONE);
        delLines.setVisibility(View.GONE);
    }


    @Override
    public void obtainData() {
        // The presenter reports back to this activity, so the callbacks below receive its results.
        mLoginPresenter = new LoginPresenter(this);
    }

    @OnClick({R.id.reg_get_code_btn, R.id.reg_next_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.reg_get_code_btn:
                // The empty check runs before the format check, and each failure returns before
                // showLoadingDialog. The dialog therefore appears only when a request is actually
                // sent.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (!StringUtils.isMobilePhone(phoneEdit.getText().toString())) {
                    ToastUtil.show(getString(R.string.phone_error));
                    return;
                }
                showLoadingDialog();
                // Unlike UpdatePhoneActivity, the last fixed argument here is "1"; the other two
                // stay "2".
                mLoginPresenter.getSmsCode(phoneEdit.getText().toString(), "2", "2", "1");
                break;
            case R.id.reg_next_btn:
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
                // Verification sends the same fixed trailing values "2", "2", "2" as the first
                // step.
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
        dismissLoadingDialog();
        ToastUtil.show(desc);
    }

    @Override
    public void getVerificationSmsSuccess(String msg) {
        dismissLoadingDialog();
        //设置重置密码
        Intent intent = new Intent(mContext, SetPwdActivity.class);
        intent.putExtra("code", codeEdit.getText().toString());
        intent.putExtra("phone", phoneEdit.getText().toString());
        intent.putExtra("stu", "updatePhone");
        startActivity(intent);
    }

    @Override
    public void getVerificationSmsFail(int status, String desc) {
        // On failure the dialog closes and the description that came back is shown; the user stays
        // on this screen.
        dismissLoadingDialog();
      ToastUtil.show(desc);
    }

}
