/*
 * Declares optional practice hooks: root tabs, paged items and item detail, progress reads and
 * writes, child nodes, music module titles and study updates. Every body is empty, so each
 * override is opt-in.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseNodeEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;

public interface IPractiseView extends IBaseView {


    default void getPractiseRootSuccess(PractiseRootEntity[] practiseTabEntity) {

    }

    default void getPractiseRootFail(int code, String msg) {

    }


    /**
     * Item pages carry an isFooter flag alongside the page entity.
     */
    default void getPractiseItemSuccess(PractiseItemPageEntity practiseItemEntity, boolean isFooter) {

    }

    default void getPractiseItemFail(int code, String msg) {

    }


    default void getPractiseItemDetailSuccess(PractiseItemEntity listDTO) {

    }

    default void getPractiseItemDetailFail(int code, String msg) {

    }

    default void updateProgressSuccess(String data) {

    }

    default void updateProgressFail(int code, String msg) {

    }

    /**
     * Two getPractiseNodeSuccess overloads coexist, this paged one and the array form below; since
     * their parameters differ, overriding one leaves the other a no-op, and both report failures
     * through getPractiseNodeFail.
     */
    default void getPractiseNodeSuccess(PracticeListsEntity practiseNodeEntity, boolean isFooter) {

    }

    /**
     * The child nodes of one catalog, as the older practise screens take them.
     */
    default void getPractiseNodeSuccess(PractiseNodeEntity[] nodes) {

    }

    default void getPractiseNodeFail(int code, String msg) {

    }

    /**
     * Progress read and update both return a raw String.
     */
    default void getProgressSuccess(String data) {

    }

    default void getProgressFail(int code, String msg) {

    }


    /**
     * 获取乐曲模块
     */
    default void getPracticeTitleSuccess(PianoPurposeEntity[] list) {

    }

    default void getPracticeTitleFail(int code, String msg) {

    }

    /**
     * 更新学习进度
     */
    default void updatePracticeStuSuccess(String data) {

    }

    default void updatePracticeStuFail(int code, String msg) {

    }
}
