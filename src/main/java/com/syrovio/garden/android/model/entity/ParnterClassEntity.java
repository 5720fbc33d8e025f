/*
 * Plain holder for one listing row with the same fourteen upper-case fields as OpernEntity, and
 * accessors that only store and return them. Unit, creator, title, link, type name and creation
 * time are text, row number and view count are ints, and the three IS_ flags are text. The two
 * classes share no code, so each must be edited on its own.
 */
package com.syrovio.garden.android.model.entity;

public class ParnterClassEntity {
	private String BELONG_UNIT_NAME;
	private String IS_READ;
	/**
	 * Reads 0 when never set, the same as VIEW_COUNT.
	 */
	private int ROWNUM;
	private String IS_NEW;
	private String RESOURCE_ID;
	private int VIEW_COUNT;
	private String BELONG_UNIT_ID;
	/**
	 * Like IS_READ and IS_NEW, this flag is a String that is null until set, so calling equals on
	 * the returned value throws in that case.
	 */
	private String IS_TOP;
	private String CREATE_USER_UNIT_NAME;
	private String CREATE_USER_NAME;
	private String LINK;
	private String PIM_TITLE;
	private String CREATE_TIME;
	private String TYPE_NAME;


	public String getBELONG_UNIT_NAME() {
		return BELONG_UNIT_NAME;
	}

	public void setBELONG_UNIT_NAME(String BELONG_UNIT_NAME) {
		this.BELONG_UNIT_NAME = BELONG_UNIT_NAME;
	}

	public String getIS_READ() {
		return IS_READ;
	}

	public void setIS_READ(String IS_READ) {
		this.IS_READ = IS_READ;
	}

	public int getROWNUM() {
		return ROWNUM;
	}

	/**
	 * Any int is accepted, including negatives, and nothing checks the range.
	 */
	public void setROWNUM(int ROWNUM) {
		this.ROWNUM = ROWNUM;
	}

	public String getIS_NEW() {
		return IS_NEW;
	}

	public void setIS_NEW(String IS_NEW) {
		this.IS_NEW = IS_NEW;
	}

	public String getRESOURCE_ID() {
		return RESOURCE_ID;
	}

	public void setRESOURCE_ID(String RESOURCE_ID) {
		this.RESOURCE_ID = RESOURCE_ID;
	}

	public int getVIEW_COUNT() {
		return VIEW_COUNT;
	}

	public void setVIEW_COUNT(int VIEW_COUNT) {
		this.VIEW_COUNT = VIEW_COUNT;
	}

	public String getBELONG_UNIT_ID() {
		return BELONG_UNIT_ID;
	}

	public void setBELONG_UNIT_ID(String BELONG_UNIT_ID) {
		this.BELONG_UNIT_ID = BELONG_UNIT_ID;
	}

	public String getIS_TOP() {
		return IS_TOP;
	}

	public void setIS_TOP(String IS_TOP) {
		this.IS_TOP = IS_TOP;
	}

	public String getCREATE_USER_UNIT_NAME() {
		return CREATE_USER_UNIT_NAME;
	}

	public void setCREATE_USER_UNIT_NAME(String CREATE_USER_UNIT_NAME) {
		this.CREATE_USER_UNIT_NAME = CREATE_USER_UNIT_NAME;
	}

	public String getCREATE_USER_NAME() {
		return CREATE_USER_NAME;
	}

	public void setCREATE_USER_NAME(String CREATE_USER_NAME) {
		this.CREATE_USER_NAME = CREATE_USER_NAME;
	}

	public String getLINK() {
		return LINK;
	}

	/**
	 * The link is stored exactly as given, with no URL checks.
	 */
	public void setLINK(String LINK) {
		this.LINK = LINK;
	}

	public String getPIM_TITLE() {
		return PIM_TITLE;
	}

	public void setPIM_TITLE(String PIM_TITLE) {
		this.PIM_TITLE = PIM_TITLE;
	}

	public String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(String CREATE_TIME) {
		this.CREATE_TIME = CREATE_TIME;
	}

	public String getTYPE_NAME() {
		return TYPE_NAME;
	}

	public void setTYPE_NAME(String TYPE_NAME) {
		this.TYPE_NAME = TYPE_NAME;
	}
}
