/*
 * Serializable record of a teacher's profile fields, exposed only through Lombok-generated getters
 * and setters.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HomeTeacherRecEntity implements Serializable {
    private String address;
    private String avatarUrl;
    /**
     * The boolean getter is generated as isBind, not getBind.
     */
    private boolean bind;
    private String cardId;
    private String createTime;
    private String desc;
    private String name;
    private String phone;
    private String teachingLevel;
    private String teachingSubject;
    private int updateBy;
    private String updateTime;
    private String userId;

}
