/*
 * Pairs a fault code string with a description string. Both start null, and the setters store
 * whatever is passed, including null or empty.
 */
package com.selralin.chezhanggui.obdmk.bean;

public class Description {
    private String fault_code;
    private String description;

    public String getFault_code() {
        return fault_code;
    }

    public void setFault_code(String fault_code) {
        this.fault_code = fault_code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
