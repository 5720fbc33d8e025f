/*
 * Adds required multi-removal hooks on top of the optional course callbacks of IBaseCourseView.
 */
package com.syrovio.garden.android.presenter.iview;

public interface IEditCourseView extends IBaseCourseView {

    void multipleRemoveMyCourseSuccess();

    void multipleRemoveMyCourseFail(int code, String msg);
}
