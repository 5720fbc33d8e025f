/*
 * Issues the homework and courseware API calls: courseware directory and file lookups, creating a
 * homework id, submitting homework, and reading homework info and details. The lookups by file
 * type or file id pass their argument directly to the API method, and the rest send JSON bodies.
 * Every call goes, with the observer and lifecycle subject, through
 * RetrofitUtil.composeToSubscribe. commitTask builds its body by serialising a CommitTaskEntity
 * with fastjson, while the other bodies are built field by field with Gson.
 */
package com.syrovio.garden.android.model;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.ChapterFileEntity;
import com.syrovio.garden.android.model.entity.CommitTaskEntity;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.model.entity.WareFileEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskModel {


    public static TaskModel getInstance() {
        return TaskModel.SingletonHolder.instance;
    }

    /**
     * 获取课件文件目录
     */
    public void getChapterFile(String fileType, HttpBaseObserver<ChapterFileEntity> baseObserver,
                               PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // fileType is passed to getChapterFile as a plain call argument rather than inside a JSON
        // body.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getChapterFile(fileType), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 获取课件文件详情
     */
    public void getWareFile(String fileId, HttpBaseObserver<WareFileEntity> baseObserver,
                            PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Like getChapterFile, this passes fileId directly and returns a single WareFileEntity.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getWareFile(fileId), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 提交作业
     *
     * @param taskId 作业id
     * @param ids    文件ids
     */
    public void commitTask(String taskId, String taskRemark, List<Integer> ids,int isOpen, HttpBaseObserver<String> baseObserver,
                           PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The inputs are copied into CommitTaskEntity, so that class's fastjson serialisation
        // decides the JSON keys; isOpen is carried as an int.
        CommitTaskEntity commitTaskEntity = new CommitTaskEntity();
        commitTaskEntity.setTaskId(taskId);
        commitTaskEntity.setIdsList(ids);
        commitTaskEntity.setTaskRemark(taskRemark);
        commitTaskEntity.setIsOpen(isOpen);
        // toJSON converts the entity, toString renders it, and parseObject reads it back into a
        // JSONObject, whose toString then becomes the request body.
        JSONObject jsonObject = JSONObject.parseObject(JSONObject.toJSON(commitTaskEntity).toString());
        LogUtil.d("提交作业入参" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().commitTask(requestBody), baseObserver,
                mLifecycleSubject);

    }

    /**
     * 获取作业信息
     */
    public void taskInfo(String courseId, String id,String courseType, HttpBaseObserver<ChapterDetailsEntity[]> baseObserver,
                         PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("courseId", courseId);
        // Course types "1", "2" and "3" put id under courseChapterTimesId, and any other type puts
        // it under courseChapterId; for example, courseType "4" sends courseChapterId. A null
        // courseType throws NullPointerException.
        if (courseType.equals("1")||courseType.equals("2")||courseType.equals("3")){
            //课程类型1、2、3传课次ID，其余传章节ID
            jsonObject.addProperty("courseChapterTimesId", id);
        }else {
            jsonObject.addProperty("courseChapterId", id);
        }

        LogUtil.d("作业信息入参" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().taskInfo(requestBody), baseObserver,
                mLifecycleSubject);

    }


    /**
     * 创建作业id
     */
    public void createTask(HttpBaseObserver<Integer> baseObserver,
                           PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Takes no input; the new homework id arrives in the observer as an Integer.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().createTask(), baseObserver,
                mLifecycleSubject);

    }



    /**
     * 获取作业详情
     */
    public void taskDetails(String taskId, HttpBaseObserver<MineTaskEntity.DataDTO> baseObserver,
                            PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The body holds only taskId, and the reply maps to MineTaskEntity.DataDTO rather than to
        // the full MineTaskEntity.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("taskId", taskId);
        LogUtil.d("作业详情入参" + jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"),
                jsonObject.toString());
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().taskDetails(requestBody), baseObserver,
                mLifecycleSubject);
    }

    /**
     * 说明:静态内部类单例
     */
    private static class SingletonHolder {
        private static final TaskModel instance = new TaskModel();
    }
}
