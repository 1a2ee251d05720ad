/*
 * Brand record of id, name, logo, aleph string and a selection flag.
 */
package com.selralin.chezhanggui.entity;

public class CarBrand {
    public String carBrandID;
    public String carBrandName;
    public String carBrandLogo;
    public String aleph;
    public boolean isSelect;
}
