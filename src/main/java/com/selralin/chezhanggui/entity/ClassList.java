/*
 * Car class entry of id, name and a selection flag.
 */
package com.selralin.chezhanggui.entity;

public class ClassList {
    public String carClassID;
    public String carClassName;
    public boolean isSelected;
}
