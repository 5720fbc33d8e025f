/*
 * Defines comment hooks for listing comments, adding a comment and posting a teacher comment, each
 * as a success and failure pair whose empty defaults let implementers skip any outcome.
 */
package com.syrovio.garden.android.presenter.iview;

import com.syrovio.garden.android.model.entity.CommentBean;

public interface CommentView extends IBaseView {


    /**
     * 获取评论列表
     */
    default void commentListSuccess(CommentBean list, boolean isFooter) {

    }

    /**
     * Ignoring failures is the default.
     */
    default void commentListFail(int code, String msg) {

    }


    /**
     * 添加评论
     */
    default void addCommentSuccess(String res) {

    }

    default void addCommentFail(int code, String msg) {

    }

    /**
     * 发布老师评论
     */
    default void addTeacherCommentSuccess(String res) {

    }

    default void addTeacherCommentFail(int code, String msg) {

    }

}
