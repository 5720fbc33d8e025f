/*
 * Shows one day's practice and lets the student start it. obtainData reads the PractiseItemEntity
 * passed in the "details" extra and fills the views. The start button checks that there is a
 * practice page, tells the server the practice has begun when it has not been started, and opens
 * PracticeWebActivity with a Base64 token appended to the URL. The presenter's callbacks update
 * only the local status label.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.presenter.PractisePresenter;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * 今日练习详情: one practice of the day (the "details" extra): its knowledge point, time, the
 * teacher's comment and its state. "去练习" marks the practice as being practised on the server
 * and opens the point's practice page.
 */
public class TodayPracticeDetailsActivity extends BaseActivity implements IPractiseView {

    /**
     * Set in obtainData. startPractice and the presenter callbacks all read it, so they depend on
     * obtainData having run.
     */
    private PractiseItemEntity practice;
    private PractisePresenter practisePresenter;
    private TextView statusTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_practice_details;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.today_practice_details_title);
        practisePresenter = new PractisePresenter(this);
        statusTv = findViewById(R.id.today_practice_details_status_tv);
        findViewById(R.id.today_practice_details_start_btn).setOnClickListener(v -> startPractice());
    }

    @Override
    protected void obtainData() {
        // The extra is expected to be present, because its getters are called directly on the next
        // lines with no check.
        practice = (PractiseItemEntity) getIntent().getSerializableExtra("details");
        ((TextView) findViewById(R.id.today_practice_details_name_tv)).setText(practice.getKeynoteName());
        ((TextView) findViewById(R.id.today_practice_details_time_tv)).setText(practice.getCreateTime());
        ((TextView) findViewById(R.id.today_practice_details_comment_tv)).setText(
                TextUtils.isEmpty(practice.getComment()) ? "暂无点评" : practice.getComment());
        showStatus();
    }

    private void showStatus() {
        // Status codes: 2 shows "已完成" and 1 shows "练习中". Any other value, including 0, shows
        // "未完成".
        if (practice.getStudyStatus() == 2) {
            statusTv.setText("已完成");
        } else if (practice.getStudyStatus() == 1) {
            statusTv.setText("练习中");
        } else {
            statusTv.setText("未完成");
        }
    }

    private void startPractice() {
        // With no show URL, no server update is sent and no page opens: the student only sees a
        // toast.
        if (TextUtils.isEmpty(practice.getKeynoteShowUrl())) {
            ToastUtil.show("暂无练习内容!");
            return;
        }
        // Only a not-started practice (status 0) is reported. For 1 or 2 the page opens without a
        // request. The page also opens at once, without waiting for the server's answer.
        if (practice.getStudyStatus() == 0) {
            practisePresenter.updatePracticeStu(practice.getId());
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", 2);
        message.addProperty("courseId", practice.getCourseId());
        // The stored user id is parsed as an integer, with "0" used when none is saved. A
        // non-numeric stored value would make Integer.valueOf throw.
        message.addProperty("userId", Integer.valueOf(PreferenceUtil.getString(mContext, "KEY_USER_UID", "0")));
        message.addProperty("testId", practice.getId());
        message.addProperty("courseKnowledgePointId", practice.getKnowledgePointId());
        // NO_WRAP keeps line breaks out of the Base64 text. Uri.encode then escapes characters
        // such as '+', '/' and '=' so the token survives as one query value.
        String encode = Base64.encodeToString(message.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Intent intent = new Intent(mContext, PracticeWebActivity.class);
        intent.putExtra("WEBVIEW_URL_KEY", practice.getKeynoteShowUrl() + "?testkey=" + Uri.encode(encode));
        startActivity(intent);
    }

    @Override
    public void updatePracticeStuSuccess(String data) {
        // The server success only sets the local copy to 1 and redraws the label, with no refetch.
        practice.setStudyStatus(1);
        showStatus();
    }

    @Override
    public void updatePracticeStuFail(int code, String msg) {
        ToastUtil.show(msg);
    }
}
