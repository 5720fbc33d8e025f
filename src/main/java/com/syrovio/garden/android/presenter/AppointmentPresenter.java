/*
 * Runs the lesson-appointment flow for an IAppointmentView. It covers lookups (share link, comment
 * levels and prices, class hours, teacher details, free time slots, monthly counts, payment
 * details), creating music and message entries, booking, accepting or refusing a booking, and
 * auto-creating a course. Each public method makes one call on the AppointmentModel singleton and
 * passes an anonymous HttpBaseObserver and the view's life subject. In onNext, code "00001" means
 * success; most methods also require a non-null payload. onError passes the transport code
 * through, and onRelogin hands off to doReLogin. On a failed onNext, some methods send a fixed
 * -100 and others parse the server code. Some methods keep an argument the model never sees (a
 * file path or an Android View) in the callback and return it on success, so the view can pair the
 * reply with its request.
 */
package com.syrovio.garden.android.presenter;

import android.view.View;

import com.syrovio.garden.android.model.AppointmentModel;
import com.syrovio.garden.android.model.entity.AppointmentPaymentEntity;
import com.syrovio.garden.android.model.entity.AppointmentTimeEntity;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.TeacherDetailsEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.IAppointmentView;
import com.syrovio.garden.android.util.log.LogUtil;

import java.util.List;

/**
 * 预约
 */
public class AppointmentPresenter extends BasePresenter<IAppointmentView> {
    /**
     * Tag for the debug lines written in onNext and onError.
     */
    private static final String TAG = AppointmentPresenter.class.getSimpleName();

    /**
     * Singleton model obtained in the constructor; every request in this presenter goes through
     * it.
     */
    private AppointmentModel appointmentModel;

    public AppointmentPresenter(IAppointmentView iView) {
        super(iView);
        this.appointmentModel = AppointmentModel.getInstance();
    }

