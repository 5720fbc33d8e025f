/*
 * Declares optional hooks for instrument, experience and age lists, personal profile loading and
 * profile submission; every default is empty, so unhandled results are ignored.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.MusicInfoAboutEntity;

public interface IInstrumentView extends IBaseView {


    /**
     * 获取乐器列表
     */
    default void getInstrumentListSuccess(InstrumentEntity[] list) {

    }

    default void getInstrumentListFail(int code, String msg) {

    }

    /**
     * 获取教学经验列表
     */
    default void getLevelListSuccess(GuideBaseEntity[] list) {

    }

    /**
     * The level and age lists both arrive as GuideBaseEntity arrays.
     */
    default void getLevelListFail(int code, String msg) {

    }

    /**
     * 获取教学年龄列表
     */
    default void getAgeListSuccess(GuideBaseEntity[] list) {

    }

    default void getAgeListFail(int code, String msg) {

    }


    /**
     * 获取个人简介
     */
    default void getMusicInfoSuccess(MusicInfoAboutEntity list) {

    }

    default void getMusicInfoFail(int code, String msg) {

    }

    /**
     * 提交个人简介
     */
    default void editGuideInfoSuccess(String res) {

    }

    /**
     * Submission success carries just a String; the updated profile is not passed back here.
     */
    default void editGuideInfoFail(int code, String msg) {

    }


}
