/*
 * Holds the data for one listed item as a flat set of mutable fields, and every method in the
 * class only assigns or returns a single field. Nothing is computed, validated or converted, so a
 * getter returns exactly what its setter last stored, or the Java default (null, 0, 0.0 or false)
 * if the setter was never called. Course, catalog, music-file, test, plan, teacher and
 * organization fields sit side by side with nothing tying them together, so the caller decides
 * which group matters for a given instance. Nested objects and lists are held by reference: the
 * object handed to a setter is the same one its getter returns.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping any field therefore makes instances serialized before the change fail to deserialize
 * with an InvalidClassException. Default serialization writes every non-static, non-transient
 * field, including the nested lists and entity references. The runtime objects stored there must
 * themselves be serializable, or writeObject throws NotSerializableException.
 */
public class MineCollectEntity implements Serializable {

    private String absolutePath;
    /**
     * The begin, end, create, modify, on-sale and off-sale times are kept as text exactly as
     * given. This class never parses them and never checks that a begin time precedes its end
     * time, so any ordering or comparison needs parsing at the caller.
     */
    private String courseBeginTime;
    /**
     * A plain int whose default of 0 looks the same as an explicit 0, so a caller cannot tell
     * "unset" from "zero" by reading it back.
     */
    private int courseCostTime;
    private String courseEndTime;
    /**
     * Code fields and their matching label fields, such as grade, status, type and the extended
     * type, are independent. Setting courseGrade leaves courseGradeLabel untouched, so the two
     * stay consistent only if the caller sets both.
     */
    private int courseGrade;
    private String courseGradeLabel;
    private String courseId;
    private String courseIntroduction;
    private String courseName;
    private String courseImageUrl;
    /**
     * Stored as a float, so decimal prices are approximate. For example, 19.9f holds
     * 19.8999996185302734375, which shows up if the value is widened to double or printed with
     * extra digits.
     */
    private float coursePrice;
    private int courseStatus;
    private String courseStatusLabel;
    /**
     * Kept as an int rather than a boolean, so any int value is accepted and stored unchanged. It
     * reads 0 until set.
     */
    private int courseIsStart;
    private int courseType;
    private String courseTypeLabel;
    private int createBy;
    private String createTime;
    private int modifyBy;
    private String modifyTime;
    private String offsaleTime;
    private String onsaleTime;
    private int organizationId;
    private int portalImageId;
    private String portalImageUrl;
    private int studentLimit;
    private int teacherId;
    private String teacherName;
    /**
     * A text status held separately from the int courseStatus and its label. No method converts
     * between them or keeps them in step.
     */
    private String status;
    private String statusText;
    /**
     * The plan and test ids are ints that default to 0, while their URL and name companions
     * default to null. A never-set group therefore reads back as 0 and null rather than as one
     * uniform empty marker.
     */
    private int eplanId;
    private String eplanUrl;
    private String eplanName;
    private int etestId;
    private String etestUrl;
    /**
     * 父ID:
     */
    private String catalogParentId;
    private String catalogCode;
    /**
     * This general type field is independent of courseType, catalogType, dataType and
     * collectionType. Setting any one of them has no effect on the others.
     */
    private int type;
    private String catalogLabel;
    private String catalogName;
    /**
     * Another int flag with no range check, default 0 until set.
     */
    private int isCollection;
    /**
     * catalogTypLabel and catalogTypeLabel are two separate fields, each with its own setter and
     * getter. A value written through one accessor pair is not visible through the other.
     */
    private String catalogTypLabel;
    private int catalogType;
    private String catalogTypeLabel;
    private String catalogParentName;
    /**
     * Stored as given and not derived from the size of chapterList or outStandingSubCourseList. It
     * can disagree with either list, and it reads 0 even when a list holds entries.
     */
    private int subSize;
    /**
     * 陪练音乐
     */
    private String accompanyMusicApath;
    /**
     * This file id is held as a String, whereas the description, original, picture and singing
     * file ids are ints. Code that handles these ids together must treat this one as text.
     */
    private String accompanyMusicFileId;
    private String accompanyMusicFileName;
    private String accompanyMusicFilePath;
    /**
     * 编曲人ID
     */
    private int arrangeBy;
    /**
     * The arranger fields stand apart from arrangeBy. Name, organization and time are set one by
     * one and are not looked up from the id.
     */
    private String arrangeName;
    private String arrangeOrg;
    private String arrangeTime;
    private String author;
    private String dataRemark;
    private int dataStyle;
    private int dataType;
    /**
     * 文件路径 描述
     */
    private String descriptionApath;
    private int descriptionFileId;
    private String descriptionFileName;
    private String descriptionFilePath;
    /**
     * This id is a String kept separately from courseId. Each is set and read on its own, and
     * neither falls back to the other when null.
     */
    private String id;
    private String levelName;
    private String musicLevel;
    private String musicRemark;
    private String musicStyle;
    private String name;
    private int nickOrg;
    /**
     * Each music file is described by four separate fields: an Apath string, an int id, a name and
     * a file path. None is built from another, so the path and Apath can differ or be missing
     * independently, and the same holds for the description, picture and singing groups.
     */
    private String originalMusicApath;
    private int originalMusicFileId;
    private String originalMusicFileName;
    private String originalMusicFilePath;
    private String pictureApath;
    private int pictureFileId;
    private String pictureFileName;
    private String pictureFilePath;
    /**
     * sfyxxz and jgkcxzhf are plain ints stored and returned unchanged, default 0.
     */
    private int sfyxxz;
    private int jgkcxzhf;
    private String singingApath;
    private int singingMusicFileId;
    private String singingMusicFileName;
    private String singingMusicFilePath;
    private String styleName;
    /**
     * A third price field, held as text. It is not parsed, so it need not match coursePrice or
     * price and may not hold a number at all.
     */
    private String musicPrice;
    private int musicStatus;
    private String introduction;
    private String nickName;
    /**
     * 描述
     */
    private String mDescribe;
    private String instrumentName;
    /**
     * Null until set, not an empty list, so callers must check for null before iterating. The
     * setter stores the caller's list itself, so later changes to that list show through this
     * object.
     */
    private List<ChaptersEntity> chapterList;
    private List<BaseCourseEntity> outStandingSubCourseList;
    /**
     * A boolean with the getter isSelectEd. Bean-style tools see the property as selectEd, and it
     * reads false until set.
     */
    private boolean selectEd;
    private String testDescribe;
    /**
     * The test image id is a String, while the portal, cover and detail image ids are ints
     * defaulting to 0. Reading an unset id therefore gives null here and 0 elsewhere.
     */
    private String testImageId;
    private String testImageUrl;
    private String detailImageUrl;
    private String testIntroduction;
    private String musicUrl;
    private String musicName;
    private int musicFileId;
    private int courseTypeExt;
    private String courseTypeExtLabel;
    private int isAudition;

