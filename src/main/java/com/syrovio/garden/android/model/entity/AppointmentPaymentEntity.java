/*
 * Carries the details of one appointment order as a plain data holder; Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for every field. Serializable lets the whole
 * object graph, including both nested file beans, be serialized together.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 确认订单实体
 */
@Data
public class AppointmentPaymentEntity implements Serializable {
    private String appointmentDay;
    private String appointmentEndTime;
    private String appointmentId;
    private String appointmentMessage;
    /**
     * Prices are held as strings, so any arithmetic on them needs parsing first.
     */
    private String appointmentPrice;
    private String appointmentPriceName;
    private String appointmentStartTime;
    private String appointmentStatusName;
    private String appointmentTime;
    /**
     * Primitive int fields default to 0 when never set, so 0 cannot be told apart from an absent
     * value.
     */
    private int appointmentTimes;
    private String appointmentTitle;
    private String appointmentWeek;
    private String appointmentYearMonth;
    private String avatarUrl;
    private String byxx;
    private String commentLevel;
    private String name;
    private int sex;
    private int status;
    private String teacherStatusName;
    private String teachingAge;
    private int teachingSubject;
    private String teachingSubjectName;
    private int userId;
    private String yuekePrice;
    private int zgxl;
    private String zgxlName;
    /**
     * The lists have no initializer and stay null until set.
     */
    private List<String> labelList;
    private List<MessageFileListBean> messageFileList;
    private List<MusicfileListBean> musicfileList;
    private String courseId;
    private String appointmentRemark;


    /**
     * Has the same fields as MusicfileListBean, but the two are distinct types and cannot be
     * assigned to each other.
     */
    @Data
    public static class MessageFileListBean implements Serializable{

        /**
         * An int here, while the outer appointmentId is a String, so comparing them needs a
         * conversion.
         */
        private int appointmentId;
        private int createBy;
        private String createTime;
        private int fileId;
        private String fileName;
        private String fileType;
        private int id;
        private String path;
    }

    @Data
    public static class MusicfileListBean implements Serializable{

        private int appointmentId;
        private int createBy;
        private String createTime;
        private int fileId;
        private String fileName;
        private String fileType;
        private int id;
        private String path;
    }
}
