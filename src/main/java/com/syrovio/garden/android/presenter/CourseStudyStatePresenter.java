/*
 * Sends a chapter's study progress for a course to the BaseCourseModel from getInstance() and
 * reports the reply to the ICourseStudyStateView. A reply with code "00001" and a non-null body
 * goes to updateStudyStateSuccess. Any other reply goes to updateStudyStateFail with the fixed
 * code -100, and transport errors go to the same fail callback with their own type. Relogin
 * signals go to doReLogin.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.BaseCourseModel;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.ICourseStudyStateView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * 课程学习状态presenter
 */

public class CourseStudyStatePresenter extends BasePresenter<ICourseStudyStateView> {
    private static final String TAG = CourseStudyStatePresenter.class.getSimpleName();

    private BaseCourseModel mBaseCourseModel = BaseCourseModel.getInstance();

    public CourseStudyStatePresenter(ICourseStudyStateView iCourseStudyStateView) {
        super(iCourseStudyStateView);
    }

    /**
     * 更新课程学习状态
     * @param courseId 课程id
     * @param courseChapterId 课程章节id
     * @param courseProgress 学习状态
     */
    public void setCourseStudyState(int courseId, String courseChapterId, int courseProgress) {
        // The view must be attached when this runs, because its lifecycle subject is read while
        // the request is built.
        mBaseCourseModel.updateStudyState(courseId, courseChapterId, courseProgress, new HttpBaseObserver<String>() {

            @Override
            public void onNext(String code, String errorMsg, String baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && code.equals("00001") && baseCoursePageEntity != null) {
                    mIView.updateStudyStateSuccess(baseCoursePageEntity);
                } else {
                    // The reply code is dropped and -100 is passed instead, so the view gets only
                    // the reply's message text.
                    mIView.updateStudyStateFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.updateStudyStateFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
