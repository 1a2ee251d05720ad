/*
 * One brand name and logo with its ClassList entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class CarClassList {
    public String Brand;
    public String BrandLogo;

    public List<ClassList> ClassList;
}
