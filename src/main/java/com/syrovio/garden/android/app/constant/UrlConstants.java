/*
 * Holds the app's server endpoint paths and web page addresses as string constants. Most are
 * relative paths built by joining ACIENT_PATH with a suffix, some through a course segment
 * constant. They carry no scheme or host, so whatever sends a request must resolve them against a
 * base address. A few entries are absolute, such as the share and music pages built on
 * HOST_SITE_HTTPS and the show list address. Entries with brace segments such as {id} keep those
 * braces in the string, and the caller must replace them with a real value.
 */
package com.syrovio.garden.android.app.constant;

/**
 * As an interface, every field here is implicitly public, static and final. Each value is a
 * compile-time constant, because it is a literal or a concatenation of such constants. Java
 * inlines these values into the classes that read them, so changing one here means recompiling
 * those classes too.
 */
public interface UrlConstants {
    /**
     * Uses plain http and is not derived from HOST_SITE_HTTPS. No other constant in this interface
     * builds on it, so changing it affects only direct readers.
     */
    String JLKJ_URL = "http://www.artapp.example";
    /********************测试环境*************************/
    String HOST_SITE_HTTPS = "https://uat.artapp.example";


    /**
     * Has both a leading and a trailing slash, so suffixes appended to it must not begin with "/".
     * For example, ACIENT_PATH + "login" gives "/ancient/login", while a suffix of "/login" would
     * give "/ancient//login".
     */
    String ACIENT_PATH = "/ancient/";
    /**
     * Resolves to "/ancient/student/user/studentCollection", which differs from
     * IS_CANCELLATION_URL further down only in its last segment.
     */
    String CANCELLATION_URL = ACIENT_PATH + "student/user/studentCollection";
    String LOGIN_URL = ACIENT_PATH + "login";
    String CHECK_THIRD = ACIENT_PATH + "student/user/check/social";
    String REGISTER_THIRD = ACIENT_PATH + "student/user/social/register";
    String BIND_THIRD = ACIENT_PATH + "student/user/bind/social";
    /**
     * Resolves to "/ancient/user/studentPassword", the same string as FORGET_LOGIN_PWD_URL. The
     * two are separate constants, so editing one does not change the other.
     */
    String SET_LOGIN_PWD_URL = ACIENT_PATH + "user/studentPassword";
    String SMS_CODE_URL = ACIENT_PATH + "sms/code";
    String FORGET_LOGIN_PWD_URL = ACIENT_PATH + "user/studentPassword";
    String VERIFICATION_SMS_URL = ACIENT_PATH + "sms/verification";
    /**
     * Course endpoints like this one spell the "courseForAppWithStudent" segment inline rather
     * than using STUDENT_COURSE_PATH. Renaming that segment means editing these literals as well
     * as the segment constants.
     */
    String REGISTER_URL = ACIENT_PATH + "courseForAppWithStudent/studentRegister";
    String LOGOUT_URL = ACIENT_PATH + "token/logout";
    String TOKEN_REFRESH_URL = ACIENT_PATH + "token/refresh";
    String LOGIN_USER_INFO_URL = ACIENT_PATH + "user/info";
    String IS_SET_PWD_URL = ACIENT_PATH + "user/isNewPassword";
    String LOGIN_STUDENT_INFO_URL = ACIENT_PATH + "student/user/info";
    String LOGIN_TEACHER_INFO_URL = ACIENT_PATH + "teacher/user/info";
    String LOGIN_STUDENT_INFO_EDIT_URL = ACIENT_PATH + "student/user/edit";
    String LOGIN_TEACHER_INFO_EDIT_URL = ACIENT_PATH + "teacher/user/edit";
    /**
     * Starts a family of "item/list/..." endpoints that differ only in their last segment. Others
     * in the family are the commentLevel, priceType, stulevel and ageGroup entries below.
     */
    String ITEM_LIST_URL = ACIENT_PATH + "item/list/dataType";
    String ITEM_LIST_DATA_STYLE_URL = ACIENT_PATH + "item/list/dataStyle";
    String PRACTICE_TITLE_URL = ACIENT_PATH + "item/list/Practicetitle";
    String PIANO_DAY_URL = ACIENT_PATH + "item/list/mzlqjt";
    String PIANO_PURPOSE_URL = ACIENT_PATH + "item/list/pianoPurpose";
    String SHARE_APP_URL = ACIENT_PATH + "item/promotionalApp";
    String UPLOAD_AVATER_PICTURE_URL = ACIENT_PATH + "upload/file";
    String TEACH_LIST_URL = ACIENT_PATH + "courseForAppWithStudent/getListDataByStudent";
    /**
     * The "{dataId}" part is left literal. Without substitution, a request would send the braces
     * themselves as the path segment.
     */
    String TEACH_DETAILS_URL = ACIENT_PATH + "courseForAppWithStudent/getListDataDetailByStudent/{dataId}";
    String HOME_MUSIC_TJ_MORE_URL = ACIENT_PATH + "courseForAppWithStudent/getRecommendMusicListByPagination";
    String HOME_COURSE_QT_MORE_URL = ACIENT_PATH + "courseForAppWithStudent/getCourseListForPagination";
    String HOME_COURSE_PL_MORE_URL = ACIENT_PATH + "courseForAppWithStudent/getPeiLianCourseListForPagination";
    String HOME_COURSE_TJ_MORE_URL = ACIENT_PATH + "courseForAppWithStudent/getRecommendCourseListByPagination";
    String HOME_TEACHER_TJ_MORE_URL = ACIENT_PATH + "courseForAppWithStudent/getRecommendTeacherListByPagination";
    String YK_TEACHER_LIST_URL = ACIENT_PATH + "courseForAppWithStudent/getTeacherListByPagination";
    String YK_TIME_DETAILS_URL = ACIENT_PATH + "courseForAppWithStudent/getTeacherAppointment";
    String YK_TEACHER_DETAILS_URL = ACIENT_PATH + "courseForAppWithStudent/getTeacherListByDetail/{userId}";
    /**
     * An absolute address on its own host pointing at a static JSON file. It is not relative to
     * ACIENT_PATH and needs no base address.
     */
    String GET_SHOW_URL_LIST = "https://static.artapp.example/show/showList.json";
    String AUTO_CREATE_COURSE_URL = ACIENT_PATH + "appointmentStudent/generateCourseForAppointment/{id}";
    String SELECT_ORGAN_URL = ACIENT_PATH + "courseForAppWithStudent/selectAllOrganization";
    String ADD_GL_ORGAN_LIST_URL = ACIENT_PATH + "courseForAppWithStudent/selectNotInOrganization";
    String STUDENT_ORGAN_URL = ACIENT_PATH + "student/user/organization/list";
    String TEACHER_ORGAN_URL = ACIENT_PATH + "teacher/user/organization/list";
    String COMMENT_LEVEL_URL = ACIENT_PATH + "item/list/commentLevel";
    String COMMIT_TASK_URL = ACIENT_PATH + "courseForAppWithStudent/saveMyCourseTask";
    String UPDATE_PHONE_URL = ACIENT_PATH + "student/user/editUserPhoneAndPassword";
    String EDIT_USER_ORGAN_URL = ACIENT_PATH + "student/user/editUserOrg";
    String MINE_SELF_MUSIC_LIST = ACIENT_PATH + "courseForAppWithStudent/list_music_library";
    String COMMENT_PRICE_URL = ACIENT_PATH + "item/list/priceType";
    String GET_HOT_SEARCH_LIST = ACIENT_PATH + "searchKeyword/list";
    String COLLECT_LIST_URL = ACIENT_PATH + "courseForAppWithStudent/getMyCollection";
    /**
     * Has no host, unlike the share constants below, so a caller must prefix one. Because
     * "?type=1" comes after the "#", it is part of the fragment and is not sent to the server as a
     * query.
     */
    String INVITE_FRIEND = "/#/share/shareApp?type=1";
    /**
     * Each share constant here concatenates HOST_SITE_HTTPS with a hash route. Changing that host
     * therefore moves every share link at once, for example to HOST_SITE_HTTPS +
     * "/#/share/liveCourse".
     */
    String PLAY_BACK_COURSE_SHARE = HOST_SITE_HTTPS + "/#/share/xianXiaVideoCourse";
    String LIVE_COURSE_SHARE = HOST_SITE_HTTPS + "/#/share/liveCourse";
    String VIDEO_COURSE_SHARE = HOST_SITE_HTTPS + "/#/share/videoCourse";
    String PEI_LIAN_COURSE_SHARE = HOST_SITE_HTTPS + "/#/share/peilianCourse";
    String STUDENT_APP_SHARE = HOST_SITE_HTTPS + "/#/share/studentApp";
    /**
     * Unlike the neighbouring share links, this one points at a plain HTML page path with no "/#/"
     * route.
     */
    String MUSIC_BASE_URL = HOST_SITE_HTTPS + "/ms/musicStaff/staffDisplay.html";
    String TEACHER_DETAILS_SHARE = HOST_SITE_HTTPS + "/#/share/teacher";
    String SHARE_TEACH_URL = HOST_SITE_HTTPS + "/#/share/data";
    String MUSIC_DETAILS_SHARE = HOST_SITE_HTTPS + "/#/share/musicLibrary";

