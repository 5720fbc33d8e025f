/*
 * Presenter that loads the show-URL list from ShowUrlModel and passes the raw JSONObject to
 * IShowUrlView. Unlike the HttpBaseObserver presenters, this observer receives no reply code, so
 * any non-null object counts as success.
 */
package com.syrovio.garden.android.presenter;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.android.model.ShowUrlModel;
import com.syrovio.garden.android.model.net.HttpObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IShowUrlView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * @Description 展示链接相关内容
 **/

public class ShowUrlPresenter extends BasePresenter<IShowUrlView> {
    private static final String TAG = "ShowUrlPresenter";

    private ShowUrlModel mShowUrlModel;

    public ShowUrlPresenter(IShowUrlView mIView) {
        super(mIView);
        mShowUrlModel = ShowUrlModel.getInstance();
    }

    /**
     * @Description 获取展示信息列表数据
     **/
    public void getShowUrlList() {
        mShowUrlModel.getShowUrlList(new HttpObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject obj, String msg) {
                LogUtil.d(TAG, "onNext" + obj);
                // A null object is reported with code 100 and the literal text "errorMsg" rather
                // than a server message.
                if (mIView != null && obj != null)
                    mIView.getShowUrlSuccess(obj);
                else
                    mIView.getShowUrlFail(100, "errorMsg");
            }

            @Override
            public void onError(int code, String msg) {
                // onError carries the transport code and message through unchanged.
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null)
                    mIView.getShowUrlFail(code, msg);
            }
        }, mIView.getLifeSubject());
    }

}
