/*
 * Groups two lists of courseware file records, callbackFileList and coursewareFileList, which
 * share one nested record type. The outer holder only stores and returns the two list references.
 * Each record is a flat set of String fields plus one int, set and read through plain accessors.
 * Both classes implement Serializable so the holder and its records can be serialized together.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the lists and every element in them, so the runtime list objects must
 * be serializable, as ArrayList is. The element class must stay Serializable, or writing fails
 * with NotSerializableException.
 */
public class WareFileEntity implements Serializable{

    /**
     * Unset lists are null, not empty, so callers iterating them need a null check. The setters
     * keep the caller's list, so later changes to it are seen here.
     */
    private List<CourseChapterCoursewareFile> callbackFileList;
    private List<CourseChapterCoursewareFile> coursewareFileList;

    public void setCallbackFileList(List<CourseChapterCoursewareFile> callbackFileList) {
        this.callbackFileList = callbackFileList;
    }

    public void setCoursewareFileList(List<CourseChapterCoursewareFile> coursewareFileList) {
        this.coursewareFileList = coursewareFileList;
    }

    public List<CourseChapterCoursewareFile> getCallbackFileList() {
        return callbackFileList;
    }

    public List<CourseChapterCoursewareFile> getCoursewareFileList() {
        return coursewareFileList;
    }

    /**
     * Because it is static, a record can exist without an outer WareFileEntity. Its id, parentId,
     * fileId and taskId are plain Strings, and no link between them is checked.
     */
    public static class CourseChapterCoursewareFile implements Serializable{

        private String id;
        private String parentId;
        private String fileId;
        private String fileName;
        private String path;
        private String fileType;
        /**
         * The only int field, so it reads 0 when unset, while the String fields read null.
         */
        private int coursewareType;
        private String taskId;
        private String createTime;
        private String createBy;

        public void setId(String id) {
            this.id = id;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setCoursewareType(int coursewareType) {
            this.coursewareType = coursewareType;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getPath() {
            return path;
        }

        public String getFileType() {
            return fileType;
        }

        public int getCoursewareType() {
            return coursewareType;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateBy() {
            return createBy;
        }
    }
}
