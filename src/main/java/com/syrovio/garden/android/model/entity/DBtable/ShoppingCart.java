/*
 * Carries one cart line: the identifiers and display names of a material, its brand, unit and
 * type, plus a unit price, a quantity, and a supplier with its own quoted price. It is a plain
 * mutable holder, filled either by the seventeen-argument constructor or by the empty constructor
 * followed by setters. Every getter returns the stored value unchanged. No total, discount or
 * consistency check is computed here. MATERIAL_PRICE and SUPPLIER_PRICE are kept side by side, and
 * neither is derived from the other.
 */
package com.syrovio.garden.android.model.entity.DBtable;

public class ShoppingCart {
    /**
     * Boxed Long rather than long, so it can hold null, which is what the empty constructor
     * leaves. Unboxing it into a long before a value is set throws a NullPointerException.
     */
    private Long id;
    private String SC_RESOUCE_ID;// 购物车id
    private String MATERIAL_RESOURCE_ID;// 物资信息id
    private String MATERIAL_BRAND_ID;// 品牌id
    private String MATERIAL_BRAND_NAME;//品牌名
    private String MATERIAL_CODE;// 物资编码
    private String MATERIAL_UNIT_ID;// 单位id
    private String MATERIAL_UNIT_NAME;// 物资单位名称
    private String MATERIAL_TYPE_RESOURCES_ID;// 物资类别id
    private String MATERIAL_TYPE_NAME;// 物资类别名字
    private String SPECIFICATION;//物资规格
    private String MATERIAL_NAME;// 物资名
    /**
     * Prices are float while the quantity is double, so multiplying them widens the price first
     * and exposes float rounding: 0.1f times 3.0 gives about 0.30000000447 rather than 0.3.
     */
    private float MATERIAL_PRICE;// 物资单价
    private double MATERIAL_COUNT; // 物资数量
    private String SUPPLIER_RESOURCE_ID; // 物资供应商id
    private String SUPPLIER_NAME;//供应商名
    private float SUPPLIER_PRICE;// 物资供应商报价

    /**
     * Binds all seventeen arguments by position. The two float prices and the double count sit
     * between groups of Strings, and adjacent Strings such as the brand id and brand name can be
     * swapped without any compile error.
     */
    public ShoppingCart(Long id, String SC_RESOUCE_ID,
	    String MATERIAL_RESOURCE_ID, String MATERIAL_BRAND_ID,
	    String MATERIAL_BRAND_NAME, String MATERIAL_CODE,
	    String MATERIAL_UNIT_ID, String MATERIAL_UNIT_NAME,
	    String MATERIAL_TYPE_RESOURCES_ID, String MATERIAL_TYPE_NAME,
	    String SPECIFICATION, String MATERIAL_NAME, float MATERIAL_PRICE,
	    double MATERIAL_COUNT, String SUPPLIER_RESOURCE_ID,
	    String SUPPLIER_NAME, float SUPPLIER_PRICE) {
	this.id = id;
	this.SC_RESOUCE_ID = SC_RESOUCE_ID;
	this.MATERIAL_RESOURCE_ID = MATERIAL_RESOURCE_ID;
	this.MATERIAL_BRAND_ID = MATERIAL_BRAND_ID;
	this.MATERIAL_BRAND_NAME = MATERIAL_BRAND_NAME;
	this.MATERIAL_CODE = MATERIAL_CODE;
	this.MATERIAL_UNIT_ID = MATERIAL_UNIT_ID;
	this.MATERIAL_UNIT_NAME = MATERIAL_UNIT_NAME;
	this.MATERIAL_TYPE_RESOURCES_ID = MATERIAL_TYPE_RESOURCES_ID;
	this.MATERIAL_TYPE_NAME = MATERIAL_TYPE_NAME;
	this.SPECIFICATION = SPECIFICATION;
	this.MATERIAL_NAME = MATERIAL_NAME;
	this.MATERIAL_PRICE = MATERIAL_PRICE;
	this.MATERIAL_COUNT = MATERIAL_COUNT;
	this.SUPPLIER_RESOURCE_ID = SUPPLIER_RESOURCE_ID;
	this.SUPPLIER_NAME = SUPPLIER_NAME;
	this.SUPPLIER_PRICE = SUPPLIER_PRICE;
    }

    /**
     * Leaves the String fields and id null and the numeric fields at zero. A price of 0.0 from a
     * getter therefore cannot be told apart from a price that was never set.
     */
    public ShoppingCart() {
    }

    public Long getId() {
	return this.id;
    }

    public void setId(Long id) {
	this.id = id;
    }

    public String getSC_RESOUCE_ID() {
	return this.SC_RESOUCE_ID;
    }

