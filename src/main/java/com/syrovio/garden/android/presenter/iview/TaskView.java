/*
 * Declares optional task hooks: chapter task info, today's task detail, ware and chapter file
 * fetches, homework submission and task creation, each as empty success and failure defaults.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.ChapterFileEntity;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.model.entity.WareFileEntity;

public interface TaskView extends IBaseView {

    default void taskInfoSuccess(ChapterDetailsEntity[] chapterDetailsEntity) {

    }

    default void taskInfoFail(int code, String msg) {

    }


    /**
     * Receives the nested MineTaskEntity.DataDTO rather than the outer entity.
     */
    default void todayTaskDetailsSuccess(MineTaskEntity.DataDTO dataDTO) {

    }

    default void todayTaskDetailsFail(int code, String msg) {

    }


    /**
     * 授权拿回
     */
    default void getWareFileSuccess(WareFileEntity wareFileEntity) {

    }

    default void getWareFileFail(int code, String msg) {

    }

    /**
     * 请求文件资源
     */
    default void getChapterFileSuccess(ChapterFileEntity chapterFileEntity) {

    }

    default void getChapterFileFail(int code, String msg) {

    }

    /**
     * 提交作业
     */
    default void commitTaskSuccess(String res) {

    }

    default void commitTaskFail(int code, String msg) {

    }

    /**
     * 创建作业还是创建点评
     */
    default void createTaskSuccess(Integer code, String msg) {

    }

    /**
     * createTaskSuccess takes a boxed Integer code plus a message, unlike the int code of the
     * failure hooks, so null is possible there.
     */
    default void createTaskFail(int code, String msg) {

    }
}
