/*
 * Serializable car model with id, name, emission standard, gearbox, displacement, year, CLASSIFY
 * and a selection flag, plus a field-by-field copy.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * 车型
 */
public class CModel implements Serializable, Cloneable {

    //车型ID
    public long ID;
    //车型名称
    public String NAME;
    //排放标准
    public String SCRAPCODE;
    //变速箱
    public String GEARBOX;
    //排量
    public String DISPLACEMENT;
    //年份
    public String YEAR;

    public String CLASSIFY;
    public boolean isSelected;

    /**
     * Builds a fresh CModel and copies all eight fields, isSelected included, instead of calling
     * super.clone, so no CloneNotSupportedException is declared.
     */
    @Override
    public CModel clone(){
        CModel item = new CModel();
        item.GEARBOX = this.GEARBOX;
        item.YEAR = this.YEAR;
        item.NAME = this.NAME;
        item.ID = this.ID;
        item.DISPLACEMENT = this.DISPLACEMENT;
        item.SCRAPCODE = this.SCRAPCODE;
        item.CLASSIFY = this.CLASSIFY;
        item.isSelected = this.isSelected;
        return item;
    }
}
