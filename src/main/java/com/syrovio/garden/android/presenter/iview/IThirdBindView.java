/*
 * Requires bind check and bind phone hooks; both success signatures also appear as defaults in
 * ILoginView.
 */
package com.syrovio.garden.android.presenter.iview;

public interface IThirdBindView extends IBaseView {
    void isBindPhoneSuccess(String isNeedBind);

    void isBindPhoneFail(int code, String msg);

    void bindPhoneSuccess(String mLoginType);

    void bindPhoneFail(int code, String msg);
}
