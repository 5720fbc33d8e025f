/*
 * Sends course and teacher ratings with comments to the CommentModel from getInstance(), fetches
 * paged comment lists for either target, and reports each outcome to the CommentView. Every method
 * builds an observer that routes the code "00001" to a success callback and any other code to a
 * fail callback, with the code parsed as an integer. Transport errors go to the same fail callback
 * with their error type, and relogin signals go to doReLogin. Both list methods report through
 * commentListSuccess and commentListFail, so course and teacher lists reach the view through one
 * pair of callbacks.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.CommentModel;
import com.syrovio.garden.android.model.entity.CommentBean;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.CommentView;
import com.syrovio.garden.android.util.log.LogUtil;

/**
 * 评论
 */

public class CommentPresenter extends BasePresenter<CommentView> {
    private static final String TAG = CommentPresenter.class.getSimpleName();

    private CommentModel commentModel = CommentModel.getInstance();

    public CommentPresenter(CommentView iCommentView) {
        super(iCommentView);
    }

    /**
     * 课程评论
     *
     * @param courseId 课程id
     * @param score    分数
     * @param comment  评论
     */
    public void addCourseComment(String courseId,String score, String comment) {
        // Score and comment are passed to the model as strings with no checks here. The view must
        // be attached, since getLifeSubject is read from it before the request starts.
        commentModel.addCourseComment(courseId, score ,comment, new HttpBaseObserver<String>() {

            // No null check is made on msg, so a null body with code "00001" still counts as
            // success.
            @Override
            public void onNext(String code, String errorMsg, String msg) {
                LogUtil.d(TAG, "onNext" + msg);
                if (mIView != null && code.equals("00001")) {
                    mIView.addCommentSuccess(msg);
                } else {
                    // new Integer(code) turns a code such as "00003" into 3 for the fail callback.
                    mIView.addCommentFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.addCommentFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取课程评论列表
     *
     * @param courseId 课程id
     * @param pageNo   分页页码
     */
    public void getCommentList(String courseId, int pageNo, boolean isFoot) {
        // pageNo is sent as its decimal string, so page 2 becomes "2". isFoot is not sent to the
        // model; the observer captures it and passes it back unchanged to commentListSuccess.
        commentModel.getCommentList(courseId, pageNo + "", new HttpBaseObserver<CommentBean>() {

            @Override
            public void onNext(String code, String errorMsg, CommentBean commentDetailBeans) {
                LogUtil.d(TAG, "onNext" + commentDetailBeans);
                // A null CommentBean with code "00001" is still passed to commentListSuccess.
                if (mIView != null && code.equals("00001")) {
                    mIView.commentListSuccess(commentDetailBeans, isFoot);
                } else {
                    mIView.commentListFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.commentListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 老师评论
     *
     * @param teacherId 老师id
     * @param score     分数
     * @param comment   评论
     */
    public void addTeacherComment(String teacherId, String score, String comment) {
        // Same flow as addCourseComment, keyed by teacher id and reported through the
        // teacher-comment callbacks.
        commentModel.addTeacherComment(teacherId, score, comment, new HttpBaseObserver<String>() {

            @Override
            public void onNext(String code, String errorMsg, String msg) {
                LogUtil.d(TAG, "onNext" + msg);
                if (mIView != null && code.equals("00001")) {
                    mIView.addTeacherCommentSuccess(msg);
                } else {
                    mIView.addTeacherCommentFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.addTeacherCommentFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 获取老师评论列表
     *
     * @param teacherId 老师id
     * @param pageNo    分页页码
     */
    public void getTeacherCommentList(String teacherId, int pageNo, boolean isFoot) {
        // Same paging flow as getCommentList, keyed by teacher id. Results land in the same list
        // callbacks, so the callback alone does not show which list a page belongs to.
        commentModel.getTeacherCommentList(teacherId, pageNo + "", new HttpBaseObserver<CommentBean>() {

            @Override
            public void onNext(String code, String errorMsg, CommentBean commentDetailBeans) {
                LogUtil.d(TAG, "onNext" + commentDetailBeans);
                if (mIView != null && code.equals("00001")) {
                    mIView.commentListSuccess(commentDetailBeans, isFoot);
                } else {
                    mIView.commentListFail(new Integer(code), errorMsg);
                }
            }

            @Override
            public void onError(int errType, String errMessage) {
                LogUtil.d(TAG, "onError" + errMessage);
                if (mIView != null) {
                    mIView.commentListFail(errType, errMessage);
                }
            }

            @Override
            public void onRelogin(String success, String errorMsg) {
                mIView.doReLogin(success, errorMsg);
            }
        }, mIView.getLifeSubject());
    }

}
