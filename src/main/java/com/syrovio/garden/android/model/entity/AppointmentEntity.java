/*
 * Carries profile fields for an appointment listing as a serializable bean. Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AppointmentEntity implements Serializable {
    private String avatarUrl;
    private String byxx;
    private String commentLevel;
    private List<String> labelList;
    private String name;
    private int sex;
    private String teachingAge;
    /**
     * Numeric code held next to teachingSubjectName; nothing here keeps the two consistent.
     */
    private int teachingSubject;
    private String teachingSubjectName;
    private String userId;
    private String yuekePrice;
    private int zgxl;
    private String zgxlName;
    private String grzs;
    private String syzs;
}
