/*
 * Defines account-screen hooks; account info, phone binding and third-party unbinding are abstract
 * and must be implemented, while only the SMS pair has empty defaults.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.AccountInfoEntity;

public interface IAccountView extends IBaseView {

    void getAccountInfoSuccess(AccountInfoEntity accountInfo);

    void getAccountInfoFail(int code, String msg);

    default void getSmsSuccess(String msg) {

    }

    default void getSmsFail(int code, String msg) {

    }

    void bindPhoneSuccess(String msg);

    void bindPhoneFail(int code, String msg);

    void unbindThirdSuccess(String msg);

    void unbindThirdFail(int code, String msg);
}
