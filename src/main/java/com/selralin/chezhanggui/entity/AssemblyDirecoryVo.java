/*
 * Serializable bean carrying one CLASSIFY string through a getter and setter.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class AssemblyDirecoryVo implements Serializable {
    private String CLASSIFY;

    public String getCLASSIFY() {
        return CLASSIFY;
    }

    public void setCLASSIFY(String CLASSIFY) {
        this.CLASSIFY = CLASSIFY;
    }
}
