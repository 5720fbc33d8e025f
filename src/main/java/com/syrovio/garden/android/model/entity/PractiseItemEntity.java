/*
 * Carries one record of ids, text, a URL, status codes and times, all kept exactly as set through
 * plain setters and getters with no validation or conversion. Every field is a String or an int,
 * so the Serializable object writes out without extra work. No serialVersionUID is declared, so
 * changing the set of fields changes the derived serial id and older serialized bytes stop reading
 * back.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

public class PractiseItemEntity implements Serializable {

    private String comment;
    private int courseId;
    /**
     * createTime and studyTime are plain Strings; no date format is parsed or checked anywhere in
     * this class.
     */
    private String createTime;
    /**
     * id is a String while courseId, knowledgePointId and taskId are ints, so an unset id reads
     * null but an unset int id reads 0, which a caller cannot tell apart from a real 0.
     */
    private String id;
    private String keynoteName;
    private String keynoteShowUrl;
    /**
     * knowStatus and studyStatus are stored as any int given; no allowed range is enforced here.
     */
    private int knowStatus;
    private int knowledgePointId;
    private int studyStatus;
    private String studyTime;
    private int taskId;
    private int testCatalogCode;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeynoteName(String keynoteName) {
        this.keynoteName = keynoteName;
    }

    public void setKeynoteShowUrl(String keynoteShowUrl) {
        this.keynoteShowUrl = keynoteShowUrl;
    }

    public void setKnowStatus(int knowStatus) {
        this.knowStatus = knowStatus;
    }

    public void setKnowledgePointId(int knowledgePointId) {
        this.knowledgePointId = knowledgePointId;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTestCatalogCode(int testCatalogCode) {
        this.testCatalogCode = testCatalogCode;
    }

    public String getId() {
        return id;
    }

    public String getKeynoteName() {
        return keynoteName;
    }

    public String getComment() {
        return comment;
    }

    public String getKeynoteShowUrl() {
        return keynoteShowUrl;
    }

    public int getTestCatalogCode() {
        return testCatalogCode;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getKnowledgePointId() {
        return knowledgePointId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public int getKnowStatus() {
        return knowStatus;
    }
}
