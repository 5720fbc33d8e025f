/*
 * Removes several courses from the user's list in one request through the BaseCourseModel from
 * getInstance() and reports the outcome to the IEditCourseView. On a reply with code "00001", it
 * first posts a RefreshCourseListEvent on the default EventBus so that any subscriber to that
 * event is notified, then calls the view's success callback.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.BaseCourseModel;
import com.syrovio.garden.android.model.entity.eventbus.RefreshCourseListEvent;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IEditCourseView;
import com.syrovio.garden.android.util.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑课程presenter
 */

public class EditCoursePresenter extends BasePresenter<IEditCourseView> {
    private static final String TAG = EditCoursePresenter.class.getSimpleName();

    private BaseCourseModel mBaseCourseModel = BaseCourseModel.getInstance();

    public EditCoursePresenter(IEditCourseView iEditCourseView) {
        super(iEditCourseView);
    }

    /**
     * 批量移除我的课程
     */
    public void multipleRemoveMyCourse(String[] courseIds) {
        // All ids go in one call. The view must be attached, since its lifecycle subject is read
        // while the request is built.
        mBaseCourseModel.multipleRemoveMyCourse(courseIds, new HttpBaseObserver<Object>() {

            @Override
            public void onNext(String code, String errorMsg, Object result) {
                LogUtil.d(TAG, "onNext" + result);
                if ("00001".equals(code)) {
                    // The event is posted before the view's success callback runs.
                    EventBus.getDefault().post(new RefreshCourseListEvent());
                    mIView.multipleRemoveMyCourseSuccess();
                }else {
                    // Rejected replies reach the view with the fixed code -100 and the reply
                    // message.
                    mIView.multipleRemoveMyCourseFail(-100, errorMsg);
                }
            }

            // Transport errors are reported through getCourseMineListFail with their error type,
            // not through the removal fail callback.
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseMineListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
