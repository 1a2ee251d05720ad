/*
 * Describes one order: ids, status code, creation and pay times as Strings, the price breakdown,
 * contact, line items and comment and complaint flags.
 */
package com.selralin.chezhanggui.entity;

import android.support.annotation.Nullable;

import java.util.List;

public class OrderInfo {
    /**
     * orderId and storeId are Strings here, so they need parsing wherever a numeric id is
     * expected.
     */
    public String orderId;
    public String orderNo;
    public String createTime;
    public int orderStatus;
    /** 订单总额 */
    public double orderPrice;
    /** 商品金额 */
    public double goodsPrice;
    /** 优惠码优惠 */
    public double promoCodePrice;
    /** 商品优惠 */
    public double discountPrice;
    /** 红包优惠 */
    public double redPacketPrice;

    public String contact;
    public String contactPhone;
    public List<ServiceOrderLineItem> goodsList;
    public String payTime;
    public String note;
    public String storeId;
    public String storeName;
    /**
     * commentStatus, commentClosed and extraCommentStatus are primitive ints that default to 0.
     * Unlike complainStatus below, they cannot be null.
     */
    public int commentStatus;
    public int commentClosed;
    public int extraCommentStatus;
    /** 投诉状态，0=未投诉，1=已投诉，-1=无需投诉 */
    @Nullable
    public Integer complainStatus;
}
