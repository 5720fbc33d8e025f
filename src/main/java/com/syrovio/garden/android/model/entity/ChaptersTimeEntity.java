/*
 * Carries a chapter's scheduling record: name, start and end times as strings, a class-hour count,
 * and string ids for the course, creator and task. Setters store values and getters return them
 * unchanged, with no parsing or checks.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

public class ChaptersTimeEntity implements Serializable {

    private String chapterName;
    /**
     * classHour is the only numeric field. It defaults to 0 when unset, and nothing here bounds
     * it.
     */
    private int classHour;
    /**
     * courseId and createBy are Strings here, while ChaptersEntity keeps them as ints, so matching
     * records across the two classes needs a conversion.
     */
    private String courseId;
    private String createBy;
    private String createTime;
    private String endTime;
    private String id;
    private String startTime;
    /**
     * The field is spelled taskid, so its accessors are setTaskid and getTaskid.
     */
    private String taskid;

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getClassHour() {
        return classHour;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTaskid() {
        return taskid;
    }
}
