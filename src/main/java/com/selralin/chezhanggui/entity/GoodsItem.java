package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * Serializable goods line with double prices, a buy count and long goodsId and specId.
 */
public class GoodsItem implements Serializable {
    public String goodsName;
    public long goodsId;
    public double price;
    /**
     * priceManual, priceMaterial, price and priceDeal are separate doubles; this class computes
     * none of them from the others.
     */
    public double priceManual;
    public double priceMaterial;
    public String specList;
    public String skuNo;
    public double priceDeal;
    public long specId;
    public String showpicture;
    /**
     * An int count with no bounds check.
     */
    public int buyNum;
    public int goodsType;//商品类型，0是商品，1是OE商品。这个字段要判何时拼接goodsType和specId
}
