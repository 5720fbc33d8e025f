/*
 * Shows a lesson plan's text with a title built from the name passed by the previous screen. Both
 * values come from intent extras, and nothing is loaded here.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.view.activity.base.BaseActivity;

/**
 * 教案详情
 */
public class LessonPlanDetailActicity extends BaseActivity {

    private TextView top_back_text;

    //上个页面的数据
    private String mName;
    private String mInfo;

    //中间数据
    private TextView target_info_text;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_lesson_plan_detail);
    }

    @Override
    protected void initView() {
        //上个页面的数据
        mName = (String) getIntent().getStringExtra("INTENT_NAME_KEY");
        // The extra stored under the ID key holds the text shown on screen, not an identifier.
        mInfo = (String) getIntent().getStringExtra("INTENT_ID_KEY");


        target_info_text = (TextView) findViewById(R.id.target_info_text);
        top_back_text = (TextView) findViewById(R.id.top_back_text);

        //赋值
        if (StringUtils.isEmpty(mInfo)){
            target_info_text.setText(R.string.unknown);
        }else {
            target_info_text.setText(mInfo);
        }
        // The title is the passed name followed by the lesson-plan suffix.
        top_back_text.setText(mName + "教案");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.top_back_tl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty because all content is already set in initView from the intent.
     */
    @Override
    protected void obtainData() {

    }
}
