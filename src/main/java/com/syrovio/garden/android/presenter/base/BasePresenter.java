/*
 * Base for presenters: the constructor stores the view, and subclasses report their results
 * through mIView.
 */
package com.syrovio.garden.android.presenter.base;

import com.syrovio.garden.android.presenter.iview.IBaseView;

/**
 * Holds the view a presenter reports to.
 */
public class BasePresenter<V extends IBaseView> {
    protected V mIView;

    public BasePresenter(V view) {
        mIView = view;
    }
}
