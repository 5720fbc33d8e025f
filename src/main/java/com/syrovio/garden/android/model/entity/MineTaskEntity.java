/*
 * Models the homework list answer and the detail of one task. MineTaskEntity keeps its own code
 * and task list instead of the HttpBaseResult envelope, and it has no msg field. DataDTO is reused
 * alone as the data of the taskDetails request. It nests the files handed in and the teachers'
 * comments, and each comment carries its own files.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of the day's homework list, read whole (code "00001" means success) with the tasks in
 * data. DataDTO alone is also the answer of the task detail request.
 */
@Getter
@Setter
public class MineTaskEntity implements Serializable {
    /**
     * A String, so the success code keeps its leading zeros.
     */
    private String code;
    private List<DataDTO> data;

    /**
     * A homework task: picture, name, description, teacher, deadline and state (0 not handed in,
     * 1 uploading, 2 handed in, 3 upload failed); in the detail answer also the files handed in
     * (data) and the teachers' comments (teacher).
     */
    @Getter
    @Setter
    public static class DataDTO implements Serializable {
        private String id;
        private String pictureUrl;
        private String taskName;
        private String represent;
        private String teacherName;
        private String deadline;
        /**
         * An int, so a state the answer leaves out reads 0, the value for not handed in.
         */
        private int studyStatus;
        /**
         * Has the same name as the outer list, but holds this task's files.
         */
        private List<DataBean> data;
        private List<TeacherBean> teacher;

        /**
         * A file the student handed in; a null path means it is not uploaded yet.
         */
        @Getter
        @Setter
        public static class DataBean implements Serializable {
            private String path;
            private String createTime;
        }

        /**
         * A teacher's comment, with the files the teacher attached.
         */
        @Getter
        @Setter
        public static class TeacherBean implements Serializable {
            private String teacherName;
            private String teacherComment;
            private String createTime;
            private List<TaskTeacherListBean> taskTeacherList;

            /**
             * A file attached by the teacher; a null path means it is not uploaded yet.
             */
            @Getter
            @Setter
            public static class TaskTeacherListBean implements Serializable {
                /**
                 * Has the same two fields as DataBean but is a separate type, so neither list
                 * accepts the other's elements.
                 */
                private String path;
                private String createTime;
            }
        }
    }
}
