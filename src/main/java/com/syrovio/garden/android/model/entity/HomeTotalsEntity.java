/*
 * Holds a three-level response tree. The outer envelope has a msg and a code string plus a Data
 * payload. Data holds one banner list and five course pages, and each page holds paging numbers
 * and a list of course records, which can nest further course records. Every class only stores and
 * returns values through setter and getter pairs, with no validation, copying or derived state, so
 * whatever is set is exactly what is read back. All levels implement Serializable without
 * declaring serialVersionUID, so the runtime computes one from each class's shape, and adding or
 * removing a field breaks reading back instances serialized earlier.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer envelope. Because code is a String rather than an int, any check against a status
 * value must use equals, since == compares string references and can fail on equal text.
 */
public class HomeTotalsEntity implements Serializable {

    private String msg;
    private String code;
    /**
     * Stays null until setData is called, and nothing here fills in an empty Data.
     */
    private Data data;
 

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

 
    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null when no payload was set, so a chained call such as getData().getBannerList()
     * throws NullPointerException unless the caller checks first.
     */
    public Data getData() {
        return data;
    }

 
    /**
     * The class is static nested, so a Data instance holds no hidden reference to a
     * HomeTotalsEntity and can be built and serialized on its own.
     */
    public static class Data implements Serializable {

        /**
         * All five page fields share one type, so each carries its own pageNum, pageSize and
         * totalCount independently of the others; any of them may be null while the rest are
         * filled.
         */
        private BaseCoursePageEntity masteringCourseList;
        private BaseCoursePageEntity oneByMultiCourseList;
        private BaseCoursePageEntity oneByOneCourseList;
        private BaseCoursePageEntity recommendCourseList;
        private BaseCoursePageEntity topLiveCourseList;

        /**
         * Serializing a Data fails with NotSerializableException unless every object actually held
         * in this list, and in each page field, is itself serializable at run time.
         */
        private List<BannerEntity> bannerList;

        /**
         * Stores the caller's list reference rather than a copy, so later changes to that list
         * show up through getBannerList.
         */
        public void setBannerList(List<BannerEntity> bannerList) {
            this.bannerList = bannerList;
        }
        public void setMasteringCourseList(BaseCoursePageEntity masteringCourseList) {
            this.masteringCourseList = masteringCourseList;
        }

        public void setOneByMultiCourseList(BaseCoursePageEntity oneByMultiCourseList) {
            this.oneByMultiCourseList = oneByMultiCourseList;
        }

        public void setOneByOneCourseList(BaseCoursePageEntity oneByOneCourseList) {
            this.oneByOneCourseList = oneByOneCourseList;
        }

        public void setRecommendCourseList(BaseCoursePageEntity recommendCourseList) {
            this.recommendCourseList = recommendCourseList;
        }

        public void setTopLiveCourseList(BaseCoursePageEntity topLiveCourseList) {
            this.topLiveCourseList = topLiveCourseList;
        }

        /**
         * Hands out the stored list itself, so a caller that adds or removes items changes this
         * entity's contents.
         */
        public List<BannerEntity> getBannerList() {
            return bannerList;
        }

        public BaseCoursePageEntity getMasteringCourseList() {
            return masteringCourseList;
        }

        public BaseCoursePageEntity getOneByMultiCourseList() {
            return oneByMultiCourseList;
        }

        public BaseCoursePageEntity getOneByOneCourseList() {
            return oneByOneCourseList;
        }

        public BaseCoursePageEntity getRecommendCourseList() {
            return recommendCourseList;
        }

        public BaseCoursePageEntity getTopLiveCourseList() {
            return topLiveCourseList;
        }

        /**
         * Describes one page of courses: paging numbers, two ordering strings and the records for
         * that page. The int fields default to 0 and the references default to null on a new
         * instance.
         */
        public static class BaseCoursePageEntity implements Serializable {