    String HOME_ZX_LIST_URL = ACIENT_PATH + "informationInfo/selectInformationInfoByApp";
    String HOME_YC = ACIENT_PATH + "student/user/judgeAndIsExamineAndroid";
    String HOME_YC_HW = ACIENT_PATH + "student/user/judgeAndIsExamineAndroidHuaWei";


    /**
     * The segment constants have no slashes, so expressions using them add the separators
     * themselves. For example, ACIENT_PATH + CURRENT_COURSE_PATH + "/getMyCourseList" gives
     * "/ancient/courseForAppWithStudent/getMyCourseList".
     */
    String STUDENT_COURSE_PATH = "courseForAppWithStudent";
    String TEACHER_COURSE_PATH = "CourseForAppWithTeacher";
    /**
     * Holds the same value as STUDENT_COURSE_PATH, so endpoints built from either resolve to
     * identical prefixes.
     */
    String CURRENT_COURSE_PATH = "courseForAppWithStudent";


    String MUSIC_HOME_LIST_URL = ACIENT_PATH + "courseForAppWithStudent/getlistMusicLibraryStudent";
    String MUSIC_LIST = ACIENT_PATH + "courseForAppWithStudent/list_music_library2";
    String GET_STUDENT_HOME_LIST = ACIENT_PATH + "courseForAppWithStudent/getPortalCourseList";
    String INFORMATION_SHOW_HTML_URL = ACIENT_PATH + "showHtml/informationHtml";

