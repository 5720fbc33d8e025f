/*
 * Declares optional hooks for personal settings: purpose and daily plan lists, role info load and
 * edit, and avatar upload, each paired with a failure hook taking a code and message.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;

public interface IPersonalView extends IBaseView {


    /**
     * 获取个人任务设置
     */
    default void getPianoPurposeSuccess(PianoPurposeEntity[] list) {

    }

    default void getPianoPurposeFail(int code, String msg) {

    }

    /**
     * 获取练琴计划
     */
    default void getPianoDaySuccess(PianoPurposeEntity[] list) {

    }

    /**
     * getUserRoleInfoSuccess here adds an isKillThisActivity flag, so it overloads rather than
     * matches the ILoginView version.
     */
    default void getPianoDayFail(int code, String msg) {

    }

    /**
     * 获取角色个人信息
     *
     * @param userInfo
     */
    default void getUserRoleInfoSuccess(UserInfoEntity userInfo, boolean isKillThisActivity) {

    }

    default void getUserRoleInfoFail(int code, String msg) {

    }

    /**
     * 角色个人信息提交
     *
     * @param result
     */
    default void editUserRoleInfoSuccess(String result) {

    }

    /**
     * Matches the default in ILoginPwdView exactly; a class implementing both must override it.
     */
    default void editUserRoleInfoFail(int code, String msg) {

    }

    /**
     * 上传头像
     *
     * @param result
     */
    default void uploadAvaterSuccess(String result) {

    }

    default void uploadAvaterFail(int code, String msg) {

    }
}
