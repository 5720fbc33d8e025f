/*
 * Sets up two tabs in BaseTabActivity. Each tab gets its own CommentFragment, which receives its
 * comment status through the "type" argument.
 */
package com.syrovio.garden.android.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseTabActivity;
import com.syrovio.garden.android.view.fragment.base.CommentFragment;

/**
 * My courses by comment status, in two tabs: 待评价 (CommentFragment type "0") and 已评价
 * (type "1").
 */
public class CommentActivity extends BaseTabActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView("我的评价");
    }

    @Override
    protected String[] geTitles() {
        // Also stored in the base class's titles field.
        titles = new String[]{"待评价", "已评价"};
        return titles;
    }

    @Override
    protected Fragment getFragment(int index) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // The tab index becomes the type: index 0 gives "0" and index 1 gives "1".
        bundle.putString("type", index + "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void obtainData() {
    }
}
