/*
 * Shows one course comment and every reply to it, all taken from the "details" extra. initView
 * fills the header views from that bean, then flattens the replies into display strings for a
 * plain ArrayAdapter. obtainData stays empty because nothing is loaded from the network.
 */
package com.syrovio.garden.android.view.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.CommentDetailBean;
import com.syrovio.garden.android.model.entity.ReplyDetailBean;
import com.syrovio.garden.android.util.GlideUtil;
import com.syrovio.garden.android.view.activity.base.BaseActivity;
import com.syrovio.garden.android.view.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment of a course with all its replies: the teacher's reply first when there is one,
 * then the others. Extra: details, the comment.
 */
public class TeacherReplyMoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_reply_more;
    }

    @Override
    protected void initView() {
        initTitleView("评论详情");
        CommentDetailBean comment = (CommentDetailBean) getIntent().getSerializableExtra("details");
        // With no extra, only the title is set: the reply list gets no adapter and the empty-reply
        // hint keeps its layout visibility.
        if (comment == null) {
            return;
        }
        GlideUtil.displayImg(mContext, comment.getAvatarUrl(), (ImageView) findViewById(R.id.comment_item_logo), R.drawable.zwone);
        ((TextView) findViewById(R.id.comment_item_user_name)).setText(comment.getStudentName());
        ((TextView) findViewById(R.id.comment_item_time)).setText(comment.getCreateTime());
        ((RatingBar) findViewById(R.id.comment_item_rating)).setRating(comment.getCommentLevel());
        ((TextView) findViewById(R.id.comment_item_content)).setText(comment.getCommentContent());

        // Order is fixed: the teacher reply goes first as "<name>老师回复：<text>", then each entry of
        // getReplyList in list order as "<nickname>：<text>".
        List<String> replies = new ArrayList<>();
        if (comment.getTeacherCommentReply() != null) {
            replies.add(comment.getTeacherCommentReply().getReplyName() + "老师回复：" + comment.getTeacherCommentReply().getCommentContent());
        }
        if (comment.getReplyList() != null) {
            for (ReplyDetailBean reply : comment.getReplyList()) {
                replies.add(reply.getNickName() + "：" + reply.getContent());
            }
        }
        NoScrollListView replyListView = findViewById(R.id.teacher_reply_more_listview);
        // Each string is written into item_teacher_reply_tv inside one item_teacher_reply row.
        // NoScrollListView is used here, as its name suggests, so the list can sit inside the
        // page's scrolling layout.
        replyListView.setAdapter(new ArrayAdapter<>(this, R.layout.item_teacher_reply, R.id.item_teacher_reply_tv, replies));
        // The hint shows only when there is neither a teacher reply nor any listed reply. For
        // example, a null teacher reply and an empty list gives zero strings, so the hint is
        // VISIBLE.
        findViewById(R.id.teacher_reply_more_no_data_tv).setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Intentionally empty: the whole screen is built from the intent in initView.
     */
    @Override
    protected void obtainData() {
    }
}
