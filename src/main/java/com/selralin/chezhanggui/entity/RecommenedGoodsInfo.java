/*
 * Goods entry with int ids, a BigDecimal price plus separate material and manual prices, a
 * picture, a goodsType code and an int sequence.
 */
package com.selralin.chezhanggui.entity;

import java.math.BigDecimal;

public class RecommenedGoodsInfo {

    public int goodsid;
    public String goodsname;
    public BigDecimal price;
    public int priceId;
    public int goodsType;

    public BigDecimal priceMaterial;
    public BigDecimal priceManual;
    public String showPicture;
    public int sequence;
}
