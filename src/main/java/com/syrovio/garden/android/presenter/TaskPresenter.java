/*
 * Presenter for task screens, working through the singleton TaskModel: it fetches chapter and
 * courseware files, submits a task, loads task info and details, and creates a task. Every method
 * hands the model an HttpBaseObserver and the view's getLifeSubject() value, then maps the reply
 * to a pair of view callbacks. A "00001" code leads to the success callback; anything else leads
 * to the fail callback with -100 and the server desc. onError passes the transport code and text
 * through, and onRelogin forwards to doReLogin.
 */
package com.syrovio.garden.android.presenter;

import com.syrovio.garden.android.model.TaskModel;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.ChapterFileEntity;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.model.entity.WareFileEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.presenter.base.BasePresenter;
import com.syrovio.garden.android.presenter.iview.TaskView;
import com.syrovio.garden.android.util.log.LogUtil;

import java.util.List;

/**
 * 任务相关
 */
public class TaskPresenter extends BasePresenter<TaskView> {
    private static final String TAG = "TaskPresenter";

    /**
     * Obtained once in the constructor; all six request methods share this one model instance.
     */
    private TaskModel taskModel;


    public TaskPresenter(TaskView iView) {
        super(iView);
        taskModel = TaskModel.getInstance();

    }


    /**
     * 获取课程章节文件
     *
     * @param recordId 章节文件id
     */
    public void getChapterFile(String recordId) {
        taskModel.getChapterFile(recordId, new HttpBaseObserver<ChapterFileEntity>() {
            @Override
            public void onNext(String code, String desc, ChapterFileEntity res) {
                // Both the "00001" code and a non-null entity are required here, so a success
                // reply with an empty body is reported as a failure.
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getChapterFileSuccess(res);
                else
                    mIView.getChapterFileFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                // LogUtil.d records the error message under TAG before the view is told; onNext in
                // the two file requests logs nothing.
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.getChapterFileFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }


    /**
     * 获取课件文件
     */
    public void getWareFile(String wareId) {
        taskModel.getWareFile(wareId, new HttpBaseObserver<WareFileEntity>() {
            @Override
            public void onNext(String code, String desc, WareFileEntity res) {
                if (mIView != null && code.equals("00001") && res != null)
                    mIView.getWareFileSuccess(res);
                else
                    mIView.getWareFileFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.getWareFileFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * 提交任务
     */
    public void commitTask(String wareId, String remark, List<Integer> onDutyList, int flag) {
        // flag and onDutyList go straight to the model; the result string res is only logged, and
        // the view receives desc, the server's message, as the success payload.
        taskModel.commitTask(wareId, remark, onDutyList, flag,new HttpBaseObserver<String>() {
            @Override
            public void onNext(String code, String desc, String res) {
                LogUtil.d(TAG, "onNext" + res);
                // Only the code is checked, not res, because the value handed to commitTaskSuccess
                // is desc.
                if (mIView != null && code.equals("00001"))
                    mIView.commitTaskSuccess(desc);
                else
                    mIView.commitTaskFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.commitTaskFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }

    public void taskInfo(String workId, String wareId, String type) {
        taskModel.taskInfo(workId, wareId, type, new HttpBaseObserver<ChapterDetailsEntity[]>() {
            @Override
            public void onNext(String code, String desc, ChapterDetailsEntity[] res) {
                // Unlike the file requests, only the code is checked, so a "00001" reply with a
                // null array reaches taskInfoSuccess as null.
                if (mIView != null && code.equals("00001"))
                    mIView.taskInfoSuccess(res);
                else
                    mIView.taskInfoFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.taskInfoFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * The result type is the nested MineTaskEntity.DataDTO, delivered through the todayTaskDetails
     * callbacks rather than callbacks named after this method.
     */
    public void taskDetails(String wareId) {
        taskModel.taskDetails(wareId, new HttpBaseObserver<MineTaskEntity.DataDTO>() {
            @Override
            public void onNext(String code, String desc, MineTaskEntity.DataDTO res) {
                // Again only the code is checked, so res may be null when todayTaskDetailsSuccess
                // is called.
                if (mIView != null && code.equals("00001"))
                    mIView.todayTaskDetailsSuccess(res);
                else
                    mIView.todayTaskDetailsFail(-100, desc);
            }

            @Override
            public void onError(int code, String arg1) {
                LogUtil.d(TAG, "onError" + arg1);
                if (mIView != null) mIView.todayTaskDetailsFail(code, arg1);
            }

            @Override
            public void onRelogin(String arg0, String arg1) {
                mIView.doReLogin(arg0, arg1);
            }
        }, mIView.getLifeSubject());
    }

    /**
     * time is not sent to the model, whose createTask takes only the observer; time is captured
     * and returned alongside the result, as in createTaskSuccess(res, time).
     */
    public void createTask(String time){
        taskModel.createTask(new HttpBaseObserver<Integer>() {

            @Override
            public void onNext(String code, String desc, Integer res) {
                // The Integer res is passed as is, so a "00001" reply without a body yields a null
                // Integer.
                if (mIView != null && code.equals("00001"))
                    mIView.createTaskSuccess(res,time);
                else
                    mIView.createTaskFail(-100, desc);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "onError" + msg);
                if (mIView != null) mIView.createTaskFail(code, msg);
            }

            @Override
            public void onRelogin(String code, String error) {
                mIView.doReLogin(code, error);
            }
        },mIView.getLifeSubject());
    }
}
