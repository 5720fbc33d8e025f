/*
 * Drives the personal-profile screen's network calls. Each public method hands the PersonalModel
 * instance a new HttpBaseObserver and the view's lifecycle subject, and the observer turns the
 * reply into view callbacks. In onNext a reply counts as success only when the status string
 * equals "00001", and for most calls the payload must also be non-null; other replies go to the
 * matching fail callback with the server message. Transport errors arrive in onError with their
 * own code, and onRelogin forwards to doReLogin. Every method reads mIView.getLifeSubject() when
 * it is called, so the view must be attached before any request starts.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.PersonalModel;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IPersonalView;
import com.syrovio.garden.android.util.log.LogUtil;

import java.io.File;

public class PersonalPresenter extends BasePresenter<IPersonalView> {
    private final static String TAG = PersonalPresenter.class.getSimpleName();
    /**
     * Taken once per presenter from PersonalModel.getInstance(); every request in this class goes
     * through it.
     */
    private PersonalModel mPersonalModel = PersonalModel.getInstance();

    public PersonalPresenter(IPersonalView view) {
        super(view);
    }

    /**
     * Loads the daily entries as a PianoPurposeEntity[]; a "00001" reply with a null array is
     * treated like a failure and reported with code -100 and the server message.
     */
    public void pianoDay() {
        mPersonalModel.pianoDay(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String success, String message, PianoPurposeEntity[] data) {
                // The status is compared as an exact string, so a reply of "1" or "0001" does not
                // match "00001" and takes the fail branch.
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.getPianoDaySuccess(data);
                }else {
                    mIView.getPianoDayFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    // Passes the observer's code through unchanged, whereas failures found in
                    // onNext use the fixed -100.
                    mIView.getPianoDayFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                // Session problems skip the fail callback and go straight to doReLogin with the
                // server's error code and message.
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same flow as pianoDay, but it uses the model's pianoPurpose request and reports through the
     * getPianoPurpose callbacks.
     */
    public void pianoPurpose() {
        mPersonalModel.pianoPurpose(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String success, String message, PianoPurposeEntity[] data) {
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.getPianoPurposeSuccess(data);
                }else {
                    mIView.getPianoPurposeFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getPianoPurposeFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }


    //上传头像
    public void uploadAvaterPicture(File file) {
        // Avatar and general picture uploads both call uploadAvaterPicture; only the first
        // argument differs ("2" here, "0" in uploadPicture), and the model decides what that value
        // selects.
        mPersonalModel.uploadAvaterPicture("2",file, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message, String data) {
                LogUtil.d(TAG, "onNext"+data);
                if (mIView != null && success.equals("00001") && data != null) {
                    // On success the view gets the returned data string, not the server message.
                    mIView.uploadAvaterSuccess(data);
                }else {
                    mIView.uploadAvaterFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadAvaterFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //上传图片
    public void uploadPicture(File file) {
        // Reports through the same uploadAvaterSuccess/uploadAvaterFail pair as the avatar upload,
        // so the view receives both kinds of upload result on one pair of methods.
        mPersonalModel.uploadAvaterPicture("0", file,new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.uploadAvaterSuccess(data);
                }else {
                    mIView.uploadAvaterFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadAvaterFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //上传作品图片
    public void uploadPicture1(File file,String taskVideoId) {
        // Calls the model's uploadAvaterPicture1, which takes taskVideoId in place of a fixed type
        // string; the result still arrives through the uploadAvater callbacks.
        mPersonalModel.uploadAvaterPicture1(taskVideoId, file,new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.uploadAvaterSuccess(data);
                }else {
                    mIView.uploadAvaterFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadAvaterFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //上传Mp4
    public void uploadMp4(File file,String taskVideoId) {
        // The model takes the id first and the file second, the reverse of this method's own
        // parameter order.
        mPersonalModel.uploadMp4(taskVideoId, file,new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message, String data) {
                LogUtil.d(TAG, "onNext" + data);
                if (mIView != null && success.equals("00001") && data != null) {
                    mIView.uploadAvaterSuccess(data);
                }else {
                    mIView.uploadAvaterFail(-100, message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.uploadAvaterFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    //获取角色信息
    public void getLoginRoleInfo(String userType, final boolean flag) {
        // flag is not sent to the server; the observer captures it and returns it unchanged with
        // the result.
        mPersonalModel.getLoginRoleInfo(userType,new HttpBaseObserver<UserInfoEntity>() {
            @Override
            public void onNext(String success, String message,UserInfoEntity msg) {
                LogUtil.d(TAG, "onNext" + msg);
                // Only the status is checked here, so a "00001" reply with a null UserInfoEntity
                // still reaches getUserRoleInfoSuccess.
                if (mIView != null && success.equals("00001")) {
                    mIView.getUserRoleInfoSuccess(msg,flag);
                }else {
                    // On a non-success reply the status string itself becomes the error code:
                    // "00002" parses to 2, instead of the fixed -100 that the other requests use.
                    mIView.getUserRoleInfoFail(new Integer(success),message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.getUserRoleInfoFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Forwards all thirteen profile fields to the model in the same order; sex, mzlq, jt and level
     * are ints and the rest are strings passed as given.
     */
    public void editLoginRoleInfo(String userid, String userType, String nickname, int sex,
                                  String avatar, String summary, String birthdayTime, String cityCode, String subject,
                                  String years, int mzlq, int jt, int level) {
        mPersonalModel.editLoginRoleInfo(userid, userType,nickname,sex,avatar,summary,birthdayTime,cityCode,subject,
                years,mzlq,jt,level,new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String message,String msg) {
                LogUtil.d(TAG, "onNext" + msg);
                if (mIView != null && success.equals("00001")) {
                    mIView.editUserRoleInfoSuccess(msg);
                }else {
                    // Converts the status the same way as getLoginRoleInfo, so "00003" becomes
                    // code 3.
                    mIView.editUserRoleInfoFail(new Integer(success),message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) {
                    mIView.editUserRoleInfoFail(code, msg);
                }
            }

            @Override
            public void onRelogin(String errorCode, String errorMessage) {
                mIView.doReLogin(errorCode, errorMessage);
            }
        }, mIView.getLifeSubject());
    }
}
