/*
 * Holds one course comment: its rating, text and author details, a list of replies, and an
 * optional teacher reply held in a nested class. Both classes are mutable serializable records
 * whose setters store arguments unchanged and whose getters return them. Serializing a whole
 * comment therefore also needs ReplyDetailBean to be serializable. Nothing here links the replies
 * or the teacher reply back to this comment's id; commentId in the nested class is a separate
 * string that the caller sets.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程评论
 */

public class CommentDetailBean implements Serializable {

    /**
     * commentLevel is a float with no range check, so a value such as 4.5 is kept as set. It
     * defaults to 0 when unset.
     */
    private float commentLevel;
    /**
     * 内容
     */
    private String commentContent;
    private String courseId;


    /**
     * The reply list is held by reference and is null until set, so callers see an empty list and
     * a missing list as different states.
     */
    private List<ReplyDetailBean> replyList;

    private String createTime;
    /**
     * id
     */
    private int id;

    /**
     * studentId is a String, while the comment's own id is an int.
     */
    private String studentId;

    private String studentName;
    /**
     * userLogo and avatarUrl are independent fields; setting one does not fill in the other.
     */
    private String userLogo;
    /**
     * 学生头像
     */
    private String avatarUrl;


    /**
     * 教师回复
     */
    private TeacherCommentReply teacherCommentReply;

    /**
     * Being static, this class can be created and serialized without a CommentDetailBean. It must
     * implement Serializable itself because the outer class holds it in a non-transient field. All
     * its ids are Strings, unlike the outer int id.
     */
    public static class TeacherCommentReply implements Serializable{
        private String avatarUrl;
        /**
         * 评论内容
         */
        private String commentContent;
        private String commentId;
        /**
         * 日期
         */
        private String createTime;
        private String id;
        private String replyId;
        /**
         * 教师名称
         */
        private String replyName;

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getReplyName() {
            return replyName;
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentLevel(float commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReplyList(List<ReplyDetailBean> replyList) {
        this.replyList = replyList;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTeacherCommentReply(TeacherCommentReply teacherCommentReply) {
        this.teacherCommentReply = teacherCommentReply;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public int getId() {
        return id;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public float getCommentLevel() {
        return commentLevel;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<ReplyDetailBean> getReplyList() {
        return replyList;
    }

    /**
     * Returns null when no teacher reply has been set, so callers must check before reading its
     * fields.
     */
    public TeacherCommentReply getTeacherCommentReply() {
        return teacherCommentReply;
    }
}
