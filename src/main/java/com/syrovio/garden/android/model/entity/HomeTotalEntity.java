/*
 * Serializable aggregate for a home screen payload: one banner list plus several paged lists of
 * courses, music and teachers, each read and written through Lombok accessors.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HomeTotalEntity implements Serializable {
    /**
     * No field has an initializer, so any list or page left unset stays null and readers must
     * check before use.
     */
    private List<BannerEntity> bannerList;
    private BaseCoursePageEntity recommendCourseList;
    // 阅读资讯数量
    private String readInformationCount;
    // 乐库推荐
    private BaseHomeMusicRecPageEntity musicLibraryList;
    // 推荐老师
    private BaseHomeTeacherRecPageEntity teacherInfoList;
    private BaseCoursePageEntity masteringCourseList;
    // 机构课程
    private BaseCoursePageEntity orgCourseList;
    // 音乐厅
    private BaseCoursePageEntity yinyuetingCourseList;
    // 陪练
    private BaseCoursePageEntity peilianCourseList;
    // 公开课
    private BaseCoursePageEntity gongkaiCourseList;
    // 试听课
    private BaseCoursePageEntity shitingCourseList;
    // 一对多课程
    private BaseCoursePageEntity oneByMultiCourseList;
    // 一对一课程
    private BaseCoursePageEntity oneByOneCourseList;
    // 直播课程
    private BaseCoursePageEntity topLiveCourseList;
}
