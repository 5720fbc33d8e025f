/*
 * Optional hooks for the organization list, changing organization and choosing a registration
 * organization; the change flows report just a message String.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.OrganEntity;

public interface IOrganizationView extends IBaseView {


    /**
     * 获取学校列表
     */
    default void getOrganListSuccess(OrganEntity[] list) {

    }

    default void getOrganListFail(int code, String msg) {

    }

    /**
     * 更换机构
     */
    default void changeOrganSuccess(String msg) {

    }

    /**
     * Both change flows keep separate failure hooks.
     */
    default void changeOrganFail(int code, String msg) {

    }

    /**
     * 选择入校机构
     */
    default void changeRegOrganSuccess(String msg) {

    }

    default void changeRegOrganFail(int code, String msg) {

    }
}
