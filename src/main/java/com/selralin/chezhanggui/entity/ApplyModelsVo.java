/*
 * Bean of three strings, CLASSIFY, CARTYPE and BRAND, each behind its own getter and setter; the
 * last two fields are declared after the accessors that use them.
 */
package com.selralin.chezhanggui.entity;

public class ApplyModelsVo {
    private String CLASSIFY;

    public String getCLASSIFY() {
        return CLASSIFY;
    }

    public void setCLASSIFY(String CLASSIFY) {
        this.CLASSIFY = CLASSIFY;
    }

    public String getCARTYPE() {
        return CARTYPE;
    }

    public void setCARTYPE(String CARTYPE) {
        this.CARTYPE = CARTYPE;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    private String CARTYPE;
    private String BRAND;
}
