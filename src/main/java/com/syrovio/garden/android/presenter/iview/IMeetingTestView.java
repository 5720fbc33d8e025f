/*
 * Declares optional meeting room hooks: create, fetch, destroy, signature retrieval, detail and
 * list loading, each with a success and failure variant and empty defaults.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.android.model.entity.MeetingTestEntity;

public interface IMeetingTestView extends IBaseView {

    /**
     * 创建会议室
     *
     * @param res
     */
    default void createMeetingRoomSuccess(String res) {

    }

    /**
     * Room creation, lookup and destruction all report a plain String, not an entity.
     */
    default void createMeetingRoomFail(int code, String msg) {

    }

    /**
     * 获取会议室
     *
     * @param res
     */
    default void getMeetingRoomSuccess(String res) {

    }

    default void getMeetingRoomFail(int code, String msg) {

    }

    /**
     * 结束会议室
     *
     * @param res
     */
    default void destroyMeetingRoomSuccess(String res) {

    }

    default void destroyMeetingRoomFail(int code, String msg) {

    }


    /**
     * 获取腾讯会议Sign
     *
     * @param res
     */
    default void getTxSignSuccess(String res) {

    }

    /**
     * The signature is delivered as a raw String.
     */
    default void getTxSignFail(int code, String msg) {

    }

    /**
     * 获取会议详情
     *
     * @param list
     */
    default void getMeetingDetailSuccess(MeetingTestDetailEntity list, String form, String appId) {

    }

    /**
     * Detail success also passes form and appId strings beside the MeetingTestDetailEntity.
     */
    default void getMeetingDetailFail(int code, String msg) {

    }

    /**
     * 获取会议列表
     *
     * @param list
     */
    default void getMeetingListSuccess(MeetingTestEntity[] list) {

    }

    default void getMeetingListFail(int code, String msg) {

    }
}
