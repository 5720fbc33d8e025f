/*
 * Presenter for password and phone-number changes. Each method sends one request through the
 * shared LoginPwdModel and routes the reply to an ILoginPwdView callback. Status "00001" reaches
 * the Success method, other status strings are parsed to int for the Fail method, transport errors
 * reuse the Fail method, and re-login signals go to doReLogin. The view must be set when a method
 * is called, because its getLifeSubject() is read while the request is built.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.LoginPwdModel;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.ILoginPwdView;
import com.syrovio.garden.android.util.log.LogUtil;

public class LoginPwdPresenter extends BasePresenter<ILoginPwdView> {

  /**
   * Shared instance from LoginPwdModel.getInstance(), assigned once in the constructor.
   */
  private LoginPwdModel loginPwdModel;

  public LoginPwdPresenter(ILoginPwdView loginPwdView) {
    super(loginPwdView);
    loginPwdModel = LoginPwdModel.getInstance();
  }


  /**
   * 修改登录密码
   */
  public void updateLoginPwd(String phone, String newPassWord, String enNewPassWord) {
    // Changes the password for phone; newPassWord and enNewPassWord are both passed as given, and
    // this presenter does not compare them.
    loginPwdModel.updateLoginPwd(phone, newPassWord, enNewPassWord, new HttpBaseObserver<String>() {
      @Override
      public void onNext(String code, String msg, String amount) {
        // The reply payload is logged before the status is checked, so it appears in the log on
        // both the success and fail paths.
        LogUtil.d("ktp设置登录密码返回", amount);
        if (mIView != null && code.equals("00001")) {
          mIView.updatePwdSuccess(amount);
        } else {
          mIView.updatePwdFail(new Integer(code), msg);
        }
      }

      @Override
      public void onError(int errCode, String errorMsg) {
        if (mIView != null) {
          mIView.updatePwdFail(errCode, errorMsg);
        }
      }

      @Override
      public void onRelogin(String code, String errorMsg) {
        mIView.doReLogin(code, errorMsg);
      }
    }, mIView.getLifeSubject());
  }

  /**
   * 设置登录密码
   */
  public void setLoginPwd(String phone, String newPassWord, String enNewPassWord) {
    // Same flow as updateLoginPwd, but reports through setPwdSuccess and setPwdFail.
    loginPwdModel.setLoginPwd(phone, newPassWord, enNewPassWord, new HttpBaseObserver<String>() {
      @Override
      public void onNext(String code, String msg, String amount) {
        LogUtil.d("ktp设置登录密码返回", amount);
        if (mIView != null && code.equals("00001")) {
          mIView.setPwdSuccess(amount);
        } else {
          mIView.setPwdFail(new Integer(code), msg);
        }
      }

      @Override
      public void onError(int errCode, String errorMsg) {
        if (mIView != null) {
          mIView.setPwdFail(errCode, errorMsg);
        }
      }

      @Override
      public void onRelogin(String code, String errorMsg) {
        mIView.doReLogin(code, errorMsg);
      }
    }, mIView.getLifeSubject());
  }

  /**
   * Resets a forgotten password; it shares setPwdSuccess and setPwdFail with setLoginPwd, so the
   * callback alone does not show which request finished.
   */
  public void forgetLoginPwd(String phone, String newPassWord, String enNewPassWord) {
    loginPwdModel.forgetLoginPwd(phone, newPassWord, enNewPassWord, new HttpBaseObserver<String>() {
      @Override
      public void onNext(String code, String msg, String amount) {
        LogUtil.d("ktp忘记登录密码返回", amount);
        if (mIView != null && code.equals("00001")) {
          mIView.setPwdSuccess(amount);
        } else {
          mIView.setPwdFail(new Integer(code), msg);
        }
      }

      @Override
      public void onError(int errCode, String errorMsg) {
        if (mIView != null) {
          mIView.setPwdFail(errCode, errorMsg);
        }
      }

      @Override
      public void onRelogin(String code, String errorMsg) {
        mIView.doReLogin(code, errorMsg);
      }
    }, mIView.getLifeSubject());
  }


  /**
   * 修改手机号
   */
  public void editPhone(String phone, String password) {
    // Sends the new phone together with password; results arrive through the editUserRoleInfo
    // callbacks, not through phone-specific ones.
    loginPwdModel.editPhone(phone, password, new HttpBaseObserver<String>() {
      @Override
      public void onNext(String code, String msg, String mineInfo) {
        if (mIView != null && code.equals("00001")) {
          mIView.editUserRoleInfoSuccess(mineInfo);
        } else {
          mIView.editUserRoleInfoFail(new Integer(code), msg);
        }
      }

      @Override
      public void onError(int errCode, String errorMsg) {
        if (mIView != null) {
          mIView.editUserRoleInfoFail(errCode, errorMsg);
        }
      }

      @Override
      public void onRelogin(String code, String errorMsg) {
        mIView.doReLogin(code, errorMsg);
      }
    }, mIView.getLifeSubject());
  }

}
