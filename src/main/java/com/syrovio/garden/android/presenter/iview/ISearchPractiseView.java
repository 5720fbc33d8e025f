/*
 * Requires both practice search outcomes; success passes a page and an isFooter flag.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;

public interface ISearchPractiseView extends IBaseView {


    /**
     * 获取练习列表
     */
    void getPractiseListSuccess(PractiseItemPageEntity list, boolean isFooter);

    void getPractiseListFail(int code, String msg);
}