    /**
     * A double held separately from the float coursePrice and the String musicPrice. No method
     * copies or converts between the three prices.
     */
    private double price;
    private int orderId;
    /**
     * 是否已经购买，是否已付款
     */
    private int isPay;
    private int studyStatus;
    private String musicFileUrl;
    /**
     * A nested reference, separate from teacherId and teacherName. Those two are not read from
     * this object, so all three can describe different teachers if set inconsistently.
     */
    private TeacherEntity teacherInfo;
    /**
     * orgName, organizationName, organizationInfo, organizationId and orgId are all independent
     * fields. Nothing fills one from another, so a caller that reads one name gets null if only a
     * different one was set.
     */
    private String orgName;
    /**
     * 选课人数
     */
    private int interestedPeople;
    /**
     * 班级人数
     */
    private int classes;

    private String organizationName;

    private int isDeleted;
    private OrganEntity organizationInfo;
    private int collectionType;
    /**
     * The counts for live persons, interested people and classes are not checked against
     * studentLimit. Any int, including negatives or a count above the limit, is stored as given.
     */
    private int courseLivePersonCount;
    private String dataStyleName;
    private String dataTypeName;

    /**
     * Each setter below assigns its argument directly, with no null check, range check, copying or
     * notification. Calling one setter never changes any other field.
     */
    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setAccompanyMusicApath(String accompanyMusicApath) {
        this.accompanyMusicApath = accompanyMusicApath;
    }

    public void setAccompanyMusicFileId(String accompanyMusicFileId) {
        this.accompanyMusicFileId = accompanyMusicFileId;
    }

    public void setAccompanyMusicFileName(String accompanyMusicFileName) {
        this.accompanyMusicFileName = accompanyMusicFileName;
    }

