package com.syrovio.garden.android.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.presenter.iview.IBaseView;
import com.syrovio.garden.android.view.widget.loadlayout.LoadingDialog;

import io.reactivex.subjects.PublishSubject;

/**
 * Fragment base: inflates the layout, binds its views, then runs initView, initEvent and
 * obtainData once the view exists. isLoaded tells whether that first load has run. Requests tied
 * to getLifeSubject end when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mRootView;
    public boolean isLoaded;
    private Unbinder unbinder;
    private LoadingDialog mLoadingDialog;
    private final PublishSubject<LifeCycleEvent> lifecycleSubject = PublishSubject.create();

    protected @LayoutRes int getLayoutId() {
        return 0;
    }

    /**
     * The layout to inflate; the older screens return it here instead of from getLayoutId.
     */
    protected int setContentLayout() {
        return getLayoutId();
    }

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void obtainData() {
    }

    public PublishSubject<LifeCycleEvent> getLifeSubject() {
        return lifecycleSubject;
    }

    /**
     * Session expiry is handled by the host activity (BaseActivity.doReLogin).
     */
    public void doReLogin(String code, String msg) {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).doReLogin(code, msg);
        }
    }

    /**
     * As BaseActivity: one LoadingDialog, shown again on each call, dismissed by dismissLoadingDialog.
     */
    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        obtainData();
        isLoaded = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleSubject.onNext(LifeCycleEvent.DESTROY);
        unbinder.unbind();
    }
}
