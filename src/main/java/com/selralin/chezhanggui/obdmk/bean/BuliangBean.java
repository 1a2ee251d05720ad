/*
 * Holds one record as two strings, an error time and an error. It is Serializable so that a list
 * of these can travel in an Intent extra.
 */
package com.selralin.chezhanggui.obdmk.bean;

import java.io.Serializable;

public class BuliangBean implements Serializable {
    private String errortime;
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrortime() {
        return errortime;
    }

    public void setErrortime(String errortime) {
        this.errortime = errortime;
    }
}
