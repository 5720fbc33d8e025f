/*
 * Holds the signed-in user's profile as the user-info, student-info and teacher-info requests
 * return it; Lombok's generated toString lists every field, phone included.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Profile of the signed-in user. The codes subject, ageGroup and studentLevel are numbers (stored
 * in preferences as text); each has its display name beside it. gender: 1 male, 2 female.
 */
@Getter
@Setter
@ToString
public class UserInfoEntity implements Serializable {
    private String id;
    private String nickname;
    private String avatarUrl;
    /**
     * An int, so a gender the answer leaves out reads 0, which is neither of the two codes.
     */
    private int gender;
    private String name;
    private String phone;
    private String desc;
    private String autograph;
    /**
     * Kept as text; nothing here parses it.
     */
    private String birthday;
    private String city;
    private String subjectName;
    private int subject;
    private String teachingSubjectName;
    /**
     * A String, while subject, ageGroup and studentLevel are int codes.
     */
    private String teachingSubject;
    private String ageGroupName;
    private int ageGroup;
    private String studentLevelName;
    private int studentLevel;
    private String pianoTime;
    private String pianoPurposeName;
    private String mzlqjtName;
    private String orgName;
    private String orgId;
}
