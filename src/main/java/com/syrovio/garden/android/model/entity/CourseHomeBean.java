/*
 * Groups a list of courses under a name with an open flag; each accessor only stores or returns a
 * value.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

public class CourseHomeBean implements Serializable {

    private String name;
    /**
     * The boolean field isOpen is paired with setOpen and isOpen, so bean tools see a property
     * named open.
     */
    private boolean isOpen;

    private List<BaseCourseEntity> resList;

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setResList(List<BaseCourseEntity> resList) {
        this.resList = resList;
    }

    public String getName() {
        return name;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public List<BaseCourseEntity> getResList() {
        return resList;
    }
}
