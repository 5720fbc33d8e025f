/*
 * Shows one MineClassFragment in R.id.tb, built with the int extra INTENT_COMMAN_DATA_KEY, and
 * closes when the top back view is tapped.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.FastClickUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.fragment.MineClassFragment;
import com.syrovio.garden.android.view.fragment.base.BaseFragment;

/**
 * 我的课程列表
 *
 */

public class MineClassListActicity extends BaseActivity {

    private String TAG = MainActivity.class.getSimpleName();

    private BaseFragment mCurrentFragment;
    private MineClassFragment mMineClassFragment;
    /**
     * Index from the launching intent, 0 when the extra is absent; it must be read before
     * setDefaultFragment passes it to MineClassFragment.newInstance.
     */
    private int curIndex = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_mine_class_list);
    }

    @Override
    protected void initView() {
        curIndex = getIntent().getIntExtra("INTENT_COMMAN_DATA_KEY", 0);

        setBottomBarColor(R.color.login_edit_bg_color);

    }

    @Override
    protected void obtainData() {
        setDefaultFragment();
    }

    @Override
    protected void initEvent() {

        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isTooFast()) {
                    return;
                }
                finish();
            }
        });
    }


    /**
     * A fragment the manager already holds under tag "1" is reused, so after recreation the intent
     * index only affects a newly built fragment; a fragment not yet added is added and made
     * current.
     */
    private void setDefaultFragment() {
        if (mMineClassFragment == null) {
            mMineClassFragment = (MineClassFragment) getSupportFragmentManager().findFragmentByTag("1");
        }
        if (mMineClassFragment == null) {
            mMineClassFragment = MineClassFragment.newInstance(getString(R.string.mine_class), curIndex);
        }
        if (!mMineClassFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.tb, mMineClassFragment, "1").commit();
            mCurrentFragment = mMineClassFragment;
            mMineClassFragment.setUserVisibleHint(true);
        }
    }
}
