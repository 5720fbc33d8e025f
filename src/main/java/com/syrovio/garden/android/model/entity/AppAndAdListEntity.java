/*
 * Groups two lists, app entries and ad entries, each typed by its own nested holder class. Field
 * names are upper case with underscores, and the accessors keep them exactly (getAPP_ID,
 * setAD_IMG), so any code that matches by name must use these spellings. Unlike the two entity
 * classes above, neither this class nor its nested classes implement Serializable, so they cannot
 * go through Java serialization as they stand.
 */
package com.syrovio.garden.android.model.entity;

import java.util.List;

public class AppAndAdListEntity {

    /**
     * Both lists are null until set, and their setters and getters pass the same list references
     * through without copying.
     */
    private List<AppListBean> appList;
    private List<AdListBean> adList;

    public List<AppListBean> getAppList() {
        return appList;
    }

    public void setAppList(List<AppListBean> appList) {
        this.appList = appList;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    /**
     * One app entry. Every field is a String except IS_NEW, which is an int, and each field has
     * one getter and one setter.
     */
    public static class AppListBean {

        private String APP_ID;
        private String APP_NAME;
        private String TYPE;
        private String SSO_TYPE;
        private String URL;
        private String ANDROID_APP_PACKAGENAME;
        private String IOS_DOWNLOAD_URL;
        private String IOS_URI;
        private String VERSION;
        /**
         * The dates are plain strings; nothing here parses them or checks that BEGIN_DATE comes
         * before END_DATE.
         */
        private String BEGIN_DATE;
        private String END_DATE;
        private String DESCRIPTIONS;
        /**
         * These IS_ flags are Strings, so tests on them compare text, while IS_NEW is an int; code
         * that handles both kinds of flag must treat them differently.
         */
        private String IS_NATIVE_APP;
        private String IS_PERM;
        private String IS_RECOMMENDED;
        private String IS_COMMON;
        private String IS_CHECK;
        private String ICON;
        /**
         * ORDER_ID is a String, so sorting on it directly compares text, and "10" comes before
         * "9".
         */
        private String ORDER_ID;
        /**
         * The only int field in this class; it reads 0 when never set.
         */
        private int IS_NEW;
        private String ANDROID_DOWNLOAD_URL;
        private String NEW_PAGE;
        private String OUT_OF_SCHOOL;

        public String getOUT_OF_SCHOOL() {
            return OUT_OF_SCHOOL;
        }

        public void setOUT_OF_SCHOOL(String OUT_OF_SCHOOL) {
            this.OUT_OF_SCHOOL = OUT_OF_SCHOOL;
        }

        public String getAPP_ID() {
            return APP_ID;
        }

        public void setAPP_ID(String APP_ID) {
            this.APP_ID = APP_ID;
        }

        /**
         * Returns the raw int; an unset value and an explicit 0 cannot be told apart.
         */
        public int getIS_NEW() {
            return IS_NEW;
        }

        public void setIS_NEW(int IS_NEW) {
            this.IS_NEW = IS_NEW;
        }

        public String getIS_COMMON() {
            return IS_COMMON;
        }

        public void setIS_COMMON(String IS_COMMON) {
            this.IS_COMMON = IS_COMMON;
        }

        public String getAPP_NAME() {
            return APP_NAME;
        }

        public void setAPP_NAME(String APP_NAME) {
            this.APP_NAME = APP_NAME;
        }

        public String getIS_RECOMMENDED() {
            return IS_RECOMMENDED;
        }

        public void setIS_RECOMMENDED(String IS_RECOMMENDED) {
            this.IS_RECOMMENDED = IS_RECOMMENDED;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String END_DATE) {
            this.END_DATE = END_DATE;
        }

        public String getIOS_DOWNLOAD_URL() {
            return IOS_DOWNLOAD_URL;
        }

        public void setIOS_DOWNLOAD_URL(String IOS_DOWNLOAD_URL) {
            this.IOS_DOWNLOAD_URL = IOS_DOWNLOAD_URL;
        }

        public String getIOS_URI() {
            return IOS_URI;
        }

        public void setIOS_URI(String IOS_URI) {
            this.IOS_URI = IOS_URI;
        }

        public String getIS_PERM() {
            return IS_PERM;
        }

        public void setIS_PERM(String IS_PERM) {
            this.IS_PERM = IS_PERM;
        }

        public String getDESCRIPTIONS() {
            return DESCRIPTIONS;
        }

        public void setDESCRIPTIONS(String DESCRIPTIONS) {
            this.DESCRIPTIONS = DESCRIPTIONS;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getANDROID_APP_PACKAGENAME() {
            return ANDROID_APP_PACKAGENAME;
        }

        public void setANDROID_APP_PACKAGENAME(String ANDROID_APP_PACKAGENAME) {
            this.ANDROID_APP_PACKAGENAME = ANDROID_APP_PACKAGENAME;
        }

        public String getNEW_PAGE() {
            return NEW_PAGE;
        }

        public void setNEW_PAGE(String NEW_PAGE) {
            this.NEW_PAGE = NEW_PAGE;
        }

        public String getBEGIN_DATE() {
            return BEGIN_DATE;
        }

        public void setBEGIN_DATE(String BEGIN_DATE) {
            this.BEGIN_DATE = BEGIN_DATE;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getVERSION() {
            return VERSION;
        }

        public void setVERSION(String VERSION) {
            this.VERSION = VERSION;
        }

        public String getIS_NATIVE_APP() {
            return IS_NATIVE_APP;
        }

        public void setIS_NATIVE_APP(String IS_NATIVE_APP) {
            this.IS_NATIVE_APP = IS_NATIVE_APP;
        }

        public String getIS_CHECK() {
            return IS_CHECK;
        }

        public void setIS_CHECK(String IS_CHECK) {
            this.IS_CHECK = IS_CHECK;
        }

        public String getICON() {
            return ICON;
        }

        public void setICON(String ICON) {
            this.ICON = ICON;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getSSO_TYPE() {
            return SSO_TYPE;
        }

        public void setSSO_TYPE(String SSO_TYPE) {
            this.SSO_TYPE = SSO_TYPE;
        }

        public String getANDROID_DOWNLOAD_URL() {
            return ANDROID_DOWNLOAD_URL;
        }

        public void setANDROID_DOWNLOAD_URL(String ANDROID_DOWNLOAD_URL) {
            this.ANDROID_DOWNLOAD_URL = ANDROID_DOWNLOAD_URL;
        }
    }

    /**
     * One advertisement entry, holding only String fields that start as null until set.
     */
    public static class AdListBean {

        private String BROWSE_AUTH;
        private String AD_IMG;
        /**
         * START_TIME and END_TIME are unparsed strings; nothing here checks whether the current
         * time falls between them.
         */
        private String START_TIME;
        private String END_TIME;
        private String AD_DESC;
        private String RESOURCE_ID;
        /**
         * IS_VALID is stored as text only. No ad is filtered out here by this flag or by its time
         * window, so any such filtering happens in the code that reads these values.
         */
        private String IS_VALID;
        private String HYPERLINK;
        /**
         * OPEN_TYPE and HYPERLINK are returned exactly as stored, with no check that the link is
         * well formed or that the open type is a known value.
         */
        private String OPEN_TYPE;
        private String AID;
        private String AD_TITLE;

        public String getBROWSE_AUTH() {
            return BROWSE_AUTH;
        }

        public void setBROWSE_AUTH(String BROWSE_AUTH) {
            this.BROWSE_AUTH = BROWSE_AUTH;
        }

        public String getAD_IMG() {
            return AD_IMG;
        }

        public void setAD_IMG(String AD_IMG) {
            this.AD_IMG = AD_IMG;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public void setSTART_TIME(String START_TIME) {
            this.START_TIME = START_TIME;
        }

        public String getEND_TIME() {
            return END_TIME;
        }

        public void setEND_TIME(String END_TIME) {
            this.END_TIME = END_TIME;
        }

        public String getAD_DESC() {
            return AD_DESC;
        }

        public void setAD_DESC(String AD_DESC) {
            this.AD_DESC = AD_DESC;
        }

        public String getRESOURCE_ID() {
            return RESOURCE_ID;
        }

        public void setRESOURCE_ID(String RESOURCE_ID) {
            this.RESOURCE_ID = RESOURCE_ID;
        }

        public String getIS_VALID() {
            return IS_VALID;
        }

        public void setIS_VALID(String IS_VALID) {
            this.IS_VALID = IS_VALID;
        }

        public String getHYPERLINK() {
            return HYPERLINK;
        }

        public void setHYPERLINK(String HYPERLINK) {
            this.HYPERLINK = HYPERLINK;
        }

        public String getOPEN_TYPE() {
            return OPEN_TYPE;
        }

        public void setOPEN_TYPE(String OPEN_TYPE) {
            this.OPEN_TYPE = OPEN_TYPE;
        }

        public String getAID() {
            return AID;
        }

        public void setAID(String AID) {
            this.AID = AID;
        }

        public String getAD_TITLE() {
            return AD_TITLE;
        }

        public void setAD_TITLE(String AD_TITLE) {
            this.AD_TITLE = AD_TITLE;
        }
    }
}
