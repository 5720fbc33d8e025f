package com.syrovio.garden.android.model.entity.DBtable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LocalApp {
    @Id(autoincrement = true)
    private Long id;
    private String  strName;
    private String  strAppid;
    private int  strType;
    private String  strHtmlDownloadUrl;
    private String  strLogoUrl;
    private String  strContent;
    private String  strOwnerUserid;
    private String  strApkDownloadUrl;
    private String  strIpaDownloadUrl;
    private String  strLocalpath;
    private String  strVersion;
    private int  sort;
    private String  strAuthority;
    private String  strSize;
    private String  strApkPackageName;
    private String  strReleaseTime;
    private String  strUploadTime;
    private String  strDownloadCount;
    private String  strUploadUserid;
    private String  strState;

    @Generated(hash = 405517952)
    public LocalApp(Long id, String strName, String strAppid, int strType,
                    String strHtmlDownloadUrl, String strLogoUrl, String strContent,
                    String strOwnerUserid, String strApkDownloadUrl,
                    String strIpaDownloadUrl, String strLocalpath, String strVersion,
                    int sort, String strAuthority, String strSize,
                    String strApkPackageName, String strReleaseTime,
                    String strUploadTime, String strDownloadCount,
                    String strUploadUserid, String strState) {
        this.id = id;
        this.strName = strName;
        this.strAppid = strAppid;
        this.strType = strType;
        this.strHtmlDownloadUrl = strHtmlDownloadUrl;
        this.strLogoUrl = strLogoUrl;
        this.strContent = strContent;
        this.strOwnerUserid = strOwnerUserid;
        this.strApkDownloadUrl = strApkDownloadUrl;
        this.strIpaDownloadUrl = strIpaDownloadUrl;
        this.strLocalpath = strLocalpath;
        this.strVersion = strVersion;
        this.sort = sort;
        this.strAuthority = strAuthority;
        this.strSize = strSize;
        this.strApkPackageName = strApkPackageName;
        this.strReleaseTime = strReleaseTime;
        this.strUploadTime = strUploadTime;
        this.strDownloadCount = strDownloadCount;
        this.strUploadUserid = strUploadUserid;
        this.strState = strState;
    }

    @Generated(hash = 1443660410)
    public LocalApp() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStrName() {
        return this.strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrAppid() {
        return this.strAppid;
    }

    public void setStrAppid(String strAppid) {
        this.strAppid = strAppid;
    }

    public int getStrType() {
        return this.strType;
    }

    public void setStrType(int strType) {
        this.strType = strType;
    }

    public String getStrHtmlDownloadUrl() {
        return this.strHtmlDownloadUrl;
    }

    public void setStrHtmlDownloadUrl(String strHtmlDownloadUrl) {
        this.strHtmlDownloadUrl = strHtmlDownloadUrl;
    }

    public String getStrLogoUrl() {
        return this.strLogoUrl;
    }

    public void setStrLogoUrl(String strLogoUrl) {
        this.strLogoUrl = strLogoUrl;
    }

    public String getStrContent() {
        return this.strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public String getStrOwnerUserid() {
        return this.strOwnerUserid;
    }

    public void setStrOwnerUserid(String strOwnerUserid) {
        this.strOwnerUserid = strOwnerUserid;
    }

    public String getStrApkDownloadUrl() {
        return this.strApkDownloadUrl;
    }

    public void setStrApkDownloadUrl(String strApkDownloadUrl) {
        this.strApkDownloadUrl = strApkDownloadUrl;
    }

    public String getStrIpaDownloadUrl() {
        return this.strIpaDownloadUrl;
    }

    public void setStrIpaDownloadUrl(String strIpaDownloadUrl) {
        this.strIpaDownloadUrl = strIpaDownloadUrl;
    }

    public String getStrLocalpath() {
        return this.strLocalpath;
    }

    public void setStrLocalpath(String strLocalpath) {
        this.strLocalpath = strLocalpath;
    }

    public String getStrVersion() {
        return this.strVersion;
    }

    public void setStrVersion(String strVersion) {
        this.strVersion = strVersion;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStrAuthority() {
        return this.strAuthority;
    }

    public void setStrAuthority(String strAuthority) {
        this.strAuthority = strAuthority;
    }

    public String getStrSize() {
        return this.strSize;
    }

    public void setStrSize(String strSize) {
        this.strSize = strSize;
    }

    public String getStrApkPackageName() {
        return this.strApkPackageName;
    }

    public void setStrApkPackageName(String strApkPackageName) {
        this.strApkPackageName = strApkPackageName;
    }

    public String getStrReleaseTime() {
        return this.strReleaseTime;
    }

    public void setStrReleaseTime(String strReleaseTime) {
        this.strReleaseTime = strReleaseTime;
    }

    public String getStrUploadTime() {
        return this.strUploadTime;
    }

    public void setStrUploadTime(String strUploadTime) {
        this.strUploadTime = strUploadTime;
    }

    public String getStrDownloadCount() {
        return this.strDownloadCount;
    }

    public void setStrDownloadCount(String strDownloadCount) {
        this.strDownloadCount = strDownloadCount;
    }

    public String getStrUploadUserid() {
        return this.strUploadUserid;
    }

    public void setStrUploadUserid(String strUploadUserid) {
        this.strUploadUserid = strUploadUserid;
    }

    public String getStrState() {
        return this.strState;
    }

    public void setStrState(String strState) {
        this.strState = strState;
    }
}
