/*
 * Plain data holder with four string fields and a getter and setter for each. It does no parsing
 * or checks, so every field stays null until it is set, and each value comes back exactly as it
 * was stored.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class DataFlowBean {
    private String jiancexiangmu;
    private String jiancezhi;
    private String danwei;
    private String zhengchangfanweizhi;

    public String getJiancexiangmu() {
        return jiancexiangmu;
    }

    public void setJiancexiangmu(String jiancexiangmu) {
        this.jiancexiangmu = jiancexiangmu;
    }

    public String getJiancezhi() {
        return jiancezhi;
    }

    public void setJiancezhi(String jiancezhi) {
        this.jiancezhi = jiancezhi;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getZhengchangfanweizhi() {
        return zhengchangfanweizhi;
    }

    public void setZhengchangfanweizhi(String zhengchangfanweizhi) {
        this.zhengchangfanweizhi = zhengchangfanweizhi;
    }
}
