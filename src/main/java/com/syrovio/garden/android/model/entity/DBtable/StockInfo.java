/*
 * Holds one stock entry: material identity and unit, a specification, a remark, a quantity, the
 * names of two people, and a stock code with its own identifier. Values come in either through the
 * fifteen-argument constructor or through setters after the empty constructor, and getters hand
 * them back as stored. The quantity is kept as text rather than a number. Any arithmetic or
 * comparison on it needs the caller to parse it first.
 */
package com.syrovio.garden.android.model.entity.DBtable;

public class StockInfo {
    /**
     * Boxed Long that stays null after the empty constructor, unlike ROW_ID, which as a primitive
     * int starts at 0.
     */
    private Long id;
    private String MATERIAL_CODE;
    private String MATERIAL_UNIT;
    private String MATERIAL_ID;
    private String MATERIAL_UNIT_NAME;
    private int ROW_ID;
    private String SPECIFICATION;
    private String RESOURCE_ID;//id
    private String MATERIAL_NAME;
    private String REMARK;
    /**
     * Stored as a String with no format check, so a value such as 12.5 must be parsed, for example
     * with Double.parseDouble. A null entry makes that parse throw NullPointerException, and a
     * non-numeric one makes it throw NumberFormatException.
     */
    private String MATERIAL_COUNT;
    private String USER_NAME;
    private String CREATE_NAME;
    private String STOCK_CODE;
    private String STOCK_RESOURCE_ID;


    /**
     * Fifteen positional parameters, mostly Strings. ROW_ID is the only int and sits sixth, so a
     * misplaced String argument there fails to compile, while swaps among the Strings do not.
     */
    public StockInfo(Long id, String MATERIAL_CODE, String MATERIAL_UNIT,
            String MATERIAL_ID, String MATERIAL_UNIT_NAME, int ROW_ID,
            String SPECIFICATION, String RESOURCE_ID, String MATERIAL_NAME,
            String REMARK, String MATERIAL_COUNT, String USER_NAME,
            String CREATE_NAME, String STOCK_CODE, String STOCK_RESOURCE_ID) {
        this.id = id;
        this.MATERIAL_CODE = MATERIAL_CODE;
        this.MATERIAL_UNIT = MATERIAL_UNIT;
        this.MATERIAL_ID = MATERIAL_ID;
        this.MATERIAL_UNIT_NAME = MATERIAL_UNIT_NAME;
        this.ROW_ID = ROW_ID;
        this.SPECIFICATION = SPECIFICATION;
        this.RESOURCE_ID = RESOURCE_ID;
        this.MATERIAL_NAME = MATERIAL_NAME;
        this.REMARK = REMARK;
        this.MATERIAL_COUNT = MATERIAL_COUNT;
        this.USER_NAME = USER_NAME;
        this.CREATE_NAME = CREATE_NAME;
        this.STOCK_CODE = STOCK_CODE;
        this.STOCK_RESOURCE_ID = STOCK_RESOURCE_ID;
    }

    public StockInfo() {
    }

    public String getMATERIAL_CODE() {
        return this.MATERIAL_CODE;
    }

    public void setMATERIAL_CODE(String MATERIAL_CODE) {
        this.MATERIAL_CODE = MATERIAL_CODE;
    }

    public String getMATERIAL_UNIT() {
        return this.MATERIAL_UNIT;
    }

    public void setMATERIAL_UNIT(String MATERIAL_UNIT) {
        this.MATERIAL_UNIT = MATERIAL_UNIT;
    }

    public String getMATERIAL_ID() {
        return this.MATERIAL_ID;
    }

    public void setMATERIAL_ID(String MATERIAL_ID) {
        this.MATERIAL_ID = MATERIAL_ID;
    }

    public String getMATERIAL_UNIT_NAME() {
        return this.MATERIAL_UNIT_NAME;
    }

    public void setMATERIAL_UNIT_NAME(String MATERIAL_UNIT_NAME) {
        this.MATERIAL_UNIT_NAME = MATERIAL_UNIT_NAME;
    }

    /**
     * Returns 0 for an entry whose row number was never set, which is indistinguishable from an
     * explicit 0.
     */
    public int getROW_ID() {
        return this.ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public String getSPECIFICATION() {
        return this.SPECIFICATION;
    }

    public void setSPECIFICATION(String SPECIFICATION) {
        this.SPECIFICATION = SPECIFICATION;
    }

    public String getRESOURCE_ID() {
        return this.RESOURCE_ID;
    }

    public void setRESOURCE_ID(String RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
    }

    public String getMATERIAL_NAME() {
        return this.MATERIAL_NAME;
    }

    public void setMATERIAL_NAME(String MATERIAL_NAME) {
        this.MATERIAL_NAME = MATERIAL_NAME;
    }

    public String getREMARK() {
        return this.REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getMATERIAL_COUNT() {
        return this.MATERIAL_COUNT;
    }

    /**
     * Accepts any text, including an empty string, and does not convert or trim it.
     */
    public void setMATERIAL_COUNT(String MATERIAL_COUNT) {
        this.MATERIAL_COUNT = MATERIAL_COUNT;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUSER_NAME() {
        return this.USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getCREATE_NAME() {
        return this.CREATE_NAME;
    }

    public void setCREATE_NAME(String CREATE_NAME) {
        this.CREATE_NAME = CREATE_NAME;
    }

    public String getSTOCK_CODE() {
        return this.STOCK_CODE;
    }

    public void setSTOCK_CODE(String STOCK_CODE) {
        this.STOCK_CODE = STOCK_CODE;
    }

    public String getSTOCK_RESOURCE_ID() {
        return this.STOCK_RESOURCE_ID;
    }

    public void setSTOCK_RESOURCE_ID(String STOCK_RESOURCE_ID) {
        this.STOCK_RESOURCE_ID = STOCK_RESOURCE_ID;
    }


}
