package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

/**
 * Answer of the course and teacher comment list requests: one page of comments
 * ({pageNum, pageSize, totalCount, resultList:[CommentDetailBean]}).
 */
public class CommentBean extends BasePageBean<CommentDetailBean> implements Serializable {
}
