/*
 * Loads a list of organisations for a user type and changes the current or registered
 * organisations. Each request goes through the singleton OrganizationModel with an anonymous
 * HttpBaseObserver that reports back to the attached IOrganizationView. A reply succeeds only with
 * status "00001" and a non-null payload. Unlike the order presenter, a rejected reply passes the
 * status string parsed as an integer as the error code.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.OrganizationModel;
import com.syrovio.garden.android.model.entity.OrganEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IOrganizationView;
import com.syrovio.garden.android.util.log.LogUtil;

import java.util.List;

public class OrganizationPresenter extends BasePresenter<IOrganizationView> {

    private static final String TAG = "OrganizationPresenter";

    /**
     * Fetched once from OrganizationModel.getInstance() in the constructor and used by all three
     * requests.
     */
    private OrganizationModel mOrganzationModel;

    public OrganizationPresenter(IOrganizationView v) {
        super(v);
        mOrganzationModel = OrganizationModel.getInstance();
    }

    /**
     * Fetches organisations for userType, parsed as an OrganEntity array. An empty array still
     * counts as success, since only null is rejected.
     */
    public void getOrganList(String userType) {
        mOrganzationModel.getOrganList(userType, new HttpBaseObserver<OrganEntity[]>() {
            @Override
            public void onNext(String succeed, String message, OrganEntity[] organEntities) {
                LogUtil.d(TAG, "onNext" + organEntities);
                if (mIView != null && (succeed.equals("00001") && organEntities != null)) {
                    mIView.getOrganListSuccess(organEntities);
                } else {
                    // new Integer(succeed) parses the status text as a decimal number, so "00002"
                    // reaches the view as 2. A "00001" reply with a null array gives code 1. A
                    // status that is not numeric makes the constructor throw
                    // NumberFormatException.
                    mIView.getOrganListFail(new Integer(succeed), message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getOrganListFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * Switches the user to a single organisation by id; success requires a non-null reply string.
     */
    public void changeOrgan(String organId) {
        mOrganzationModel.changeOrgan(organId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String succeed, String message, String nodata) {
                LogUtil.d(TAG, "onNext" + nodata);
                if (mIView != null && (succeed.equals("00001") && nodata != null)) {
                    mIView.changeOrganSuccess(nodata);
                } else {
                    mIView.changeOrganFail(new Integer(succeed), message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.changeOrganFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

    /**
     * Sends the whole id list in one request to set the registered organisations. Errors follow
     * the same code rules as the other two requests.
     */
    public void changeRegOrgan(List<String> organIds) {
        mOrganzationModel.changeRegOrgan(organIds, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String succeed, String message, String nodata) {
                LogUtil.d(TAG, "onNext" + nodata);
                if (mIView != null && (succeed.equals("00001") && nodata != null)) {
                    mIView.changeRegOrganSuccess(nodata);
                } else {
                    // As in getOrganListFail, the error code is the parsed status, not a fixed
                    // value.
                    mIView.changeRegOrganFail(new Integer(succeed), message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.changeRegOrganFail(code, msg);
                }

            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        },mIView.getLifeSubject());
    }

}
