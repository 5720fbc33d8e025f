/*
 * Maps a list of comments onto an ExpandableListView. Each comment is a group, and its children
 * are counted and fetched by treating the teacher's reply, when present, as child 0 and shifting
 * the plain replies down by one. getChildView asks getChild for the object and picks the text by
 * the object's type.
 */
package com.syrovio.garden.android.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.CommentDetailBean;
import com.syrovio.garden.android.model.entity.ReplyDetailBean;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's comments as groups (avatar, student name, time, stars, text) with their replies as
 * children: the teacher's reply first when there is one, then the other replies in order.
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private final Activity mContext;
    /**
     * The caller's list, kept without copying, so replies added through addTheReplyData change the
     * caller's comment objects too.
     */
    private final List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> mCommentList;

    public CommentExpandAdapter(Activity context, List<BaseCourseDetailEntity.CourseCommentBean.CommentBean> commentList) {
        this.mContext = context;
        this.mCommentList = commentList;
    }

    /**
     * Adds a reply under the comment at groupPosition and shows it.
     */
    public void addTheReplyData(ReplyDetailBean replyDetailBean, int groupPosition) {
        // groupPosition must be a valid index; an index out of range throws.
        CommentDetailBean comment = mCommentList.get(groupPosition);
        List<ReplyDetailBean> replyList = comment.getReplyList();
        // A comment with no replies yet gets a new list, attached to the comment so that later
        // calls append to it.
        if (replyList == null) {
            replyList = new ArrayList<>();
            comment.setReplyList(replyList);
        }
        replyList.add(replyDetailBean);
        // Redraws the list so that the new reply appears as the last child of its group.
        notifyDataSetChanged();
    }

    private boolean hasTeacherReply(int groupPosition) {
        return mCommentList.get(groupPosition).getTeacherCommentReply() != null;
    }

    @Override
    public int getGroupCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ReplyDetailBean> replyList = mCommentList.get(groupPosition).getReplyList();
        // Example: a teacher reply and 2 plain replies give 1 + 2 = 3 children; no teacher reply
        // and a null reply list give 0.
        return (hasTeacherReply(groupPosition) ? 1 : 0) + (replyList == null ? 0 : replyList.size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCommentList.get(groupPosition);
    }

    /**
     * The teacher's reply (a CommentDetailBean.TeacherCommentReply) or a ReplyDetailBean.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Trace: with a teacher reply, child 0 is that reply and child 2 becomes index 1 of the
        // reply list; without one, child 2 is index 2.
        if (hasTeacherReply(groupPosition)) {
            if (childPosition == 0) {
                return mCommentList.get(groupPosition).getTeacherCommentReply();
            }
            childPosition--;
        }
        return mCommentList.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within their group, so they repeat across groups;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_expand_group, parent, false);
        }
        CommentDetailBean comment = mCommentList.get(groupPosition);
        GlideUtil.displayImg(mContext, comment.getAvatarUrl(), (ImageView) convertView.findViewById(R.id.comment_item_logo), R.drawable.zwone);
        ((TextView) convertView.findViewById(R.id.comment_item_user_name)).setText(comment.getStudentName());
        ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(comment.getCreateTime());
        ((RatingBar) convertView.findViewById(R.id.comment_item_rating)).setRating(comment.getCommentLevel());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(comment.getCommentContent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_expand_child, parent, false);
        }
        TextView nameTv = convertView.findViewById(R.id.reply_item_user_name);
        TextView contentTv = convertView.findViewById(R.id.reply_item_content);
        // getChild chooses between the two reply types, so this view and the child count follow
        // the same indexing rule.
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof CommentDetailBean.TeacherCommentReply) {
            CommentDetailBean.TeacherCommentReply teacherReply = (CommentDetailBean.TeacherCommentReply) child;
            // The teacher's row gets a fixed teacher-reply suffix after the reply name; other rows
            // get only a colon after the nickname.
            nameTv.setText(teacherReply.getReplyName() + "老师回复：");
            contentTv.setText(teacherReply.getCommentContent());
        } else {
            ReplyDetailBean reply = (ReplyDetailBean) child;
            nameTv.setText(reply.getNickName() + "：");
            contentTv.setText(reply.getContent());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the list's child click listener receives taps on replies.
        return true;
    }
}