    //推送相关
    String SAVE_UMENG_DEVICE_TOKEN = ACIENT_PATH + "umengDeviceToken/saveOrUpdateUmengDeviceToken";
    /**
     * The trailing "{id}" must be replaced before sending, as with the other brace templates in
     * this interface.
     */
    String DEL_UMENG_DEVICE_TOKEN = ACIENT_PATH + "umengDeviceToken/deleteUmengDeviceToken/{id}";

    //得到即时通讯的AppId
    String ZB_APPID_URL = ACIENT_PATH + "appApplication/getCloudProperties";

    //个人中心
    String BIND_PHONE = ACIENT_PATH + "student/user/bind/mobile";
    String IS_BIND_PHONE = ACIENT_PATH + "student/user/is/bind/mobile";

    String GET_THIRD_ACCOUNT_INFO = ACIENT_PATH + "student/user/account_info";
    //解绑接口
    String UNBIND_THIRD_ACCOUNT = ACIENT_PATH + "student/user/unbind/social/{openType}";
    String MINE_TASK_URL = ACIENT_PATH + "courseForAppWithStudent/getTodayTask";
    String MINE_INFO_URL = ACIENT_PATH + "courseForAppWithStudent/getMyMessage";
    /**
     * Resolves to the same string as GET_COURSE_MINE_LIST, which is built from CURRENT_COURSE_PATH
     * instead of an inline segment.
     */
    String MINE_COURSE_URL = ACIENT_PATH + "courseForAppWithStudent/getMyCourseList";
    String MINE_COURSE_LIST_URL = ACIENT_PATH + "courseForAppWithStudent/getMyMessageCourseList";
    String IS_SET_HOBBY_URL = ACIENT_PATH + "student/user/type"; //获取用户风格
    String PRACTICE_PROGRESS_URL = ACIENT_PATH + "courseForAppWithStudent/getMyKnowledgePointCount";  //练习进度
    String YK_MONTH_TIME_URL = ACIENT_PATH + "courseForAppWithStudent/getMonthAppointmentCount";
    String MONTH_COURSE_COUNT_URL = ACIENT_PATH + "courseForAppWithStudent/getMonthCourseCount";
    String MONTH_TASK_COUNT_URL = ACIENT_PATH + "courseForAppWithStudent/getMonthTaskCount";
    String MONTH_PRACTICE_COUNT_URL = ACIENT_PATH + "courseForAppWithStudent/getMonthPracticeCount";
    String MINE_TODAY_COURSE_URL = ACIENT_PATH + "courseForAppWithStudent/getMyCourseListForPaginationForTimes";
    /**
     * 今日练习
     */
    String MINE_TODAY_PRACTICE_URL = ACIENT_PATH + "courseForAppWithStudent/getTodayPractice";
    /**
     * 巩固任务
     */
    String TODAY_TASK_DETAILS_URL = ACIENT_PATH + "courseForAppWithStudent/getTodayTaskDetail";


