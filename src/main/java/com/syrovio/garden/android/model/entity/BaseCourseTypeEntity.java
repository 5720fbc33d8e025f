/*
 * Serializable course type record with Lombok accessors; value and type are plain ints, so a
 * number that is never set reads as 0 rather than null.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A course type (or extended course type): its name and code value, a type marker the tabs set
 * themselves, and, where a list groups courses by type, the courses of that type. Cached in
 * preferences as JSON lists.
 */
@Getter
@Setter
public class BaseCourseTypeEntity implements Serializable {
    private String name;
    private int value;
    private int type;
    private List<BaseCourseEntity> resultList;
}
