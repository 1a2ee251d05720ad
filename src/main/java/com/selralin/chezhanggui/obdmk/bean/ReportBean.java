/*
 * Holds one fault-log entry as three strings. The year-month and the day are the two values
 * ReoportAdapter shows; the report body res is stored as one string and not split here.
 */
package com.selralin.chezhanggui.obdmk.bean;

/**
 * 故障日志的一条：年月、日与报告内容（res，以 & 分隔的各项）
 */
public class ReportBean {
    private String year_month;
    private String date;
    private String res;

    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
