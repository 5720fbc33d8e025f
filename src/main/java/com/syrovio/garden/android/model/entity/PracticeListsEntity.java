/*
 * Holds one page of list results: the paging values orderBy, pageNum, pageSize, sortBy and
 * totalCount sit beside resultList, a list of nested DataBean records. Every member is a plain
 * setter or getter with no checks and no derived values, so an instance returns exactly what was
 * last set. Fields that were never set keep the Java defaults: null for String and List, and 0 for
 * int. Both classes implement Serializable, so a whole page, list included, can be written with
 * Java serialization as long as the List implementation put into resultList is itself
 * serializable.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding, removing or retyping a field changes it, and bytes written before such a change no
 * longer read back. equals and hashCode are not overridden, so two pages holding the same values
 * are unequal unless they are the same object.
 */
public class PracticeListsEntity implements Serializable{

    private String orderBy;
    /**
     * pageNum, pageSize and totalCount are stored as given: nothing checks that they are positive,
     * or that totalCount agrees with resultList.size().
     */
    private int pageNum;
    private int pageSize;
    private String sortBy;
    private int totalCount;
    /**
     * Stays null until setResultList is called, so callers must check for null before iterating.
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
     * Returns the stored reference, not a copy; adding to or clearing the list a caller holds also
     * changes this page.
     */
    public List<DataBean> getResultList() {
        return resultList;
    }

    /**
     * As a static nested class, a DataBean holds no reference to an enclosing PracticeListsEntity,
     * so a single record can be serialized or kept on its own without dragging the page along.
     */
    public static class DataBean implements Serializable{

        /**
         * catalogCode is a String here, while PractiseItemEntity holds testCatalogCode as an int,
         * so moving a code between the two needs an explicit conversion.
         */
        private String catalogCode;
        private String catalogLabel;
        private String catalogParentId;
        private String catalogParentName;
        private int createBy;
        private String createTime;
        private String detailImageUrl;
        private int interestedPeople;
        /**
         * Held as an int, not a boolean: whatever number is set is returned unchanged, and it
         * reads 0 until set.
         */
        private int isCollection;
        private int orderId;
        private String orgName;
        private int subSize;
        private String testDescribe;
        private String testImageId;
        private String testImageUrl;
        private String testIntroduction;

        public void setCatalogCode(String catalogCode) {
            this.catalogCode = catalogCode;
        }

        public void setCatalogLabel(String catalogLabel) {
            this.catalogLabel = catalogLabel;
        }

        public void setCatalogParentId(String catalogParentId) {
            this.catalogParentId = catalogParentId;
        }

        public void setCatalogParentName(String catalogParentName) {
            this.catalogParentName = catalogParentName;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDetailImageUrl(String detailImageUrl) {
            this.detailImageUrl = detailImageUrl;
        }

        public void setInterestedPeople(int interestedPeople) {
            this.interestedPeople = interestedPeople;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setSubSize(int subSize) {
            this.subSize = subSize;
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

        public String getDetailImageUrl() {
            return detailImageUrl;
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

        public int getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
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

        public String getTestIntroduction() {
            return testIntroduction;
        }

        public int getInterestedPeople() {
            return interestedPeople;
        }

        public String getCatalogParentName() {
            return catalogParentName;
        }
    }
}
