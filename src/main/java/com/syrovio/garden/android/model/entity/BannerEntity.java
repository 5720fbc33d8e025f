/*
 * Serializable banner record with Lombok accessors: its image, its action type, and the target
 * course or web address that the type chooses between.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One home banner. type 1 opens the course courseId (its screen chosen by courseType through the
 * cached course type list); type 9 opens jumpUrl in a web view.
 */
@Getter
@Setter
public class BannerEntity implements Serializable {
    private String imageUrl;
    private int type;
    private int courseType;
    private int courseId;
    private String courseName;
    private String jumpUrl;
}
