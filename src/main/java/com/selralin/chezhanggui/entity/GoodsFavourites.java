package com.selralin.chezhanggui.entity;

/**
 * Holds one favourited goods entry: long ids, double prices, stock and status ints, and a local
 * isChoose flag.
 */
public class GoodsFavourites {
    public String showPicture;
    public String goodsName;
    public double activePrice;
    /**
     * Local choice flag, false on creation.
     */
    public boolean isChoose;
    public String specInfo;
    public int goodsStatus;
    public int inventory;
    public String platTypeName;
    public long priceId;
    public long storeId;
    public String storeName;
    public String addTime;
    /**
     * favoritePrice and activePrice are separate doubles; nothing here compares or derives one
     * from the other.
     */
    public double favoritePrice;
    public int goodsType;
    public long favsId;
    public long goodsId;
}
