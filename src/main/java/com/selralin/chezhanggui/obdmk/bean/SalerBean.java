/*
 * Holds five strings for one saler entry: image, title, the now and pre money values, and
 * saler_left. Each is stored and returned unchanged.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class SalerBean {
    private String saler_img;
    private String saler_title;
    /**
     * Both money fields are strings, so any arithmetic or comparison on them needs parsing first,
     * and nothing here checks their format.
     */
    private String saler_now_money;
    private String saler_pre_money;
    private String saler_left;


    public String getSaler_img() {
        return saler_img;
    }

    public void setSaler_img(String saler_img) {
        this.saler_img = saler_img;
    }

    public String getSaler_title() {
        return saler_title;
    }

    public void setSaler_title(String saler_title) {
        this.saler_title = saler_title;
    }

    public String getSaler_now_money() {
        return saler_now_money;
    }

    public void setSaler_now_money(String saler_now_money) {
        this.saler_now_money = saler_now_money;
    }

    public String getSaler_pre_money() {
        return saler_pre_money;
    }

    public void setSaler_pre_money(String saler_pre_money) {
        this.saler_pre_money = saler_pre_money;
    }

    public String getSaler_left() {
        return saler_left;
    }

    public void setSaler_left(String saler_left) {
        this.saler_left = saler_left;
    }
}
