/*
 * A long ID with TYPENAME, DISPLACEMENT, YEAR, GEARBOX and SCRAPCODE strings.
 */
package com.selralin.chezhanggui.entity;

public class ThirdVo {
    public long ID;
    public String TYPENAME;
    public String DISPLACEMENT;
    public String YEAR;
    public String GEARBOX;
    public String SCRAPCODE;
}
