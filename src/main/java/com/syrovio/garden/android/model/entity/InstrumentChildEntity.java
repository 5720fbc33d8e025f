/*
 * Stores one selectable instrument entry: a mutable check flag plus catalog, id, code, text and
 * path fields. Each field is read and written only through its own getter and setter, with no
 * validation. The class implements Serializable without a serialVersionUID, so adding or removing
 * a field changes the computed identifier and breaks reading back instances serialized earlier.
 */
package com.syrovio.garden.android.model.entity;

import java.io.Serializable;

public class InstrumentChildEntity implements Serializable {
    /**
     * Under JavaBeans naming the accessors isCheck and setCheck expose this as a property named
     * check, which starts false on a new instance.
     */
    private boolean isCheck;//是否选中
    /**
     * The int fields default to 0, so an unset value cannot be told apart from a real 0.
     */
    private int catalogCode;
    private int id;
    private String instrumentCode;
    private String instrumentDescription;
    /**
     * Both path fields are plain strings, and nothing here checks that they point to an existing
     * resource.
     */
    private String instrumentImagePath;
    private String instrumentName;
    private String instrumentVoicePath;
    private int orderId;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(int catalogCode) {
        this.catalogCode = catalogCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public void setInstrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
    }

    public String getInstrumentDescription() {
        return instrumentDescription;
    }

    public void setInstrumentDescription(String instrumentDescription) {
        this.instrumentDescription = instrumentDescription;
    }

    public String getInstrumentImagePath() {
        return instrumentImagePath;
    }

    public void setInstrumentImagePath(String instrumentImagePath) {
        this.instrumentImagePath = instrumentImagePath;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getInstrumentVoicePath() {
        return instrumentVoicePath;
    }

    public void setInstrumentVoicePath(String instrumentVoicePath) {
        this.instrumentVoicePath = instrumentVoicePath;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
