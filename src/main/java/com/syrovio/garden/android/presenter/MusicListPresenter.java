/*
 * Fetches PractiseMusicEntity arrays through four PractiseModel requests, two taking a user id and
 * two taking a user id plus a search key. Every request routes its result to the same
 * getMusicListSuccess and getMusicListFail pair, so the view gets no sign of which request a list
 * came from. An observer accepts a reply only when mIView is set, the status is "00001" and the
 * array is non-null. Other replies report -100 with errorMsg, transport errors keep errType, and
 * onRelogin goes to doReLogin. The view's life subject is read as each request starts.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.PractiseModel;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IMusicListView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * 乐谱列表
 */

public class MusicListPresenter extends BasePresenter<IMusicListView> {

    private static final String TAG = MusicListPresenter.class.getSimpleName();

    /**
     * Obtained once in the constructor and shared by all four requests.
     */
    private PractiseModel mPractiseModel;

    public MusicListPresenter(IMusicListView iView) {
        super(iView);
        mPractiseModel = PractiseModel.getInstance();
    }

    /**
     * Sends only the user id; an empty array is non-null and still reaches getMusicListSuccess.
     */
    public void getMusicList(String mUserId) {
        mPractiseModel.getMusicList(mUserId, new HttpBaseObserver<PractiseMusicEntity[]>() {
            @Override
            public void onNext(String success, String errorMsg, PractiseMusicEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && success.equals("00001") && practiseItemEntity != null) {
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    mIView.getMusicListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMusicListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * key is passed through unchanged, with no check here for null or empty.
     */
    public void getMusicSearchList(String userId,String key) {
        mPractiseModel.getMusicSearchList(userId,key, new HttpBaseObserver<PractiseMusicEntity[]>() {
            @Override
            public void onNext(String success, String errorMsg, PractiseMusicEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && success.equals("00001") && practiseItemEntity != null) {
                    // Search results land in the same success callback as the full list, so the
                    // view cannot tell them apart by callback.
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    mIView.getMusicListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMusicListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Differs from getMusicSearchList only in calling getMineSelfMusicSearchList on the model; its
     * results also arrive through getMusicListSuccess.
     */
    public void getMineSelfMusicSearchList(String userId,String key) {
        mPractiseModel.getMineSelfMusicSearchList(userId,key, new HttpBaseObserver<PractiseMusicEntity[]>() {
            @Override
            public void onNext(String success, String errorMsg, PractiseMusicEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && success.equals("00001") && practiseItemEntity != null) {
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    mIView.getMusicListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMusicListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * Takes only the user id, like getMusicList, but calls getMusicMineSelfList on the model and
     * reports through the same two view methods as the other three.
     */
    public void getMusicMineSelfList(String mUserId) {
        mPractiseModel.getMusicMineSelfList(mUserId, new HttpBaseObserver<PractiseMusicEntity[]>() {
            @Override
            public void onNext(String success, String errorMsg, PractiseMusicEntity[] practiseItemEntity) {
                LogUtil.d(TAG, "onNext" + practiseItemEntity);
                if (mIView != null && success.equals("00001") && practiseItemEntity != null) {
                    mIView.getMusicListSuccess(practiseItemEntity);
                } else {
                    mIView.getMusicListFail(-100, errorMsg);
                }
            }

            // A transport failure forwards errType as is, unlike the fixed -100 used when a reply
            // arrives but fails the checks.
            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMusicListFail(errType, errMessage);
                }
            }

            // Re-login signals skip the mIView null check the other callbacks make and go straight
            // to doReLogin.
            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }



}
