/*
 * Holds a name string and a selection flag.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class PeijianBean {
    private String peijianming;
    /**
     * The flag is a boxed Boolean that starts null, so unboxing getSel() into a boolean before
     * setSel has been called throws NullPointerException.
     */
    private Boolean isSel;


    public String getPeijianming() {
        return peijianming;
    }

    public void setPeijianming(String peijianming) {
        this.peijianming = peijianming;
    }

    public Boolean getSel() {
        return isSel;
    }

    public void setSel(Boolean sel) {
        isSel = sel;
    }
}
