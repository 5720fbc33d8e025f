/*
 * Serializable course detail answer with Lombok accessors on the outer class and most nested ones;
 * several nested beans reuse shared entity types by subclassing them.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Everything a course detail screen shows: the course itself, its organisation and teacher(s), the
 * comment score with the comments, the chapters (or, for lessons by time, the chapter times), the
 * homework, the bound score resource and, for a boutique course, its sub-courses. Serializable
 * because it is handed on in Intents ("details").
 */
@Getter
@Setter
public class BaseCourseDetailEntity implements Serializable {
    /**
     * Every field type must itself be Serializable, or writing this object into an Intent fails
     * with NotSerializableException.
     */
    private CourseInfoDetailBean courseInfoDetail;
    private OrganEntity organizationInfo;
    private TeacherEntity teacherInfo;
    /**
     * teacherInfos holds TeacherInfoBean rows, which add nothing to TeacherEntity.
     */
    private List<TeacherInfoBean> teacherInfos;
    private CourseCommentBean courseCommentLevelAndListDTO;
    private List<ChaptersEntity> courseChapterList;
    private List<ChaptersEntity> courseChapterTimesList;
    private List<HomeworkEntity> courseTaskList;
    private CourseResourceInfoBean courseResourceInfo;
    /**
     * Sub-courses reuse BaseCourseEntity, the same row type as the course pages.
     */
    private List<BaseCourseEntity> outStandSubCourseList;

    /**
     * The course. Flags are ints: isPay 0 bought, isCollection 1 collected, isSellout 1 sold out,
     * sfygmqx / sfyplzg 1 yes 0 no; myStatus 0 not started, 1 studying, 2 finished. courseType
     * 1 one-to-one, 2 one-to-many, 3 live, 4 video, 5 boutique. Times are "yyyy-MM-dd HH:mm:ss"
     * text. Serializable because it is handed to the pay screen in an Intent.
     */
    @Getter
    @Setter
    public static class CourseInfoDetailBean implements Serializable {
        /**
         * courseId is text here, while teacherId below is an int.
         */
        private String courseId;
        private String courseName;
        private String courseIntroduction;
        private String courseImageURL;
        private String detailImageUrl;
        private String coursePlan;
        private int courseType;
        private String courseTypeLabel;
        private String catalogTypeName;
        private String courseGradeLabel;
        private String organizationName;
        private int teacherId;
        private String teacherName;
        private String courseBeginTime;
        private String courseEndTime;
        private int courseCostTime;
        private int classes;
        private int studyCompleted;
        private int myStatus;
        private int interestedPeople;
        private int isCollection;
        /**
         * An int field that is never set reads as 0, so an unset isPay counts as bought under the
         * codes above.
         */
        private int isPay;
        private int isSellout;
        private float coursePrice;
        private int sfygmqx;
        private int sfyplzg;
    }

    /**
     * One of the course's teachers: the teacher profile, listed under the course.
     */
    public static class TeacherInfoBean extends TeacherEntity {
    }

    /**
     * The course's overall comment score (0 to 5) and its comments.
     */
    @Getter
    @Setter
    public static class CourseCommentBean implements Serializable {
        private float commentLevel;
        /**
         * Comments arrive as CommentBean, so each carries the fields of CommentDetailBean.
         */
        private List<CommentBean> courseCommentDTOS;

        /**
         * One comment on the course, with its replies; the comment record of CommentDetailBean.
         */
        public static class CommentBean extends CommentDetailBean {

            /**
             * A reply to a comment, made from the replier's name and the reply text.
             */
            public static class ReplyDetailBean
                    extends com.syrovio.garden.android.model.entity.ReplyDetailBean {

                /**
                 * Inside this class the simple name ReplyDetailBean means the nested class itself,
                 * so the superclass has to be written with its full name; the constructor only
                 * passes both values up.
                 */
                public ReplyDetailBean(String name, String content) {
                    super(name, content);
                }
            }
        }
    }

    /**
     * The score resource bound to the course: eMusicId names the score opened in the score viewer.
     * The accessors keep the lower-case e of the field name.
     */
    public static class CourseResourceInfoBean implements Serializable {
        /**
         * Not annotated for Lombok, so the hand-written accessors below are the only way to reach
         * the field; Lombok would have named the getter getEMusicId.
         */
        private String eMusicId;

        public String geteMusicId() {
            return eMusicId;
        }

        public void seteMusicId(String eMusicId) {
            this.eMusicId = eMusicId;
        }
    }
}
