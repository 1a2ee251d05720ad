/*
 * Holds the values for one row split into left, middle and right parts: two left strings, a middle
 * image string and a right string, all stored and returned unchanged.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class WodezujiBean {
    private String left_txt; //左侧
    private String left_txt_below;
    /**
     * The image is held as a String rather than a resource id or bitmap, so whatever displays it
     * must resolve it first.
     */
    private String middle_img; //中间图标
    private String right_txt; //右侧文字


    public String getLeft_txt() {
        return left_txt;
    }

    public void setLeft_txt(String left_txt) {
        this.left_txt = left_txt;
    }

    public String getRight_txt() {
        return right_txt;
    }

    public void setRight_txt(String right_txt) {
        this.right_txt = right_txt;
    }

    public String getMiddle_img() {
        return middle_img;
    }

    public void setMiddle_img(String middle_img) {
        this.middle_img = middle_img;
    }

    public String getLeft_txt_below() {
        return left_txt_below;
    }

    public void setLeft_txt_below(String left_txt_below) {
        this.left_txt_below = left_txt_below;
    }
}
