/*
 * Holds a name and a telephone text as two plain strings, each null until its setter runs, with no
 * format checks.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class JInjidianhuaBean {
    private String name;
    private String tel_txt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel_txt() {
        return tel_txt;
    }

    public void setTel_txt(String tel_txt) {
        this.tel_txt = tel_txt;
    }
}
