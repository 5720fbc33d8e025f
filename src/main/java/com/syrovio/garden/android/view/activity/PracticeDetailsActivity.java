/*
 * Shows one practice catalog and its paged practices, with a collect toggle. obtainData reads the
 * catalog from the intent, fills the header and asks PractisePresenter for page 1; the presenter's
 * callbacks then either reset the list or append to it, depending on isFooter. Collect taps go
 * through BaseCoursePresenter, and after its initial value collected changes only in the success
 * callbacks. initView must run before obtainData, which uses the presenters and collectTv that
 * initView creates.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.presenter.BaseCoursePresenter;
import com.syrovio.garden.android.presenter.PractisePresenter;
import com.syrovio.garden.android.presenter.iview.IBaseCourseView;
import com.syrovio.garden.android.presenter.iview.IPractiseView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.adapter.PractiseDetailListAdapter;
import com.syrovio.garden.android.view.widget.NoScrollListView;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 练习详情: one practice catalog (the "details" extra, opened from the practice list with type
 * "qt" or from the collections with type "collect", which counts as collected): its card, collect
 * toggle (collection type "4") and its practices, 10 a page. A practice opens its practice page.
 */
public class PracticeDetailsActivity extends BaseActivity implements IPractiseView, IBaseCourseView {

    private static final String COLLECTION_TYPE = "4";

