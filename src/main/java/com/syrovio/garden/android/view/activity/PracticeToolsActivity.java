/*
 * A static menu of practice aids: initView sets the title and makes the metronome row start
 * MetronomeActivity; nothing is loaded.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.metronome.MetronomeActivity;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * 练琴工具: the practice aids the app offers; the metronome row opens the metronome.
 */
public class PracticeToolsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_tools;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.practice_tools_title);
        findViewById(R.id.practice_tools_metronome_line).setOnClickListener(v ->
                startActivity(new Intent(mContext, MetronomeActivity.class)));
    }

    /**
     * Nothing to fetch; the screen has no data.
     */
    @Override
    protected void obtainData() {
    }
}
