/*
 * Carries two strings, carType then goodsType, in that constructor order; either may be null,
 * since nothing is checked.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * 从配件品牌或车型 到 品牌页面，选好后返回
 */
public class ShopOrServiceTypeEventBus {
    public String carType;
    public String goodsType;

    public ShopOrServiceTypeEventBus(String carType, String goodsType) {
        this.carType = carType;
        this.goodsType = goodsType;
    }
}