            /**
             * orderBy and sortBy are two separate strings stored exactly as given; nothing here
             * checks or combines them.
             */
            private String orderBy;
            private int pageNum;
            /**
             * No range check is made on these ints. A caller deriving a page count must guard
             * pageSize 0, because int division by zero throws ArithmeticException and 0 is the
             * default. For example, (totalCount + pageSize - 1) / pageSize gives 3 for 23 and 10.
             */
            private int pageSize;
            private String sortBy;
            private int totalCount;

            /**
             * A null list and an empty list stay distinct, because the field is null until
             * setResultList runs.
             */
            private List<BaseCourseEntity> resultList;

            public void setOrderBy(String orderBy) {
                this.orderBy = orderBy;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setResultList(List<BaseCourseEntity> resultList) {
                this.resultList = resultList;
            }

            public void setSortBy(String sortBy) {
                this.sortBy = sortBy;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public String getOrderBy() {
                return orderBy;
            }

            public int getPageNum() {
                return pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public String getSortBy() {
                return sortBy;
            }

            public int getTotalCount() {
                return totalCount;
            }

            /**
             * Returns the live list, not a copy, and the same applies to the other list getters in
             * this file.
             */
            public List<BaseCourseEntity> getResultList() {
                return resultList;
            }

            /**
             * One course record. It stores ids mostly as ints and every time as a String, with no
             * parsing, so any date handling happens wherever these values are read.
             */
            public static class BaseCourseEntity implements Serializable {
                /**
                 * courseId is a String while organizationId, teacherId and the other ids are ints,
                 * so comparing course ids needs equals.
                 */
                private String courseId;
                private String courseName;
                private int organizationId;
                private String absolutePath;
                private int courseType;
                private int studentLimit;
                private int courseCostTime;
                /**
                 * A binary float holds decimal prices only approximately; for example, 19.9 is
                 * stored as the nearest float, so display code should round rather than print the
                 * raw value.
                 */
                private float coursePrice;

                /**
                 * Stored alongside organizationId and courseOrganizationName, but nothing here
                 * keeps the three consistent; each is set separately.
                 */
                private OrganEntity organizationInfo;
                /**
                 * This flag is kept as an int, not a boolean, and defaults to 0 when unset. The
                 * class attaches no meaning to any particular value.
                 */
                private int isPay;
                private int courseLivePersonCount;
                /**
                 * This field is separate from catalogTypeLabel below. Each has its own accessor
                 * pair, and setting one leaves the other unchanged.
                 */
                private String catalogTypLabel;
                private int catalogType;
                private String catalogTypeLabel;
                private List<ChaptersEntity> chapterList;
                /**
                 * Times are kept as raw strings. Comparing them with compareTo orders them by
                 * characters, which matches time order only if every value uses the same
                 * fixed-width format.
                 */
                private String courseBeginTime;
                private String courseEndTime;
                private int courseGrade;
                private String courseGradeLabel;
                private String courseImageUrl;
                private String courseIntroduction;
                private int courseIsStart;
                private String courseOrganizationName;
                private int courseStatus;
                private String courseStatusLabel;
                private int courseTypeExt;
                private String courseTypeExtLabel;
                private String courseTypeLabel;
                private int createBy;
                private String createTime;
                private int modifyBy;
                private String modifyTime;
                private String offsaleTime;
                private String onsaleTime;
                /**
                 * Its elements are the same type as this class, so records can nest to any depth.
                 * Java serialization copes with shared or cyclic references, but a hand-written
                 * recursive walk would not terminate on a cycle.
                 */
                private List<BaseCourseEntity> outStandingSubCourseList;
                private int portalImageId;
                private String portalImageUrl;
                private int teacherId;
                /**
                 * The id, the nested object and the name for the teacher are three independent
                 * fields with no consistency check.
                 */
                private TeacherEntity teacherInfo;
                private String teacherName;
                /**
                 * The eplan, etest and music groups each pair an int id with strings that are set
                 * separately, so an id of 0 may sit next to a non-null url or the reverse.
                 */
                private int eplanId;
                private String eplanName;
                private String eplanUrl;
                private int etestId;
                private int musicFileId;
                private String musicName;
                private String musicUrl;
                private String etestUrl;
                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public void setOrganizationId(int organizationId) {
                    this.organizationId = organizationId;
                }

                public void setAbsolutePath(String absolutePath) {
                    this.absolutePath = absolutePath;
                }

                public void setCourseType(int courseType) {
                    this.courseType = courseType;
                }

                public void setStudentLimit(int studentLimit) {
                    this.studentLimit = studentLimit;
                }

                public void setCourseCostTime(int courseCostTime) {
                    this.courseCostTime = courseCostTime;
                }

                public void setOrganizationInfo(OrganEntity organizationInfo) {
                    this.organizationInfo = organizationInfo;
                }

                public void setIsPay(int isPay) {
                    this.isPay = isPay;
                }

                public void setCourseLivePersonCount(int courseLivePersonCount) {
                    this.courseLivePersonCount = courseLivePersonCount;
                }

                /**
                 * Accepts any float, including negative values and NaN, unchecked.
                 */
                public void setCoursePrice(float coursePrice) {
                    this.coursePrice = coursePrice;
                }

                public String getCourseId() {
                    return courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public int getOrganizationId() {
                    return organizationId;
                }

                public String getAbsolutePath() {
                    return absolutePath;
                }

                public int getCourseType() {
                    return courseType;
                }

                public int getStudentLimit() {
                    return studentLimit;
                }

                public int getCourseCostTime() {
                    return courseCostTime;
                }

                public float getCoursePrice() {
                    return coursePrice;
                }

                public OrganEntity getOrganizationInfo() {
                    return organizationInfo;
                }

                public int getIsPay() {
                    return isPay;
                }

                public int getCourseLivePersonCount() {
                    return courseLivePersonCount;
                }

                /**
                 * Reads only the field with the shorter name and never falls back to
                 * catalogTypeLabel when that field is null.
                 */
                public String getCatalogTypLabel() {
                    return catalogTypLabel;
                }

                public void setCatalogTypLabel(String catalogTypLabel) {
                    this.catalogTypLabel = catalogTypLabel;
                }

                public int getCatalogType() {
                    return catalogType;
                }

                public void setCatalogType(int catalogType) {
                    this.catalogType = catalogType;
                }

                public String getCatalogTypeLabel() {
                    return catalogTypeLabel;
                }

                public void setCatalogTypeLabel(String catalogTypeLabel) {
                    this.catalogTypeLabel = catalogTypeLabel;
                }

                public List<ChaptersEntity> getChapterList() {
                    return chapterList;
                }

                public void setChapterList(List<ChaptersEntity> chapterList) {
                    this.chapterList = chapterList;
                }

                public String getCourseBeginTime() {
                    return courseBeginTime;
                }

                public void setCourseBeginTime(String courseBeginTime) {
                    this.courseBeginTime = courseBeginTime;
                }

                public String getCourseEndTime() {
                    return courseEndTime;
                }

                public void setCourseEndTime(String courseEndTime) {
                    this.courseEndTime = courseEndTime;
                }

                public int getCourseGrade() {
                    return courseGrade;
                }

                public void setCourseGrade(int courseGrade) {
                    this.courseGrade = courseGrade;
                }

                public String getCourseGradeLabel() {
                    return courseGradeLabel;
                }

                public void setCourseGradeLabel(String courseGradeLabel) {
                    this.courseGradeLabel = courseGradeLabel;
                }

                public String getCourseImageUrl() {
                    return courseImageUrl;
                }

                public void setCourseImageUrl(String courseImageUrl) {
                    this.courseImageUrl = courseImageUrl;
                }

                public String getCourseIntroduction() {
                    return courseIntroduction;
                }

                public void setCourseIntroduction(String courseIntroduction) {
                    this.courseIntroduction = courseIntroduction;
                }

                public int getCourseIsStart() {
                    return courseIsStart;
                }

                public void setCourseIsStart(int courseIsStart) {
                    this.courseIsStart = courseIsStart;
                }

                public String getCourseOrganizationName() {
                    return courseOrganizationName;
                }

                public void setCourseOrganizationName(String courseOrganizationName) {
                    this.courseOrganizationName = courseOrganizationName;
                }

                public int getCourseStatus() {
                    return courseStatus;
                }

                public void setCourseStatus(int courseStatus) {
                    this.courseStatus = courseStatus;
                }

                public String getCourseStatusLabel() {
                    return courseStatusLabel;
                }

                public void setCourseStatusLabel(String courseStatusLabel) {
                    this.courseStatusLabel = courseStatusLabel;
                }

                public int getCourseTypeExt() {
                    return courseTypeExt;
                }

                public void setCourseTypeExt(int courseTypeExt) {
                    this.courseTypeExt = courseTypeExt;
                }

                public String getCourseTypeExtLabel() {
                    return courseTypeExtLabel;
                }

                public void setCourseTypeExtLabel(String courseTypeExtLabel) {
                    this.courseTypeExtLabel = courseTypeExtLabel;
                }

                public String getCourseTypeLabel() {
                    return courseTypeLabel;
                }

                public void setCourseTypeLabel(String courseTypeLabel) {
                    this.courseTypeLabel = courseTypeLabel;
                }

                public int getCreateBy() {
                    return createBy;
                }

                public void setCreateBy(int createBy) {
                    this.createBy = createBy;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getModifyBy() {
                    return modifyBy;
                }

                public void setModifyBy(int modifyBy) {
                    this.modifyBy = modifyBy;
                }

                public String getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(String modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public String getOffsaleTime() {
                    return offsaleTime;
                }

                public void setOffsaleTime(String offsaleTime) {
                    this.offsaleTime = offsaleTime;
                }

                public String getOnsaleTime() {
                    return onsaleTime;
                }

                public void setOnsaleTime(String onsaleTime) {
                    this.onsaleTime = onsaleTime;
                }

                public List<BaseCourseEntity> getOutStandingSubCourseList() {
                    return outStandingSubCourseList;
                }

                /**
                 * Stores the caller's list reference, so sharing one list between two records
                 * makes both see the same sub-courses.
                 */
                public void setOutStandingSubCourseList(List<BaseCourseEntity> outStandingSubCourseList) {
                    this.outStandingSubCourseList = outStandingSubCourseList;
                }

                public int getPortalImageId() {
                    return portalImageId;
                }

                public void setPortalImageId(int portalImageId) {
                    this.portalImageId = portalImageId;
                }

                public String getPortalImageUrl() {
                    return portalImageUrl;
                }

                public void setPortalImageUrl(String portalImageUrl) {
                    this.portalImageUrl = portalImageUrl;
                }

                public int getTeacherId() {
                    return teacherId;
                }

                public void setTeacherId(int teacherId) {
                    this.teacherId = teacherId;
                }

                public TeacherEntity getTeacherInfo() {
                    return teacherInfo;
                }

                public void setTeacherInfo(TeacherEntity teacherInfo) {
                    this.teacherInfo = teacherInfo;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public int getEplanId() {
                    return eplanId;
                }

                public void setEplanId(int eplanId) {
                    this.eplanId = eplanId;
                }

                public int getEtestId() {
                    return etestId;
                }

                public void setEtestId(int etestId) {
                    this.etestId = etestId;
                }

                public int getMusicFileId() {
                    return musicFileId;
                }

                public void setMusicFileId(int musicFileId) {
                    this.musicFileId = musicFileId;
                }

                public String getMusicName() {
                    return musicName;
                }

                public void setMusicName(String musicName) {
                    this.musicName = musicName;
                }

                public String getMusicUrl() {
                    return musicUrl;
                }

                public void setMusicUrl(String musicUrl) {
                    this.musicUrl = musicUrl;
                }

                public String getEplanUrl() {
                    return eplanUrl;
                }

                public void setEplanUrl(String eplanUrl) {
                    this.eplanUrl = eplanUrl;
                }

                public String getEplanName() {
                    return eplanName;
                }

                public void setEplanName(String eplanName) {
                    this.eplanName = eplanName;
                }

                public String getEtestUrl() {
                    return etestUrl;
                }

                public void setEtestUrl(String etestUrl) {
                    this.etestUrl = etestUrl;
                }
            }
        }
    }
}
