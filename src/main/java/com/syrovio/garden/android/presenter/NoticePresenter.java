/*
 * Wraps three LoginModel requests for notices: an information HTML string, one page of the notice
 * list, and marking notices read. Each passes an anonymous HttpBaseObserver and the view's life
 * subject to the model, then maps onNext, onError and onRelogin onto the matching INoticeView
 * calls. The acceptance test differs per request. The HTML fetch ignores the status string, the
 * list needs status "00001" and a non-null page, and the read marker needs only the status.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.LoginModel;
import com.syrovio.garden.android.model.entity.NoticePageEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.INoticeView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * 消息通知
 */

public class NoticePresenter extends BasePresenter<INoticeView> {

    private static final String TAG = NoticePresenter.class.getSimpleName();

    /**
     * Obtained once in the constructor and used by all three requests.
     */
    private LoginModel mLoginModel;

    public NoticePresenter(INoticeView iView) {
        super(iView);
        mLoginModel = LoginModel.getInstance();
    }


    /**
     * 获取资讯
     *
     * @param id 资讯id
     */
    public void getInformationHtml(String id) {
        mLoginModel.getInformationHtml(id, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String entity) {
                LogUtil.d(TAG, "onNext" + entity);
                // Only a non-null body is required; the status string is never compared, so a
                // reply with any status but a body counts as success.
                if (mIView != null && entity != null) {
                    mIView.getInformationHtmlSuccess(entity);
                } else {
                    mIView.getInformationHtmlFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    // errType is dropped here, so the view gets -100 on both failure paths of this
                    // request.
                    mIView.getInformationHtmlFail(-100, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取消息列表
     */
    public void getUserNoticeList(int userID, final int pagenum, final boolean isFooter) {
        // pagenum goes only to the model; isFooter is captured and passed back with the page, so
        // the view receives the flag of the request that produced it, e.g. true for a call made
        // with isFooter true.
        mLoginModel.getUserNoticeList(userID, pagenum, new HttpBaseObserver<NoticePageEntity>() {
            @Override
            public void onNext(String success, String errorMsg, NoticePageEntity entity) {
                LogUtil.d(TAG, "onNext" + entity);
                if (mIView != null && success.equals("00001") && entity != null) {
                    mIView.getNoticeListSuccess(entity, isFooter);
                } else {
                    mIView.getNoticeListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getNoticeListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * noticeList is sent to the model as one string and is not parsed here.
     */
    public void setNoticeRead(String noticeList) {
        mLoginModel.setNoticeRead(noticeList, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String entity) {
                LogUtil.d(TAG, "onNext" + entity);
                // The entity is not null-checked, so setNoticeReadSuccess may receive null
                // whenever the status is "00001".
                if (mIView != null && success.equals("00001")) {
                    mIView.setNoticeReadSuccess(entity);
                } else {
                    mIView.setNoticeReadFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.setNoticeReadFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                // As in the other requests, both strings go to doReLogin unchanged.
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
