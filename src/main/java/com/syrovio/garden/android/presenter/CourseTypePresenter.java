/*
 * Loads two course category lists, a plain one and an extended one, from the CourseTypeModel
 * returned by getInstance() and reports each to the ICourseTypeView. Both methods follow one flow.
 * A reply with code "00001" and a non-null BaseCourseTypeList goes to the matching success
 * callback, and any other reply goes to the fail callback with the fixed code -100 and the reply
 * message. A transport error goes to the same fail callback with its error type, and a relogin
 * signal goes to doReLogin. Neither method takes arguments, so repeated calls issue identical
 * requests.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.CourseTypeModel;
import com.syrovio.garden.android.model.entity.BaseCourseTypeList;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.ICourseTypeView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * 课程（类目）分类列表presenter
 */

public class CourseTypePresenter extends BasePresenter<ICourseTypeView> {
    private static final String TAG = CourseTypePresenter.class.getSimpleName();

    private CourseTypeModel mCourseTypeModel = CourseTypeModel.getInstance();

    public CourseTypePresenter(ICourseTypeView iCourseTypeView) {
        super(iCourseTypeView);
    }

    /**
     * 获取课程分类列表
     */
    public void getCourseTypeList() {
        // The view must be attached when this is called, since its lifecycle subject is read
        // before the request starts.
        mCourseTypeModel.getCourseTypeList(new HttpBaseObserver<BaseCourseTypeList>() {

            @Override
            public void onNext(String code, String errorMsg, BaseCourseTypeList baseCoursePageEntity) {
                LogUtil.d(TAG, "onNext" + baseCoursePageEntity);
                if (mIView != null && code.equals("00001") && baseCoursePageEntity != null) {
                    mIView.getCourseTypeListSuccess(baseCoursePageEntity);
                } else {
                    // The reply code is not forwarded, so every rejected or empty reply reaches
                    // the view as -100.
                    mIView.getCourseTypeListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseTypeListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取课程分类扩展列表
     */
    public void getCourseTypeExtList() {
        // Same flow as getCourseTypeList, reported through the extended-list callbacks.
        mCourseTypeModel.getCourseTypeExtList(new HttpBaseObserver<BaseCourseTypeList>() {

            @Override
            public void onNext(String code, String errorMsg, BaseCourseTypeList baseCourseDetailEntity) {
                LogUtil.d(TAG, "onNext" + baseCourseDetailEntity);
                if (mIView != null && code.equals("00001") && baseCourseDetailEntity != null) {
                    mIView.getCourseTypeExtListSuccess(baseCourseDetailEntity);
                } else {
                    mIView.getCourseTypeExtListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseTypeExtListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
