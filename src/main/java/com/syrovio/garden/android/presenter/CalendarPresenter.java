/*
 * Requests monthly counts of tasks, courses and practice entries from the CalendarModel returned
 * by getInstance() and reports each reply to the CalendarView. Each public method hands the model
 * a date string, an observer and the view's lifecycle subject. The observer sends a good reply to
 * the matching success callback, any other reply or a transport error to the matching fail
 * callback, and a relogin signal to doReLogin. The View argument is used only to be handed back
 * unchanged with a successful result.
 */
package com.syrovio.garden.android.presenter;

import android.view.View;

import com.syrovio.garden.android.model.db.CalendarModel;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.CalendarView;
import com.syrovio.garden.android.util.log.LogUtil;

public class CalendarPresenter extends BasePresenter<CalendarView> {
    private static final String TAG = CalendarPresenter.class.getSimpleName();

    private CalendarModel calendarModel = CalendarModel.getInstance();

    public CalendarPresenter(CalendarView iCalendarView) {
        super(iCalendarView);
    }

    /**
     * The view must be attached when this is called, since getLifeSubject is read from it while
     * the request is built.
     */
    public void getMonthTaskNum(String data,View view) {
        calendarModel.getMonthTaskNum(data,new HttpBaseObserver<String[]>() {

            // Success needs an attached view, the code "00001" and a non-null array. Otherwise the
            // code string is parsed as an int for the fail callback, so "00002" arrives as 2.
            @Override
            public void onNext(String code, String errorMsg, String[] res) {
                LogUtil.d(TAG, "onNext" + res);
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.getMonthTaskNumSuccess(res,view);
                } else {
                    mIView.getMonthTaskNumFail(Integer.parseInt(code), errorMsg);
                }
            }

            // Transport failures skip the code parsing and pass the numeric error type straight
            // through.
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMonthTaskNumFail(errType, errMessage);
                }
            }

            // Relogin signals bypass the success and fail callbacks and reach doReLogin with both
            // strings as received.
            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * Same flow as getMonthTaskNum, reported through the course-count callbacks.
     */
    public void getMonthCourseNum(String data,View view) {
        calendarModel.getMonthCourseNum(data, new HttpBaseObserver<String[]>() {

            @Override
            public void onNext(String code, String errorMsg, String[] res) {
                LogUtil.d(TAG, "onNext" + res);
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.getMonthCourseNumSuccess(res,view);
                } else {
                    mIView.getMonthCourseNumFail(Integer.parseInt(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMonthCourseNumFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * Same flow again, reported through the practice-count callbacks.
     */
    public void getMonthPracticeNum(String data,View view) {
        calendarModel.getMonthPracticeNum(data, new HttpBaseObserver<String[]>() {

            @Override
            public void onNext(String code, String errorMsg, String[] res) {
                LogUtil.d(TAG, "onNext" + res);
                if (mIView != null && code.equals("00001") && res != null) {
                    mIView.getMonthPracticeNumSuccess(res,view);
                } else {
                    mIView.getMonthPracticeNumFail(Integer.parseInt(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMonthPracticeNumFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
}
