/*
 * Represents one information item. It holds a title and content; a type and a department, each as
 * a code plus a display name; an image as an id plus a URL; audit fields; and several int flags.
 * Setters store values unchanged and getters return them, with no checks and no link between a
 * code and its name. Unset strings stay null and unset ints stay 0, so a flag set to 0 cannot be
 * told apart from one never set.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

public class ConsultServiceEntity implements Serializable {

    private String createBy;
    private String createTime;
    private String id;
    private String informationContent;
    private String informationDepartment;
    /**
     * The name fields are separate from the codes they describe. Changing informationDepartment
     * does not update informationDepartmentName, and the same holds for informationType and
     * informationTypeName.
     */
    private String informationDepartmentName;
    private String informationImageUrl;
    /**
     * The underscore in this name carries into its accessors, setInformationImage_id and
     * getInformationImage_id. This String is independent of informationImageUrl.
     */
    private String informationImage_id;
    private String informationTitle;
    private String informationType;
    private String informationTypeName;
    /**
     * interestedPeople is stored as a single string, not as a list or a count.
     */
    private String interestedPeople;
    /**
     * None of the four int flags starting here is limited to 0 or 1. Setting isDeleted only
     * records a value; it removes nothing.
     */
    private int isDeleted;
    private int isOpen;
    private int isRead;
    private int isUse;
    private String modifyBy;
    private String modifyTime;
    /**
     * organizationId is an int, while id, createBy and modifyBy are Strings.
     */
    private int organizationId;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformationContent(String informationContent) {
        this.informationContent = informationContent;
    }

    public void setInformationDepartment(String informationDepartment) {
        this.informationDepartment = informationDepartment;
    }

    public void setInformationDepartmentName(String informationDepartmentName) {
        this.informationDepartmentName = informationDepartmentName;
    }

    public void setInformationImageUrl(String informationImageUrl) {
        this.informationImageUrl = informationImageUrl;
    }

    public void setInformationImage_id(String informationImage_id) {
        this.informationImage_id = informationImage_id;
    }

    public void setInformationTitle(String informationTitle) {
        this.informationTitle = informationTitle;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }

    public void setInterestedPeople(String interestedPeople) {
        this.interestedPeople = interestedPeople;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getId() {
        return id;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public String getInformationType() {
        return informationType;
    }

    public String getInformationImage_id() {
        return informationImage_id;
    }

    public String getInformationContent() {
        return informationContent;
    }

    public String getInformationDepartment() {
        return informationDepartment;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsUse() {
        return isUse;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public String getInformationImageUrl() {
        return informationImageUrl;
    }

    public String getInformationDepartmentName() {
        return informationDepartmentName;
    }

    public String getInterestedPeople() {
        return interestedPeople;
    }

    /**
     * Returns the stored read flag. Reading an item does not change it; only setIsRead does.
     */
    public int getIsRead() {
        return isRead;
    }
}
