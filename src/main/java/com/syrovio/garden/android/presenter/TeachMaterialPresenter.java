/*
 * Presenter for the teaching-material screens, backed by the singleton TeachMaterialModel. It
 * loads material categories and teaching styles, both as PianoPurposeEntity arrays, and a
 * material's catalogue details. Each request pairs an HttpBaseObserver with the view's
 * getLifeSubject() value. A reply counts as success only when its code is "00001" and the body is
 * non-null; otherwise the view's fail callback gets -100 and the server desc. Transport errors
 * keep their own code, and onRelogin forwards to doReLogin.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.TeachMaterialModel;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.ITeachMaterialView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * 教学资料模块展示相关内容
 */

public class TeachMaterialPresenter extends BasePresenter<ITeachMaterialView> {
    private static final String TAG = "TeachMaterialPresenter";

    /**
     * Set once in the constructor from getInstance(); the three request methods share it.
     */
    private TeachMaterialModel mTeachMaterialModel;

    public TeachMaterialPresenter(ITeachMaterialView mIView) {
        super(mIView);
        mTeachMaterialModel = TeachMaterialModel.getInstance();
    }

    /**
     * 获取教学资料相关分类
     */
    public void getTeachType() {
        // getTeachType and getTeachStyle return the same element type, PianoPurposeEntity, so the
        // view tells them apart only by which success callback fires.
        mTeachMaterialModel.getTeachType(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String desc, PianoPurposeEntity[] res) {
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getTeachTypeSuccess(res);
                else
                    mIView.getTeachTypeFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.getTeachTypeFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取教学风格列表数据
     */
    public void getTeachStyle() {
        mTeachMaterialModel.getTeachStyle(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String desc, PianoPurposeEntity[] res) {
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getTeachStyleSuccess(res);
                else
                    mIView.getTeachStyleFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.getTeachStyleFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取教学资料详情
     */
    public void getTeachMaterialDetailsSuccess(String wareId) {
        // Despite its name this method only starts the request. The view's
        // getTeachMaterialDetailsSuccess is called only after a "00001" reply with a non-null
        // TeachMaterialCatalogueEntity; a null body instead yields
        // getTeachMaterialDetailsFail(-100, desc).
        mTeachMaterialModel.getTeachMaterialDetailsSuccess(wareId, new HttpBaseObserver<TeachMaterialCatalogueEntity>() {
            @Override
            public void onNext(String code, String desc, TeachMaterialCatalogueEntity res) {
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getTeachMaterialDetailsSuccess(res);
                else
                    mIView.getTeachMaterialDetailsFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                // Only errors are logged; successful replies produce no log line in this class.
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.getTeachMaterialDetailsFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }


}
