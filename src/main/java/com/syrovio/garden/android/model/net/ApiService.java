/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, with each call exposed as an
 * RxJava Observable. Most calls are wrapped in the shared HttpBaseResult envelope, with a payload
 * that may be an entity, an entity array, a String, an Integer, a Double or an Object. Three calls
 * skip the envelope: downloadFile gives the raw ResponseBody, getShowUrlList gives a bare
 * JSONObject, and getIsSetHobby decodes the whole response into its entity. The grouping comments
 * name the model that uses each block of calls. Placeholders in UrlConstants paths are filled from
 * @Path arguments, and all other arguments become query parameters, form fields or the request
 * body itself.
 */
package com.syrovio.garden.android.model.net;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.garden.android.app.constant.UrlConstants;
import com.syrovio.garden.android.model.entity.AccountInfoEntity;
import com.syrovio.garden.android.model.entity.AppVersionInfoEntity;
import com.syrovio.garden.android.model.entity.AppointmentPaymentEntity;
import com.syrovio.garden.android.model.entity.AppointmentTimeEntity;
import com.syrovio.garden.android.model.entity.BaseCourseDetailEntity;
import com.syrovio.garden.android.model.entity.BaseCoursePageEntity;
import com.syrovio.garden.android.model.entity.BaseCourseTypeList;
import com.syrovio.garden.android.model.entity.ChapterDetailsEntity;
import com.syrovio.garden.android.model.entity.ChapterFileEntity;
import com.syrovio.garden.android.model.entity.CommentBean;
import com.syrovio.garden.android.model.entity.CourseHomeEntity;
import com.syrovio.garden.android.model.entity.CourseTaskNumEntity;
import com.syrovio.garden.android.model.entity.GuideBaseEntity;
import com.syrovio.garden.android.model.entity.HomeMenuStuEntity;
import com.syrovio.garden.android.model.entity.HomeTotalEntity;
import com.syrovio.garden.android.model.entity.InstrumentEntity;
import com.syrovio.garden.android.model.entity.IsSetHobbyEntity;
import com.syrovio.garden.android.model.entity.LiveInfoEntity;
import com.syrovio.garden.android.model.entity.MeetingTestDetailEntity;
import com.syrovio.garden.android.model.entity.MeetingTestEntity;
import com.syrovio.garden.android.model.entity.MineInfoEntity;
import com.syrovio.garden.android.model.entity.MineTaskEntity;
import com.syrovio.garden.android.model.entity.MusicInfoAboutEntity;
import com.syrovio.garden.android.model.entity.NoticePageEntity;
import com.syrovio.garden.android.model.entity.OrganEntity;
import com.syrovio.garden.android.model.entity.PayAliEntity;
import com.syrovio.garden.android.model.entity.PayWxEntity;
import com.syrovio.garden.android.model.entity.PayWxParamEntity;
import com.syrovio.garden.android.model.entity.PianoPurposeEntity;
import com.syrovio.garden.android.model.entity.PracticeListsEntity;
import com.syrovio.garden.android.model.entity.PractiseItemEntity;
import com.syrovio.garden.android.model.entity.PractiseItemPageEntity;
import com.syrovio.garden.android.model.entity.PractiseMusicEntity;
import com.syrovio.garden.android.model.entity.PractiseRootEntity;
import com.syrovio.garden.android.model.entity.SearchEntity;
import com.syrovio.garden.android.model.entity.TeachMaterialCatalogueEntity;
import com.syrovio.garden.android.model.entity.TeacherDetailsEntity;
import com.syrovio.garden.android.model.entity.UserInfoEntity;
import com.syrovio.garden.android.model.entity.WareFileEntity;
import com.syrovio.garden.android.model.entity.res.HttpBaseResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's REST calls, one method per call the models make. Paths come from UrlConstants and
 * are resolved against RetrofitUtil's base URL; calls with a RequestBody post it as it is, the
 * others send their arguments as query parameters or path segments.
 */
public interface ApiService {

