/*
 * Holds one course record as a plain Serializable bean whose fields are each read and written
 * through one plain getter and one plain setter, with no logic tying fields together. Numeric
 * codes sit beside separate label strings, times are kept as unparsed strings, and related data
 * hangs off nested organization, teacher and chapter objects. Sub-courses are held in a list of
 * this same type. Calls may come in any order; a field never set reads back as 0, 0.0 or null.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor with
 * every field at its default and are then filled through setters. Java serialization of an
 * instance also writes the chapter list, the sub-course list and the organization and teacher
 * objects, so those element types and list implementations must be serializable or writing fails
 * with NotSerializableException.
 */
public class BaseCourseEntity implements Serializable {

    private int browseId;
    private String catalogName;
    /**
     * Distinct from catalogTypeLabel two lines below: each has its own accessor pair and setting
     * one leaves the other unchanged, so readers must use the same one the writer filled.
     */
    private String catalogTypLabel;
    private int catalogType;
    private String catalogTypeLabel;
    /**
     * Every time value in this class is a plain String stored as given; nothing here parses or
     * checks a format, so comparing or ordering times needs parsing by the caller.
     */
    private String chapterEndTime;
    private String chapterStartTime;
    private int classes;
    private String courseBeginTime;
    private int courseCostTime;
    private String courseEndTime;
    private int courseGrade;
    private String courseGradeLabel;
    /**
     * Unlike the int ids, which read 0 when unset, courseId is a String and reads null when unset.
     */
    private String courseId;
    private String courseImageUrl;
    private String courseIntroduction;
    private String courseName;
    /**
     * courseStatus and courseStatusLabel are set independently and neither is derived from the
     * other; the same holds for the other code and label pairs such as courseType and
     * courseTypeLabel, so whoever changes a code must set its label too.
     */
    private int courseStatus;
    private String courseStatusLabel;
    private int courseType;
    private String courseTypeLabel;
    private int createBy;
    private String createTime;
    private int modifyBy;
    private String modifyTime;
    private int eplanId;
    private String eplanName;
    private String eplanUrl;
    private int musicFileId;
    private String musicName;
    private String musicUrl;
    private String offsaleTime;
    private String onsaleTime;
    private int organizationId;
    private String organizationName;
    private int portalImageId;
    private String portalImageUrl;
    private int studentLimit;
    private int teacherId;
    private String teacherName;
    private int jgkcxzhf;
    /**
     * Flag-like values such as isAudition, isPay and courseIsStart are ints rather than booleans;
     * this class gives no meaning to particular values and accepts any int.
     */
    private int isAudition;
    private int interestedPeople;
    private int studyStatus;
    private String courseTypeExtLabel;
    private int courseTypeExt;
    /**
     * Null until setChapterList is called; the setter keeps the caller's list reference, so later
     * changes to that list show through getChapterList.
     */
    private List<ChaptersEntity> chapterList;
    private int isPay;
    private int courseIsStart;//课程正式课状态
    private int courseLivePersonCount;//课程级别的直播参与人数
    private int etestId;//课程绑定的测验id
    private String etestUrl;//课程绑定的测验链接
    /**
     * The element type is this same class, so each sub-course can carry its own sub-course list to
     * any depth; Java serialization follows that nesting and writes an object met a second time as
     * a back-reference instead of a new copy.
     */
    private List<BaseCourseEntity> outStandingSubCourseList;//首页推荐的子课程列表
    /**
     * organizationInfo and teacherInfo sit beside the flat organizationId, organizationName,
     * teacherId and teacherName fields; the two forms are set separately and nothing keeps them
     * consistent.
     */
    private OrganEntity organizationInfo;
    private TeacherEntity teacherInfo;
    private String absolutePath;
    /**
     * Defaults to 0 when never set, which reads the same as an explicit price of 0.
     */
    private float coursePrice;

