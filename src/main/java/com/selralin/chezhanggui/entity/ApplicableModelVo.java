/*
 * Groups BrandlistVo entries under one ALEPH string, forming the top of a tree that runs
 * ApplicableModelVo, then BrandlistVo, then ApplicableModeclasslistVo.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class ApplicableModelVo {
    private String ALEPH;

    public String getALEPH() {
        return ALEPH;
    }

    public void setALEPH(String ALEPH) {
        this.ALEPH = ALEPH;
    }

    public List<BrandlistVo> getBRANDLIST() {
        return BRANDLIST;
    }

    public void setBRANDLIST(List<BrandlistVo> BRANDLIST) {
        this.BRANDLIST = BRANDLIST;
    }

    private List<BrandlistVo> BRANDLIST;
}
