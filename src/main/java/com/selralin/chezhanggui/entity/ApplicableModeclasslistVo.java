/*
 * Serializable bean for one vehicle entry inside a brand, with a brand name, VEHICLESNAME,
 * VEHICLESID and a MODELLIST of plain strings. Every field is private behind a getter and setter
 * pair, and three of the fields are declared after the accessors that use them. BrandlistVo holds
 * a list of these as its CLASSLIST.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class ApplicableModeclasslistVo implements Serializable{
    private String BRANDNAME;

    public String getBRANDNAME() {
        return BRANDNAME;
    }

    public void setBRANDNAME(String BRANDNAME) {
        this.BRANDNAME = BRANDNAME;
    }

    public String getVEHICLESNAME() {
        return VEHICLESNAME;
    }

    public void setVEHICLESNAME(String VEHICLESNAME) {
        this.VEHICLESNAME = VEHICLESNAME;
    }

    public int getVEHICLESID() {
        return VEHICLESID;
    }

    public void setVEHICLESID(int VEHICLESID) {
        this.VEHICLESID = VEHICLESID;
    }

    public List<String> getMODELLIST() {
        return MODELLIST;
    }

    public void setMODELLIST(List<String> MODELLIST) {
        this.MODELLIST = MODELLIST;
    }

    private String VEHICLESNAME;
    private int VEHICLESID;
    /**
     * The setter stores and the getter returns this same list reference, so a caller's edits to
     * the returned list show up here.
     */
    private List<String> MODELLIST;
}
