/*
 * Holds the mine page's counts and two display strings in one object, filled from the getMineInfo
 * answer.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Figures of the "mine" page: customer service contact, current organisation, remaining class
 * hours, course counts by state, courses waiting for a comment and unread notices.
 */
@Getter
@Setter
public class MineInfoEntity implements Serializable {
    private String customerService;
    private String organizationName;
    /**
     * All counts are int, so one the answer leaves out reads 0, the same as a real zero.
     */
    private int myClassHour;
    private int myCourseAll;
    private int myCourseNotStart;
    private int myCourseUnderWay;
    private int myCourseCompleted;
    private int myCourseComment;
    private int myNotice;
}
