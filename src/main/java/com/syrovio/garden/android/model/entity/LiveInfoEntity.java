/*
 * Describes one open live room by its course id, type and name.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A live room of the current user that is still open. courseId 0 means no course; courseType
 * picks the detail screen through the cached course type list.
 */
@Getter
@Setter
public class LiveInfoEntity implements Serializable {
    /**
     * An int, so an id the answer leaves out reads 0, the value taken as no course.
     */
    private int courseId;
    private int courseType;
    private String courseName;
}
