/*
 * Requires hot search and course page hooks, all abstract.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.SearchEntity;

public interface ISearchCourseView extends IBaseView {


    /**
     * 获取热搜
     */
    void getHotSearchListSuccess(SearchEntity[] list);

    void getHotSearchListFail(int code, String msg);

    /**
     * 获取课程列表
     */
    void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isFooter);

    /**
     * getCourseCommonListSuccess shares its signature with the defaults in IHomeView and
     * IBaseCourseView.
     */
    void getCourseCommonListFail(int code, String msg);
}
