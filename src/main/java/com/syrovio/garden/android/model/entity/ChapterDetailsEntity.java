/*
 * Serializable homework answer with Lombok accessors: one task with its own files and knowledge
 * points, the student's hand-ins and the teachers' comments, each file given as a path and a
 * creation time.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One homework task of a chapter as a student sees it: the task itself, the files the student
 * handed in, and the teachers' comments on them.
 */
@Getter
@Setter
public class ChapterDetailsEntity implements Serializable {
    private CourseTaskDTO courseTask;
    /**
     * The hand-in, task and teacher file classes have the same two fields but are separate types,
     * so a list of one cannot be passed where another is expected.
     */
    private List<MyCourseTaskListDTO> myCourseTaskList;
    private List<MyCourseTaskTeacherDTO> myCourseTaskTeacherList;

    /**
     * The task: who handed it in, the remark and time, its state (0 not handed in, 1 uploading,
     * 2 handed in, 3 upload failed), its own files and the knowledge points to practise.
     */
    @Getter
    @Setter
    public static class CourseTaskDTO implements Serializable {
        private String id;
        private String taskName;
        private String taskRemark;
        /**
         * taskTime, like every createTime here, is text rather than a date type.
         */
        private String taskTime;
        private String studentName;
        /**
         * An int, so a task whose status is never set reads as 0, not handed in.
         */
        private int studyStatus;
        private List<TaskFileListDTO> taskFileList;
        private List<TaskKnowledgePointMappingListDTO> taskKnowledgePointMappingList;

        /**
         * A file of the task, by its address; a null path means it is not uploaded yet.
         */
        @Getter
        @Setter
        public static class TaskFileListDTO implements Serializable {
            private String path;
            private String createTime;
        }

        /**
         * A knowledge point of the task: a practice item (id, keynoteName, keynoteShowUrl, ...).
         */
        public static class TaskKnowledgePointMappingListDTO extends PractiseItemEntity {
        }
    }

    /**
     * A file the student handed in; a null path means it is not uploaded yet.
     */
    @Getter
    @Setter
    public static class MyCourseTaskListDTO implements Serializable {
        private String path;
        private String createTime;
    }

    /**
     * A teacher's comment on the handed-in task, with the files the teacher attached.
     */
    @Getter
    @Setter
    public static class MyCourseTaskTeacherDTO implements Serializable {
        private String teacherName;
        private String teacherComment;
        private String createTime;
        /**
         * The teacher's files use TaskTeacherListDTO, nested here rather than shared with the
         * student's file classes.
         */
        private List<TaskTeacherListDTO> taskTeacherList;

        /**
         * A file attached by the teacher; a null path means it is not uploaded yet.
         */
        @Getter
        @Setter
        public static class TaskTeacherListDTO implements Serializable {
            private String path;
            private String createTime;
        }
    }
}
