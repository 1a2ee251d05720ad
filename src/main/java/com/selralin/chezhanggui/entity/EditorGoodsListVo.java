/*
 * Serializable goods row with private fields and getter/setter pairs. A checked flag sits beside
 * the goods data and travels with it.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class EditorGoodsListVo implements Serializable {
    /**
     * Only field with an is-style getter; it is a local flag beside the goods data.
     */
    private boolean checked;
    private String GOODSBRAND;
    private String GOODSNAME;
    private String OECODE;
    private String GOODSPICTURE;
    private int BILLDTLID;
    private int GOODSID;
    /**
     * A double, so sums of prices can pick up binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); round before display.
     */
    private double GOODSPRICE;
    /**
     * GOODSNUM is an int count; nothing here keeps it positive.
     */
    private int GOODSNUM;
    /**
     * An int kept apart from the boolean checked; nothing in this class keeps the two in step.
     */
    private int ISSELECT;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getISSELECT() {
        return ISSELECT;
    }

    public void setISSELECT(int ISSELECT) {
        this.ISSELECT = ISSELECT;
    }

    public String getGOODSBRAND() {
        return GOODSBRAND;
    }

    public void setGOODSBRAND(String GOODSBRAND) {
        this.GOODSBRAND = GOODSBRAND;
    }

    public String getGOODSNAME() {
        return GOODSNAME;
    }

    public void setGOODSNAME(String GOODSNAME) {
        this.GOODSNAME = GOODSNAME;
    }

    public String getOECODE() {
        return OECODE;
    }

    public void setOECODE(String OECODE) {
        this.OECODE = OECODE;
    }

    public String getGOODSPICTURE() {
        return GOODSPICTURE;
    }

    public void setGOODSPICTURE(String GOODSPICTURE) {
        this.GOODSPICTURE = GOODSPICTURE;
    }

    public int getGOODSID() {
        return GOODSID;
    }

    public void setGOODSID(int GOODSID) {
        this.GOODSID = GOODSID;
    }

    public double getGOODSPRICE() {
        return GOODSPRICE;
    }

    public void setGOODSPRICE(double GOODSPRICE) {
        this.GOODSPRICE = GOODSPRICE;
    }

    public int getBILLDTLID() {
        return BILLDTLID;
    }

    public void setBILLDTLID(int BILLDTLID) {
        this.BILLDTLID = BILLDTLID;
    }

    public int getGOODSNUM() {
        return GOODSNUM;
    }

    public void setGOODSNUM(int GOODSNUM) {
        this.GOODSNUM = GOODSNUM;
    }
}
