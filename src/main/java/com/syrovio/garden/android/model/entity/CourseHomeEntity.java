/*
 * Wraps a Data object, which holds five separate course lists, together with an int code and a
 * string message. Reading a list takes two steps, getData and then a list getter, and either step
 * returns null when that part was never set. All accessors store or return values unchanged.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

public class CourseHomeEntity implements Serializable {
    /**
     * This class does not interpret code or msg; callers decide which code values mean success.
     */
    private int code;
    private Data data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null until setData is called, so a chained call such as
     * getData().getLiveCourseList() needs a null check first.
     */
    public Data getData() {
        return data;
    }

    /**
     * Static nested class so it can exist without an outer instance. It implements
     * Serializable, like its enclosing class.
     */
    public static class Data implements Serializable {

        /**
         * Each list is independent and held by reference. Nothing stops the same course from
         * appearing in more than one list.
         */
        private List<BaseCourseEntity> liveCourseList;
        private List<BaseCourseEntity> peiLianCourseList;
        private List<BaseCourseEntity> videoCourseList;
        private List<BaseCourseEntity> xzhfCourseList;
        private List<BaseCourseEntity> yuyueCourseList;

        /**
         * Each setter replaces the whole list rather than adding to it.
         */
        public void setLiveCourseList(List<BaseCourseEntity> liveCourseList) {
            this.liveCourseList = liveCourseList;
        }

        public void setPeiLianCourseList(List<BaseCourseEntity> peiLianCourseList) {
            this.peiLianCourseList = peiLianCourseList;
        }

        public void setVideoCourseList(List<BaseCourseEntity> videoCourseList) {
            this.videoCourseList = videoCourseList;
        }

        public void setXzhfCourseList(List<BaseCourseEntity> xzhfCourseList) {
            this.xzhfCourseList = xzhfCourseList;
        }

        public void setYuyueCourseList(List<BaseCourseEntity> yuyueCourseList) {
            this.yuyueCourseList = yuyueCourseList;
        }

        public List<BaseCourseEntity> getLiveCourseList() {
            return liveCourseList;
        }

        public List<BaseCourseEntity> getPeiLianCourseList() {
            return peiLianCourseList;
        }

        public List<BaseCourseEntity> getVideoCourseList() {
            return videoCourseList;
        }

        public List<BaseCourseEntity> getXzhfCourseList() {
            return xzhfCourseList;
        }

        public List<BaseCourseEntity> getYuyueCourseList() {
            return yuyueCourseList;
        }
    }


}
