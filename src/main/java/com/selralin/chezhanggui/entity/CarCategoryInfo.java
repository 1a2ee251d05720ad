/*
 * Car category pair of a numeric id and a name.
 */
package com.selralin.chezhanggui.entity;

/**
 * 实体类：车型分类信息
 */
public class CarCategoryInfo {
    public long carCategoryId;
    public String carCategoryName;
}
