/*
 * Gives the notice list answer a typed page of NoticeBean rows.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the user's notices, as the notice list request answers it
 * ({pageNum, pageSize, totalCount, resultList:[NoticeBean]}).
 */
public class NoticePageEntity extends BasePageBean<NoticePageEntity.NoticeBean> {

    /**
     * One notice sent to the user: its record id (what setNoticeRead marks), title, body, send
     * time ("yyyy-MM-ddTHH:mm:ss") and whether it was read (1) or not (0).
     */
    @Getter
    @Setter
    public static class NoticeBean implements Serializable {
        /**
         * A String, passed as it is as the path segment of setNoticeRead.
         */
        private String id;
        private String noticeTitle;
        private String noticeContent;
        private String createTime;
        /**
         * Lombok names the accessors getIsRead and setIsRead; a value the answer leaves out reads
         * 0, which means unread.
         */
        private int isRead;
    }
}
