/*
 * Holds one page of music records: the same paging values as the practice list page, plus
 * resultList, a list of nested DataBean records with file paths, names, ids, price and status
 * text. Unlike the other entities here, the outer class defines value equality: equals, hashCode
 * and toString each read every outer field through its getter. canEqual lets a subclass opt out of
 * equality with this type. The nested DataBean has only setters and getters, so its object
 * identity, not its content, decides how resultList takes part in equality and hashing.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;
import java.util.List;

public class PractiseMusicEntity implements Serializable {

    private String orderBy;
    /**
     * pageNum, pageSize and totalCount accept any int, including zero or negative values, with no
     * check.
     */
    private int pageNum;
    private int pageSize;
    private String sortBy;
    private int totalCount;
    /**
     * Null until set; equals, hashCode and toString each handle a null list without throwing.
     */
    private List<DataBean> resultList;

    /**
     * equals calls this on the other object, so a subclass that overrides it to demand its own
     * type rejects a base instance. Then both a.equals(b) and b.equals(a) return false, which
     * keeps equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PractiseMusicEntity;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once; a null or non-PractiseMusicEntity argument
        // fails the instanceof test and returns false.
        if (o == this) return true;
        if (!(o instanceof PractiseMusicEntity)) return false;
        final PractiseMusicEntity other = (PractiseMusicEntity) o;
        if (!other.canEqual((Object) this)) return false;
        // Fields are read through getters rather than directly, so a subclass that overrides a
        // getter changes what equals compares.
        final Object this$orderBy = this.getOrderBy();
        final Object other$orderBy = other.getOrderBy();
        // Null-safe comparison: two null values are equal, one null and one non-null are not, and
        // otherwise String.equals decides; sortBy at the next check follows the same rule.
        if (this$orderBy == null ? other$orderBy != null : !this$orderBy.equals(other$orderBy)) return false;
        // The int fields compare with !=, so pageNum, pageSize and totalCount must match exactly.
        if (this.getPageNum() != other.getPageNum()) return false;
        if (this.getPageSize() != other.getPageSize()) return false;
        final Object this$sortBy = this.getSortBy();
        final Object other$sortBy = other.getSortBy();
        if (this$sortBy == null ? other$sortBy != null : !this$sortBy.equals(other$sortBy)) return false;
        if (this.getTotalCount() != other.getTotalCount()) return false;
        final Object this$resultList = this.getResultList();
        final Object other$resultList = other.getResultList();
        // List.equals compares sizes and then elements in order using each element's equals.
        // DataBean does not override equals, so elements match only when they are the same object;
        // two pages built from separately created but identical records are therefore unequal.
        if (this$resultList == null ? other$resultList != null : !this$resultList.equals(other$resultList))
            return false;
        return true;
    }

    /**
     * Mixes the same six fields that equals compares, so equal objects always get equal codes.
     * Because every field is mutable, changing one after the object is put in a HashSet or used as
     * a HashMap key changes its code, and that entry can no longer be found.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's code, adding 43 when
        // the field is null. For a fresh instance (null strings and list, zero ints) the steps go
        // 1, 102, 6018, 355062, 20948701, 1235973359, and the last step overflows int and wraps to
        // -92015808.
        final int PRIME = 59;
        int result = 1;
        final Object $orderBy = this.getOrderBy();
        result = result * PRIME + ($orderBy == null ? 43 : $orderBy.hashCode());
        result = result * PRIME + this.getPageNum();
        result = result * PRIME + this.getPageSize();
        final Object $sortBy = this.getSortBy();
        result = result * PRIME + ($sortBy == null ? 43 : $sortBy.hashCode());
        result = result * PRIME + this.getTotalCount();
        final Object $resultList = this.getResultList();
        // The list's hashCode combines element codes, and DataBean inherits Object.hashCode, so
        // the result depends on which record objects are in the list, not on their content.
        result = result * PRIME + ($resultList == null ? 43 : $resultList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // resultList prints through List.toString, which shows each DataBean in the default
        // Object.toString form of class name and hash rather than its fields; an unset list prints
        // as null.
        return "PractiseMusicEntity(orderBy=" + this.getOrderBy() + ", pageNum=" + this.getPageNum() + ", pageSize=" + this.getPageSize() + ", sortBy=" + this.getSortBy() + ", totalCount=" + this.getTotalCount() + ", resultList=" + this.getResultList() + ")";
    }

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
     * The list is kept by reference, so mutating the caller's list later also changes what equals,
     * hashCode and toString report for this object.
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

    public List<DataBean> getResultList() {
        return resultList;
    }


    /**
     * Has no equals, hashCode or toString of its own; being static, it holds no reference to an
     * enclosing PractiseMusicEntity.
     */
    public static class DataBean implements Serializable {

        private String accompanyMusicApath;
        /**
         * The accompany-music file id is a String, while the description, original-music, picture
         * and singing groups use int ids; an unset String id reads null, while an unset int id
         * reads 0.
         */
        private String accompanyMusicFileId;
        private String accompanyMusicFileName;
        private String accompanyMusicFilePath;
        private int arrangeBy;
        private String arrangeName;
        private String arrangeTime;
        private String author;
        private String catalogName;
        private String catalogType;
        private int createBy;
        private String descriptionApath;
        private int descriptionFileId;
        private String descriptionFileName;
        private String descriptionFilePath;
        private String detailImageUrl;
        private String id;
        private int interestedPeople;
        private int isCollection;
        private String levelName;
        private String musicLevel;
        private String musicRemark;
        private String musicStyle;
        private String name;
        private int nickOrg;
        /**
         * offsaleTime, onsaleTime and arrangeTime are plain Strings; nothing here parses or orders
         * them.
         */
        private String offsaleTime;
        private String onsaleTime;
        private String originalMusicApath;
        private int originalMusicFileId;
        private String originalMusicFileName;
        private String originalMusicFilePath;
        private String pictureApath;
        private int pictureFileId;
        private String pictureFileName;
        private String pictureFilePath;
        /**
         * A double holds amounts such as 0.1 only approximately, so summing prices or comparing
         * them with == can show rounding differences.
         */
        private double price;
        /**
         * The only boolean field; its accessor is isSelectEd, the JavaBeans form for booleans, so
         * tools that derive property names from accessors see the property as selectEd.
         */
        private boolean selectEd;
        private int sfyxxz;
        private String singingApath;
        private int singingMusicFileId;
        private String singingMusicFileName;
        private String singingMusicFilePath;
        private String status;
        private String statusText;
        private String styleName;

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

        public void setArrangeTime(String arrangeTime) {
            this.arrangeTime = arrangeTime;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public void setCatalogType(String catalogType) {
            this.catalogType = catalogType;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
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

        public void setDetailImageUrl(String detailImageUrl) {
            this.detailImageUrl = detailImageUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterestedPeople(int interestedPeople) {
            this.interestedPeople = interestedPeople;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setMusicLevel(String musicLevel) {
            this.musicLevel = musicLevel;
        }

        public void setMusicRemark(String musicRemark) {
            this.musicRemark = musicRemark;
        }

        public void setMusicStyle(String musicStyle) {
            this.musicStyle = musicStyle;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setPrice(double price) {
            this.price = price;
        }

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

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getAccompanyMusicApath() {
            return accompanyMusicApath;
        }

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

        public String getCatalogName() {
            return catalogName;
        }

        public String getCatalogType() {
            return catalogType;
        }

        public int getCreateBy() {
            return createBy;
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

        public int getInterestedPeople() {
            return interestedPeople;
        }

        public int getIsCollection() {
            return isCollection;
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

        public String getOffsaleTime() {
            return offsaleTime;
        }

        public String getOnsaleTime() {
            return onsaleTime;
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

        public String getDetailImageUrl() {
            return detailImageUrl;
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

        public double getPrice() {
            return price;
        }

        /**
         * Returns false until setSelectEd(true) is called, since a boolean field defaults to
         * false.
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

        /**
         * status and statusText are set and returned independently; nothing keeps statusText in
         * step with status.
         */
        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getStyleName() {
            return styleName;
        }
    }
}
