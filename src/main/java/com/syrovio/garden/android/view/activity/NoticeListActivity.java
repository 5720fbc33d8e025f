/*
 * Shows the signed-in user's notices in a paged list built on BaseRecyclerActivity, with
 * NoticePresenter doing the requests. getDataByPage asks the presenter for one page, and the
 * presenter answers through getNoticeListSuccess or getNoticeListFail. The success path turns the
 * page into a DataListWrapper with wrap, hands it to handlerPage, then stops whichever swipe
 * indicator is running. getDataListWrapper builds the same kind of wrapper from a raw JSON
 * response. Tapping an unread notice marks it read on the server and in mList, then every tap
 * opens the detail screen.
 */
package com.syrovio.garden.android.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.NoticePageEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;
import com.syrovio.garden.android.presenter.NoticePresenter;
import com.syrovio.garden.android.presenter.iview.INoticeView;
import com.syrovio.garden.android.util.PreferenceUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 我的消息: the user's notices, 10 a page, newest first. An unread notice shows a red dot; opening
 * one marks it read on the server and shows it in NoticeDetailActicity.
 */
public class NoticeListActivity extends BaseRecyclerActivity<NoticePageEntity.NoticeBean> implements INoticeView {

    /**
     * Created in initView, so every later call here relies on initView having run first.
     */
    private NoticePresenter noticePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView() {
        initTitleView(R.string.notice_list_title);
        noticePresenter = new NoticePresenter(this);
    }

    @Override
    protected CommonAdapter<NoticePageEntity.NoticeBean> getAdapter() {
        // mList belongs to the base class and the adapter reads it directly, so rows follow
        // whatever the paging code puts there.
        mAdapter = new CommonAdapter<NoticePageEntity.NoticeBean>(mContext, R.layout.item_notice_list, mList) {
            @Override
            protected void convert(ViewHolder holder, NoticePageEntity.NoticeBean notice, int position) {
                holder.setText(R.id.item_notice_title_tv, notice.getNoticeTitle());
                holder.setText(R.id.item_notice_content_tv, notice.getNoticeContent());
                // A null creation time shows as blank; otherwise every "T" becomes a space, so a
                // stamp with a T between its date part and time part reads as the two parts split
                // by a space.
                holder.setText(R.id.item_notice_time_tv, notice.getCreateTime() == null ? "" : notice.getCreateTime().replace("T", " "));
                // isRead 0 means unread and shows the dot; any other value hides it with
                // INVISIBLE, which keeps its space so the row text does not shift.
                holder.getView(R.id.item_notice_unread_view).setVisibility(notice.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NoticePageEntity.NoticeBean notice = mList.get(position);
                // The row is marked read locally right after the request is sent, without waiting
                // for the reply, so a second tap sends no second request even if the server call
                // failed.
                if (notice.getIsRead() == 0) {
                    noticePresenter.setNoticeRead(notice.getId());
                    notice.setIsRead(1);
                    // Refreshing through mHeaderAndFooterWrapper redraws the rows, so the dot just
                    // cleared disappears.
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
                // The detail screen receives title, content and creation time under these three
                // keys, with a null time sent as an empty string.
                Intent intent = new Intent(mContext, NoticeDetailActicity.class);
                intent.putExtra("INTENT_NAME_KEY", notice.getNoticeTitle());
                intent.putExtra("INTENT_ID_KEY", notice.getNoticeContent());
                intent.putExtra("INTENT_TYPE_KEY", notice.getCreateTime() == null ? "" : notice.getCreateTime());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        return mAdapter;
    }

    @Override
    public View getHeadView() {
        // No header row is added to the list.
        return null;
    }

    @Override
    public void getDataByPage(int pageIndex) {
        // A missing stored id falls back to "0", so the request then goes out for user id 0.
        int userId = Integer.parseInt(PreferenceUtil.getString(mContext, "KEY_USER_UID", "0"));
        // The third argument is true only for pages after the first.
        noticePresenter.getUserNoticeList(userId, pageIndex, pageIndex > 1);
    }

    @Override
    protected DataListWrapper<NoticePageEntity.NoticeBean> getDataListWrapper(String response, int code) {
        // A null parse result, or a result without data, yields a wrapper whose data was never
        // set.
        HttpBaseResult<NoticePageEntity> result = new Gson().fromJson(response, new TypeToken<HttpBaseResult<NoticePageEntity>>() {
        }.getType());
        return wrap(result == null ? null : result.getData());
    }

    /**
     * Used by both the JSON path and the presenter callback so both build the wrapper the same
     * way; a null page leaves the data unset.
     */
    private DataListWrapper<NoticePageEntity.NoticeBean> wrap(NoticePageEntity page) {
        DataListWrapper<NoticePageEntity.NoticeBean> wrapper = new DataListWrapper<>();
        if (page != null) {
            wrapper.setData(page.getResultList());
        }
        return wrapper;
    }

    @Override
    public void getNoticeListSuccess(NoticePageEntity list, boolean isFooter) {
        // isFooter is not used; handlerPage works from the wrapper alone.
        handlerPage(wrap(list));
        stopLoading();
    }

    @Override
    public void getNoticeListFail(int code, String msg) {
        ToastUtil.show(msg);
        // After the message is shown, onFailureListener lets the base class react to the failed
        // page.
        onFailureListener(msg);
    }

    /**
     * Each indicator is switched off only if it is on, so one call ends both a pull-to-refresh and
     * a load-more.
     */
    private void stopLoading() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
