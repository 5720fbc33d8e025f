/*
 * Requires four abstract hooks: basic and extended course type lists, each delivering a
 * BaseCourseTypeList on success or a code and message.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.BaseCourseTypeList;

public interface ICourseTypeView extends IBaseView {

    void getCourseTypeListSuccess(BaseCourseTypeList list);
    void getCourseTypeListFail(int code, String msg);

    void getCourseTypeExtListSuccess(BaseCourseTypeList list);
    void getCourseTypeExtListFail(int code, String msg);
}
