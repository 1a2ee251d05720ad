package com.selralin.chezhanggui.entity;

/**
 * Holds a store's id, name, picture, level name and a double favorable value.
 */
public class MemberLevel {
    public long storeId;
    public String storeName;
    public double favorable;
    public String storePicture;
    public String levelName;
}