    //预约接口信息
    String YK_PAYMENT_LIST_URL = ACIENT_PATH + "appointmentStudent/getAppointmentTeacherListByPagination";
    String MY_APPOINTMENT_LIST_URL = ACIENT_PATH + "appointmentStudent/getAppointmentTeacherListByPaginationForMy";
    /**
     * Needs the "{id}" segment filled in. The list endpoints above it take no path parameter.
     */
    String YK_PAYMENT_DETAILS_URL = ACIENT_PATH + "appointmentStudent/getAppointmentTeacherByDetail/{id}";
    /**
     * 预约dict
     */
    String GET_CLASS_HOUR_URL = ACIENT_PATH + "appointmentStudent/getDictItemBySelectClassHourByYueke";
    /**
     * 课程接口
     */
    String GET_COURSE_MINE_LIST = ACIENT_PATH + CURRENT_COURSE_PATH + "/getMyCourseList";
    /**
     * 课程分类
     */
    String GET_COURSE_TYPE_LIST = ACIENT_PATH + "course/getCourseTypeList";
    /**
     * 课程分类二级三级树
     */
    String GET_COURSE_TYPE_EXT_LIST = ACIENT_PATH + "courseExtType/getCourseTypeExtList";
    /**
     * 精选课程推荐 和 常规课程
     */
    String GET_COURSE_COMBINE_LIST = ACIENT_PATH + CURRENT_COURSE_PATH + "/getStudentCourseListByCombine";
    /**
     * 搜索课程接口
     */
    String GET_COURSE_SEARCH_LIST = ACIENT_PATH + CURRENT_COURSE_PATH + "/search";

    /**
     * 课程更新备课人数
     */
    String UPDATE_INTERESTED_PEOPLE_URL = ACIENT_PATH + CURRENT_COURSE_PATH + "/updateInterestedPeople";

    /**
     * 课程推荐
     */
    String GET_COURSE_RECOMMEND_LIST = ACIENT_PATH + CURRENT_COURSE_PATH + "/getRecommendCourseListByPagination";

    /**
     * 直播推荐
     */
    String GET_COURSE_HOTLIVE_LIST = ACIENT_PATH + CURRENT_COURSE_PATH + "/getTopLiveCourseListByPagination";
    /**
     * 获取课程默认详情
     */
    String GET_COURSE_DETAIL = ACIENT_PATH + CURRENT_COURSE_PATH + "/getCourseDetailForOrganization";

    /**
     * Because STUDENT_COURSE_PATH and CURRENT_COURSE_PATH are equal, this resolves to exactly the
     * same path as GET_COURSE_DETAIL.
     */
    String GET_COURSE_DETAIL_STUDENT = ACIENT_PATH + STUDENT_COURSE_PATH + "/getCourseDetailForOrganization";
    /**
     * Is built from CURRENT_COURSE_PATH, not TEACHER_COURSE_PATH, so it resolves to
     * "/ancient/courseForAppWithStudent/getTeacherCourseDetail".
     */
    String GET_COURSE_DETAIL_TEACHER = ACIENT_PATH + CURRENT_COURSE_PATH + "/getTeacherCourseDetail";

    /**
     * 添加收藏
     */
    String ADD_COLLECT_COURSE_URL = ACIENT_PATH + "studentCollection/saveStudentCollection";

    /**
     * 取消收藏
     */
    String CANCEL_COLLECT_COURSE_URL = ACIENT_PATH + "studentCollection/deleteStudentCollection";
    /**
     * Lives under "student/user" rather than the "studentCollection" prefix used by the add and
     * cancel collection endpoints just above.
     */
    String IS_CANCELLATION_URL = ACIENT_PATH + "student/user/studentIsCollection";


    /**
     * app课程分类
     */
    String INSTRUMENT_CATE_URL = ACIENT_PATH + "instrument/getInstrumentList";
    /**
     * app课程分类（机构定制）
     */
    String ORG_INSTRUMENT_CATE_URL = ACIENT_PATH + "instrument/getInstrumentListByOrgId";