    private PracticeListsEntity.DataBean practice;
    private PractisePresenter practisePresenter;
    private BaseCoursePresenter baseCoursePresenter;
    private PractiseDetailListAdapter adapter;
    private final List<PractiseItemEntity> items = new ArrayList<>();
    /**
     * Last page loaded; the more button asks for pageNum + 1 and only the success callback
     * advances it.
     */
    private int pageNum = 1;
    /**
     * Item count reported with the latest page; compared with items.size() to decide whether more
     * pages remain.
     */
    private int totalCount;
    private boolean collected;
    private TextView collectTv;
    private TextView moreBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_details;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.practice_details_title);
        practisePresenter = new PractisePresenter(this);
        baseCoursePresenter = new BaseCoursePresenter(this);
        collectTv = findViewById(R.id.practice_details_collect_tv);
        moreBtn = findViewById(R.id.practice_details_more_btn);
        NoScrollListView listView = findViewById(R.id.practice_details_listView);
        adapter = new PractiseDetailListAdapter(mContext, items);
        listView.setAdapter(adapter);
        // position is looked up in items, the same list handed to the adapter on creation and on
        // every refresh.
        listView.setOnItemClickListener((parent, view, position, id) -> openPractice(items.get(position)));
        collectTv.setOnClickListener(v -> {
            // The tap requests the opposite of the current state; collected changes only when the
            // presenter reports success, so a failed request leaves the button as it was.
            if (collected) {
                baseCoursePresenter.cancelCollect(practice.getCatalogCode(), COLLECTION_TYPE);
            } else {
                baseCoursePresenter.addCollect(practice.getCatalogCode(), COLLECTION_TYPE);
            }
        });
        // pageNum is advanced in getPractiseItemSuccess, not here, so after a failed request the
        // next tap asks for the same page again.
        moreBtn.setOnClickListener(v -> practisePresenter.getPractiseItemList(pageNum + 1, practice.getCatalogCode(), true));
    }

    @Override
    protected void obtainData() {
        practice = (PracticeListsEntity.DataBean) getIntent().getSerializableExtra("details");
        // Either source marks the catalog as collected: opening with type "collect", or the
        // catalog reporting isCollection 1. The "details" extra must be present, since every line
        // below dereferences practice.
        collected = "collect".equals(getIntent().getStringExtra("type")) || practice.getIsCollection() == 1;
        GlideUtil.displayImg(mContext, practice.getTestImageUrl(), (ImageView) findViewById(R.id.practice_details_icon), R.drawable.zwbanner);
        ((TextView) findViewById(R.id.practice_details_name_tv)).setText(practice.getCatalogLabel());
        ((TextView) findViewById(R.id.practice_details_describe_tv)).setText(practice.getTestDescribe());
        ((TextView) findViewById(R.id.practice_details_num_tv)).setText(practice.getSubSize() + "节课");
        ((TextView) findViewById(R.id.practice_details_parent_tv)).setText(practice.getCatalogParentName());
        ((TextView) findViewById(R.id.practice_details_interested_tv)).setText(practice.getInterestedPeople() + "人感兴趣");
        // The button is drawn from the initial state before any network call.
        showCollect();
        showLoadingDialog();
        // The first load passes isFooter false, so its success callback clears items and sets
        // pageNum to 1.
        practisePresenter.getPractiseItemList(1, practice.getCatalogCode(), false);
    }

    private void showCollect() {
        collectTv.setText(collected ? "已收藏" : "收藏");
        collectTv.setBackgroundResource(collected ? R.drawable.shape_collect_green_bg : R.drawable.shape_collect_grey_bg);
    }

    private void openPractice(PractiseItemEntity item) {
        // An item with no page URL cannot be opened, so a toast is shown instead of starting the
        // web page.
        if (TextUtils.isEmpty(item.getKeynoteShowUrl())) {
            ToastUtil.show("暂无练习内容!");
            return;
        }
        // The practice page gets its parameters as a JSON object: type 2, the user id from
        // preferences (default "0"), this item's id as testId, and 0 for course and knowledge
        // point.
        JsonObject message = new JsonObject();
        message.addProperty("type", 2);
        message.addProperty("courseId", 0);
        message.addProperty("userId", Integer.valueOf(PreferenceUtil.getString(mContext, "KEY_USER_UID", "0")));
        message.addProperty("testId", item.getId());
        message.addProperty("courseKnowledgePointId", 0);
        // The JSON text is UTF-8 encoded and then Base64 without line breaks; Uri.encode below
        // escapes the +, / and = that Base64 can contain so they survive in the query string.
        String encode = Base64.encodeToString(message.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Intent intent = new Intent(mContext, PracticeWebActivity.class);
        // The extra carries the full URL, which PracticeWebActivity loads as is.
        intent.putExtra("WEBVIEW_URL_KEY", item.getKeynoteShowUrl() + "?testkey=" + Uri.encode(encode));
        startActivity(intent);
    }

    @Override
    public void getPractiseItemSuccess(PractiseItemPageEntity page, boolean isFooter) {
        dismissLoadingDialog();
        // Footer loads append and advance pageNum; a first load resets to page 1 and empties the
        // list. Example: page 1 brings 10 of totalCount 25, a more tap loads page 2, pageNum
        // becomes 2 and items reaches 20, so more stays visible; page 3 brings the total to 25 and
        // hides it.
        if (isFooter) {
            pageNum++;
        } else {
            pageNum = 1;
            items.clear();
        }
        totalCount = page.getTotalCount();
        // A null result list adds nothing, but the count and the views below are still refreshed.
        if (page.getResultList() != null) {
            items.addAll(page.getResultList());
        }
        adapter.refreshData(items);
        findViewById(R.id.practice_details_no_data_tv).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // More stays visible while the server reports more items than have been loaded.
        moreBtn.setVisibility(totalCount > items.size() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getPractiseItemFail(int code, String msg) {
        dismissLoadingDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void addCollectSuccess(String res) {
        collected = true;
        showCollect();
        ToastUtil.show("收藏该练习成功!");
        // Only adding a collection calls updateInterestedPeople; cancelling does not.
        baseCoursePresenter.updateInterestedPeople(practice.getCatalogCode(), COLLECTION_TYPE);
    }

    @Override
    public void addCollectFail(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void cancelCollectSuccess(String res) {
        collected = false;
        showCollect();
        ToastUtil.show("已取消收藏该练习!");
    }

    @Override
    public void cancelCollectFail(int code, String msg) {
        ToastUtil.show(msg);
    }
}
