/*
 * Generic view whose success yields the raw string and a typed entity R.
 */
package com.syrovio.garden.android.presenter.iview;

public interface IBasicView<R> extends IBaseView {

    void onSuccess(String res, R entity);

    void onFail(int code, String msg);
}