    /**
     * Expects an array of PianoPurposeEntity; a failed onNext always reports -100, so the server's
     * own code is not passed on.
     */
    public void getShareAppUrl(){
        appointmentModel.getShareAppUrl(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String msg, PianoPurposeEntity[] list) {
                if(mIView != null && code.equals("00001") && list != null) {
                    mIView.getShareAppUrlSuccess(list);
                }else {
                    mIView.getShareAppUrlFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getShareAppUrlFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * Sends the list of comment ids to delete; success needs code "00001" and a non-null data
     * string.
     */
    public void delTeacherComment(List<Integer> IDList){
        appointmentModel.delTeacherComment(IDList, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String data) {
                LogUtil.d(TAG, "onNext" + data);

                if(mIView != null && code.equals("00001") && data != null) {
                    // The view receives the result code string, not the returned data.
                    mIView.delTeacherCommentSuccess(code);
                }else{
                    // Parses the server code for the view, for example "00004" becomes 4.
                    mIView.delTeacherCommentFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.delTeacherCommentFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Calls the model's getYkTime with the teacher id and time string; a non-null array counts as
     * success even when it is empty.
     */
    public void getKeTime(String teacherId, String time) {
        appointmentModel.getYkTime(teacherId,time, new HttpBaseObserver<AppointmentTimeEntity[]>() {
            @Override
            public void onNext(String code, String msg, AppointmentTimeEntity[] times) {
                LogUtil.d(TAG, "onNext" + times);
                if (mIView != null && code.equals("00001") &&  times != null) {
                        mIView.getYkTimeSuccess(times);
                }else{
                    // Server rejections keep their parsed numeric code, unlike the -100 used by
                    // the lookup methods.
                    mIView.getYkTimeFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getYkTimeFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * Success needs a non-null TeacherDetailsEntity; any other onNext outcome is reported as -100
     * with the server message.
     */
    public void getTeacherDetails(String userId){
        appointmentModel.getTeacherDetails(userId, new HttpBaseObserver<TeacherDetailsEntity>() {
            @Override
            public void onNext(String code, String msg, TeacherDetailsEntity teacherDetailsEntity) {
                if(mIView != null && code.equals("00001") && teacherDetailsEntity != null) {
                    mIView.getTeacherDetailsSuccess(teacherDetailsEntity);
                }else {
                    mIView.getTeacherDetailsFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getTeacherDetailsFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Same pattern as getShareAppUrl: a non-null array on "00001" goes to the view, and everything
     * else in onNext becomes -100.
     */
    public void getCommentLevel(){
        appointmentModel.getCommentLevel(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String msg, PianoPurposeEntity[] list) {
                if(mIView != null && code.equals("00001") && list != null) {
                    mIView.getCommentLevelSuccess(list);
                }else {
                    mIView.getCommentLevelFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getCommentLevelFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Loads the price options as PianoPurposeEntity items and uses the same -100 rule for failures
     * in onNext.
     */
    public void getCommentPrice(){
        appointmentModel.getCommentPrice(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String msg, PianoPurposeEntity[] list) {
                if(mIView != null && code.equals("00001") && list != null) {
                    mIView.getCommentPriceSuccess(list);
                }else {
                    mIView.getCommentPriceFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getCommentPriceFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * filePath is not sent to the model; the callback keeps it and returns it with the Integer
     * result, so the view can link the server's number to the local file.
     */
    public void createMusicFile(String filePath){
        appointmentModel.createMusicFile(new HttpBaseObserver<Integer>() {
            @Override
            public void onNext(String code, String msg, Integer integer) {
                // Only the code is checked, so a null Integer on "00001" is still passed to
                // createMusicSuccess.
                if(mIView != null && code.equals("00001")) {
                    mIView.createMusicSuccess(integer, filePath);
                }else {
                    mIView.createMusicFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.createMusicFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Fetches the selectable class-hour options; a null list or a code other than "00001" is
     * reported as -100.
     */
    public void getClassHour(){
        appointmentModel.getClassHour(new HttpBaseObserver<PianoPurposeEntity[]>() {
            @Override
            public void onNext(String code, String msg, PianoPurposeEntity[] list) {
                if(mIView != null && code.equals("00001") && list != null) {
                    mIView.getClassHourSuccess(list);
                }else {
                    mIView.getClassHourFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getClassHourFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Forwards the teacher, class time, hour count, class way and the two id lists collected from
     * earlier createMusicFile and createMessage results; data may be null on success.
     */
    public void addAppointment(String teacherId, String classTiem, int classHour, String classWay, List<Integer> musicIdList, List<Integer> messageIdList){

        appointmentModel.addAppointment(teacherId, classTiem, classHour, classWay, musicIdList, messageIdList, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String data) {
                LogUtil.d(TAG, "onNext" + data);

                if(mIView != null && code.equals("00001")) {
                    mIView.addAppointmentSuccess(data);
                }else {
                    // The code string is boxed to an Integer and then unboxed into the int
                    // parameter.
                    mIView.addAppointmentFail(new Integer(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.addAppointmentFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * Works like createMusicFile: messageFilePath stays local and comes back with the Integer
     * result.
     */
    public void createMessage(String messageFilePath){
        appointmentModel.createMessage(new HttpBaseObserver<Integer>() {
            @Override
            public void onNext(String code, String msg, Integer integer) {
                if(mIView != null && code.equals("00001")) {
                    mIView.createMessageSuccess(integer, messageFilePath);
                }else {
                    mIView.createMessageFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.createMessageFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Looks up one appointment by its payment number; a null entity on "00001" is still treated as
     * a failure with -100.
     */
    public void getAppointmentPaymentDetails(String paymentNumber){
        appointmentModel.getAppointmentPaymentDetails(paymentNumber, new HttpBaseObserver<AppointmentPaymentEntity>() {
            @Override
            public void onNext(String code, String msg, AppointmentPaymentEntity appointmentPaymentEntity) {
                if(mIView != null && code.equals("00001") && appointmentPaymentEntity != null) {
                    mIView.getAppointmentPaymentDetailsSuccess(appointmentPaymentEntity);
                }else {
                    mIView.getAppointmentPaymentDetailsFail(-100, msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getAppointmentPaymentDetailsFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * The View is never sent to the model; it is returned with the String array so the view knows
     * which widget asked. The fail callback does not carry it.
     */
    public void getMonthYkNum(String teacherId, String time, View view){
        appointmentModel.getMonthYkNum(teacherId,time, new HttpBaseObserver<String[]>() {
            @Override
            public void onNext(String code, String msg, String[] times) {
                LogUtil.d(TAG, "onNext" + times);
                if (mIView != null && code.equals("00001") && times != null) {
                    mIView.getMonthYkNumSuccess(times,view);
                }else{
                    // Failures keep the parsed server code, for example "00010" becomes 10.
                    mIView.getMonthYkNumFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.getMonthYkNumFail(code, errorMsg);
                }
            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }
    /**
     * Forwards the payment number, the int status and the refuse reason; success needs a non-null
     * result string.
     */
    public void acceptAppointment(String paymentNumber, int status,String refuseReason){

        appointmentModel.acceptAppointment(paymentNumber, status, refuseReason, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && code.equals("00001") &&  result != null) {
                    mIView.acceptAppointmentSuccess(result);
                }else{
                    mIView.acceptAppointmentFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.acceptAppointmentFail(code, errorMsg);
                }

            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * Asks the server to create the course for the given payment number; as in acceptAppointment,
     * a null result on "00001" goes to the fail path with code 1.
     */
    public void autoCreateCourse(String paymentNumber){
        appointmentModel.autoCreateCourse(paymentNumber, new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String msg, String result) {
                LogUtil.d(TAG, "onNext" + result);
                if (mIView != null && code.equals("00001") &&  result != null) {
                    mIView.autoCreateCourseSuccess(result);
                }else{
                    mIView.autoCreateCourseFail(Integer.parseInt(code), msg);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.d(TAG, "onError" + errorMsg);
                if(mIView != null) {
                    mIView.autoCreateCourseFail(code, errorMsg);
                }

            }

            @Override
            public void onRelogin(String code, String errorMsg) {
                mIView.doReLogin(code, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


}
