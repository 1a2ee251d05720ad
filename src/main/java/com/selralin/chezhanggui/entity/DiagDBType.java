/*
 * Plain holder of a long id with name, pic and code strings.
 */
package com.selralin.chezhanggui.entity;

public class DiagDBType {

    public long id;
    public String name;
    public String pic;
    public String code;
}
