/*
 * Declares course callbacks: public and personal course pages, task counts, details, viewing
 * history, the course home, collecting, chapter study state and interested-people updates. Each is
 * a success and failure pair with an empty default, so an implementer, including anything
 * extending IEditCourseView, overrides only the pairs it handles.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.CourseHomeEntity;
import com.syrovio.garden.android.model.entity.CourseTaskNumEntity;

public interface IBaseCourseView extends IBaseView {


    /**
     * 获取公共课程列表
     */
    default void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isFooter) {

    }

    /**
     * The two page callbacks pass an isFooter flag beside the page, which the implementer reads;
     * nothing here sets it.
     */
    default void getCourseCommonListFail(int code, String msg) {

    }

    /**
     * 获取我的课程列表
     */
    default void getCourseMineListSuccess(BaseCoursePageEntity list, boolean isFooter) {

    }

    default void getCourseMineListFail(int code, String msg) {

    }

    /**
     * 获取我的课程任务数量
     */
    default void getMineCourseTaskNumSuccess(CourseTaskNumEntity dataDTO) {

    }

    default void getMineCourseTaskNumFail(int code, String msg) {

    }

    default void getCourseDetailSuccess(BaseCourseDetailEntity res) {

    }

    default void getCourseDetailFail(int code, String msg) {

    }

    default void addLookHistorySuccess(String data) {

    }

    default void addLookHistoryFail(int code, String msg) {

    }

    default void delLookHistorySuccess(String data) {

    }

    default void delLookHistoryFail(int code, String msg) {

    }

    /**
     * Receives the nested CourseHomeEntity.Data rather than the outer entity.
     */
    default void mineCourseHomeSuccess(CourseHomeEntity.Data res) {

    }

    default void mineCourseHomeFail(int code, String msg) {

    }


    default void addCollectSuccess(String res) {

    }

    default void addCollectFail(int code, String msg) {

    }

    default void cancelCollectSuccess(String res) {

    }

    default void cancelCollectFail(int code, String msg) {

    }

    /**
     * The chapter study value arrives as a boxed Integer, so null is possible.
     */
    default void getChapterStuSuccess(Integer res) {

    }

    default void getChapterStuFail(int code, String msg) {

    }

    default void updateInterestedPeopleSuccess(String res) {

    }

    default void updateInterestedPeopleFail(int code, String msg) {

    }
}
