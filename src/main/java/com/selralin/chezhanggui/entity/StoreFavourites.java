/*
 * One favourited store record with logo, credit and add time; isChoose is false on every new
 * instance until set.
 */
package com.selralin.chezhanggui.entity;

public class StoreFavourites {
    public long favsId;
    // 店铺id
    public long storeId;
    // 店名
    public String storeName;
    // 店铺类型,规格
    public String typeName;

    public String storeLogo;
    // 信用度
    public float storeCredit;

    public String addTime;

    // 是否编辑状态选中
    public boolean isChoose;
}
