/*
 * Requires the set and update password pairs; only role info editing has empty defaults, and its
 * success signature matches the one in IPersonalView.
 */
package com.syrovio.garden.android.presenter.iview;

public interface ILoginPwdView extends IBaseView {

    void setPwdSuccess(String res);

    void setPwdFail(int code, String msg);

    void updatePwdSuccess(String res);

    void updatePwdFail(int code, String msg);

    default void editUserRoleInfoSuccess(String res) {

    }

    default void editUserRoleInfoFail(int code, String msg) {

    }
}
