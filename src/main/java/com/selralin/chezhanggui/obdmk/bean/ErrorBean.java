/*
 * Holds an error text and its detail text as two strings.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class ErrorBean {
    private String txt_error;
    private String txt_error_detail;

    /**
     * The empty constructor leaves both fields null, so callers fill them through the setters.
     */
    public ErrorBean(){

    }

    public String getTxt_error() {
        return txt_error;
    }

    public void setTxt_error(String txt_error) {
        this.txt_error = txt_error;
    }

    public String getTxt_error_detail() {
        return txt_error_detail;
    }

    public void setTxt_error_detail(String txt_error_detail) {
        this.txt_error_detail =txt_error_detail;
    }
}
