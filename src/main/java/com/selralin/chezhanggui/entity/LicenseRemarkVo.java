package com.selralin.chezhanggui.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * Serializable pair of NAME and ID that plugs into the picker view library by implementing
 * IPickerViewData. The picker gets its display text from getPickerViewText, which returns NAME.
 */
public class LicenseRemarkVo implements Serializable, IPickerViewData {

    private String NAME;
    private int ID;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    @Override
    public String toString() {
        return "LicenseRemarkVo{" +
                "NAME='" + NAME + '\'' +
                ", ID=" + ID +
                '}';
    }

    @Override
    public String getPickerViewText() {
        return NAME;
    }
}
