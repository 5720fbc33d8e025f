/*
 * Lists a course's comments in BaseRecyclerActivity's paged list, under a header that holds the
 * overall score. The base class asks for a page through getDataByPage, and CommentPresenter
 * fetches it. commentListSuccess wraps the result, hands it on through handlerPage and then closes
 * whichever indicator is running.
 */
package com.syrovio.garden.android.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.CommentBean;
import com.syrovio.garden.android.model.entity.CommentDetailBean;
import com.syrovio.garden.android.presenter.CommentPresenter;
import com.syrovio.garden.android.presenter.iview.CommentView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseRecyclerActivity;
import com.syrovio.garden.android.view.activity.base.DataListWrapper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * All comments of a course, paged (pull down reloads, pull up loads the next page), under the
 * course's overall score. Extras: courseId, and pf, the overall score as text (absent when the
 * course has no comment data).
 */
public class CommentListActivity extends BaseRecyclerActivity<CommentDetailBean> implements CommentView {

    private CommentPresenter commentPresenter;
    private String courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        initTitleView("全部评论");
        // Null when the extra is missing; it is passed to every page request unchanged.
        courseId = getIntent().getStringExtra("courseId");
        commentPresenter = new CommentPresenter(this);
    }

    @Override
    public View getHeadView() {
        // Inflated against mRecyclerView without attaching, so the root's XML layout params are
        // resolved for a RecyclerView parent.
        View head = LayoutInflater.from(this).inflate(R.layout.head_comment_list, mRecyclerView, false);
        String pf = getIntent().getStringExtra("pf");
        // A missing or non-numeric pf gives 0; for example, "4.5" shows "综合评分: 4.5" and 4.5 stars.
        float score = 0;
        if (pf != null) {
            try {
                score = Float.parseFloat(pf);
            } catch (NumberFormatException e) {
                score = 0;
            }
        }
        ((TextView) head.findViewById(R.id.comment_list_score_tv)).setText("综合评分: " + score);
        ((RatingBar) head.findViewById(R.id.comment_list_rating)).setRating(score);
        return head;
    }

    @Override
    protected CommonAdapter<CommentDetailBean> getAdapter() {
        // Each row shows the commenter's avatar, name and time, the star level and the text, bound
        // to the shared mList.
        mAdapter = new CommonAdapter<CommentDetailBean>(this, R.layout.item_comment_expand_group, mList) {
            @Override
            protected void convert(ViewHolder holder, CommentDetailBean comment, int position) {
                GlideUtil.displayImg(mContext, comment.getAvatarUrl(), (ImageView) holder.getView(R.id.comment_item_logo), R.drawable.zwone);
                holder.setText(R.id.comment_item_user_name, comment.getStudentName());
                holder.setText(R.id.comment_item_time, comment.getCreateTime());
                ((RatingBar) holder.getView(R.id.comment_item_rating)).setRating(comment.getCommentLevel());
                holder.setText(R.id.comment_item_content, comment.getCommentContent());
            }
        };
        return mAdapter;
    }

    @Override
    public void getDataByPage(int pageIndex) {
        // The third argument is true for every page after the first, so page 1 is a refresh and
        // any later page is a load-more.
        commentPresenter.getCommentList(courseId, pageIndex, pageIndex > 1);
    }

    @Override
    protected DataListWrapper<CommentDetailBean> getDataListWrapper(String response, int code) {
        // Generic path that parses a raw response into CommentDetailBean rows.
        return getDataListWrapper(response, code, CommentDetailBean.class);
    }

    @Override
    public void commentListSuccess(CommentBean list, boolean isFooter) {
        // The presenter delivers an already parsed CommentBean, so its result list is wrapped here
        // instead of going through getDataListWrapper.
        DataListWrapper<CommentDetailBean> wrapper = new DataListWrapper<>();
        wrapper.setData(list.getResultList());
        // Kept in the shared dataListWrapper field as well as passed to handlerPage.
        dataListWrapper = wrapper;
        handlerPage(wrapper);
        // Stops whichever indicator started the request; both are checked because this one
        // callback serves both refresh and load-more.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void commentListFail(int code, String msg) {
        ToastUtil.show(msg);
        // After the toast, the base class's failure handling runs with the same message.
        onFailureListener(msg);
    }
}