    /**
     * app指导级别
     */
    String GET_GUIDE_LEVEL_LIST = ACIENT_PATH + "item/list/stulevel";
    /**
     * app指导年龄
     */
    String GET_GUIDE_AGE_LIST = ACIENT_PATH + "item/list/ageGroup";

    /**
     * 巩固任务上传
     */
    String CREATE_TASK_URL = ACIENT_PATH + "myCourseTaskVideo/generateCourseTask";
    /**
     * 更新课程学习状态
     */
    String UPDATE_STUDY_STATE = ACIENT_PATH + "courseForAppWithStudent/updateCourseStudyStatus";
    /**
     * 我的知识点巩固
     */
    String UPDATE_PRACTICE_STATE = ACIENT_PATH + "courseForAppWithStudent/updateMyCourseKnowledgeTest";

    /**
     * Uses the "music_library" segment with an underscore, a path separate from the
     * "list_music_library" endpoints under the course segment.
     */
    String MUSIC_INFO_ABOUT_URL = ACIENT_PATH + "music_library/getMusiclibraryInfoAbout";

    /**
     * 课程是否付费
     */
    String HAS_PAY_COURSE = ACIENT_PATH + "courseForAppWithStudent/hasPayCourse";

    /**
     * 生成预约文件id
     */
    String CREATE_QP_GET_ID_URL = ACIENT_PATH + "appointmentStudent/generateAppointmentStudentFile";

    /**
     * 生成预约留言文件id
     */
    String CREATE_MESSAGE_GET_ID_URL = ACIENT_PATH + "appointmentStudent/generateAppointmentStudentMessageFile";

    /**
     * 上传预约留言文件
     */
    String UPLOAD_MESSAGE_FILE_URL = ACIENT_PATH + "appointmentStudent/fileAppointmentStudentMessageFile";

    /**
     * 上传预约文件
     */
    String UPLOAD_QP_URL = ACIENT_PATH + "appointmentStudent/fileAppointmentStudentFile";

    /**
     * 创建预约
     */
    String SAVE_APPOINTMENT_URL = ACIENT_PATH + "appointmentStudent/saveAppointmentStudent";

    /**
     * 修改预约
     */
    String UPDATE_APPOINTMENT_STU_URL = ACIENT_PATH + "appointmentStudent/editAppointmentStudentByStatus";

    /**
     * 任务文件上传
     */
    String UPLOAD_FILE_TASK_URL = ACIENT_PATH + "upload/fileTask";

    /**
     * 更新知识点练习状态
     */
    String UPDATE_PRACTICE_STU_URL = ACIENT_PATH + "courseForAppWithStudent/updateMyCourseKnowledgePoint";

    /**
     * These three browse history endpoints share the "browseHistory/" prefix and differ only in
     * the final segment.
     */
    String BROWSE_HISTORY_ADD_URL = ACIENT_PATH + "browseHistory/saveAddData";

    String BROWSE_HISTORY_LIST_URL = ACIENT_PATH + "browseHistory/historypage";

    String DEL_HISTORY_URL = ACIENT_PATH + "browseHistory/deleteBrowseHistory";

    /**
     * These two use the segment "meetting", which is a different path from the "meeting/..."
     * endpoints used for live lists and rooms further down.
     */
    String MEETING_LIST_URL = ACIENT_PATH + "meetting/getMeetingList";
    String MEETING_DETAIL_URL = ACIENT_PATH + "meetting/getJoinMeetingToken";

    String AI_PRACTICE_LIST_URL = ACIENT_PATH + CURRENT_COURSE_PATH + "/getMusicListForStudentApp";
    /**
     * Uses a third course segment, "courseForApp", which none of the segment constants cover. Its
     * "{id}" placeholder must be filled in, as must the one in WARE_FILE_URL below.
     */
    String CHAPTER_FILE_URL = ACIENT_PATH + "courseForApp/getCourseChapterFileByStudentApp/{id}";
    String WARE_FILE_URL = ACIENT_PATH + "courseForApp/getCourseChapterCoursewareFileByApp/{id}";
    String CHAPTER_STU_URL = ACIENT_PATH + "course/getMyCourseChapter/{chapterId}";
    String TASK_INFO_URL = ACIENT_PATH + "courseForAppWithStudent/getCourseChapterTask";
    String MASTER_COURSE_URL = ACIENT_PATH + "courseForApp/getMasterCourseList";

    /**
     * 获取app版本信息
     */
    String APP_VERSION_INFO_URL = ACIENT_PATH + "version/category/{category}";

