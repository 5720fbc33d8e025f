/*
 * Base of all view interfaces here, requiring relogin handling and an RxJava lifecycle subject.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public interface IBaseView {

    void doReLogin(String ticket, String uid);

    PublishSubject<LifeCycleEvent> getLifeSubject();
}
