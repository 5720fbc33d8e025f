/*
 * Runs the practice search. getPractiseSearchResList sends the query, page number and type through
 * the PractiseModel instance and routes the resulting PractiseItemPageEntity to
 * ISearchPractiseView. A "00001" status with a non-null page goes to getPractiseListSuccess, and
 * other replies go to getPractiseListFail with -100. Transport errors go there with their own
 * code, and relogin requests go to doReLogin.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.PractiseModel;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.ISearchPractiseView;
import com.syrovio.garden.android.util.log.LogUtil;
import com.syrovio.garden.android.view.widget.PullToRefreshView;

/**
 * 我要练琴-搜索结果列表Presenter
 */

public class PractiseSearchListPresenter extends BasePresenter<ISearchPractiseView>
        implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PractiseModel mPractiseModel = PractiseModel.getInstance();

    public PractiseSearchListPresenter(ISearchPractiseView view) {
        super(view);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    /**
     * The presenter keeps no page counter, so the caller must supply each pageNum. isFootRefresh
     * is not sent; it is only returned with the result.
     */
    public void getPractiseSearchResList(String content,int pageNum,int type, final boolean isFootRefresh) {
        mPractiseModel.getPractiseSearchResList(content, pageNum,type, new HttpBaseObserver<PractiseItemPageEntity>() {
            @Override
            public void onNext(String success, String message, PractiseItemPageEntity practiseItemPageEntity) {
                LogUtil.d("搜索结果", "onNext" + practiseItemPageEntity);
                if (mIView != null && success.equals("00001") && practiseItemPageEntity != null) {
                    mIView.getPractiseListSuccess(practiseItemPageEntity, isFootRefresh);
                } else {
                    mIView.getPractiseListFail(-100, message);
                }
            }

            // Errors are forwarded without logging.
            @Override
            public void onError(int code, String msg) {
                if (mIView != null) {
                    mIView.getPractiseListFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }
}
