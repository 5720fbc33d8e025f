/*
 * Presenter for the login and account screens. Each public method sends one request through the
 * shared LoginModel with an anonymous observer, and that observer turns the reply into an
 * ILoginView callback. Replies with status "00001" go to the matching Success method. Other status
 * strings are converted to int and sent to the matching Fail method. Transport errors go to the
 * Fail method with the observer's int code, and re-login signals go to doReLogin. Nothing is kept
 * between calls except the model reference and the view inherited from BasePresenter.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.LoginModel;
import com.syrovio.garden.android.model.entity.IsSetHobbyEntity;
import com.syrovio.garden.android.model.entity.MineInfoEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.net.HttpBaseDirectObserver;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.ILoginView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * Callbacks use the view held by BasePresenter as mIView, read at the time the reply arrives; the
 * error paths check it for null before calling it.
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Tag prefixed to every debug log the observers below write through LogUtil.
     */
    private static final String TAG = "LoginPresenter";
    /**
     * Shared model instance taken once from LoginModel.getInstance() in the constructor; every
     * request in this class goes through it.
     */
    private LoginModel mLoginModel;

    /**
     * The view passed here must be non-null for requests to work, since every request method reads
     * mIView.getLifeSubject() while building the call.
     */
    public LoginPresenter(ILoginView view) {
        super(view);
        mLoginModel = LoginModel.getInstance();
    }

    /**
     * 取消账号
     */
    public void cancellation(String userPhone) {
        // Sends userPhone for account cancellation; the payload (roles) reaches the view only when
        // the status is "00001" and roles is non-null.
        mLoginModel.cancellation(userPhone, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String roles) {
                LogUtil.d(TAG, "onNext" + roles);
                // A success status with a null payload falls through to the fail branch: status
                // "00001" with roles null gives cancellationFail(1, errorMsg), because
                // Integer.parseInt drops the leading zeros.
                if (mIView != null && code.equals("00001") && roles != null) {
                    mIView.cancellationSuccess(roles);
                } else {
                    // The server status is a string, so it is parsed to int to fit the fail
                    // callback's signature.
                    mIView.cancellationFail(Integer.parseInt(code), errorMsg);
                }
            }

            // Failures that never produced a server reply arrive here with an int code already;
            // they use the same fail callback as a rejected reply, so the view handles both the
            // same way.
            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.cancellationFail(errCode, errorMsg);
                }
            }

            // A reply that asks for a new login skips the success/fail pair and goes straight to
            // doReLogin with the raw status and message.
            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 查询账号状态
     */
    public void isCancellation() {
        // Queries the account's cancellation status; routing and the non-null payload rule match
        // cancellation, but the isCancellation callbacks are used.
        mLoginModel.iSCancellation(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String roles) {
                LogUtil.d(TAG, "onNext" + roles);
                if (mIView != null && code.equals("00001") && roles != null) {
                    mIView.isCancellationSuccess(roles);
                } else {
                    mIView.isCancellationFail(Integer.parseInt(code), errorMsg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.isCancellationFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 保存推送token
     */
    public void saveDeviceToken(String userId, String deviceToken, int platform) {
        // Registers deviceToken for userId on the given platform; success also needs a non-null
        // payload, as in cancellation.
        mLoginModel.saveDeviceToken(userId, deviceToken, platform, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String errorMsg, String roles) {
                if (mIView != null && code.equals("00001") && roles != null) {
                    mIView.saveDeviceTokenSuccess(roles);
                } else {
                    // new Integer(code) parses the string the same way as Integer.parseInt, so a
                    // status of "00002" becomes 2.
                    mIView.saveDeviceTokenFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.saveDeviceTokenFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获得AppId
     */
    public void getAppid() {
        // Fetches an app id through the model's zbAppid call; the payload string goes unchanged to
        // getAppidSuccess.
        mLoginModel.zbAppid(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String roles) {
                LogUtil.d(TAG, "onNext" + roles);
                if (mIView != null && code.equals("00001") && roles != null) {
                    mIView.getAppidSuccess(roles);
                } else {
                    mIView.getAppidFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.getAppidFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 删除平台推送token
     */
    public void delDeviceToken(String userId) {
        // Removes the push token stored for userId; this is the counterpart of saveDeviceToken,
        // with its own callbacks.
        mLoginModel.delDeviceToken(userId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String roles) {
                LogUtil.d(TAG, "onNext" + roles);
                if (mIView != null && code.equals("00001") && roles != null) {
                    mIView.delDeviceTokenSuccess(roles);
                } else {
                    mIView.delDeviceTokenFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.delDeviceTokenFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 用户我的信息
     */
    public void mineInfo() {
        // Loads the user's profile as a MineInfoEntity; unlike the String requests above, there is
        // no null check, so a null entity with status "00001" still reaches mineInfoSuccess.
        mLoginModel.getMineInfo(new HttpBaseObserver<MineInfoEntity>() {
            @Override
            public void onNext(String code, String msg, MineInfoEntity mineInfo) {
                if (mIView != null && code.equals("00001")) {
                    mIView.mineInfoSuccess(mineInfo);
                } else {
                    mIView.mineInfoFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.mineInfoFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取验证码
     */
    public void getVerificationSms(String phoneNumber, String code, String type, String userType, String checking) {
        // Requests an SMS verification code; the parameter named code is a request field, and
        // inside onNext it is shadowed by the reply's status code.
        mLoginModel.getVerificationSms(phoneNumber, code, type, userType, checking, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String mineInfo) {
                LogUtil.d(TAG, "onNext" + mineInfo);
                if (mIView != null && code.equals("00001")) {
                    mIView.getVerificationSmsSuccess(mineInfo);
                } else {
                    mIView.getVerificationSmsFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.getVerificationSmsFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 注册
     */
    public void register(String name, String pwd, String phone) {
        // Registers an account from name, password and phone; the success payload is a String
        // passed unchanged to registerSuccess.
        mLoginModel.register(name, pwd, phone, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String loginEntityEntitiy) {
                if (mIView != null && code.equals("00001")) {
                    mIView.registerSuccess(loginEntityEntitiy);
                } else {
                    mIView.registerFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.registerFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 登录
     */
    public void login(String loginType, String username, String password, String origin) {
        // Logs in with the given loginType; here the payload must be non-null to count as success.
        mLoginModel.login(loginType, username, password, origin, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String loginEntityEntitiy) {
                if (mIView != null && code.equals("00001") && loginEntityEntitiy != null) {
                    // loginType is captured from the enclosing call and returned with the payload,
                    // so the view knows which login method succeeded.
                    mIView.loginSuccess(loginEntityEntitiy, loginType);
                } else {
                    mIView.loginFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.loginFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取验证码
     */
    public void getSmsCode(String phoneNumber, String type, String userType, String checking) {
        // Requests an SMS code without the extra code field that getVerificationSms sends; results
        // go to getSmsSuccess and getSmsFail.
        mLoginModel.getSmsCode(phoneNumber, type, userType, checking, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String mineInfo) {
                LogUtil.d(TAG, "onNext" + mineInfo);
                if (mIView != null && code.equals("00001")) {
                    mIView.getSmsSuccess((mineInfo));
                } else {
                    mIView.getSmsFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.getSmsFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取登陆角色信息
     */
    public void getLoginRoleInfo(String userType) {
        // Fetches role information for userType as a UserInfoEntity; a null entity with status
        // "00001" still reaches getUserRoleInfoSuccess.
        mLoginModel.getLoginRoleInfo(userType, new HttpBaseObserver<UserInfoEntity>() {
            @Override
            public void onNext(String code, String msg, UserInfoEntity mineInfo) {
                LogUtil.d(TAG, "onNext" + mineInfo);
                if (mIView != null && code.equals("00001")) {
                    mIView.getUserRoleInfoSuccess(mineInfo);
                } else {
                    mIView.getUserRoleInfoFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.getUserRoleInfoFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 刷新令牌
     */
    public void refreshToken() {
        // Requests a new token; the reply string is passed to refreshTokenSuccess without being
        // inspected here.
        mLoginModel.refreshToken(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String amount) {
                LogUtil.d(TAG, "onNext" + amount);
                if (mIView != null && code.equals("00001")) {
                    mIView.refreshTokenSuccess(amount);
                } else {
                    mIView.refreshTokenFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.refreshTokenFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 安全退出登录
     */
    public void logout() {
        // Logs the user out on the server and reports through logoutSuccess or logoutFail; this
        // presenter clears nothing locally.
        mLoginModel.logout(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String amount) {
                LogUtil.d(TAG, "onNext" + amount);
                if (mIView != null && code.equals("00001")) {
                    mIView.logoutSuccess(amount);
                } else {
                    mIView.logoutFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.logoutFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 判断是否绑定手机号
     */
    public void isBindPhone() {
        // Asks whether the account has a bound phone; the raw result string is passed to the view
        // for it to interpret.
        mLoginModel.isBindPhone(new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && code.equals("00001")) {
                    mIView.isBindPhoneSuccess(result);
                } else {
                    mIView.isBindPhoneFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.isBindPhoneFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String smsCode, String phoneNumber, String type, String userType) {
        // Binds phoneNumber using smsCode; type and userType are passed through to the model
        // unchanged.
        mLoginModel.bindPhone(smsCode, phoneNumber, type, userType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && code.equals("00001")) {
                    mIView.bindPhoneSuccess(result);
                } else {
                    mIView.bindPhoneFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    // Transport errors here are reported with the fixed code -500 in place of
                    // errCode, so the view always sees -500 on this path.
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
     * Checks a third-party account's state for regType. On success it calls the three-argument
     * isBindPhoneSuccess and hands back regType and entity, so the view can continue with the same
     * third-party data. Failures share isBindPhoneFail with isBindPhone.
     */
    public void checkThirdState(String regType, ThirdLoginResultEntity entity) {
        mLoginModel.checkThirdState(regType, entity, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && code.equals("00001")) {
                    mIView.isBindPhoneSuccess(result, regType, entity);
                } else {
                    mIView.isBindPhoneFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.isBindPhoneFail(errCode, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Registers a third-party account with a phone and SMS code; results reuse bindPhoneSuccess
     * and bindPhoneFail, with -500 for transport errors as in bindPhone.
     */
    public void registerThirdAccount(String smsCode, String phoneNumber, String type, String userType, String regType, ThirdLoginResultEntity entity) {
        mLoginModel.registerThirdAccount(smsCode, phoneNumber, type, userType, regType, entity, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String loginEntity) {
                LogUtil.d(TAG, "onNext" + loginEntity);
                if (mIView != null && code.equals("00001")) {
                    mIView.bindPhoneSuccess(loginEntity);
                } else {
                    mIView.bindPhoneFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if (mIView != null) {
                    mIView.bindPhoneFail(-500, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 判断是否设置过爱好
     */

    public void isSetHobby(String phone) {
        // Uses HttpBaseDirectObserver, whose onNext1 receives the parsed IsSetHobbyEntity directly
        // without a status code, so any non-null entity counts as an answer.
        mLoginModel.getIsSetHobby(phone, new HttpBaseDirectObserver<IsSetHobbyEntity>() {

            @Override
            public void onNext1(IsSetHobbyEntity isSetHobbyEntity) {
                LogUtil.d(TAG, "onNext" + isSetHobbyEntity);
                if (mIView != null &&  isSetHobbyEntity != null ) {
                    // Only the entity's user_type value is passed on to the view.
                    mIView.isSetHobby(isSetHobbyEntity.getUser_type());
                }
            }

            // Errors are only logged; the view gets no callback on this path.
            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

}
