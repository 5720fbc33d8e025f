/*
 * Gathers the hooks of the login and account lifecycle: login, phone binding checks, SMS codes,
 * registration, token refresh, logout, app id, device token saving and removal, profile and role
 * info, and account cancellation. All methods have empty defaults, so a screen overrides only the
 * steps it drives, and unhandled outcomes vanish.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.MineInfoEntity;
import com.syrovio.garden.android.model.entity.ThirdLoginResultEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;

public interface ILoginView extends IBaseView {

    /**
     * Login success hands over two strings, ticket and imuser, rather than an entity.
     */
    default void loginSuccess(String ticket, String imuser) {

    }

    default void loginFail(int code, String msg) {

    }

    /**
     * Answer of isBindPhone: "true" when the logged-in account has a phone.
     */
    default void isBindPhoneSuccess(String res) {

    }

    /**
     * Overload of isBindPhoneSuccess that also carries the login type and third-party result;
     * overriding one form does not route the other to it.
     */
    default void isBindPhoneSuccess(String res, String mLoginType,  ThirdLoginResultEntity thirdResult) {

    }

    default void isBindPhoneFail(int code, String msg) {

    }

    /**
     * bindPhoneSuccess also appears as an abstract method with this signature in IAccountView and
     * IThirdBindView, so a class implementing ILoginView and one of those must implement it.
     */
    default void bindPhoneSuccess(String ticket) {

    }

    default void bindPhoneFail(int code, String msg) {

    }

    default void getSmsSuccess(String res) {

    }

    default void getSmsFail(int code, String msg) {

    }

    default void registerSuccess(String res) {

    }

    default void registerFail(int code, String msg) {

    }

    default void refreshTokenSuccess(String res) {

    }

    default void refreshTokenFail(int code, String msg) {

    }

    default void logoutSuccess(String res) {

    }

    default void logoutFail(int code, String msg) {

    }

    default void getAppidSuccess(String res) {

    }

    default void getAppidFail(int code, String msg) {

    }

    default void saveDeviceTokenSuccess(String res) {

    }

    default void saveDeviceTokenFail(int code, String msg) {

    }

    default void delDeviceTokenSuccess(String res) {

    }

    default void delDeviceTokenFail(int code, String msg) {

    }

    default void mineInfoSuccess(MineInfoEntity userEntity) {

    }

    default void mineInfoFail(int code, String msg) {

    }

    /**
     * Has no failure counterpart; the value arrives as a bare int.
     */
    default void isSetHobby(int isSetPwd) {

    }

    /**
     * 获取角色个人信息
     *
     * @param userInfo
     */
    default void getUserRoleInfoSuccess(UserInfoEntity userInfo) {

    }

    default void getUserRoleInfoFail(int code, String msg) {

    }

    /**
     * 获取验证码
     *
     * @param res
     */
    default void getVerificationSmsSuccess(String res) {

    }

    default void getVerificationSmsFail(int code, String msg) {

    }

    /**
     * 注销
     *
     * @param res
     */
    default void cancellationSuccess(String res) {

    }

    default void cancellationFail(int code, String msg) {

    }

    /**
     * 注销
     *
     * @param res
     */
    default void isCancellationSuccess(String res) {

    }

    default void isCancellationFail(int code, String msg) {

    }
}
