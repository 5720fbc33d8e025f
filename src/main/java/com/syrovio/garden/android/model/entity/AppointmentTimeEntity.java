/*
 * Groups appointment slots under one time-range string, where each DetailBean in detail is one
 * dated occurrence of that range. The outer class has hand-written getters and setters, while
 * Lombok's @Data gives the nested bean its accessors, equals, hashCode and toString.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

public class AppointmentTimeEntity implements Serializable {
    /**
     * 预约时间 8:00-9:00
     */
    private String appointmentTime;
    /**
     * 具体时间日
     */
    private List<DetailBean> detail;

    public void setAppointmentTime(final String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setDetail(final List<DetailBean> detail) {
        this.detail = detail;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    @Data
    public static class DetailBean implements Serializable {
        /**
         * 每天的日期,格式为拼接的，eg"2018-01-29"
         */
        private String appointmentDate;
        /**
         * 拼接好的日期时间  eg"8:00-9:00 2018-01-29"
         */
        private String appointmentDateTime;
        /**
         * 预约时间 8:00-9:00
         */
        private String appointmentTime;

        private int createBy;
        private String createTime;
        private int id;
        private int modifyBy;
        private String modifyTime;
        private int orgId;
        /**
         * Starts at 3 in every new bean, while the other fields default to zero, null or false.
         */
        private int status = 3;
        private int teacherId;
        private int weekIndex;
        private String weekName;
        /**
         * For a boolean field named isCheck, Lombok generates the accessors isCheck() and
         * setCheck(), not isIsCheck().
         */
        private boolean isCheck;
    }
}
