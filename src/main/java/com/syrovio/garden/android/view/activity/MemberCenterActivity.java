/*
 * Shows the member center screen: it inflates activity_member_center, titles it with member_center
 * and loads no data.
 */
package com.syrovio.garden.android.view.activity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

public class MemberCenterActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.member_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void obtainData() {

    }
}
