package com.syrovio.garden.android.model.entity;

/**
 * Answer of the course and teacher comment list requests: one page of comments with the paging
 * fields of BasePageBean.
 */
public class CommentBean extends BasePageBean<CommentDetailBean> {
}
