/*
 * Shows one notice's header, body and time, all taken from the launching Intent; the back row
 * closes the screen and obtainData loads nothing.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * Des: 通知消息点击后展示的详情界面
 */
public class NoticeDetailActicity extends BaseActivity {

    private TextView top_back_text;
    private TextView time_info_text;
    private TextView target_info_text;

    private String mInfo;
    private String mTime;
    private String mName;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_notice_detail);
    }

    @Override
    protected void initView() {
        // Extras map to views as follows: INTENT_NAME_KEY fills the header, INTENT_ID_KEY the
        // body, and INTENT_TYPE_KEY the time line.
        mName = getIntent().getStringExtra("INTENT_NAME_KEY");
        mInfo = getIntent().getStringExtra("INTENT_ID_KEY");
        mTime = getIntent().getStringExtra("INTENT_TYPE_KEY");

        target_info_text = (TextView) findViewById(R.id.target_info_text);
        top_back_text = (TextView) findViewById(R.id.top_back_text);
        time_info_text = (TextView) findViewById(R.id.time_info_text);

        target_info_text.setText(mInfo);
        top_back_text.setText(mName);
        // Every "T" becomes a space, so a timestamp with a T between its date and time parts reads
        // as date, space, time.
        time_info_text.setText(mTime.replace("T"," "));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeDetailActicity.this.finish();
            }
        });
    }

    @Override
    protected void obtainData() {

    }
}