    /**
     * Setters only assign: none validates, trims or rejects null, so whatever the caller passes is
     * exactly what the matching getter later returns.
     */
    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setBrowseId(int browseId) {
        this.browseId = browseId;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCatalogTypLabel(String catalogTypLabel) {
        this.catalogTypLabel = catalogTypLabel;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }

    public void setCatalogTypeLabel(String catalogTypeLabel) {
        this.catalogTypeLabel = catalogTypeLabel;
    }

    public void setChapterEndTime(String chapterEndTime) {
        this.chapterEndTime = chapterEndTime;
    }

    public void setChapterStartTime(String chapterStartTime) {
        this.chapterStartTime = chapterStartTime;
    }

    public void setClasses(int classes) {
        this.classes = classes;
    }

    public void setCourseBeginTime(String courseBeginTime) {
        this.courseBeginTime = courseBeginTime;
    }

    public void setCourseCostTime(int courseCostTime) {
        this.courseCostTime = courseCostTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setCourseGrade(int courseGrade) {
        this.courseGrade = courseGrade;
    }

    public void setCourseGradeLabel(String courseGradeLabel) {
        this.courseGradeLabel = courseGradeLabel;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public void setCourseIntroduction(String courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setCourseStatusLabel(String courseStatusLabel) {
        this.courseStatusLabel = courseStatusLabel;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCourseTypeLabel(String courseTypeLabel) {
        this.courseTypeLabel = courseTypeLabel;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setEplanId(int eplanId) {
        this.eplanId = eplanId;
    }

    public void setEplanName(String eplanName) {
        this.eplanName = eplanName;
    }

    public void setEplanUrl(String eplanUrl) {
        this.eplanUrl = eplanUrl;
    }

    public void setMusicFileId(int musicFileId) {
        this.musicFileId = musicFileId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setOffsaleTime(String offsaleTime) {
        this.offsaleTime = offsaleTime;
    }

    public void setOnsaleTime(String onsaleTime) {
        this.onsaleTime = onsaleTime;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPortalImageId(int portalImageId) {
        this.portalImageId = portalImageId;
    }

    public void setPortalImageUrl(String portalImageUrl) {
        this.portalImageUrl = portalImageUrl;
    }

    public void setStudentLimit(int studentLimit) {
        this.studentLimit = studentLimit;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setJgkcxzhf(int jgkcxzhf) {
        this.jgkcxzhf = jgkcxzhf;
    }

    public void setIsAudition(int isAudition) {
        this.isAudition = isAudition;
    }

    public void setInterestedPeople(int interestedPeople) {
        this.interestedPeople = interestedPeople;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setCourseTypeExtLabel(String courseTypeExtLabel) {
        this.courseTypeExtLabel = courseTypeExtLabel;
    }

    public void setCourseTypeExt(int courseTypeExt) {
        this.courseTypeExt = courseTypeExt;
    }

    public void setChapterList(List<ChaptersEntity> chapterList) {
        this.chapterList = chapterList;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setCourseIsStart(int courseIsStart) {
        this.courseIsStart = courseIsStart;
    }

    public void setCourseLivePersonCount(int courseLivePersonCount) {
        this.courseLivePersonCount = courseLivePersonCount;
    }

    public void setEtestId(int etestId) {
        this.etestId = etestId;
    }

    public void setEtestUrl(String etestUrl) {
        this.etestUrl = etestUrl;
    }

    /**
     * Replaces the whole list reference; to add a single sub-course a caller has to fetch the
     * list, which may be null, and change it in place.
     */
    public void setOutStandingSubCourseList(List<BaseCourseEntity> outStandingSubCourseList) {
        this.outStandingSubCourseList = outStandingSubCourseList;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setOrganizationInfo(OrganEntity organizationInfo) {
        this.organizationInfo = organizationInfo;
    }

    public void setTeacherInfo(TeacherEntity teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Getters return the stored value with no defaulting, so a String, list or object getter
     * yields null for any field never set.
     */
    public String getChapterStartTime() {
        return chapterStartTime;
    }

    public String getChapterEndTime() {
        return chapterEndTime;
    }

    public int getBrowseId() {
        return browseId;
    }

    public int getJgkcxzhf() {
        return jgkcxzhf;
    }

    public int getIsAudition() {
        return isAudition;
    }

    public int getClasses() {
        return classes;
    }

    public int getInterestedPeople() {
        return interestedPeople;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getCatalogTypLabel() {
        return catalogTypLabel;
    }

    public int getCatalogType() {
        return catalogType;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getCourseBeginTime() {
        return courseBeginTime;
    }

    public int getCourseCostTime() {
        return courseCostTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public int getCourseGrade() {
        return courseGrade;
    }

    public String getCourseGradeLabel() {
        return courseGradeLabel;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseIntroduction() {
        return courseIntroduction;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getCourseIsStart() {
        return courseIsStart;
    }

    public int getCourseLivePersonCount() {
        return courseLivePersonCount;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public String getCourseStatusLabel() {
        return courseStatusLabel;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getCourseTypeExt() {
        return courseTypeExt;
    }

    public String getCourseTypeExtLabel() {
        return courseTypeExtLabel;
    }

    public String getCourseTypeLabel() {
        return courseTypeLabel;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getModifyBy() {
        return modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOffsaleTime() {
        return offsaleTime;
    }

    public String getCatalogTypeLabel() {
        return catalogTypeLabel;
    }

    public int getEplanId() {
        return eplanId;
    }

    public String getEplanName() {
        return eplanName;
    }

    public String getEplanUrl() {
        return eplanUrl;
    }

    public int getEtestId() {
        return etestId;
    }

    public String getEtestUrl() {
        return etestUrl;
    }

    public int getMusicFileId() {
        return musicFileId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getOnsaleTime() {
        return onsaleTime;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public int getPortalImageId() {
        return portalImageId;
    }

    public String getPortalImageUrl() {
        return portalImageUrl;
    }

    public int getStudentLimit() {
        return studentLimit;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public OrganEntity getOrganizationInfo() {
        return organizationInfo;
    }

    public TeacherEntity getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Returns the stored list itself, not a copy, or null when never set; callers iterating it
     * should check for null first.
     */
    public List<ChaptersEntity> getChapterList() {
        return chapterList;
    }

    /**
     * Like getChapterList this returns the live list or null, and each element's own sub-course
     * list may in turn be null.
     */
    public List<BaseCourseEntity> getOutStandingSubCourseList() {
        return outStandingSubCourseList;
    }
}