    public void setAccompanyMusicFilePath(String accompanyMusicFilePath) {
        this.accompanyMusicFilePath = accompanyMusicFilePath;
    }

    public void setArrangeBy(int arrangeBy) {
        this.arrangeBy = arrangeBy;
    }

    public void setArrangeName(String arrangeName) {
        this.arrangeName = arrangeName;
    }

    public void setArrangeOrg(String arrangeOrg) {
        this.arrangeOrg = arrangeOrg;
    }

    public void setArrangeTime(String arrangeTime) {
        this.arrangeTime = arrangeTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setCatalogLabel(String catalogLabel) {
        this.catalogLabel = catalogLabel;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCatalogParentId(String catalogParentId) {
        this.catalogParentId = catalogParentId;
    }

    public void setCatalogParentName(String catalogParentName) {
        this.catalogParentName = catalogParentName;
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

    /**
     * Stores the given list reference unchanged, so passing null clears the list and passing a
     * shared list shares it.
     */
    public void setChapterList(List<ChaptersEntity> chapterList) {
        this.chapterList = chapterList;
    }

    public void setClasses(int classes) {
        this.classes = classes;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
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

    public void setCourseIsStart(int courseIsStart) {
        this.courseIsStart = courseIsStart;
    }

    public void setCourseLivePersonCount(int courseLivePersonCount) {
        this.courseLivePersonCount = courseLivePersonCount;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * A double literal must be cast or suffixed with f to reach this setter. Narrowing rounds to
     * the nearest float, as in the 19.9 example on the field.
     */
    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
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

    public void setCourseTypeExt(int courseTypeExt) {
        this.courseTypeExt = courseTypeExt;
    }

    public void setCourseTypeExtLabel(String courseTypeExtLabel) {
        this.courseTypeExtLabel = courseTypeExtLabel;
    }

    public void setCourseTypeLabel(String courseTypeLabel) {
        this.courseTypeLabel = courseTypeLabel;
    }

    /**
     * The cover image fields are declared further down the class. Java resolves field names across
     * the whole class body, so their position has no effect on these setters.
     */
    public void setCoverImageId(int coverImageId) {
        this.coverImageId = coverImageId;
    }

    public void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataRemark(String dataRemark) {
        this.dataRemark = dataRemark;
    }

    public void setDataStyle(int dataStyle) {
        this.dataStyle = dataStyle;
    }

    public void setDataStyleName(String dataStyleName) {
        this.dataStyleName = dataStyleName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
    }

    public void setDescriptionApath(String descriptionApath) {
        this.descriptionApath = descriptionApath;
    }

    public void setDescriptionFileId(int descriptionFileId) {
        this.descriptionFileId = descriptionFileId;
    }

    public void setDescriptionFileName(String descriptionFileName) {
        this.descriptionFileName = descriptionFileName;
    }

    public void setDescriptionFilePath(String descriptionFilePath) {
        this.descriptionFilePath = descriptionFilePath;
    }

    /**
     * Assigns the detailImageId field declared near the end of the class, which is separate from
     * detailImageUrl declared among the earlier fields.
     */
    public void setDetailImageId(int detailImageId) {
        this.detailImageId = detailImageId;
    }

    public void setDetailImageName(String detailImageName) {
        this.detailImageName = detailImageName;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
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

    public void setEtestId(int etestId) {
        this.etestId = etestId;
    }

    public void setEtestUrl(String etestUrl) {
        this.etestUrl = etestUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public void setInterestedPeople(int interestedPeople) {
        this.interestedPeople = interestedPeople;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsAudition(int isAudition) {
        this.isAudition = isAudition;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setJgkcxzhf(int jgkcxzhf) {
        this.jgkcxzhf = jgkcxzhf;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Uses a capital M after set, so reflective bean mapping calls this setter for the property
     * MDescribe, not mDescribe.
     */
    public void setMDescribe(String mDescribe) {
        this.mDescribe = mDescribe;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setMusicFileId(int musicFileId) {
        this.musicFileId = musicFileId;
    }

    public void setMusicFileUrl(String musicFileUrl) {
        this.musicFileUrl = musicFileUrl;
    }

    public void setMusicLevel(String musicLevel) {
        this.musicLevel = musicLevel;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPrice(String musicPrice) {
        this.musicPrice = musicPrice;
    }

    public void setMusicRemark(String musicRemark) {
        this.musicRemark = musicRemark;
    }

    public void setMusicStatus(int musicStatus) {
        this.musicStatus = musicStatus;
    }

    public void setMusicStyle(String musicStyle) {
        this.musicStyle = musicStyle;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickOrg(int nickOrg) {
        this.nickOrg = nickOrg;
    }

    public void setOffsaleTime(String offsaleTime) {
        this.offsaleTime = offsaleTime;
    }

    public void setOnsaleTime(String onsaleTime) {
        this.onsaleTime = onsaleTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * orgId is declared near the end of the class and is independent of organizationId, which has
     * its own setter.
     */
    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationInfo(OrganEntity organizationInfo) {
        this.organizationInfo = organizationInfo;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setOriginalMusicApath(String originalMusicApath) {
        this.originalMusicApath = originalMusicApath;
    }

    public void setOriginalMusicFileId(int originalMusicFileId) {
        this.originalMusicFileId = originalMusicFileId;
    }

    public void setOriginalMusicFileName(String originalMusicFileName) {
        this.originalMusicFileName = originalMusicFileName;
    }

    public void setOriginalMusicFilePath(String originalMusicFilePath) {
        this.originalMusicFilePath = originalMusicFilePath;
    }

    /**
     * Like setChapterList, this keeps the caller's list reference rather than a copy.
     */
    public void setOutStandingSubCourseList(List<BaseCourseEntity> outStandingSubCourseList) {
        this.outStandingSubCourseList = outStandingSubCourseList;
    }

    public void setPictureApath(String pictureApath) {
        this.pictureApath = pictureApath;
    }

    public void setPictureFileId(int pictureFileId) {
        this.pictureFileId = pictureFileId;
    }

    public void setPictureFileName(String pictureFileName) {
        this.pictureFileName = pictureFileName;
    }

    public void setPictureFilePath(String pictureFilePath) {
        this.pictureFilePath = pictureFilePath;
    }

    public void setPortalImageId(int portalImageId) {
        this.portalImageId = portalImageId;
    }

    public void setPortalImageUrl(String portalImageUrl) {
        this.portalImageUrl = portalImageUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The only boolean field, so its getter uses the is prefix instead of get.
     */
    public void setSelectEd(boolean selectEd) {
        this.selectEd = selectEd;
    }

    public void setSfyxxz(int sfyxxz) {
        this.sfyxxz = sfyxxz;
    }

    public void setSingingApath(String singingApath) {
        this.singingApath = singingApath;
    }

    public void setSingingMusicFileId(int singingMusicFileId) {
        this.singingMusicFileId = singingMusicFileId;
    }

    public void setSingingMusicFileName(String singingMusicFileName) {
        this.singingMusicFileName = singingMusicFileName;
    }

    public void setSingingMusicFilePath(String singingMusicFilePath) {
        this.singingMusicFilePath = singingMusicFilePath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setStudentLimit(int studentLimit) {
        this.studentLimit = studentLimit;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setSubSize(int subSize) {
        this.subSize = subSize;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherInfo(TeacherEntity teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTestDescribe(String testDescribe) {
        this.testDescribe = testDescribe;
    }

    public void setTestImageId(String testImageId) {
        this.testImageId = testImageId;
    }

    public void setTestImageUrl(String testImageUrl) {
        this.testImageUrl = testImageUrl;
    }

    public void setTestIntroduction(String testIntroduction) {
        this.testIntroduction = testIntroduction;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The getters below return the stored field directly, with no defaulting, copying or
     * formatting.
     */
    public int getCollectionType() {
        return collectionType;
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

    /**
     * Returns the raw int flag, 0 when never set. The meaning of other values is left to the
     * caller.
     */
    public int getIsPay() {
        return isPay;
    }

    public int getCourseIsStart() {
        return courseIsStart;
    }

    public int getCourseLivePersonCount() {
        return courseLivePersonCount;
    }

    /**
     * Returns the float as stored. Arithmetic on it carries float rounding, for example summing
     * ten copies of 0.1f does not give exactly 1.0.
     */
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

    public OrganEntity getOrganizationInfo() {
        return organizationInfo;
    }

    public TeacherEntity getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Returns the same list object held by this instance, or null if none was set. Changing the
     * returned list changes this object's data.
     */
    public List<ChaptersEntity> getChapterList() {
        return chapterList;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<BaseCourseEntity> getOutStandingSubCourseList() {
        return outStandingSubCourseList;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public String getCatalogLabel() {
        return catalogLabel;
    }

    public String getCatalogParentId() {
        return catalogParentId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getSubSize() {
        return subSize;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getTestDescribe() {
        return testDescribe;
    }

    public String getTestImageId() {
        return testImageId;
    }

    public String getTestImageUrl() {
        return testImageUrl;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public String getTestIntroduction() {
        return testIntroduction;
    }

    public String getCatalogParentName() {
        return catalogParentName;
    }

    public String getAccompanyMusicApath() {
        return accompanyMusicApath;
    }

    /**
     * Returns a String, unlike the int file-id getters of the other music groups.
     */
    public String getAccompanyMusicFileId() {
        return accompanyMusicFileId;
    }

    public String getAccompanyMusicFileName() {
        return accompanyMusicFileName;
    }

    public String getAccompanyMusicFilePath() {
        return accompanyMusicFilePath;
    }

    public int getArrangeBy() {
        return arrangeBy;
    }

    public String getArrangeName() {
        return arrangeName;
    }

    public String getArrangeTime() {
        return arrangeTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescriptionApath() {
        return descriptionApath;
    }

    public int getDescriptionFileId() {
        return descriptionFileId;
    }

    public String getDescriptionFileName() {
        return descriptionFileName;
    }

    public String getDescriptionFilePath() {
        return descriptionFilePath;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMusicLevel() {
        return musicLevel;
    }

    public String getMusicRemark() {
        return musicRemark;
    }

    public String getMusicStyle() {
        return musicStyle;
    }

    public String getName() {
        return name;
    }

    public int getNickOrg() {
        return nickOrg;
    }

    public String getOriginalMusicApath() {
        return originalMusicApath;
    }

    public int getOriginalMusicFileId() {
        return originalMusicFileId;
    }

    public String getOriginalMusicFileName() {
        return originalMusicFileName;
    }

    public String getOriginalMusicFilePath() {
        return originalMusicFilePath;
    }

    public String getPictureApath() {
        return pictureApath;
    }

    public int getPictureFileId() {
        return pictureFileId;
    }

    public String getPictureFileName() {
        return pictureFileName;
    }

    public String getPictureFilePath() {
        return pictureFilePath;
    }

    /**
     * Returns the double price, which is independent of getCoursePrice and getMusicPrice.
     */
    public double getPrice() {
        return price;
    }

    /**
     * Reads false for a new instance until setSelectEd(true) is called.
     */
    public boolean isSelectEd() {
        return selectEd;
    }

    public int getSfyxxz() {
        return sfyxxz;
    }

    public String getSingingApath() {
        return singingApath;
    }

    public int getSingingMusicFileId() {
        return singingMusicFileId;
    }

    public String getSingingMusicFileName() {
        return singingMusicFileName;
    }

    public String getSingingMusicFilePath() {
        return singingMusicFilePath;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getMusicPrice() {
        return musicPrice;
    }

    public int getMusicStatus() {
        return musicStatus;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the mDescribe field. The accessor name decides how bean-based tools label it.
     */
    public String getMDescribe() {
        return mDescribe;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public String getMusicFileUrl() {
        return musicFileUrl;
    }

    public int getType() {
        return type;
    }

    public String getArrangeOrg() {
        return arrangeOrg;
    }

    /**
     * These cover image fields are declared after the methods that use them, which Java allows.
     * Default serialization includes them like any other field.
     */
    private int coverImageId;
    private String coverImageName;
    private String coverImageUrl;

    public int getCoverImageId() {
        return coverImageId;
    }

    public String getCoverImageName() {
        return coverImageName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getDataRemark() {
        return dataRemark;
    }

    public int getDataStyle() {
        return dataStyle;
    }

    public String getDataStyleName() {
        return dataStyleName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    /**
     * detailImageId and detailImageName pair with the earlier detailImageUrl but are set and read
     * independently. orgId here is separate from organizationId.
     */
    private int detailImageId;
    private String detailImageName;
    private int orgId;


    public int getDetailImageId() {
        return detailImageId;
    }

    public String getDetailImageName() {
        return detailImageName;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns orgId, 0 if setOrgId was never called, regardless of organizationId or
     * organizationInfo.
     */
    public int getOrgId() {
        return orgId;
    }
}
