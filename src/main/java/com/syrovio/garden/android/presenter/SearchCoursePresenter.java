/*
 * Presenter that asks BaseCourseModel for hot search terms and for paged course search results,
 * then reports each outcome to the ISearchCourseView. Each request passes an observer plus the
 * view's getLifeSubject() value. The observer's onNext forwards data only when the reply code is
 * "00001" and a body is present; otherwise it reports failure with code -100 and the server
 * message. Transport errors keep their own code, and onRelogin hands the code and message to
 * doReLogin.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.BaseCourseModel;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.SearchEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.ISearchCourseView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * @Description 搜索相关
 **/

public class SearchCoursePresenter extends BasePresenter<ISearchCourseView> {
    private static final String TAG = "SearchCoursePresenter";

    /**
     * Shared model taken from BaseCourseModel.getInstance() once in the constructor, before any
     * request method can run.
     */
    private BaseCourseModel mBaseCourseModel;

    public SearchCoursePresenter(ISearchCourseView mIView) {
        super(mIView);
        mBaseCourseModel = BaseCourseModel.getInstance();
    }

    /**
     * @Description 搜索热门列表
     **/
    public void getHotSearchList() {
        mBaseCourseModel.getHotSearchList(new HttpBaseObserver<SearchEntity[]>() {
            @Override
            public void onNext(String code, String msg, SearchEntity[] res) {
                LogUtil.d(TAG, "onNext" + res);
                // A reply with code "00001" but a null array still takes the fail branch, so the
                // view never receives a null hot-search list as success.
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getHotSearchListSuccess(res);
                else
                    mIView.getHotSearchListFail(-100, msg);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null)
                    mIView.getHotSearchListFail(code, msg);
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * @Description 搜索相关列表信息
     **/
    public void getCourseSearchList(String str, String instrumentName, int page, boolean isMore) {
        // isMore is not sent to the model; the observer captures it and returns it unchanged with
        // the page, e.g. page 2 with isMore true arrives as getCourseCommonListSuccess(res, true).
        mBaseCourseModel.getCourseSearchList(str, instrumentName, page, new HttpBaseObserver<BaseCoursePageEntity>() {
            @Override
            public void onNext(String code, String msg, BaseCoursePageEntity res) {
                LogUtil.d(TAG, "onNext" + res);
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getCourseCommonListSuccess(res, isMore);
                else
                    mIView.getCourseCommonListFail(-100, msg);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null)
                    mIView.getCourseCommonListFail(code, msg);
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }


}
