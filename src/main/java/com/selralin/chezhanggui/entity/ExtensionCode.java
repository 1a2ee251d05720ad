/*
 * Holds share/promotion data for one store goods item, with exact BigDecimal amounts and nullable
 * boxed ids.
 */
package com.selralin.chezhanggui.entity;

import java.math.BigDecimal;

public class ExtensionCode {
    /**
     * goodsType and specId are boxed Integers that can be null; unboxing a null one into an int
     * throws NullPointerException.
     */
    public Integer goodsType;
    public int storeId;
    public String storeName;
    public int storeGoodsId;//商品id或规格ID
    public String goodsName;
    public int enable;//可分享
    /**
     * BigDecimal keeps the amount exact, unlike a double.
     */
    public BigDecimal perferAmount;//优惠金额
    public String shareRebate;//分享返利
    public int finishTimes;//领取次数
    public String promoCode;//推广码
    public int promoId;
    public Integer specId;
    public String promoName;
}
