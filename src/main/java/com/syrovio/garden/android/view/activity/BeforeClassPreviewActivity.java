/*
 * Shows the preview layout under the title 课前预习 and loads no data.
 */
package com.syrovio.garden.android.view.activity;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * 课前预习 of a lesson in my day's courses. It is opened without the lesson, so it shows that no
 * preview material is set.
 */
public class BeforeClassPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_before_class_preview;
    }

    @Override
    protected void initView() {
        initTitleView("课前预习");
    }

    /**
     * Nothing to fetch; the layout is shown as it is.
     */
    @Override
    protected void obtainData() {
    }
}
