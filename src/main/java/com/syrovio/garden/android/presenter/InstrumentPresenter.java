/*
 * Instrument and onboarding presenter that fetches instrument info, instrument categories, age
 * groups and course levels through the InstrumentModel instance, and submits the learner's chosen
 * profile. Each method gives the model an HttpBaseObserver and the view's lifecycle subject. A
 * reply with code "00001" and a non-null payload goes to the view's Success callback; any other
 * reply goes to its Fail callback with -100. Transport errors reach the Fail callback with their
 * type, and re-login replies go to doReLogin. editGuideInfo differs: it ignores whether the
 * payload is null, and it reports failures with the server code as a number.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.InstrumentModel;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IInstrumentView;
import com.syrovio.garden.android.util.log.LogUtil;

public class InstrumentPresenter extends BasePresenter<IInstrumentView> {

    private static final String TAG = InstrumentPresenter.class.getSimpleName();

    public InstrumentPresenter(IInstrumentView iView) {
        super(iView);
    }
    /**
     * All requests go through this one model instance, and their results go to the view passed to
     * the constructor.
     */
    private InstrumentModel mInstrumentModel = InstrumentModel.getInstance();


    /**
     * 获取乐器信息
     */
    public void getMusicInfoAbout() {
        // mIView.getLifeSubject() is read as soon as the method runs, so the view must already be
        // attached.
        mInstrumentModel.getMusicInfoAbout(new HttpBaseObserver<MusicInfoAboutEntity>() {
            @Override
            public void onNext(String code, String msg, MusicInfoAboutEntity musicInfoAboutEntity) {
                LogUtil.d(TAG, "onNext" + musicInfoAboutEntity);
                if (null != mIView && code.equals("00001") && null != musicInfoAboutEntity) {
                    mIView.getMusicInfoSuccess(musicInfoAboutEntity);
                } else {
                    mIView.getMusicInfoFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getMusicInfoFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取乐器类型
     */
    public void getInstrumentCatelogOrgan() {
        // Shares getInstrumentListSuccess and getInstrumentListFail with getInstrumentCatelog, so
        // when both run, the callback alone does not show which request answered.
        mInstrumentModel.getInstrumentCatelogOrgan(new HttpBaseObserver<InstrumentEntity[]>() {
            @Override
            public void onNext(String code, String msg, InstrumentEntity[] instrumentEntities) {
                LogUtil.d(TAG, "onNext" + instrumentEntities);
                if (null != mIView && code.equals("00001") && null != instrumentEntities) {
                    mIView.getInstrumentListSuccess(instrumentEntities);
                } else {
                    mIView.getInstrumentListFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getInstrumentListFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取乐器类型
     */
    public void getInstrumentCatelog() {
        // Same handling as getInstrumentCatelogOrgan, but through the model's getInstrumentCatelog
        // request.
        mInstrumentModel.getInstrumentCatelog(new HttpBaseObserver<InstrumentEntity[]>() {
            @Override
            public void onNext(String code, String msg, InstrumentEntity[] instrumentEntities) {
                LogUtil.d(TAG, "onNext" + instrumentEntities);
                if (null != mIView && code.equals("00001") && null != instrumentEntities) {
                    mIView.getInstrumentListSuccess(instrumentEntities);
                } else {
                    mIView.getInstrumentListFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getInstrumentListFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取年龄段列表  1.使用对象
     */
    public void getGuideAgeList() {
        // An empty age array counts as success, since only a null array is rejected.
        mInstrumentModel.getGuideAgeList(new HttpBaseObserver<GuideBaseEntity[]>() {
            @Override
            public void onNext(String code, String msg, GuideBaseEntity[] instrumentEntities) {
                LogUtil.d(TAG, "onNext" + instrumentEntities);
                if (null != mIView && code.equals("00001") && null != instrumentEntities) {
                    mIView.getAgeListSuccess(instrumentEntities);
                } else {
                    mIView.getAgeListFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getAgeListFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取课程进阶列表  1.使用对象
     */
    public void getGuideLevelList() {
        // Mirrors getGuideAgeList, but reports through the level callbacks instead of the age
        // callbacks.
        mInstrumentModel.getGuideLevelList(new HttpBaseObserver<GuideBaseEntity[]>() {
            @Override
            public void onNext(String code, String msg, GuideBaseEntity[] instrumentEntities) {
                LogUtil.d(TAG, "onNext" + instrumentEntities);
                if (null != mIView && code.equals("00001") && null != instrumentEntities) {
                    mIView.getLevelListSuccess(instrumentEntities);
                } else {
                    mIView.getLevelListFail(-100, msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.getLevelListFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 登陆 添加学员数据
     */
    public void editGuideInfo(String userid, String age,int ageCode, String instrumentType, int instrumentTypeCode, String level, int levelCode) {
        // Each chosen value is sent both as text and as its numeric code (age with ageCode,
        // instrumentType with instrumentTypeCode, level with levelCode), together with userid.
        mInstrumentModel.editLoginRoleInfo(userid, age,ageCode, instrumentType, instrumentTypeCode,level, levelCode, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String entity) {
                LogUtil.d(TAG, "onNext" + entity);
                // Success depends only on the code, so a null entity is still passed to
                // editGuideInfoSuccess.
                if (null != mIView && code.equals("00001")) {
                    mIView.editGuideInfoSuccess(entity);
                } else {
                    // The server code is parsed as a decimal integer; for example, "00002" becomes
                    // 2. A non-numeric code makes Integer.valueOf throw NumberFormatException.
                    mIView.editGuideInfoFail(Integer.valueOf(code), msg);
                }
            }

            @Override
            public void onError(int type, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (null != mIView) {
                    mIView.editGuideInfoFail(type, msg);
                }
            }

            @Override
            public void onRelogin(String code, String msg) {
                // Re-login replies skip both edit callbacks and go straight to the view's
                // doReLogin.
                mIView.doReLogin(code, msg);
            }
        }, mIView.getLifeSubject());
    }
}
