/*
 * Stock quantity of one goods type, with unit id and name.
 */
package com.selralin.chezhanggui.entity;

public class StockDetail {
    public long platGoodsTypeID;
    public String platGoodsTypeName;
    public long unit;
    public String unitName;
    public long quantity;
}
