/*
 * Defines calendar result hooks: each success receives a String array and the View to draw on, and
 * each failure a code and message; all bodies are empty.
 */
package com.syrovio.garden.android.presenter.iview;

import android.view.View;

public interface CalendarView extends IBaseView {


    /**
     * 获取日历课时
     */
    default void getMonthCourseNumSuccess(String[] list,View mCalendarView) {

    }

    /**
     * A failure that no implementer overrides is silently dropped.
     */
    default void getMonthCourseNumFail(int code, String msg) {

    }


    /**
     * 获取日历当月练琴记录
     */
    default void getMonthPracticeNumSuccess(String[] list,View mCalendarView) {

    }

    default void getMonthPracticeNumFail(int code, String msg) {

    }

    /**
     * 日历有任务
     */
    default void getMonthTaskNumSuccess(String[] list,View mCalendarView) {

    }

    default void getMonthTaskNumFail(int code, String msg) {

    }
}
