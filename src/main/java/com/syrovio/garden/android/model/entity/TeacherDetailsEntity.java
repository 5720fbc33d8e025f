/*
 * Holds a teacher's profile as plain data: scalar fields, string lists, a list of attached files
 * and a list of comments, each comment able to carry one reply. Lombok generates the accessors,
 * and every class here is Serializable so the nested objects can go through Java serialization
 * with the outer one.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * 老师详情
 */
@Data
public class TeacherDetailsEntity implements Serializable {

    private String avatarUrl;
    private String byxx;
    private String sxzy;
    private String commentLevel;
    private String grzs;
    /**
     * Unlike the String fields, primitive int fields are 0 when never set, so a 0 cannot be told
     * apart from an absent value.
     */
    private int grzsFileId;
    private String grzsFileUrl;
    private String name;
    private int sex;
    private int sfzd;
    private String sfzdName;
    private String teachingAge;
    private int teachingSubject;
    private String teachingSubjectName;
    private int userId;
    private String yuekePrice;
    private int zgxl;
    private String zgxlName;
    private List<String> appointmentTimes;
    private List<FileListBean> fileList;
    private List<String> labelList;
    private List<TeacherCommentDTOsBean> teacherCommentDTOs;
    private int isComment;


    @Data
    public static class FileListBean implements Serializable {

        private int createBy;
        private String createTime;
        private String fileName;
        private String fileType;
        private int id;
        private String path;
        private int userId;
        private int zzryFileId;


    }

    @Data
    public static class TeacherCommentDTOsBean implements Serializable {

        private String avatarUrl;
        private String commentContent;
        private int commentLevel;
        private String createTime;
        private int id;
        private String studentId;
        private String studentName;
        private int teacherId;
        private TeacherCommentReply teacherCommentReply;


        /**
         * Only getters and setters are generated here, so two replies compare by identity, unlike
         * the enclosing beans.
         */
        @Getter
        @Setter
        public static class TeacherCommentReply implements Serializable {

            private String avatarUrl;
            private String commentContent;
            private String commentId;
            private String createTime;
            private String id;
            private String replyId;
            private String replyName;

        }
    }


}
