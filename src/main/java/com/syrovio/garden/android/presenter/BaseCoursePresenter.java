/*
 * Turns course requests from a screen into calls on the shared BaseCourseModel, then routes each
 * network result back to the screen's IBaseCourseView callbacks. Every public method builds an
 * anonymous HttpBaseObserver and hands it to the model together with a view's lifecycle subject,
 * which ties the request to that view's lifecycle. A response counts as a success only when its
 * status string is exactly "00001" and its data is non-null. Any other response goes to the
 * matching Fail callback, errors arrive through onError, and session expiry arrives through
 * onRelogin, which forwards to doReLogin. hasPayCourse differs: it reports to a caller-supplied
 * IBasicView and posts a list-refresh event when access is granted.
 */
package com.syrovio.garden.android.presenter;

import android.content.Context;

import com.syrovio.garden.android.model.BaseCourseModel;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.CourseHomeEntity;
import com.syrovio.garden.android.model.entity.CourseTaskNumEntity;
import com.syrovio.garden.android.model.entity.eventbus.RefreshCourseListEvent;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IBasicView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.log.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no per-request state, because each call creates its own observer. Several requests can
 * therefore be in flight at once, each answering through its own Success/Fail pair. mIView is
 * inherited from BasePresenter and is read inside the callbacks when the response arrives, not
 * when the request starts.
 */
public class BaseCoursePresenter extends BasePresenter<IBaseCourseView> {

    /**
     * Log tag; every callback logs its onNext data or onError message under this class's simple
     * name.
     */
    private static final String TAG = BaseCoursePresenter.class.getSimpleName();
    private BaseCourseModel mBaseCourseModel;

    public BaseCoursePresenter(IBaseCourseView iBaseCourseView) {
        super(iBaseCourseView);
        // Obtained once per presenter from BaseCourseModel.getInstance(); every request method
        // goes through this model.
        mBaseCourseModel = BaseCourseModel.getInstance();
    }

    /**
     * Requests home data for courseMonth, which is passed to the model unchanged. mIView must be
     * non-null when this is called, because getLifeSubject() is invoked on it at request time,
     * before any callback's null check.
     */
    public void mineCourseHome(String courseMonth) {
        mBaseCourseModel.mineCourseHome(courseMonth, new HttpBaseObserver<CourseHomeEntity.Data>() {
            @Override
            public void onNext(String success, String errorMsg, CourseHomeEntity.Data dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                // All three conditions must hold for success, so a "00001" status with null data
                // is reported as a failure.
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.mineCourseHomeSuccess(dataResult);
                } else {
                    // The failing status is turned into a numeric code by Integer.parseInt, so a
                    // status of "00002" reaches the view as 2; the status string must therefore be
                    // numeric.
                    mIView.mineCourseHomeFail(Integer.parseInt(success), errorMsg);
                }
            }

            // Errors raised outside a normal response arrive here with an errType supplied by
            // HttpBaseObserver. They go to the same Fail callback as a bad status.
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.mineCourseHomeFail(errType, errMessage);
                }
            }

