/*
 * One selectable catalog entry for a picker widget: it holds a catalog code and name, a checked
 * flag and the instruments under that catalog, and gives its name as the picker label.
 */
package com.syrovio.garden.android.model.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class MusicTypeBean implements IPickerViewData {
    /**
     * False until setCheck is called, and read back through isCheck.
     */
    private boolean isCheck;
    private String catalogName;
    private String catalogCode;
    private List<InstrumentChildEntity> instrumentList;


    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInstrumentList(List<InstrumentChildEntity> instrumentList) {
        this.instrumentList = instrumentList;
    }

    public List<InstrumentChildEntity> getInstrumentList() {
        return instrumentList;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The picker shows catalogName as is, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return catalogName;
    }
}
