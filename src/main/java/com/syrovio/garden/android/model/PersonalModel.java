/*
 * Wraps the personal-profile API calls: option lists for practice days and purposes, avatar and
 * video file uploads, and reading or editing the logged-in user's profile. Every method ends by
 * passing a Retrofit call, the caller's observer and the lifecycle subject to
 * RetrofitUtil.composeToSubscribe, so no result is returned directly. Reading and editing a
 * profile branch on the role code, "2" for student and "3" for teacher. Each branch calls its own
 * endpoint with its own field names, and any other code sends nothing. A single lazily created
 * instance comes from getInstance().
 */
package com.syrovio.garden.android.model;

import android.text.TextUtils;

import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.net.HttpBaseObserver;
import com.syrovio.garden.android.model.net.LifeCycleEvent;
import com.syrovio.garden.android.model.net.RetrofitUtil;
import com.syrovio.garden.android.util.StringUtils;
import com.syrovio.garden.android.util.log.LogUtil;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalModel {

    /**
     * The class has no fields, so every call on the shared instance depends only on its arguments.
     */
    public static PersonalModel getInstance() {
        return PersonalModel.SingletonHolder.instance;
    }

    /**
     * Fetches the practice-day options as a PianoPurposeEntity array, the same entity type that
     * pianoPurpose returns.
     */
    public void pianoDay(HttpBaseObserver<PianoPurposeEntity[]> baseObserver,
                         PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getPianoDay(), baseObserver,
                mLifecycleSubject);
    }

    public void pianoPurpose(HttpBaseObserver<PianoPurposeEntity[]> baseObserver,
                             PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().getPianoPurpose(), baseObserver,
                mLifecycleSubject);
    }


    /**
     * 上传头像
     */
    public void uploadAvaterPicture(String uploadFileCategory, File filePath, HttpBaseObserver<String> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // The whole file becomes a multipart/form-data body, and uploadFileCategory is handed to
        // the API method unchanged alongside it.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().uploadAvaterPicture(uploadFileCategory, body), baseObserver,
                mLifecycleSubject);
    }

    /**
     * 上传MP4文件内容接口
     */
    public void uploadMp4(String taskVideoId, File filePath, HttpBaseObserver<String> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // Builds the body the same way as uploadAvaterPicture. The fixed "0" first argument and
        // taskVideoId are passed to uploadMp4 as given.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().uploadMp4("0", taskVideoId, body), baseObserver,
                mLifecycleSubject);
    }

    /**
     * Builds the same body and passes the same fixed first argument as uploadMp4, but calls the
     * uploadAvaterPicture1 endpoint.
     */
    public void uploadAvaterPicture1(String taskVideoId, File filePath, HttpBaseObserver<String> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), filePath);
        RetrofitUtil.composeToSubscribe(RetrofitUtil.
                        getApiService().uploadAvaterPicture1("0", taskVideoId, body), baseObserver,
                mLifecycleSubject);
    }

    /**
     * 获取登录角色信息
     */
    public void getLoginRoleInfo(String type, HttpBaseObserver<UserInfoEntity> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
//        2学生 3教师
        if (type.equals("2")) {
            //学生
            RetrofitUtil.composeToSubscribe(RetrofitUtil.
                            getApiService().getLoginStudentInfo(), baseObserver,
                    mLifecycleSubject);
        } else if (type.equals("3")) {
            //教师
            RetrofitUtil.composeToSubscribe(RetrofitUtil.
                            getApiService().getLoginTeacherInfo(), baseObserver,
                    mLifecycleSubject);
        }

    }

    /**
     * 修改个人信息
     */
    public void editLoginRoleInfo(String userId, String type, String name, int sex, String avatarUrl, String lable, String birthday,
                                  String city, String profession, String pianoDay, int purpose, int courseOrIk, int rateLevel,
                                  HttpBaseObserver<String> baseObserver, PublishSubject<LifeCycleEvent> mLifecycleSubject) {
        // 2学生 3老师

        if (type.equals("2")) {
            //学生
            JsonObject jsonObject = new JsonObject();
            // For a student, gender, name and userId are always sent. Every other field is added
            // only when it carries a value, so an omitted field is absent from the JSON rather
            // than sent empty.
            jsonObject.addProperty("gender", sex);
            jsonObject.addProperty("name", name);
            jsonObject.addProperty("userId", userId);
            if (!TextUtils.isEmpty(avatarUrl))
                jsonObject.addProperty("avatarUrl", avatarUrl);
            // A text field is skipped when it is empty or equals the literal 请选择, so that text
            // never reaches the server. lable goes out as autograph, and profession goes out as
            // subject.
            if (!TextUtils.isEmpty(lable) && !lable.equals("请选择"))
                jsonObject.addProperty("autograph", lable);
            if (!TextUtils.isEmpty(birthday) && !birthday.equals("请选择"))
                jsonObject.addProperty("birthday", birthday);
            if (!TextUtils.isEmpty(city) && !city.equals("请选择"))
                jsonObject.addProperty("city", city);
            if (!TextUtils.isEmpty(profession) && !profession.equals("请选择"))
                jsonObject.addProperty("subject", profession);
            if (!TextUtils.isEmpty(pianoDay) && !pianoDay.equals("请选择"))
                jsonObject.addProperty("pianoTime", pianoDay);
            // Numeric choices are sent only when positive, so 0 or a negative value means no
            // selection; for example, purpose 0 omits pianoPurpose, while 2 sends
            // "pianoPurpose":2.
            if (purpose > 0)
                jsonObject.addProperty("pianoPurpose", purpose);
            if (courseOrIk > 0)
                jsonObject.addProperty("mzlqjt", courseOrIk);
            if (rateLevel > 0)
                jsonObject.addProperty("studentLevel", rateLevel);

            // Logs the exact body that editLoginStudentInfo receives.
            LogUtil.d("修改用户信息入参" + jsonObject.toString());
            RequestBody requestBody = RequestBody.create(MediaType.parse
                            ("application/json; charset=utf-8"),
                    jsonObject.toString());
            RetrofitUtil.composeToSubscribe(RetrofitUtil.
                            getApiService().editLoginStudentInfo(requestBody), baseObserver,
                    mLifecycleSubject);
        } else if (type.equals("3")) {
            // For a teacher, name goes out as nickname and userId as id. Only lable is optional,
            // sent as desc, and the student-only parameters are ignored.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("gender", sex);
            jsonObject.addProperty("nickname", name);
            jsonObject.addProperty("id", userId);
            // This branch tests emptiness with StringUtils.isEmpty and does not compare against
            // 请选择 as the student branch does.
            if (!StringUtils.isEmpty(lable))
                jsonObject.addProperty("desc", lable);
            RequestBody requestBody = RequestBody.create(MediaType.parse
                            ("application/json; charset=utf-8"),
                    jsonObject.toString());
            RetrofitUtil.composeToSubscribe(RetrofitUtil.
                            getApiService().editLoginTeacherInfo(requestBody), baseObserver,
                    mLifecycleSubject);
        }

    }

    /**
     * 说明:静态内部类单例
     */
    private static class SingletonHolder {
        private static final PersonalModel instance = new PersonalModel();
    }
}
