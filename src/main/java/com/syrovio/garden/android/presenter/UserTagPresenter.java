/*
 * Presenter that uses the singleton LoginModel to fetch the user's group tags and to check whether
 * a phone number has a password set, reporting results to IUserTagView. Both requests pass an
 * HttpBaseObserver and the view's getLifeSubject() value, and both report failure through
 * getUserTagFail.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.LoginModel;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IUserTagView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * @Description 用户标签Presenter
 */

public class UserTagPresenter extends BasePresenter<IUserTagView> {
    private static final String TAG = "UserTagPresenter";

    private LoginModel mLoginModel;

    public UserTagPresenter(IUserTagView mIView) {
        super(mIView);
        mLoginModel = LoginModel.getInstance();
    }

    /**
     * @Description 获取用户分组标签列表
     **/
    public void getUserGroupTag() {
        mLoginModel.getUserGroupTag(new HttpBaseObserver<String[]>() {
            @Override
            public void onNext(String code, String msg, String[] res) {
                LogUtil.d(TAG, "onNext" + res);
                // Success needs code "00001" and a non-null tag array; anything else reports -100
                // with the server message.
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getUserTagSuccess(res);
                else
                    mIView.getUserTagFail(-100, msg);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null)
                    mIView.getUserTagFail(code, msg);
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 检测是否设置密码
     */
    public void isSetPwd(String phone) {
        // The phone number goes to the model as given; the String reply res is handed to
        // getIsSetPwd without interpretation here.
        mLoginModel.isSetPwd(phone, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String res) {
                LogUtil.d(TAG, "onNext" + res);
                // On failure, unlike the other methods, the server's reply code string is parsed
                // into an Integer and used as the fail code instead of the fixed -100, e.g.
                // "00002" becomes 2.
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getIsSetPwd(res);
                else
                    mIView.getUserTagFail(new Integer(code), msg);
            }


            @Override
            public void onError(int code, String errorMsg) {
                if (mIView != null)
                    mIView.getUserTagFail(code, errorMsg);
            }

            @Override
            public void onRelogin(String code, String error) {
                mIView.doReLogin(code, error);
            }
        }, mIView.getLifeSubject());
    }

}
