/*
 * Carries one teaching-material record as plain data: its id, name and price, sale window, status,
 * catalog and arrangement details, cover and detail images, several int codes with their display
 * names, and creation and modification fields. Each field has one setter that stores the argument
 * unchanged and one getter that returns it. There are no checks, defaults or derived values, so an
 * instance holds exactly what was last set. It implements Serializable so a whole record can be
 * passed or stored in one piece.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

/**
 * The class uses the default serial form, so adding, removing or retyping a field can stop
 * instances written before that change from reading back.
 */
public class TeachingMaterialEntity implements Serializable {
    /**
     * The record id is a String, while the image ids below are ints. Unset Strings stay null and
     * unset numbers stay 0, so an unset int cannot be told apart from a real 0.
     */
    private String id;
    private String name;
    /**
     * Price is a double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, which
     * shows if totals are compared or printed without formatting.
     */
    private double price;
    private int sfyxxz;
    /**
     * Like every time field here, this is a raw String that is never parsed or compared, so its
     * format is whatever the setter received.
     */
    private String onsaleTime;
    private String offsaleTime;
    private String statusText;
    private String status;
    /**
     * Each code is stored separately from its name: dataType from dataTypeName, dataStyle from
     * dataStyleName, and status from statusText. Setting the code does not touch the name, so a
     * caller changing one must set the other to keep them matching.
     */
    private int dataType;
    private int dataStyle;
    private String catalogName;
    private String catalogType;
    private String arrangeOrg;
    private String arrangeTime;
    /**
     * Each image is described by three unlinked fields, an int id, a URL and a name; replacing the
     * URL alone leaves the old id and name in place.
     */
    private int coverImageId;
    private int interestedPeople;
    private int isCollection;
    private String coverImageUrl;
    private String coverImageName;
    private int detailImageId;
    private String detailImageUrl;
    private String detailImageName;
    private String dataTypeName;
    private String dataStyleName;

    public void setArrangeOrg(String arrangeOrg) {
        this.arrangeOrg = arrangeOrg;
    }

    public void setArrangeTime(String arrangeTime) {
        this.arrangeTime = arrangeTime;
    }

    /**
     * The author field, like the other fields written from here on that are not in the list above,
     * is declared at the end of the class, which Java allows.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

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

    public void setDetailImageId(int detailImageId) {
        this.detailImageId = detailImageId;
    }

    public void setDetailImageName(String detailImageName) {
        this.detailImageName = detailImageName;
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

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setModifyBy(int modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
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

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSfyxxz(int sfyxxz) {
        this.sfyxxz = sfyxxz;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getArrangeOrg() {
        return arrangeOrg;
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

    public int getCoverImageId() {
        return coverImageId;
    }

    public String getCoverImageName() {
        return coverImageName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataRemark() {
        return dataRemark;
    }

    public int getDataStyle() {
        return dataStyle;
    }

    public int getDataType() {
        return dataType;
    }

    public int getDetailImageId() {
        return detailImageId;
    }

    public String getDetailImageName() {
        return detailImageName;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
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

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getModifyBy() {
        return modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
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

    public int getOrgId() {
        return orgId;
    }

    public double getPrice() {
        return price;
    }

    public int getSfyxxz() {
        return sfyxxz;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public String getDataStyleName() {
        return dataStyleName;
    }

    /**
     * These fields behave like those at the top; declaring them after the methods changes nothing
     * at run time.
     */
    private String author;
    private int createBy;
    private String createTime;
    private String dataRemark;
    /**
     * isDeleted, like isCollection, is an int rather than a boolean, so any value can be stored
     * and nothing here maps it to true or false.
     */
    private int isDeleted;
    private int modifyBy;
    private String modifyTime;
    private String nickName;
    private int nickOrg;
    private int orgId;

}
