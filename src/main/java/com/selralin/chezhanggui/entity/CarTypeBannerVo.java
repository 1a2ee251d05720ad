/*
 * Bean holding two picture strings, picList1 and picList2, each read and written through its own
 * getter and setter.
 */
package com.selralin.chezhanggui.entity;

public class CarTypeBannerVo {

    private String picList1;
    private String picList2;

    public String getPicList1() {
        return picList1;
    }

    public void setPicList1(String picList1) {
        this.picList1 = picList1;
    }

    public String getPicList2() {
        return picList2;
    }

    public void setPicList2(String picList2) {
        this.picList2 = picList2;
    }
}
