/*
 * Requires both study state update outcomes; neither has a default body.
 */
package com.syrovio.garden.android.presenter.iview;

public interface ICourseStudyStateView extends IBaseView {

    void updateStudyStateSuccess(String res);

    void updateStudyStateFail(int code, String msg);
}
