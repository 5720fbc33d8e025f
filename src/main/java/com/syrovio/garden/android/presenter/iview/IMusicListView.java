/*
 * Requires both music list outcomes; success delivers a PractiseMusicEntity array.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.PractiseMusicEntity;

public interface IMusicListView extends IBaseView {


    void getMusicListSuccess(PractiseMusicEntity[] list);

    void getMusicListFail(int code, String msg);
}
