/*
 * Notice hooks for paged lists, marking notices read and fetching detail HTML, all with empty
 * defaults.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.NoticePageEntity;

public interface INoticeView extends IBaseView {


    /**
     * 获取通知列表
     */
    default void getNoticeListSuccess(NoticePageEntity list, boolean isFooter) {

    }

    /**
     * List success pairs the page with an isFooter flag that the implementer interprets.
     */
    default void getNoticeListFail(int code, String msg) {

    }

    /**
     * 查看通知
     */
    default void setNoticeReadSuccess(String list) {

    }

    default void setNoticeReadFail(int code, String msg) {

    }

    /**
     * 获取通知详情 h5
     */
    default void getInformationHtmlSuccess(String res) {

    }

    default void getInformationHtmlFail(int code, String msg) {

    }
}
