/*
 * Holds one page of practice items: the paging values (page number, page size, total count and two
 * ordering strings) plus the list of DataBean entries on that page. Both classes only store and
 * return values, with no validation and nothing derived, so agreement between totalCount, pageSize
 * and the list's size depends entirely on whatever fills them. Both implement Serializable, so an
 * instance and its nested list can go through Java serialization together, as long as the List
 * implementation assigned is itself serializable.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/** 练一练实体类 */
public class AIPracticeListEntity implements Serializable {

    /**
     * orderBy and sortBy are free strings, and nothing here checks them against any set of allowed
     * values.
     */
    private String orderBy;
    /**
     * The int paging fields stay 0 until set. No page count is stored: with totalCount 25 and
     * pageSize 10, a page count must be computed elsewhere, for example (25 + 10 - 1) / 10 = 3.
     */
    private int pageNum;
    private int pageSize;
    private String sortBy;
    private int totalCount;
    /**
     * Stays null until setResultList is called, so a reader that never received a list gets null
     * rather than an empty list.
     */
    private List<DataBean> resultList;

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getResultList.
     */
    public void setResultList(List<DataBean> resultList) {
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
     * Returns the stored list itself, not a copy, so changes made through the returned list alter
     * this entity's contents.
     */
    public List<DataBean> getResultList() {
        return resultList;
    }

    /**
     * One practice item. All fields are flat values: String fields start as null and int fields
     * start as 0 until their setters run, and each field has exactly one getter and one setter.
     */
    public static class DataBean implements Serializable {
        private String catalogType;
        private String createTime;
        private String detailImageUrl;
        private String id;
        private String instrumentName;
        private int interestedPeople;
        private String introduction;
        /**
         * A collection flag held as an int rather than a boolean. getIsCollection returns the raw
         * number, and nothing here defines which values mean collected.
         */
        private int isCollection;
        /**
         * Its accessors are spelled setMDescribe and getMDescribe, with a capital M, so anything
         * that looks up accessors by name must use that spelling.
         */
        private String mDescribe;
        private String musicFileId;
        private String musicFileUrl;
        private String musicName;
        /**
         * The price is kept as a String, so any arithmetic or numeric comparison on it needs
         * parsing first.
         */
        private String musicPrice;
        /**
         * musicStatus and type are raw ints with no meaning assigned here; an unset value reads as
         * 0, the same as an explicit 0.
         */
        private int musicStatus;
        private String orgName;
        private String pictureApath;
        private int type;

        public void setCatalogType(String catalogType) {
            this.catalogType = catalogType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetailImageUrl(String detailImageUrl) {
            this.detailImageUrl = detailImageUrl;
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

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public void setMDescribe(String mDescribe) {
            this.mDescribe = mDescribe;
        }

        public void setMusicFileId(String musicFileId) {
            this.musicFileId = musicFileId;
        }

        public void setMusicFileUrl(String musicFileUrl) {
            this.musicFileUrl = musicFileUrl;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setMusicPrice(String musicPrice) {
            this.musicPrice = musicPrice;
        }

        public void setMusicStatus(int musicStatus) {
            this.musicStatus = musicStatus;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setPictureApath(String pictureApath) {
            this.pictureApath = pictureApath;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDetailImageUrl() {
            return detailImageUrl;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public String getId() {
            return id;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getMusicPrice() {
            return musicPrice;
        }

        public String getCatalogType() {
            return catalogType;
        }

        public int getMusicStatus() {
            return musicStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMDescribe() {
            return mDescribe;
        }

        public int getInterestedPeople() {
            return interestedPeople;
        }

        public String getPictureApath() {
            return pictureApath;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public String getMusicFileId() {
            return musicFileId;
        }

        public String getMusicFileUrl() {
            return musicFileUrl;
        }

        public int getType() {
            return type;
        }
    }
}
