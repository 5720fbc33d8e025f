/*
 * Declares optional teaching material hooks for catalogue details, music types and music styles,
 * each with an empty success and failure default.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;

public interface ITeachMaterialView extends IBaseView {


    /**
     * 获取适用人群
     */
    default void getTeachMaterialDetailsSuccess(TeachMaterialCatalogueEntity teachMaterialCatalogueEntity) {

    }

    default void getTeachMaterialDetailsFail(int code, String msg) {

    }

    /**
     * 获取乐曲类型
     */
    default void getTeachTypeSuccess(PianoPurposeEntity[] teachMaterialCatalogueEntity) {

    }

    /**
     * Type and style results both arrive as PianoPurposeEntity arrays.
     */
    default void getTeachTypeFail(int code, String msg) {

    }

    /**
     * 获取乐曲风格
     */
    default void getTeachStyleSuccess(PianoPurposeEntity[] teachMaterialCatalogueEntity) {

    }

    /**
     * Unoverridden failures are discarded.
     */
    default void getTeachStyleFail(int code, String msg) {

    }
}
