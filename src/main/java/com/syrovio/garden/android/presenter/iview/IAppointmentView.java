/*
 * Collects the callbacks of an appointment and review flow: teacher messages, calendar reminders,
 * teacher details and time slots, booking and acceptance, payment details, review prices and
 * levels, review requests, course matching, comment deletion, sharing and class hours. Every
 * method is a default with an empty body, so an implementer overrides only the outcomes its screen
 * shows and the rest are discarded. Success hooks carry the payload and failure hooks an int code
 * with a message; implementers still owe the two abstract methods inherited from IBaseView.
 */
package com.syrovio.garden.android.presenter.iview;

import android.view.View;

import com.syrovio.garden.android.model.entity.AppointmentPaymentEntity;
import com.syrovio.garden.android.model.entity.AppointmentTimeEntity;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.TeacherDetailsEntity;

public interface IAppointmentView extends IBaseView {


    /**
     * 发初中高级老师留言
     */
    default void createMessageSuccess(Integer id, String time) {

    }

    /**
     * createMessageSuccess and createMusicSuccess share the same Integer id and String time shape,
     * so one handler can serve both.
     */
    default void createMessageFail(int code, String msg) {

    }




    /**
     * 获取日历课提醒
     */
    default void getMonthYkNumSuccess(String[] list, View mCalendarView) {

    }

    /**
     * Uses the same String array plus View shape as the hooks in CalendarView.
     */
    default void getMonthYkNumFail(int code, String msg) {

    }

    /**
     * 获取老师详情
     */
    default void getTeacherDetailsSuccess(TeacherDetailsEntity teacherDetails) {

    }

    default void getTeacherDetailsFail(int code, String msg) {

    }

    /**
     * 获取老师上课时间列表
     */
    default void getYkTimeSuccess(AppointmentTimeEntity[] list) {

    }

    default void getYkTimeFail(int code, String msg) {

    }

    /**
     * 预约老师
     */
    default void addAppointmentSuccess(String res) {

    }

    /**
     * Booking and acceptance both report a plain String rather than an entity.
     */
    default void addAppointmentFail(int code, String msg) {

    }

    /**
     * 老师，同意预约
     */
    default void acceptAppointmentSuccess(String res) {

    }

    default void acceptAppointmentFail(int code, String msg) {

    }

    /**
     * 获取预约支付详情
     */
    default void getAppointmentPaymentDetailsSuccess(AppointmentPaymentEntity res) {

    }

    default void getAppointmentPaymentDetailsFail(int code, String msg) {

    }

    /**
     * 获取点评价格
     */
    default void getCommentPriceSuccess(PianoPurposeEntity[] res) {

    }

    /**
     * Price, level, share and class hour results all arrive as PianoPurposeEntity arrays, so a
     * shared handler must tell them apart by which method fired.
     */
    default void getCommentPriceFail(int code, String msg) {

    }


    /**
     * 获取点评级别
     */
    default void getCommentLevelSuccess(PianoPurposeEntity[] res) {

    }

    default void getCommentLevelFail(int code, String msg) {

    }

    /**
     * 发起点评谱子
     */
    default void createMusicSuccess(Integer id, String time) {

    }

    default void createMusicFail(int code, String msg) {

    }

    /**
     * 匹配课程
     */
    default void autoCreateCourseSuccess(String msg) {

    }

    /**
     * Course matching reports only a message String on success.
     */
    default void autoCreateCourseFail(int code, String msg) {

    }

    /**
     * 删除老师评论
     */
    default void delTeacherCommentSuccess(String msg) {

    }

    default void delTeacherCommentFail(int code, String msg) {

    }

    /**
     * 获取分享信息
     */
    default void getShareAppUrlSuccess(PianoPurposeEntity[] msg) {

    }

    default void getShareAppUrlFail(int code, String msg) {

    }

    /**
     * 获取课时
     */
    default void getClassHourSuccess(PianoPurposeEntity[] res) {

    }

    /**
     * An unoverridden failure here is discarded without notice.
     */
    default void getClassHourFail(int code, String msg) {

    }
}
