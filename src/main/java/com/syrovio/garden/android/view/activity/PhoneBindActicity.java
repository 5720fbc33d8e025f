/*
 * Binds a phone number through an SMS verification code. onClick validates the inputs and, when
 * the network is available, shows the loading dialog and asks LoginPresenter either for a code or
 * for the bind. The presenter answers through the getSms and bindPhone callbacks, each of which
 * hides that dialog. A successful bind returns result code 10011 to the caller and closes the
 * screen; the remaining ILoginView callbacks are empty.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.presenter.LoginPresenter;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.CountDownTimerUtils;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.loadlayout.LoadlingDialog;

public class PhoneBindActicity  extends BaseActivity implements ILoginView ,View.OnClickListener{

    EditText mPhoneEdit;
    EditText mCodeEdit;
    Button mLoginBtn;
    Button mCodeBtn;

    private LoginPresenter mLoginPresenter;
    private String TAG = PhoneBindActicity.class.getSimpleName();

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_phone_bind);
    }

    @Override
    protected void initView() {
        // Both button clicks call into this presenter, so onClick relies on it being set here.
        mLoginPresenter = new LoginPresenter(this);
        mPhoneEdit = (EditText) findViewById(R.id.username_et);
        mCodeEdit = (EditText) findViewById(R.id.code_et);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mCodeBtn = (Button) findViewById(R.id.get_code_btn);
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        mLoginBtn.setOnClickListener(this);
        mCodeBtn.setOnClickListener(this);
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getSmsSuccess(String result) {
            ToastUtil.show(R.string.get_sms_code_ok);
            LoadlingDialog.hideDialogForLoading();
            // Counts down 120000 ms in 1000 ms ticks on the code button, that is 120 ticks over
            // two minutes, and starts only after the code request succeeded.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(mCodeBtn, 120000L, 1000L);
            countDownTimerUtils.start();
    }

    @Override
    public void getSmsFail(int errorCode, String message) {
            LoadlingDialog.hideDialogForLoading();
            // Only for error code 20010 is the server's message shown as it is; every other code
            // gets the generic failure text.
            if(errorCode == 20010){
                ToastUtil.show(message);
            }else {
                ToastUtil.show(R.string.get_sms_code_fail);
            }
    }

    @Override
    public void refreshTokenSuccess(String result) {

    }

    @Override
    public void refreshTokenFail(int errorCode, String message) {

    }

    @Override
    public void loginSuccess(String token, String id) {

    }

    @Override
    public void loginFail(int errorCode, String message) {

    }

    @Override
    public void bindPhoneSuccess(String result) {
        LoadlingDialog.hideDialogForLoading();
        // Success depends on the response being exactly the string "true"; any other text, even
        // from a call that reached this callback, is reported as a failed bind.
        if(result.equals("true")) {
            ToastUtil.show(R.string.bind_phone_success);
            // The calling screen receives result code 10011 as its activity result before this one
            // finishes.
            setResult(10011);
            finish();
        }else{
            ToastUtil.show(R.string.bind_phone_fail_detail);
        }
    }

    @Override
    public void bindPhoneFail(int errorCode, String message) {
        LoadlingDialog.hideDialogForLoading();
        // -500 shows the local failure text; any other code shows the server's message.
        if(errorCode == -500){
            ToastUtil.show(R.string.bind_phone_fail_detail);
        }else{
            ToastUtil.show(message);
        }
    }

    @Override
    public void isBindPhoneSuccess(String result) {

    }

    @Override
    public void isBindPhoneFail(int errorCode, String message) {

    }

    @Override
    public void logoutSuccess(String result) {

    }

    @Override
    public void logoutFail(int errorCode, String message) {

    }

    @Override
    public void getUserRoleInfoSuccess(UserInfoEntity result) {

    }

    @Override
    public void getUserRoleInfoFail(int errorCode, String message) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_btn: //获取验证码点击
                String phoneStr = mPhoneEdit.getText().toString();
                // Checks run in order, empty number and then number format, and the code is
                // requested only when both pass and the network is available; otherwise the
                // network error dialog is shown.
                if (StringUtils.isEmpty(phoneStr)) {
                    ToastUtil.show(getString(R.string.phone_null));
                } else if (!StringUtils.isMobilePhone(phoneStr)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else {
                    if (isNetworkAvailable(PhoneBindActicity.this)) {
                        LoadlingDialog.showDialogForLoading(PhoneBindActicity.this, getString(R.string.loading));
                        mLoginPresenter.getSmsCode(phoneStr , "4" ,"2", "1");
                    } else {
                        showNetworkErrorDialog();
                    }
                }
                break;
            case R.id.login_btn: //绑定手机号点击
                String userName = mPhoneEdit.getText().toString();
                String smsCode = mCodeEdit.getText().toString();
                // An empty number is reported before an empty code and the format check comes
                // last, so each tap shows at most one toast.
                if (StringUtils.isEmpty(userName)) {
                    ToastUtil.show(getString(R.string.phone_null));
                    return;
                } else if (StringUtils.isEmpty(smsCode)) {
                    ToastUtil.show(getString(R.string.yzm_null));
                } else if (!StringUtils.isMobilePhone(userName)) {
                    ToastUtil.show(getString(R.string.phone_error));
                } else {
                    if (isNetworkAvailable(PhoneBindActicity.this)) {
                        LoadlingDialog.showDialogForLoading(PhoneBindActicity.this, getString(R.string.loading_wait));
                        bindPhone(userName, smsCode);
                    } else {
                        showNetworkErrorDialog();
                    }
                }
                break;
        }
    }

    private void bindPhone(String userName, String pwd) {
        // The presenter takes the code before the phone number, the reverse of this method's
        // parameter order.
        mLoginPresenter.bindPhone(pwd,userName ,"4" ,"2");//绑定手机号 pwd 是验证码
    }
}
