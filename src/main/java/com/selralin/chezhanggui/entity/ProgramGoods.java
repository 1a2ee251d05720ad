/*
 * Serializable goods entry with spec, old and current double prices, quality, an isClosed code,
 * and platform goods type and brand ids with names.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

public class ProgramGoods implements Serializable {
    public long goodsId;
    public String name;
    public String showPicture;
    public long specId;
    public String specInfo;
    public double oldPrice;
    public double nowPrice;
    public int quality;
    public int isClosed;
    public long platGoodsTypeID;
    public String platGoodsTypeName;
    public long brandId;
    public String brandName;
}
