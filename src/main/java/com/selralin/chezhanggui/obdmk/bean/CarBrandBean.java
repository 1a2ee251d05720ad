/*
 * Holds a car brand's display name, its string id and a letter key (zimu). All are plain strings
 * with no checks, so any of them may be null until set.
 */
package com.selralin.chezhanggui.obdmk.bean;

/**
 * 汽车品牌：名称、id 与拼音首字母（zimu）
 */
public class CarBrandBean {
    private String name;
    private String id;
    private String zimu;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZimu() {
        return zimu;
    }

    public void setZimu(String zimu) {
        this.zimu = zimu;
    }
}
