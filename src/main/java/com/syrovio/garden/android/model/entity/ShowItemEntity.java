/*
 * Plain mutable bean with one private field, getter and setter per value, holding application
 * metadata such as names, icon, URL, ordering, dates and flags. No constructor is declared, so
 * Java supplies a public no-arg one, and every field starts null, or 0 for IS_NEW, until set.
 * Unlike the other two entities here, it does not implement Serializable.
 */
package com.syrovio.garden.android.model.entity;

public class ShowItemEntity {

    /**
     * The upper-case names carry no mapping annotations, so a name-based mapper needs keys spelled
     * exactly like this. java.beans.Introspector leaves names beginning with two capitals
     * unchanged, so getOUT_OF_SCHOOL yields the property OUT_OF_SCHOOL.
     */
    private String OUT_OF_SCHOOL;
    private String APP_ID;
    /**
     * ORDER_NUM is a String, so sorting on it directly is lexicographic: "10" sorts before "9"
     * unless the value is parsed to a number first.
     */
    private String ORDER_NUM;
    /**
     * IS_NEW is the only int flag; IS_RECOMMENDED, IS_PERM and IS_CHECK are Strings and must be
     * tested by string comparison.
     */
    private int IS_NEW;
    private String APP_ENGLISH_NAME;
    private String INFO_NAME_PINYIN_FL;
    private String APP_NAME;
    private String IS_RECOMMENDED;
    /**
     * END_DATE and BEGIN_DATE are unparsed strings, so a date-range check must parse both in one
     * format first.
     */
    private String END_DATE;
    private String IS_PERM;
    private String DESCRIPTIONS;
    private String URL;
    private String LEIBIE;
    private String NEW_PAGE;
    private String BEGIN_DATE;
    private String VERSION;
    private String IS_CHECK;
    /**
     * Typed as Object, so it holds whatever the deserializer produced for this key, and callers
     * must check its runtime type before casting.
     */
    private Object CAS_APPLICATION;
    private String ICON;
    private String TYPE;
    private String SSO_TYPE;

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

    public String getORDER_NUM() {
        return ORDER_NUM;
    }

    public void setORDER_NUM(String ORDER_NUM) {
        this.ORDER_NUM = ORDER_NUM;
    }

    public int getIS_NEW() {
        return IS_NEW;
    }

    public void setIS_NEW(int IS_NEW) {
        this.IS_NEW = IS_NEW;
    }

    public String getAPP_ENGLISH_NAME() {
        return APP_ENGLISH_NAME;
    }

    public void setAPP_ENGLISH_NAME(String APP_ENGLISH_NAME) {
        this.APP_ENGLISH_NAME = APP_ENGLISH_NAME;
    }

    public String getINFO_NAME_PINYIN_FL() {
        return INFO_NAME_PINYIN_FL;
    }

    public void setINFO_NAME_PINYIN_FL(String INFO_NAME_PINYIN_FL) {
        this.INFO_NAME_PINYIN_FL = INFO_NAME_PINYIN_FL;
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

    public String getLEIBIE() {
        return LEIBIE;
    }

    public void setLEIBIE(String LEIBIE) {
        this.LEIBIE = LEIBIE;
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

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getIS_CHECK() {
        return IS_CHECK;
    }

    public void setIS_CHECK(String IS_CHECK) {
        this.IS_CHECK = IS_CHECK;
    }

    public Object getCAS_APPLICATION() {
        return CAS_APPLICATION;
    }

    public void setCAS_APPLICATION(Object CAS_APPLICATION) {
        this.CAS_APPLICATION = CAS_APPLICATION;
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

    /**
     * Setters assign without validation, so null or empty strings are stored as given.
     */
    public void setSSO_TYPE(String SSO_TYPE) {
        this.SSO_TYPE = SSO_TYPE;
    }
}