    /**
     * 获取直播列表
     */
    String GET_LIVE_LIST = ACIENT_PATH + "meeting/curr_user/live_list";


    String ADD_TEACHER_COMMENT_URL = ACIENT_PATH + "teacherComment/generateTeacherComment";

    String DEL_TEACHER_COMMENT_URL = ACIENT_PATH + "teacherComment/removeTeacherCommentById";

    String ADD_COURSE_COMMENT_URL = ACIENT_PATH + "courseComment/generateCourseComment";

    String COURSE_COMMENT_LIST_URL = ACIENT_PATH + "courseComment/getCourseCommentListForAdmin";

    String TEACHER_COMMENT_LIST_URL = ACIENT_PATH + "teacherComment/getTeacherCommentListForAdmin";

    /**
     * Shares the "goods/order/" prefix with the cancel and repay endpoints below. Those two
     * additionally require "{orderId}" to be substituted.
     */
    String BUY_COURSE_OR_OPERN = ACIENT_PATH + "goods/order/buy";

    String TEACHER_REPLY_MORE_URL = ACIENT_PATH + "courseComment/getCourseCommentReplyListForAdmin";

    /**
     * Built from STUDENT_COURSE_PATH, so it resolves to
     * "/ancient/courseForAppWithStudent/getOthersCourseChapterTask".
     */
    String OTHER_STUDENT_CHAPTER_TASK_LIST = ACIENT_PATH + STUDENT_COURSE_PATH + "/getOthersCourseChapterTask";

    //课程切换机构
    String CHANGE_SELECT_ORGAN_URL = ACIENT_PATH + "user/organization/selected/{organizationId}";

    String MULTIPLE_REMOVE_MY_COURSE = ACIENT_PATH + CURRENT_COURSE_PATH + "/multipleRemoveMyCourse";

    //用户获取天数
    String GET_TODAY_COUNT_URL = ACIENT_PATH + CURRENT_COURSE_PATH + "/getTodayCount";

    String GET_MY_COURSE_LIST_BY_FREE = ACIENT_PATH + STUDENT_COURSE_PATH + "/getMyCourseListByFree";

    /**
     * Spells the course segment inline, yet resolves under the same prefix as
     * GET_MY_COURSE_LIST_BY_FREE, which uses STUDENT_COURSE_PATH.
     */
    String ADD_COURSE_BY_FREE = ACIENT_PATH + "courseForAppWithStudent/addMyCourseByFree";

    /**
     * The practise root, node, item list and item detail endpoints form a group under the course
     * segment, distinguished by their last segment.
     */
    String GET_PRACTISE_ROOT_LIST = ACIENT_PATH + "courseForAppWithStudent/getTestRootList";

    String GET_PRACTISE_NODE_LIST = ACIENT_PATH + "courseForAppWithStudent/getTestNodeList";

    String GET_PRACTISE_ITEM_LIST = ACIENT_PATH + "courseForAppWithStudent/getTestList";

    String GET_PRACTISE_ITEM_DETAIL = ACIENT_PATH + "courseForAppWithStudent/getTestDetail";

    String PRACTISE_SEARCH_URL_LIST = ACIENT_PATH + "knowledgePoint/getKnowledgePointListForPagination";

    String CREATE_MEETING_ROOM = ACIENT_PATH + "meeting/room";

    String GET_MEETING_ROOM = ACIENT_PATH + "meeting/room_id";

    String DESTROY_MEETING_ROOM = ACIENT_PATH + "meeting/dismiss_room";

    //取消订单
    String CANCEL_ORDER = ACIENT_PATH + "goods/order/cancel/{orderId}";
    //重新支付
    String REPAY_ORDER = ACIENT_PATH + "goods/order/repay/{orderId}";

    /**
     * Sits under "meeting/" like the room endpoints above, not under the "meetting" segment.
     */
    String GET_TX_SIGN = ACIENT_PATH + "meeting/user_sig";
    String GET_USER_NOTICE_LIST = ACIENT_PATH + "noticeSendedRecord/page";

    String GET_USER_GROUP_TAG = ACIENT_PATH + "notice/group_tag";
    String GET_USER_UNREAD_COUNT = ACIENT_PATH + "noticeSendedRecord/unread_count";
    /**
     * Needs "{noticeRecordId}" replaced by the record's identifier. The page and unread count
     * endpoints in the same "noticeSendedRecord" group take no path parameter.
     */
    String SET_NOTICE_READ_URL = ACIENT_PATH + "noticeSendedRecord/mark_read/{noticeRecordId}";
}
