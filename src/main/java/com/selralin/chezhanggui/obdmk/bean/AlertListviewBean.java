/*
 * Holds one choice of a pop-up list: the text shown and the string id it stands for. Both are
 * plain settable fields and stay null until set.
 */
package com.selralin.chezhanggui.obdmk.bean;

/**
 * 弹出列表的一项：显示名称与对应的 id
 */
public class AlertListviewBean {
    private String name;
    private String id;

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
}
