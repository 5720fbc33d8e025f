/*
 * Requires tag list hooks plus getIsSetPwd, which has no failure counterpart.
 */
package com.syrovio.garden.android.presenter.iview;

public interface IUserTagView  extends IBaseView{

    void getUserTagSuccess(String[] tags);
    void getUserTagFail(int code, String msg);

    void getIsSetPwd(String isSetPwd);
}
