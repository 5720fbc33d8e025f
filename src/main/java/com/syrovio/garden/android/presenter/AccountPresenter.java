/*
 * Drives the account screens by starting one LoginModel request per public method and routing each
 * outcome back to the IAccountView kept in mIView by BasePresenter. Every request gets its own
 * anonymous HttpBaseObserver, which logs and then checks the server result code. In onNext, the
 * string code "00001" means success; any other code is parsed to a number and sent to the view's
 * matching fail callback. onError reports transport failures, and onRelogin forwards to doReLogin.
 * Each method reads mIView.getLifeSubject() when it is called, so the view must already be
 * attached at that point.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.LoginModel;
import com.syrovio.garden.android.model.entity.AccountInfoEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IAccountView;
import com.syrovio.garden.android.util.log.LogUtil;

public class AccountPresenter extends BasePresenter<IAccountView>{
    /**
     * Tag for the LogUtil debug lines that all four request callbacks write.
     */
    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Model singleton fetched once in the constructor and shared by every request this presenter
     * starts.
     */
    private LoginModel mLoginModel;

    public AccountPresenter(IAccountView iView) {
        super(iView);
        mLoginModel = LoginModel.getInstance();
    }

    /**
     * Success needs both code "00001" and a non-null entity, so a "00001" reply with no body still
     * goes to getAccountInfoFail, with code 1.
     */
    public void getAccountInfo(){
        mLoginModel.getAccountInfo(new HttpBaseObserver<AccountInfoEntity>() {
            @Override
            public void onNext(String code, String msg, AccountInfoEntity loginEntity) {
                LogUtil.d(TAG, "onNext" + loginEntity);

                if(mIView != null && code.equals("00001") && loginEntity != null) {
                    mIView.getAccountInfoSuccess(loginEntity);
                }else{
                    // Parsing the code drops leading zeros, so a server code of "00002" reaches
                    // the view as 2.
                    mIView.getAccountInfoFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    // Here the numeric code from the transport layer is passed through unchanged.
                    mIView.getAccountInfoFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                // The re-login code stays a string exactly as the server sent it.
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Passes the four strings straight to the model; only the code decides success, so a null data
     * string on "00001" still reaches getSmsSuccess.
     */
    public void getSmsCode(String deviceNumber, String area, String smsResult, String captcha){

        mLoginModel.getSmsCode(deviceNumber, area, smsResult, captcha, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String data) {
                LogUtil.d(TAG, "onNext" + data);

                if(mIView != null && code.equals("00001")) {
                    mIView.getSmsSuccess(data);
                }else{
                    // The fail branch also covers non-"00001" codes, whose string is converted to
                    // an Integer here.
                    mIView.getSmsFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getSmsFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Sends the profile fields, phone number, area and SMS code together with the earlier
     * third-party login result, so the phone can be bound to that account.
     */
    public void bindThirdAccount(String nickName, String headUrl, String deviceNumber, String area, String smsCode, ThirdLoginResultEntity loginResultEntity){
        mLoginModel.bindThirdAccount(nickName, headUrl, deviceNumber, area, smsCode, loginResultEntity, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String data) {
                LogUtil.d(TAG, "onNext" + data);

                if(mIView != null && code.equals("00001")) {
                    mIView.bindPhoneSuccess(data);
                }else {
                    mIView.bindPhoneFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    // Transport errors always reach the view as -500 here rather than the code
                    // onError received, so the view can tell them apart from server codes.
                    mIView.bindPhoneFail(-500, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * The int type is forwarded as is to select which third-party binding to remove; as with
     * binding, transport errors are reported as -500.
     */
    public void unbindThirdAccount(int type){
        mLoginModel.unbindThirdAccount(type, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String data) {
                LogUtil.d(TAG, "onNext" + data);

                if(mIView != null && code.equals("00001")) {
                    mIView.unbindThirdSuccess(data);
                }else {
                    // Server-side rejections keep their own parsed code, for example "00003"
                    // becomes 3.
                    mIView.unbindThirdFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.unbindThirdFail(-500, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
