/*
 * Groups the home screen hooks: home summary, unread count, live list, two menu entity loads,
 * common course pages, app version and update download progress. All have empty defaults.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.android.model.entity.HomeTotalEntity;
import com.syrovio.garden.android.model.entity.LiveInfoEntity;
import com.jalletia.devring.http.support.body.ProgressInfo;

public interface IHomeView extends IBaseView {

    default void getHomeInfoSuccess(HomeTotalEntity res) {

    }

    default void getHomeInfoFail(int code, String msg) {

    }

    default void getUnreadCountSuccess(String res) {

    }

    default void getUnreadCountFail(int code, String msg) {

    }

    default void getLiveListSuccess(LiveInfoEntity[] list) {

    }

    default void getLiveListFail(int code, String msg) {

    }

    /**
     * getHomeYc and getHomeYcHW both deliver a HomeMenuStuEntity, so a shared handler must tell
     * them apart by which method fired.
     */
    default void getHomeYcSuccess(HomeMenuStuEntity res) {

    }

    default void getHomeYcFail(int code, String msg) {

    }

    default void getHomeYcHWSuccess(HomeMenuStuEntity res) {

    }

    default void getHomeYcHWFail(int code, String msg) {

    }

    /****
     *
     * 获取课程
     */
        default void getCourseCommonListSuccess(BaseCoursePageEntity list, boolean isFooter) {

        }

        /**
         * Same signatures as the course page pair in IBaseCourseView and ISearchCourseView; a
         * class implementing more than one of these interfaces must override them.
         */
        default void getCourseCommonListFail(int code, String msg) {

        }


    /***
     * 下载更新
     *
     * @param res
     */

    default void getAppVersionSuccess(AppVersionInfoEntity res) {

    }

    default void getAppVersionFail(int code, String msg) {

    }
    /***
     * 下载更新

     */

    default void onDownloading(ProgressInfo progressInfo) {

    }

    /**
     * These mirror the abstract download methods of IDownView, so a class implementing both
     * interfaces must still implement them.
     */
    default void onDownloadSuccess(String fileId) {

    }

    default void onDownloadFail(long totalSize, String errMsg) {

    }




}
