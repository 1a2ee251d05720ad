/*
 * A shop item listing: text, images, sale counters and prices as doubles, with its StandardVo
 * variants in standards plus a single standard field.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class ShopVo implements Serializable {
    public long id;
    public String shopName;
    public String imgUrl;
    public List<String> imgUrlpics;
    public String shopDesc;
    // 原价
    public double price;
    // 优惠价格
    public double groupPrice;
    /**
     * Stored as its own value; nothing here derives it from price or groupPrice, and double sums
     * can pick up binary rounding error.
     */
    public double totalPrice;
    public int shopComments;
    public String validity;
    public int shopSales;
    public String porperty;
    public List<StandardVo> standards;
    public StandardVo standard;
    public int groupBuy;
    public int shopNumber;
    public int isLike;
    public int status;
    public long standardId;
    public List<String> pics1;
    public String createTime;
}
