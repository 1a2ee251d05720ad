/*
 * Middle level of the ALEPH-grouped tree: one brand with a name, numeric id, logo and its own
 * ALEPH, plus a CLASSLIST of ApplicableModeclasslistVo entries. Every field is private behind a
 * getter and setter pair; BRANDNAME is declared first and the rest come after the accessors.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class BrandlistVo {
    private String BRANDNAME;

    public String getBRANDNAME() {
        return BRANDNAME;
    }

    public void setBRANDNAME(String BRANDNAME) {
        this.BRANDNAME = BRANDNAME;
    }

    public int getBRANDID() {
        return BRANDID;
    }

    public void setBRANDID(int BRANDID) {
        this.BRANDID = BRANDID;
    }

    public String getBRANDLOGO() {
        return BRANDLOGO;
    }

    public void setBRANDLOGO(String BRANDLOGO) {
        this.BRANDLOGO = BRANDLOGO;
    }

    public List<ApplicableModeclasslistVo> getCLASSLIST() {
        return CLASSLIST;
    }

    public void setCLASSLIST(List<ApplicableModeclasslistVo> CLASSLIST) {
        this.CLASSLIST = CLASSLIST;
    }

    public String getALEPH() {
        return ALEPH;
    }

    public void setALEPH(String ALEPH) {
        this.ALEPH = ALEPH;
    }

    private int BRANDID;
    private String BRANDLOGO;
    /**
     * getCLASSLIST returns this same list, so a caller's edits to it change this object.
     */
    private List<ApplicableModeclasslistVo> CLASSLIST;
    private String ALEPH;
}
