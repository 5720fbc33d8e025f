/*
 * Holds one day's counts for a student: courses, practices and tasks, with the date kept as a
 * string. Lombok @Data adds equals, hashCode and toString over all five fields. It generates no
 * getters or setters here because each one is already written by hand, so these versions are the
 * ones used.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 每日任务数量
 */
@Data
public class CourseTaskNumEntity implements Serializable {

    /**
     * 当天课程数量
     */
    private int courseCount;

    /**
     * 当前日期
     */
    private String date;

    /**
     * 当前练习数量
     */
    private int practiceCount;

    /**
     * 学生Id
     */
    private String studentId;

    /**
     * 方案数量
     */
    private int taskCount;

    /**
     * The counts are plain ints with no lower bound, so a negative value is stored as given.
     */
    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPracticeCount(int practiceCount) {
        this.practiceCount = practiceCount;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public String getDate() {
        return date;
    }

    public int getPracticeCount() {
        return practiceCount;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getTaskCount() {
        return taskCount;
    }
}
