/*
 * Pages through one teacher's comments with the CommentPresenter, keeping every loaded page in
 * commentList, the list the adapter draws from. page holds the number of the last page that
 * actually brought rows. The first load and pull-down ask for page 1 and replace the list; pull-up
 * asks for page + 1 and appends. Both kinds of answer arrive in commentListSuccess or
 * commentListFail, which close the loading dialog and stop both refresh indicators before anything
 * else.
 */
package com.syrovio.garden.android.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.CommentBean;
import com.syrovio.garden.android.model.entity.CommentDetailBean;
import com.syrovio.garden.android.presenter.CommentPresenter;
import com.syrovio.garden.android.presenter.iview.CommentView;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.util.ToastUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.PullToRefreshView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments on one teacher (extra "teacherId"), with the overall score (extra "pf") on top;
 * pull down reloads from page 1, pull up loads the next page.
 */
public class TeacherCommentListActivity extends BaseActivity implements CommentView,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView refreshView;
    private TextView noDataTv;
    private CommentPresenter commentPresenter;
    private CommonAdapter<CommentDetailBean> adapter;
    /**
     * Final and shared with the adapter, so it is cleared and filled in place and then announced
     * with notifyDataSetChanged.
     */
    private final List<CommentDetailBean> commentList = new ArrayList<>();
    /**
     * Number of the last page whose rows are in commentList; starts at 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_comment_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleView(R.string.teacher_comment_list);
        commentPresenter = new CommentPresenter(this);
        String pf = getIntent().getStringExtra("pf");
        ((TextView) findViewById(R.id.teacher_comment_pf_tv)).setText("综合评分: " + (TextUtils.isEmpty(pf) ? "--" : pf));
        // The score text shows "--" for a missing score; a numeric one such as "4.5" also sets the
        // bar to 4.5, while "abc" shows as text with empty stars.
        if (!TextUtils.isEmpty(pf)) {
            try {
                ((RatingBar) findViewById(R.id.teacher_comment_rating_bar)).setRating(Float.parseFloat(pf));
            } catch (NumberFormatException e) {
                // a score that is not a number leaves the stars empty
            }
        }
        noDataTv = findViewById(R.id.teacher_comment_no_data_tv);
        refreshView = findViewById(R.id.teacher_comment_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        RecyclerView recyclerView = findViewById(R.id.teacher_comment_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonAdapter<CommentDetailBean>(mContext, R.layout.item_teacher_comment_list, commentList) {
            @Override
            protected void convert(ViewHolder holder, CommentDetailBean comment, int position) {
                GlideUtil.displayImg(mContext, comment.getAvatarUrl(), (ImageView) holder.getView(R.id.item_teacher_comment_icon), R.mipmap.teacher_test_pic);
                holder.setText(R.id.item_teacher_comment_name_tv, comment.getStudentName());
                ((RatingBar) holder.getView(R.id.item_teacher_comment_rating_bar)).setRating(comment.getCommentLevel());
                holder.setText(R.id.item_teacher_comment_content_tv, comment.getCommentContent());
                holder.setText(R.id.item_teacher_comment_time_tv, comment.getCreateTime());
                View replyLine = holder.getView(R.id.item_teacher_reply_line);
                // A comment without a teacher reply hides the whole reply row; rows are recycled,
                // so VISIBLE must be set back for comments that have one.
                if (comment.getTeacherCommentReply() == null) {
                    replyLine.setVisibility(View.GONE);
                } else {
                    replyLine.setVisibility(View.VISIBLE);
                    String name = comment.getTeacherCommentReply().getReplyName();
                    // A missing reply name falls back to the generic 老师.
                    holder.setText(R.id.item_teacher_reply_name_tv, (TextUtils.isEmpty(name) ? "老师" : name) + "回复：");
                    holder.setText(R.id.item_teacher_reply_content_tv, comment.getTeacherCommentReply().getCommentContent());
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void obtainData() {
        showLoadingDialog();
        // The first load always starts from page 1 and shows the loading dialog; pull-down below
        // reloads the same way without it.
        page = 1;
        commentPresenter.getTeacherCommentList(getIntent().getStringExtra("teacherId"), page, false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        page = 1;
        commentPresenter.getTeacherCommentList(getIntent().getStringExtra("teacherId"), page, false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // page is not raised here; it moves only when the answer brings rows. With pages 1 and 2
        // loaded, pull-up asks for 3; if that comes back empty or fails, page stays 2 and the next
        // pull-up asks for 3 again.
        commentPresenter.getTeacherCommentList(getIntent().getStringExtra("teacherId"), page + 1, true);
    }

    @Override
    public void commentListSuccess(CommentBean bean, boolean isFooter) {
        dismissLoadingDialog();
        // Both indicators are stopped because the callback does not say which gesture started the
        // request.
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        // A null body counts as an empty page.
        List<CommentDetailBean> pageList = bean == null ? null : bean.getResultList();
        if (!isFooter) {
            // A page-1 answer replaces the list, even when it is empty.
            commentList.clear();
        }
        if (pageList != null && !pageList.isEmpty()) {
            if (isFooter) {
                page++;
            }
            commentList.addAll(pageList);
        } else if (isFooter) {
            ToastUtil.show("没有更多评论了");
        }
        adapter.notifyDataSetChanged();
        // The no-data text follows the whole list, not just this page.
        noDataTv.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void commentListFail(int code, String msg) {
        dismissLoadingDialog();
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
        // A failure keeps the rows already shown and the current page number.
        ToastUtil.show(msg);
    }
}