            // Session-expiry responses skip the Success/Fail pair and go straight to the view's
            // doReLogin with the server's code and message.
            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Fetches an Integer for chapterNumberId. It uses the same success rule and the same
     * status-to-code mapping as mineCourseHome.
     */
    public void getChapterStu(String chapterNumberId) {
        mBaseCourseModel.getChapterStu(chapterNumberId, new HttpBaseObserver<Integer>() {
            @Override
            public void onNext(String success, String errorMsg, Integer dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getChapterStuSuccess(dataResult);
                } else {
                    mIView.getChapterStuFail(Integer.parseInt(success), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getChapterStuFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Deletes viewing-history entries by their integer IDs in a single request; the list is handed
     * to the model as given.
     */
    public void delLookHistory(List<Integer> ids) {
        mBaseCourseModel.delLookHistory(ids, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    // Unlike the other calls, the success callback here receives the status string
                    // "00001" rather than the response body. The body must still be non-null to
                    // reach this line.
                    mIView.delLookHistorySuccess(success);
                } else {
                    mIView.delLookHistoryFail(Integer.parseInt(success), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.delLookHistoryFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Records a view of courseId with its courseType; the string body returned by the server is
     * handed to addLookHistorySuccess.
     */
    public void addLookHistory(String courseId, String courseType) {
        mBaseCourseModel.addLookHistory(courseId, courseType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.addLookHistorySuccess(dataResult);
                } else {
                    mIView.addLookHistoryFail(Integer.parseInt(success), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.addLookHistoryFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Takes the same arguments as addLookHistory (course ID and type). It reports through the
     * updateInterestedPeople callbacks with the parsed-status failure code.
     */
    public void updateInterestedPeople(String courseId, String courseType) {
        mBaseCourseModel.updateInterestedPeople(courseId, courseType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.updateInterestedPeopleSuccess(dataResult);
                } else {
                    mIView.updateInterestedPeopleFail(Integer.parseInt(success), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.updateInterestedPeopleFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Adds the course to the user's collection. It pairs with cancelCollect, which takes the same
     * two arguments but reports through its own callbacks, so each action's outcome reaches a
     * separate view method.
     */
    public void addCollect(String courseId, String courseType) {
        mBaseCourseModel.addCollect(courseId, courseType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.addCollectSuccess(dataResult);
                } else {
                    mIView.addCollectFail(Integer.parseInt(success), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.addCollectFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    public void cancelCollect(String courseId, String courseType) {
        mBaseCourseModel.cancelCollect(courseId, courseType, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.cancelCollectSuccess(dataResult);
                } else {
                    mIView.cancelCollectFail(Integer.parseInt(success), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.cancelCollectFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取课程待观看任务数
     */
    public void getCourseTaskNum() {
        // Takes no arguments; the whole result entity is passed to getMineCourseTaskNumSuccess.
        mBaseCourseModel.getCourseTaskNum(new HttpBaseObserver<CourseTaskNumEntity>() {
            @Override
            public void onNext(String success, String errorMsg, CourseTaskNumEntity dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getMineCourseTaskNumSuccess(dataResult);
                } else {
                    // In this call, and in the list and detail calls below, the failing-response
                    // branch reports a fixed -100 instead of parsing the status. Any non-"00001"
                    // status or null data shows up as -100, and only onError supplies other codes.
                    mIView.getMineCourseTaskNumFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMineCourseTaskNumFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取我的课程列表
     */
    public void getCourseMineList(String courseId,int countStatus,int pageNum,final boolean isFooter) {
        // Loads page pageNum of the user's courses, filtered by courseId and countStatus. isFooter
        // is not sent to the model. Instead the callback captures it, which is why it is final,
        // and hands it back unchanged with the page.
        mBaseCourseModel.getCourseMineList(courseId,countStatus,pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String success, String errorMsg, BaseCoursePageEntity dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getCourseMineListSuccess(dataResult,isFooter);
                } else {
                    mIView.getCourseMineListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseMineListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取我的课学习列表
     */
    public void getMyCourseListByFree(String courseId,int countStatus,int pageNum,final boolean isFooter) {
        // Takes the same arguments and reports through the same getCourseMineList callbacks as
        // getCourseMineList; only the model call differs. A callback therefore carries nothing
        // that shows which of the two produced the page.
        mBaseCourseModel.getMyCourseListByFree(courseId,countStatus,pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String success, String errorMsg, BaseCoursePageEntity dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getCourseMineListSuccess(dataResult,isFooter);
                } else {
                    mIView.getCourseMineListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseMineListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * 获取各种课程列表
     */
    public void getCourseCommanList(int type,int sortType,String title,int pageNum,final boolean isFooter) {

        // Fetches one page of the list selected by type, ordered by sortType and filtered by
        // title. It shares the getCourseCommonList callbacks with getCourseRecommendList and
        // getCourseHotliveList.
        mBaseCourseModel.getCourseCommonList(type,sortType,title,pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String success, String errorMsg, BaseCoursePageEntity dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getCourseCommonListSuccess(dataResult,isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取各种课程推荐列表
     */
    public void getCourseRecommendList(String title,int pageNum,final boolean isFooter) {

        // Takes only a title filter and a page number; results land in the shared
        // getCourseCommonList callbacks with isFooter echoed back.
        mBaseCourseModel.getCourseRecommendList(title,pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String success, String errorMsg, BaseCoursePageEntity dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getCourseCommonListSuccess(dataResult,isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取精彩回顾
     */
    public void getCourseHotliveList(String title,int pageNum,final boolean isFooter) {

        // Third source for the getCourseCommonList callbacks. If a view issues more than one of
        // these list calls at once, their pages arrive through one callback with nothing marking
        // which call returned them.
        mBaseCourseModel.getCourseHotliveList(title,pageNum, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String success, String errorMsg, BaseCoursePageEntity dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getCourseCommonListSuccess(dataResult,isFooter);
                } else {
                    mIView.getCourseCommonListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseCommonListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * Checks access to courseId for the stored user and reports to the supplied iBasicView instead
     * of mIView. Its lifecycle subject also comes from iBasicView. The Context is used only to
     * read preferences.
     */
    public void hasPayCourse(Context context, String courseId, final IBasicView<Double> iBasicView) {
        // The user ID is read from preferences under KEY_USER_UID at call time, so the check uses
        // whichever user is stored when it starts.
        String userId= PreferenceUtil.getString(context,"KEY_USER_UID","");
        mBaseCourseModel.hasPayCourse(courseId,userId, new HttpBaseObserver<Double>() {
            @Override
            public void onNext(String success, String errorMsg, Double dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                // Unlike the other calls, success here needs only the "00001" status; the data
                // value then decides between granting and denying access.
                if (iBasicView != null && success.equals("00001")) {
                    // The null test runs first, so a null Double is never unboxed. The comparison
                    // then unboxes the value and checks for exactly 1.0: 1.0 grants access, while
                    // 0.0 or 2.0 falls to the denial branch.
                    if (dataResult!=null&&dataResult==1) {
                        //通知我的课程列表刷新
                        EventBus.getDefault().post(new RefreshCourseListEvent());
                        // The refresh event is posted before onSuccess runs, so
                        // RefreshCourseListEvent subscribers are notified even if onSuccess
                        // throws. onSuccess receives the server's message and the value 1.0.
                        iBasicView.onSuccess(errorMsg, dataResult);
                    }else {
                        // A valid response that does not grant access reports code 0 with a fixed
                        // no-permission message, ignoring the server's errorMsg.
                        iBasicView.onFail(0, "没有观看/购买权限，请与所属机构联系！");
                    }
                } else {
                    // A non-"00001" status reports -100 with the same fixed message. The view can
                    // tell a denial (0) from a failed status (-100) only by the code.
                    iBasicView.onFail(-100, "没有观看/购买权限，请与所属机构联系！");
                }
            }
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (iBasicView != null) {
                    iBasicView.onFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                // As in the other calls, session expiry goes to doReLogin, here on the supplied
                // iBasicView rather than mIView.
                iBasicView.doReLogin(s,errorMsg);
            }
        }, iBasicView.getLifeSubject());
    }

    /**
     * 获取课程详情
     */
    public void getCourseDetail(String courseId) {
        // Fetches the full detail entity for courseId and passes it whole to
        // getCourseDetailSuccess.
        mBaseCourseModel.getCourseDetail(courseId, new HttpBaseObserver<BaseCourseDetailEntity>() {
            @Override
            public void onNext(String success, String errorMsg, BaseCourseDetailEntity dataResult) {
                LogUtil.d(TAG, "onNext" + dataResult);
                if (mIView != null && success.equals("00001")&& dataResult!=null) {
                    mIView.getCourseDetailSuccess(dataResult);
                } else {
                    // A non-success status or a null entity reports the fixed -100 together with
                    // the server's errorMsg, matching the list calls above.
                    mIView.getCourseDetailFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getCourseDetailFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String s, String errorMsg) {
                mIView.doReLogin(s,errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
