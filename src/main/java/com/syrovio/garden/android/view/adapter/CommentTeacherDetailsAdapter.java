/*
 * Feeds an ExpandableListView from the caller's list of teacher comments. The group count follows
 * the list size, and each group has one child only when its comment carries a teacher reply. Group
 * rows and reply rows use separate layouts and are refilled on every call, whether inflated or
 * recycled. The list is set once in the constructor and is never changed here.
 */
package com.syrovio.garden.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syrovio.garden.android.R;
import com.syrovio.garden.android.model.entity.TeacherDetailsEntity;
import com.syrovio.garden.android.util.GlideUtil;

import java.util.List;

/**
 * Students' comments on a teacher: each comment is a group (avatar, name, stars, text, time) and
 * the teacher's reply, when there is one, its only child.
 */
public class CommentTeacherDetailsAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<TeacherDetailsEntity.TeacherCommentDTOsBean> mList;

    public CommentTeacherDetailsAdapter(Context context, List<TeacherDetailsEntity.TeacherCommentDTOsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups, so no other method is then called for any group.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is 0 or 1, so getChild is only asked for child 0, and it ignores
        // childPosition.
        return mList.get(groupPosition).getTeacherCommentReply() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getTeacherCommentReply();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Group ids are positions and child ids are always 0, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_comment, parent, false);
        }
        TeacherDetailsEntity.TeacherCommentDTOsBean comment = mList.get(groupPosition);
        GlideUtil.displayImg(mContext, comment.getAvatarUrl(), (ImageView) convertView.findViewById(R.id.item_teacher_comment_icon), R.mipmap.teacher_test_pic);
        ((TextView) convertView.findViewById(R.id.item_teacher_comment_name_tv)).setText(comment.getStudentName());
        ((RatingBar) convertView.findViewById(R.id.item_teacher_comment_rating_bar)).setRating(comment.getCommentLevel());
        ((TextView) convertView.findViewById(R.id.item_teacher_comment_content_tv)).setText(comment.getCommentContent());
        ((TextView) convertView.findViewById(R.id.item_teacher_comment_time_tv)).setText(comment.getCreateTime());
        // Every field of the row is rewritten, so a recycled row shows no text from the comment it
        // held before.
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_comment_reply, parent, false);
        }
        // Called only for groups that have a reply, so reply is not null here.
        TeacherDetailsEntity.TeacherCommentDTOsBean.TeacherCommentReply reply = mList.get(groupPosition).getTeacherCommentReply();
        // A missing or empty reply name falls back to a fixed teacher label, so the row still
        // names who replied.
        String name = TextUtils.isEmpty(reply.getReplyName()) ? "老师" : reply.getReplyName();
        ((TextView) convertView.findViewById(R.id.item_teacher_reply_name_tv)).setText(name + "回复：");
        ((TextView) convertView.findViewById(R.id.item_teacher_reply_content_tv)).setText(reply.getCommentContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