    /**
     * Absolute file URL, streamed to disk by DevRing's download.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    // AppointmentModel
    @GET(UrlConstants.YK_TEACHER_DETAILS_URL)
    Observable<HttpBaseResult<TeacherDetailsEntity>> getTeacherDetails(@Path("userId") String userId);

    /**
     * The payload is decoded as an array, so the envelope's data field must be a JSON array of
     * AppointmentTimeEntity objects. An empty array is still a valid answer, meaning no time
     * slots.
     */
    @POST(UrlConstants.YK_TIME_DETAILS_URL)
    Observable<HttpBaseResult<AppointmentTimeEntity[]>> getYkTime(@Body RequestBody body);

    @POST(UrlConstants.DEL_TEACHER_COMMENT_URL)
    Observable<HttpBaseResult<String>> delTeacherComment(@Body RequestBody body);

    /**
     * This call shares the PianoPurposeEntity[] payload with many lookup calls here (price, class
     * hour, share, piano day and purpose, practice title, teach type and style). Any list shaped
     * like that entity reuses it, whatever the list holds.
     */
    @GET(UrlConstants.COMMENT_LEVEL_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getCommentLevel();

    @GET(UrlConstants.COMMENT_PRICE_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getCommentPrice();

    @POST(UrlConstants.SAVE_APPOINTMENT_URL)
    Observable<HttpBaseResult<String>> addAppointment(@Body RequestBody body);

    @GET(UrlConstants.GET_CLASS_HOUR_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getClassHour();

    /**
     * No request data is sent, and the payload is a single boxed Integer. The upload calls below
     * take their ids as String query values, so a number must become text before it can be passed
     * there.
     */
    @GET(UrlConstants.CREATE_QP_GET_ID_URL)
    Observable<HttpBaseResult<Integer>> createMusicFile();

    /**
     * The two ids go in the query string, and the RequestBody is sent as it was built, with its
     * own content type. Retrofit leaves out a query parameter whose value is null instead of
     * sending it empty.
     */
    @POST(UrlConstants.UPLOAD_QP_URL)
    Observable<HttpBaseResult<String>> uploadMusicFile(@Query("uploadFileCategory") String uploadFileCategory, @Query("musicFileId") String musicFileId, @Body RequestBody body);

    @GET(UrlConstants.CREATE_MESSAGE_GET_ID_URL)
    Observable<HttpBaseResult<Integer>> createMessage();

    /**
     * Retrofit URL-encodes the id and puts it in the {id} segment of YK_PAYMENT_DETAILS_URL. The
     * constant must contain that placeholder, or Retrofit rejects the method when it first builds
     * the call.
     */
    @GET(UrlConstants.YK_PAYMENT_DETAILS_URL)
    Observable<HttpBaseResult<AppointmentPaymentEntity>> getAppointmentPaymentDetails(@Path("id") String id);

    /**
     * The payload is a plain String array, the same shape returned by the three month-count calls
     * at the end of the interface.
     */
    @POST(UrlConstants.YK_MONTH_TIME_URL)
    Observable<HttpBaseResult<String[]>> getMonthYkNum(@Body RequestBody body);

    @POST(UrlConstants.UPDATE_APPOINTMENT_STU_URL)
    Observable<HttpBaseResult<String>> acceptAppointment(@Body RequestBody body);

    @GET(UrlConstants.AUTO_CREATE_COURSE_URL)
    Observable<HttpBaseResult<String>> autoCreateCourse(@Path("id") String id);

    @GET(UrlConstants.SHARE_APP_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getShareAppUrl();

    // BaseCourseModel
    @POST(UrlConstants.GET_COURSE_MINE_LIST)
    Observable<HttpBaseResult<CourseHomeEntity.Data>> mineCourseHome(@Body RequestBody body);

    /**
     * The combine, hot live, recommend, mine, free and search course lists all decode into
     * BaseCoursePageEntity. Their paging and row fields are therefore read the same way for every
     * list, and only the URL and the posted body differ.
     */
    @POST(UrlConstants.GET_COURSE_COMBINE_LIST)
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseCommonList(@Body RequestBody body);

    @POST(UrlConstants.GET_COURSE_HOTLIVE_LIST)
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseHotliveList(@Body RequestBody body);

    @POST(UrlConstants.GET_COURSE_RECOMMEND_LIST)
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseRecommendList(@Body RequestBody body);

    /**
     * The payload is a boxed Double, so a JSON null in the data field becomes null. A caller that
     * unboxes it must check for that first.
     */
    @POST(UrlConstants.HAS_PAY_COURSE)
    Observable<HttpBaseResult<Double>> hasPayCourse(@Body RequestBody body);

    @POST(UrlConstants.GET_COURSE_DETAIL)
    Observable<HttpBaseResult<BaseCourseDetailEntity>> getCourseDetail(@Body RequestBody body);

    @POST(UrlConstants.UPDATE_STUDY_STATE)
    Observable<HttpBaseResult<String>> updateStudyState(@Body RequestBody body);

    @POST(UrlConstants.MINE_COURSE_LIST_URL)
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseMineList(@Body RequestBody body);

    @POST(UrlConstants.GET_MY_COURSE_LIST_BY_FREE)
    Observable<HttpBaseResult<BaseCoursePageEntity>> getMyCourseListByFree(@Body RequestBody body);

    @POST(UrlConstants.GET_COURSE_SEARCH_LIST)
    Observable<HttpBaseResult<BaseCoursePageEntity>> getCourseSearchList(@Body RequestBody body);

    @GET(UrlConstants.GET_HOT_SEARCH_LIST)
    Observable<HttpBaseResult<SearchEntity[]>> getHotSearchList();

    @GET(UrlConstants.GET_TODAY_COUNT_URL)
    Observable<HttpBaseResult<CourseTaskNumEntity>> getCourseTaskNum();

    @POST(UrlConstants.ADD_COLLECT_COURSE_URL)
    Observable<HttpBaseResult<String>> addCollect(@Body RequestBody body);

    @POST(UrlConstants.CANCEL_COLLECT_COURSE_URL)
    Observable<HttpBaseResult<String>> cancelCollect(@Body RequestBody body);

    @POST(UrlConstants.UPDATE_INTERESTED_PEOPLE_URL)
    Observable<HttpBaseResult<String>> updateInterestedPeople(@Body RequestBody body);

    @POST(UrlConstants.BROWSE_HISTORY_ADD_URL)
    Observable<HttpBaseResult<String>> addLookHistory(@Body RequestBody body);

    @POST(UrlConstants.DEL_HISTORY_URL)
    Observable<HttpBaseResult<String>> delLookHistory(@Body RequestBody body);

    /**
     * The chapter id fills the {chapterId} path segment, and the answer is a boxed Integer inside
     * the envelope.
     */
    @GET(UrlConstants.CHAPTER_STU_URL)
    Observable<HttpBaseResult<Integer>> getChapterStu(@Path("chapterId") String chapterId);

    /**
     * Typing the payload as Object puts no entity shape on the data field. Whatever JSON value
     * comes back is accepted without a decoding error.
     */
    @POST(UrlConstants.MULTIPLE_REMOVE_MY_COURSE)
    Observable<HttpBaseResult<Object>> multipleRemoveMyCourse(@Body RequestBody body);

    // CommentModel
    @POST(UrlConstants.ADD_COURSE_COMMENT_URL)
    Observable<HttpBaseResult<String>> addCourseComment(@Body RequestBody body);

    /**
     * Both comment lists, course and teacher, decode into the same CommentBean type, so one
     * adapter shape covers both.
     */
    @POST(UrlConstants.COURSE_COMMENT_LIST_URL)
    Observable<HttpBaseResult<CommentBean>> getCommentList(@Body RequestBody body);

    @POST(UrlConstants.ADD_TEACHER_COMMENT_URL)
    Observable<HttpBaseResult<String>> addTeacherComment(@Body RequestBody body);

    @POST(UrlConstants.TEACHER_COMMENT_LIST_URL)
    Observable<HttpBaseResult<CommentBean>> getTeacherCommentList(@Body RequestBody body);

    // CourseTypeModel
    @GET(UrlConstants.GET_COURSE_TYPE_EXT_LIST)
    Observable<HttpBaseResult<BaseCourseTypeList>> getCourseTypeExtList();

    /**
     * This call has the same payload type as getCourseTypeExtList but a separate endpoint. Which
     * list a screen gets depends only on which of the two methods it calls.
     */
    @GET(UrlConstants.GET_COURSE_TYPE_LIST)
    Observable<HttpBaseResult<BaseCourseTypeList>> getCourseTypeList();

    // HomeModel
    @GET(UrlConstants.HOME_YC)
    Observable<HttpBaseResult<HomeMenuStuEntity>> getHomeYc(@Query("version") String version);

    /**
     * This call takes the same version query and returns the same payload type as getHomeYc, but
     * hits HOME_YC_HW instead. Callers can switch between the two without changing how the result
     * is parsed.
     */
    @GET(UrlConstants.HOME_YC_HW)
    Observable<HttpBaseResult<HomeMenuStuEntity>> getHomeYc1(@Query("version") String version);

    @POST(UrlConstants.GET_STUDENT_HOME_LIST)
    Observable<HttpBaseResult<HomeTotalEntity>> getHomeList(@Body RequestBody body);

    @GET(UrlConstants.GET_USER_UNREAD_COUNT)
    Observable<HttpBaseResult<String>> getUnreadNoticeCount();

    @GET(UrlConstants.GET_LIVE_LIST)
    Observable<HttpBaseResult<LiveInfoEntity[]>> getLiveList();

    /**
     * category is a primitive int, so it is always written as decimal text into the {category}
     * segment. Unlike the String path ids, it can never be null.
     */
    @GET(UrlConstants.APP_VERSION_INFO_URL)
    Observable<HttpBaseResult<AppVersionInfoEntity>> getAppVersionInfo(@Path("category") int category);

    // InstrumentCatelogOrganModel
    @GET(UrlConstants.ORG_INSTRUMENT_CATE_URL)
    Observable<HttpBaseResult<InstrumentEntity[]>> getInstrumentCatelogOrgan();

    // InstrumentModel
    @GET(UrlConstants.MUSIC_INFO_ABOUT_URL)
    Observable<HttpBaseResult<MusicInfoAboutEntity>> getMusicInfoAbout();

    @GET(UrlConstants.INSTRUMENT_CATE_URL)
    Observable<HttpBaseResult<InstrumentEntity[]>> getInstrumentCatelog();

    @GET(UrlConstants.GET_GUIDE_AGE_LIST)
    Observable<HttpBaseResult<GuideBaseEntity[]>> getGuideAgeList();

    @GET(UrlConstants.GET_GUIDE_LEVEL_LIST)
    Observable<HttpBaseResult<GuideBaseEntity[]>> getGuideLevelList();

    @POST(UrlConstants.LOGIN_STUDENT_INFO_EDIT_URL)
    Observable<HttpBaseResult<String>> editLoginStudentInfo(@Body RequestBody body);

    // LoginModel
    @GET(UrlConstants.ZB_APPID_URL)
    Observable<HttpBaseResult<String>> getAppid();

    @GET(UrlConstants.DEL_UMENG_DEVICE_TOKEN)
    Observable<HttpBaseResult<String>> delDeviceToken(@Path("id") String id);

    @POST(UrlConstants.CANCELLATION_URL)
    Observable<HttpBaseResult<String>> cancellation(@Body RequestBody body);

    @GET(UrlConstants.IS_CANCELLATION_URL)
    Observable<HttpBaseResult<String>> iSCancellation();

    @POST(UrlConstants.SAVE_UMENG_DEVICE_TOKEN)
    Observable<HttpBaseResult<String>> saveDeviceToken(@Body RequestBody body);

    @GET(UrlConstants.INFORMATION_SHOW_HTML_URL)
    Observable<HttpBaseResult<String>> getInformationHtml(@Query("newsId") String newsId);

    /**
     * All five values are Strings sent as query parameters, so flags like isRealSend travel as
     * text. Any value passed as null is left out of the URL.
     */
    @GET(UrlConstants.VERIFICATION_SMS_URL)
    Observable<HttpBaseResult<String>> verificationSms(@Query("phoneNumber") String phoneNumber, @Query("code") String code, @Query("type") String type, @Query("userType") String userType, @Query("isRealSend") String isRealSend);

    @POST(UrlConstants.REGISTER_URL)
    Observable<HttpBaseResult<String>> register(@Body RequestBody body);

    @FormUrlEncoded
    @POST(UrlConstants.LOGIN_URL)
    Observable<HttpBaseResult<String>> login(@Field("type") String type, @Field("loginSource") String loginSource, @Field("phone") String phone, @Field("password") String password);

    /**
     * This call takes the same query set as verificationSms minus the code. Both send their values
     * as text and drop any that are null.
     */
    @GET(UrlConstants.SMS_CODE_URL)
    Observable<HttpBaseResult<String>> getSmsCode(@Query("phoneNumber") String phoneNumber, @Query("type") String type, @Query("userType") String userType, @Query("isRealSend") String isRealSend);

    @GET(UrlConstants.TOKEN_REFRESH_URL)
    Observable<HttpBaseResult<String>> refreshToken();

    @GET(UrlConstants.LOGOUT_URL)
    Observable<HttpBaseResult<String>> logout();

    @GET(UrlConstants.LOGIN_USER_INFO_URL)
    Observable<HttpBaseResult<UserInfoEntity>> getUserInfo();

    @GET(UrlConstants.MINE_INFO_URL)
    Observable<HttpBaseResult<MineInfoEntity>> getMineInfo();

    @GET(UrlConstants.LOGIN_STUDENT_INFO_URL)
    Observable<HttpBaseResult<UserInfoEntity>> getLoginStudentInfo();

    @GET(UrlConstants.LOGIN_TEACHER_INFO_URL)
    Observable<HttpBaseResult<UserInfoEntity>> getLoginTeacherInfo();

    @GET(UrlConstants.IS_BIND_PHONE)
    Observable<HttpBaseResult<String>> isBindPhone();

    /**
     * openType is a boxed Integer here, so passing null removes it from the query.
     * unbindThirdAccount takes the same name as a primitive path value instead, which is always
     * present.
     */
    @GET(UrlConstants.CHECK_THIRD)
    Observable<HttpBaseResult<String>> checkThirdState(@Query("openId") String openId, @Query("openType") Integer openType, @Query("unionId") String unionId);

    @POST(UrlConstants.BIND_PHONE)
    Observable<HttpBaseResult<String>> bindPhone(@Body RequestBody body);

    @GET(UrlConstants.GET_USER_GROUP_TAG)
    Observable<HttpBaseResult<String[]>> getUserGroupTag();

    /**
     * Paging is done by query. The four int values are primitives and always sent, while orderBy
     * disappears when null. For example, pageNum 1 and pageSize 20 add pageNum=1&pageSize=20 along
     * with userType, userId and orderBy.
     */
    @GET(UrlConstants.GET_USER_NOTICE_LIST)
    Observable<HttpBaseResult<NoticePageEntity>> getUserNoticeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userType") int userType, @Query("userId") int userId, @Query("orderBy") String orderBy);

    /**
     * The record id fills the {noticeRecordId} segment of a GET. Nothing is posted, and the answer
     * is a String inside the envelope.
     */
    @GET(UrlConstants.SET_NOTICE_READ_URL)
    Observable<HttpBaseResult<String>> setNoticeRead(@Path("noticeRecordId") String noticeRecordId);

    @GET(UrlConstants.GET_THIRD_ACCOUNT_INFO)
    Observable<HttpBaseResult<AccountInfoEntity>> getAccountInfo();

    @POST(UrlConstants.BIND_THIRD)
    Observable<HttpBaseResult<String>> bindThird(@Body RequestBody body);

    @GET(UrlConstants.UNBIND_THIRD_ACCOUNT)
    Observable<HttpBaseResult<String>> unbindThirdAccount(@Path("openType") int openType);

    @POST(UrlConstants.REGISTER_THIRD)
    Observable<HttpBaseResult<String>> registerThird(@Body RequestBody body);

    @POST(UrlConstants.IS_SET_PWD_URL)
    Observable<HttpBaseResult<String>> idSetPwd(@Body RequestBody body);

    /**
     * This is the only entity-typed call not wrapped in HttpBaseResult. The whole response body is
     * decoded straight into IsSetHobbyEntity, so that type must itself hold any status fields a
     * caller checks.
     */
    @GET(UrlConstants.IS_SET_HOBBY_URL)
    Observable<IsSetHobbyEntity> getIsSetHobby(@Query("phone") String phone);

    // LoginPwdModel
    @POST(UrlConstants.SET_LOGIN_PWD_URL)
    Observable<HttpBaseResult<String>> setLoginPwd(@Body RequestBody body);

    @POST(UrlConstants.FORGET_LOGIN_PWD_URL)
    Observable<HttpBaseResult<String>> forgetLoginPwd(@Body RequestBody body);

    @POST(UrlConstants.UPDATE_PHONE_URL)
    Observable<HttpBaseResult<String>> editPhone(@Body RequestBody body);

    // MeetingTestModel
    @GET(UrlConstants.MEETING_LIST_URL)
    Observable<HttpBaseResult<MeetingTestEntity[]>> getMeetingList();

    @GET(UrlConstants.MEETING_DETAIL_URL)
    Observable<HttpBaseResult<MeetingTestDetailEntity>> getMeetingDetail(@Query("meetingId") String meetingId, @Query("userId") String userId);

    @GET(UrlConstants.GET_TX_SIGN)
    Observable<HttpBaseResult<String>> getTxSign(@Query("courseId") String courseId);

    @GET(UrlConstants.CREATE_MEETING_ROOM)
    Observable<HttpBaseResult<String>> createMeetingRoom(@Query("courseId") String courseId);

    @GET(UrlConstants.GET_MEETING_ROOM)
    Observable<HttpBaseResult<String>> getMeetingRoom(@Query("courseId") String courseId);

    @GET(UrlConstants.DESTROY_MEETING_ROOM)
    Observable<HttpBaseResult<String>> destroyMeetingRoom(@Query("courseId") String courseId);

    // OrderAndPayModel
    @POST(UrlConstants.BUY_COURSE_OR_OPERN)
    Observable<HttpBaseResult<PayAliEntity>> buyCourseOrOpern(@Body RequestBody body);

    /**
     * This call posts to the same endpoint as buyCourseOrOpern and differs only in how the payload
     * is decoded: PayWxEntity here, PayAliEntity there. The body a caller posts must match the
     * entity the chosen method expects.
     */
    @POST(UrlConstants.BUY_COURSE_OR_OPERN)
    Observable<HttpBaseResult<PayWxEntity>> buyCourseOrOpernByWx(@Body RequestBody body);

    @POST(UrlConstants.ADD_COURSE_BY_FREE)
    Observable<HttpBaseResult<String>> addCourseByFree(@Body RequestBody body);

    /**
     * orderId is a primitive int written into the {orderId} segment. The same placeholder is used
     * by both repay calls below.
     */
    @GET(UrlConstants.CANCEL_ORDER)
    Observable<HttpBaseResult<String>> cancelOrder(@Path("orderId") int orderId);

    @GET(UrlConstants.REPAY_ORDER)
    Observable<HttpBaseResult<String>> repayOrder(@Path("orderId") int orderId);

    /**
     * A fixed query is written into the relative URL itself. For orderId 42 the request goes to
     * REPAY_ORDER with 42 in {orderId} and ?payMode=2 appended. The payload decodes as
     * PayWxParamEntity, whereas repayOrder on the same path returns a String.
     */
    @GET(UrlConstants.REPAY_ORDER + "?payMode=2")
    Observable<HttpBaseResult<PayWxParamEntity>> repayWxOrder(@Path("orderId") int orderId);

    // OrganizationModel
    @GET(UrlConstants.STUDENT_ORGAN_URL)
    Observable<HttpBaseResult<OrganEntity[]>> getStudentOrgan();

    @GET(UrlConstants.TEACHER_ORGAN_URL)
    Observable<HttpBaseResult<OrganEntity[]>> getTeacherOrgan();

    /**
     * The organization id is put into the path of a GET. changeRegOrgan below posts a body
     * instead, to a different URL.
     */
    @GET(UrlConstants.CHANGE_SELECT_ORGAN_URL)
    Observable<HttpBaseResult<String>> changeOrgan(@Path("organizationId") String organizationId);

    @POST(UrlConstants.EDIT_USER_ORGAN_URL)
    Observable<HttpBaseResult<String>> changeRegOrgan(@Body RequestBody body);

    // PersonalModel
    @GET(UrlConstants.PIANO_DAY_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getPianoDay();

    @GET(UrlConstants.PIANO_PURPOSE_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getPianoPurpose();

    /**
     * The category goes in the query, and the RequestBody carries the file content unchanged. The
     * server's answer is a String inside the envelope.
     */
    @POST(UrlConstants.UPLOAD_AVATER_PICTURE_URL)
    Observable<HttpBaseResult<String>> uploadAvaterPicture(@Query("uploadFileCategory") String uploadFileCategory, @Body RequestBody body);

    @POST(UrlConstants.UPLOAD_FILE_TASK_URL)
    Observable<HttpBaseResult<String>> uploadMp4(@Query("uploadFileCategory") String uploadFileCategory, @Query("taskVideoId") String taskVideoId, @Body RequestBody body);

    /**
     * This declaration matches uploadMp4 in URL, parameters and return type, so both build exactly
     * the same request.
     */
    @POST(UrlConstants.UPLOAD_FILE_TASK_URL)
    Observable<HttpBaseResult<String>> uploadAvaterPicture1(@Query("uploadFileCategory") String uploadFileCategory, @Query("taskVideoId") String taskVideoId, @Body RequestBody body);

    /**
     * This follows the same pattern as the other uploads: category and owning message id in the
     * query, file content as the raw body.
     */
    @POST(UrlConstants.UPLOAD_MESSAGE_FILE_URL)
    Observable<HttpBaseResult<String>> uploadMessageFile(@Query("uploadFileCategory") String uploadFileCategory, @Query("messageFileId") String messageFileId, @Body RequestBody body);

    @POST(UrlConstants.LOGIN_TEACHER_INFO_EDIT_URL)
    Observable<HttpBaseResult<String>> editLoginTeacherInfo(@Body RequestBody body);

    // PractiseModel
    @GET(UrlConstants.PRACTICE_TITLE_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getPracticeTitle();

    @POST(UrlConstants.UPDATE_PRACTICE_STATE)
    Observable<HttpBaseResult<String>> UpdatePractice(@Body RequestBody body);

    /**
     * Despite the get prefix, this call is a POST with a body. Its payload is a String, not a
     * structured entity.
     */
    @POST(UrlConstants.PRACTICE_PROGRESS_URL)
    Observable<HttpBaseResult<String>> getPracticeProgress(@Body RequestBody body);

    @GET(UrlConstants.GET_PRACTISE_ROOT_LIST)
    Observable<HttpBaseResult<PractiseRootEntity[]>> getPractiseRootList();

    @POST(UrlConstants.UPDATE_PRACTICE_STU_URL)
    Observable<HttpBaseResult<String>> updatePracticeStu(@Body RequestBody body);

    /**
     * The practice node list is posted for with a body and decodes into PracticeListsEntity. The
     * item list and search calls below decode into PractiseItemPageEntity instead.
     */
    @POST(UrlConstants.GET_PRACTISE_NODE_LIST)
    Observable<HttpBaseResult<PracticeListsEntity>> getPractiseNodeList(@Body RequestBody body);

    @POST(UrlConstants.GET_PRACTISE_ITEM_LIST)
    Observable<HttpBaseResult<PractiseItemPageEntity>> getPractiseItemList(@Body RequestBody body);

    @POST(UrlConstants.GET_PRACTISE_ITEM_DETAIL)
    Observable<HttpBaseResult<PractiseItemEntity>> getPractiseItemDetail(@Body RequestBody body);

    @POST(UrlConstants.PRACTISE_SEARCH_URL_LIST)
    Observable<HttpBaseResult<PractiseItemPageEntity>> getPractiseSearchListList(@Body RequestBody body);

    /**
     * The music list and the user's own list both decode into PractiseMusicEntity[], so rows from
     * either can share one adapter type.
     */
    @POST(UrlConstants.MUSIC_LIST)
    Observable<HttpBaseResult<PractiseMusicEntity[]>> getMusicList(@Body RequestBody body);

    @POST(UrlConstants.MINE_SELF_MUSIC_LIST)
    Observable<HttpBaseResult<PractiseMusicEntity[]>> getMusicMineSelfList(@Body RequestBody body);

    // ShowUrlModel
    @GET
    Observable<JSONObject> getShowUrlList(@Url String url);

    // TaskModel
    @GET(UrlConstants.CHAPTER_FILE_URL)
    Observable<HttpBaseResult<ChapterFileEntity>> getChapterFile(@Path("id") String id);

    /**
     * This call follows the same pattern as getChapterFile: one String id in the {id} segment,
     * with a single entity as the payload.
     */
    @GET(UrlConstants.WARE_FILE_URL)
    Observable<HttpBaseResult<WareFileEntity>> getWareFile(@Path("id") String id);

    @POST(UrlConstants.COMMIT_TASK_URL)
    Observable<HttpBaseResult<String>> commitTask(@Body RequestBody body);

    @POST(UrlConstants.TASK_INFO_URL)
    Observable<HttpBaseResult<ChapterDetailsEntity[]>> taskInfo(@Body RequestBody body);

    /**
     * No request data is sent, and the payload is a single boxed Integer, the same shape as the
     * other create calls.
     */
    @GET(UrlConstants.CREATE_TASK_URL)
    Observable<HttpBaseResult<Integer>> createTask();

    /**
     * The payload decodes into the nested DataDTO type, not MineTaskEntity itself. The envelope's
     * data field must therefore hold that inner shape directly.
     */
    @POST(UrlConstants.TODAY_TASK_DETAILS_URL)
    Observable<HttpBaseResult<MineTaskEntity.DataDTO>> taskDetails(@Body RequestBody body);

    // TeachMaterialModel
    @GET(UrlConstants.ITEM_LIST_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getTeachType();

    @GET(UrlConstants.ITEM_LIST_DATA_STYLE_URL)
    Observable<HttpBaseResult<PianoPurposeEntity[]>> getTeachStyle();

    /**
     * The data id fills {dataId}, and the answer is a single catalogue entity rather than an
     * array.
     */
    @GET(UrlConstants.TEACH_DETAILS_URL)
    Observable<HttpBaseResult<TeachMaterialCatalogueEntity>> getTeachMaterialDetails(@Path("dataId") String dataId);

    // CalendarModel
    @POST(UrlConstants.MONTH_TASK_COUNT_URL)
    Observable<HttpBaseResult<String[]>> getMonthTaskNum(@Body RequestBody body);

    /**
     * Each month-count call posts a body and gets back a String array. It has the same shape as
     * getMonthYkNum, and only the URL differs.
     */
    @POST(UrlConstants.MONTH_COURSE_COUNT_URL)
    Observable<HttpBaseResult<String[]>> getMonthCourseNum(@Body RequestBody body);

    @POST(UrlConstants.MONTH_PRACTICE_COUNT_URL)
    Observable<HttpBaseResult<String[]>> getMonthPracticeNum(@Body RequestBody body);

}
