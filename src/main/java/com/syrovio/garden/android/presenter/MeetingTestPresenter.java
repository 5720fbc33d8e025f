/*
 * Turns six network requests for meeting data into calls on the view. Each public method hands the
 * MeetingTestModel its arguments, an anonymous HttpBaseObserver and the view's life subject, and
 * the model later drives onNext, onError or onRelogin on that observer. onNext calls the matching
 * ...Success method only when mIView is set, the status string equals "00001" and the payload is
 * non-null; otherwise it calls the matching ...Fail with -100 and the reply's errorMsg. onError
 * passes the observer's own errType, and onRelogin passes both strings to doReLogin. mIView, which
 * all callbacks read, comes from BasePresenter.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.MeetingTestModel;
import com.syrovio.garden.android.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.android.model.entity.MeetingTestEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IMeetingTestView;
import com.syrovio.garden.android.util.log.LogUtil;

public class MeetingTestPresenter extends BasePresenter<IMeetingTestView> {
    private static final String TAG = MeetingTestPresenter.class.getSimpleName();

    // 会议课程model
    private MeetingTestModel mMeetingTestModel;

    /**
     * Hands the view to BasePresenter and fetches the model once from getInstance; all six
     * requests below reuse this one reference.
     */
    public MeetingTestPresenter(IMeetingTestView iView) {
        super(iView);
        mMeetingTestModel = MeetingTestModel.getInstance();
    }

    /**
     * The payload is an array, so an empty array passes the non-null check and reaches
     * getMeetingListSuccess with zero entries rather than a failure.
     */
    public void getMeetingList() {
        mMeetingTestModel.getMeetingList(new HttpBaseObserver<MeetingTestEntity[]>() {
            @Override
            public void onNext(String success, String errorMsg, MeetingTestEntity[] meetingTestEntities) {
                LogUtil.d(TAG, "onNext" + meetingTestEntities);
                // All three conditions must hold; for example, status "00001" with a null array
                // falls to the else branch and reports -100 with whatever errorMsg the reply
                // carried.
                if (mIView != null && success.equals("00001") && meetingTestEntities != null) {
                    mIView.getMeetingListSuccess(meetingTestEntities);
                } else {
                    mIView.getMeetingListFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMeetingListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * courseId and examId go to the model, while types and examId are also captured by the
     * observer and passed back with the entity, so getMeetingDetailSuccess receives the arguments
     * of the request that produced it.
     */
    public void getMeetingDetail(String courseId, String examId, final String types) {
        mMeetingTestModel.getMeetingDetail(courseId, examId, new HttpBaseObserver<MeetingTestDetailEntity>() {
            @Override
            public void onNext(String success, String errorMsg, MeetingTestDetailEntity entity) {
                LogUtil.d(TAG, "onNext" + entity);
                if (mIView != null && success.equals("00001") && entity != null) {
                    mIView.getMeetingDetailSuccess(entity, types, examId);
                } else {
                    mIView.getMeetingDetailFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMeetingDetailFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * The payload is a plain String, so an empty string is non-null and counts as success.
     */
    public void getTxSign(String userid) {
        mMeetingTestModel.getTxSign(userid, new HttpBaseObserver<String >() {
            @Override
            public void onNext(String success, String errorMsg, String meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && success.equals("00001") && meetingTestDetailEntity != null) {
                    mIView.getTxSignSuccess(meetingTestDetailEntity);
                } else {
                    mIView.getTxSignFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getTxSignFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same flow as getTxSign, keyed by userid, reporting the returned string to
     * createMeetingRoomSuccess or the code and message to createMeetingRoomFail.
     */
    public void createMeetingRoom(String userid) {
        mMeetingTestModel.createMeetingRoom(userid, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && success.equals("00001") && meetingTestDetailEntity != null) {
                    mIView.createMeetingRoomSuccess(meetingTestDetailEntity);
                } else {
                    mIView.createMeetingRoomFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.createMeetingRoomFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Keyed by registId rather than a user id; otherwise follows the same success and failure
     * rules as the room calls around it.
     */
    public void getMeetingRoom(String registId) {
        mMeetingTestModel.getMeetingRoom(registId, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && success.equals("00001") && meetingTestDetailEntity != null) {
                    mIView.getMeetingRoomSuccess(meetingTestDetailEntity);
                } else {
                    mIView.getMeetingRoomFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.getMeetingRoomFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Sends course_id to the model and reports to destroyMeetingRoomSuccess only for status
     * "00001" with a non-null string body.
     */
    public void destroyMeetingRoom(String course_id) {
        mMeetingTestModel.destroyMeetingRoom(course_id, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String success, String errorMsg, String meetingTestDetailEntity) {
                LogUtil.d(TAG, "onNext" + meetingTestDetailEntity);
                if (mIView != null && success.equals("00001") && meetingTestDetailEntity != null) {
                    mIView.destroyMeetingRoomSuccess(meetingTestDetailEntity);
                } else {
                    mIView.destroyMeetingRoomFail(-100, errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.destroyMeetingRoomFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

}
