/*
 * Loads one practice piece from the launching Intent, fills in its card and keeps a collected flag
 * in step with the server through BaseCoursePresenter. The collect button sends add or cancel
 * according to the current flag. The flag changes only in the success callbacks, which also redraw
 * the button.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.app.constant.UrlConstants;
import com.syrovio.garden.android.model.entity.AIPracticeListEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.google.gson.Gson;

/**
 * AI陪练详情: one AI practice piece (the "details" extra: a list row, type "qt", or a collection
 * record, type "collect", which counts as collected; both are read through their shared field
 * names). Shows its card and collect toggle (collection type "5"); "开始练习" opens the score page
 * with the Bluetooth instrument link on this piece.
 */
public class AIPracticeDetailsActivity extends BaseActivity implements IBaseCourseView {

    /**
     * The same type code is sent with add, cancel and the interested-people update.
     */
    private static final String COLLECTION_TYPE = "5";

    private AIPracticeListEntity.DataBean music;
    private BaseCoursePresenter baseCoursePresenter;
    /**
     * Decides both the button's look and which request the next tap sends.
     */
    private boolean collected;
    private TextView collectTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_practice_details;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.ai_practice_details_title);
        baseCoursePresenter = new BaseCoursePresenter(this);
        collectTv = findViewById(R.id.ai_practice_details_collect_tv);
        // The flag is not flipped here; it waits for addCollectSuccess or cancelCollectSuccess, so
        // a failed request leaves the button as it was.
        collectTv.setOnClickListener(v -> {
            if (collected) {
                baseCoursePresenter.cancelCollect(music.getId(), COLLECTION_TYPE);
            } else {
                baseCoursePresenter.addCollect(music.getId(), COLLECTION_TYPE);
            }
        });
        findViewById(R.id.ai_practice_details_start_btn).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OpernWebActivity.class);
            // Builds base?clientId=<uid>#<id>; for example, uid u1 and id 42 give MUSIC_BASE_URL +
            // "?clientId=u1#42". The uid part is empty when no uid is stored.
            intent.putExtra("WEBVIEW_URL_KEY", UrlConstants.MUSIC_BASE_URL + "?clientId="
                    + PreferenceUtil.getString(mContext, "KEY_USER_UID", "") + "#" + music.getId());
            startActivity(intent);
        });
    }

    @Override
    protected void obtainData() {
        Gson gson = new Gson();
        // Serializes whichever extra arrived to JSON and reads it back as DataBean, so any object
        // with matching JSON field names is accepted and fields that do not match keep their
        // defaults.
        music = gson.fromJson(gson.toJson(getIntent().getSerializableExtra("details")), AIPracticeListEntity.DataBean.class);
        // Collected when opened as a collection record or when the piece itself reports
        // isCollection 1.
        collected = "collect".equals(getIntent().getStringExtra("type")) || music.getIsCollection() == 1;
        GlideUtil.displayImg(mContext, music.getPictureApath(), (ImageView) findViewById(R.id.ai_practice_details_icon), R.drawable.zwbanner);
        ((TextView) findViewById(R.id.ai_practice_details_name_tv)).setText(music.getMusicName());
        ((TextView) findViewById(R.id.ai_practice_details_introduce_tv)).setText(
                TextUtils.isEmpty(music.getIntroduction()) ? "暂无简介" : music.getIntroduction());
        ((TextView) findViewById(R.id.ai_practice_details_interested_tv)).setText(music.getInterestedPeople() + "人感兴趣");
        showCollect();
    }

    private void showCollect() {
        collectTv.setText(collected ? "已收藏" : "收藏");
        collectTv.setBackgroundResource(collected ? R.drawable.shape_collect_green_bg : R.drawable.shape_collect_grey_bg);
    }

    @Override
    public void addCollectSuccess(String res) {
        collected = true;
        showCollect();
        ToastUtil.show("收藏成功!");
        // The interested-people update is requested only after a successful add; the count on
        // screen is not changed here.
        baseCoursePresenter.updateInterestedPeople(music.getId(), COLLECTION_TYPE);
    }

    @Override
    public void addCollectFail(int code, String msg) {
        // A failure leaves the flag untouched and only shows the server's message.
        ToastUtil.show(msg);
    }

    @Override
    public void cancelCollectSuccess(String res) {
        // Cancelling sends no interested-people update.
        collected = false;
        showCollect();
        ToastUtil.show("已取消收藏!");
    }

    @Override
    public void cancelCollectFail(int code, String msg) {
        ToastUtil.show(msg);
    }
}
