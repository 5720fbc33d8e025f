/*
 * Collects a task submission: the ids of uploaded files, an int open flag, the task id and a
 * remark, each stored and returned unchanged.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

public class CommitTaskEntity implements Serializable {

    /**
     * 上传文件id
     */
    private List<Integer> idsList;
    /**
     * isOpen is an int, and nothing here restricts its values.
     */
    private int isOpen;
    private String taskId;
    private String taskRemark;

    /**
     * Keeps the caller's list, so later changes to that list show up here.
     */
    public void setIdsList(List<Integer> idsList) {
        this.idsList = idsList;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public List<Integer> getIdsList() {
        return idsList;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