    public void setSC_RESOUCE_ID(String SC_RESOUCE_ID) {
	this.SC_RESOUCE_ID = SC_RESOUCE_ID;
    }

    public String getMATERIAL_RESOURCE_ID() {
	return this.MATERIAL_RESOURCE_ID;
    }

    public void setMATERIAL_RESOURCE_ID(String MATERIAL_RESOURCE_ID) {
	this.MATERIAL_RESOURCE_ID = MATERIAL_RESOURCE_ID;
    }

    public String getMATERIAL_BRAND_ID() {
	return this.MATERIAL_BRAND_ID;
    }

    public void setMATERIAL_BRAND_ID(String MATERIAL_BRAND_ID) {
	this.MATERIAL_BRAND_ID = MATERIAL_BRAND_ID;
    }

    public String getMATERIAL_CODE() {
	return this.MATERIAL_CODE;
    }

    public void setMATERIAL_CODE(String MATERIAL_CODE) {
	this.MATERIAL_CODE = MATERIAL_CODE;
    }

    public String getMATERIAL_UNIT_ID() {
	return this.MATERIAL_UNIT_ID;
    }

    public void setMATERIAL_UNIT_ID(String MATERIAL_UNIT_ID) {
	this.MATERIAL_UNIT_ID = MATERIAL_UNIT_ID;
    }

    public String getMATERIAL_TYPE_RESOURCES_ID() {
	return this.MATERIAL_TYPE_RESOURCES_ID;
    }

    public void setMATERIAL_TYPE_RESOURCES_ID(String MATERIAL_TYPE_RESOURCES_ID) {
	this.MATERIAL_TYPE_RESOURCES_ID = MATERIAL_TYPE_RESOURCES_ID;
    }

    public String getMATERIAL_NAME() {
	return this.MATERIAL_NAME;
    }

    public void setMATERIAL_NAME(String MATERIAL_NAME) {
	this.MATERIAL_NAME = MATERIAL_NAME;
    }

    public float getMATERIAL_PRICE() {
	return this.MATERIAL_PRICE;
    }

    public void setMATERIAL_PRICE(float MATERIAL_PRICE) {
	this.MATERIAL_PRICE = MATERIAL_PRICE;
    }

    public double getMATERIAL_COUNT() {
	return this.MATERIAL_COUNT;
    }

    /**
     * Accepts any double, including zero, negative values, NaN and fractional counts, with no
     * check or rounding.
     */
    public void setMATERIAL_COUNT(double MATERIAL_COUNT) {
	this.MATERIAL_COUNT = MATERIAL_COUNT;
    }

    public String getSUPPLIER_RESOURCE_ID() {
	return this.SUPPLIER_RESOURCE_ID;
    }

    public void setSUPPLIER_RESOURCE_ID(String SUPPLIER_RESOURCE_ID) {
	this.SUPPLIER_RESOURCE_ID = SUPPLIER_RESOURCE_ID;
    }

    public String getSUPPLIER_NAME() {
	return this.SUPPLIER_NAME;
    }

    public void setSUPPLIER_NAME(String SUPPLIER_NAME) {
	this.SUPPLIER_NAME = SUPPLIER_NAME;
    }

    public float getSUPPLIER_PRICE() {
	return this.SUPPLIER_PRICE;
    }

    public void setSUPPLIER_PRICE(float SUPPLIER_PRICE) {
	this.SUPPLIER_PRICE = SUPPLIER_PRICE;
    }

    public String getMATERIAL_BRAND_NAME() {
	return this.MATERIAL_BRAND_NAME;
    }

    public void setMATERIAL_BRAND_NAME(String MATERIAL_BRAND_NAME) {
	this.MATERIAL_BRAND_NAME = MATERIAL_BRAND_NAME;
    }

    public String getMATERIAL_UNIT_NAME() {
	return this.MATERIAL_UNIT_NAME;
    }

    public void setMATERIAL_UNIT_NAME(String MATERIAL_UNIT_NAME) {
	this.MATERIAL_UNIT_NAME = MATERIAL_UNIT_NAME;
    }

    public String getMATERIAL_TYPE_NAME() {
	return this.MATERIAL_TYPE_NAME;
    }

    public void setMATERIAL_TYPE_NAME(String MATERIAL_TYPE_NAME) {
	this.MATERIAL_TYPE_NAME = MATERIAL_TYPE_NAME;
    }

    public String getSPECIFICATION() {
	return this.SPECIFICATION;
    }

    public void setSPECIFICATION(String SPECIFICATION) {
	this.SPECIFICATION = SPECIFICATION;
    }
 

}
