package com.selralin.chezhanggui.entity;

import android.support.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

/**
 * Order detail with BigDecimal amounts, status ints, recipient strings and the ordered lines.
 */
public class GoodsOrderInfo {
    /**
     * The price parts and orderPrice are stored apart; nothing here checks that the parts add up
     * to orderPrice.
     */
    public BigDecimal expressPrice;
    public BigDecimal redPacketPrice;
    public BigDecimal promoCodePrice;
    public BigDecimal goodsPrice;
    public String payTime;
    public String deliveryTime;
    public String orderId;
    public String storeName;
    public String createTime;
    public int isDelivered;
    public String deliverType;
    public BigDecimal orderPrice;
    public int orderStatus;
    public String recipientAddress;
    public String recipient;
    public String recipientPhone;
    public String note;
    public String orderNo;
    /**
     * A String here, while GoodsOrderListItem holds storeId as a long; convert when moving between
     * the two.
     */
    public String storeId;
    public List<OrderLineItem> goodsList;
    public int commentStatus;
    public int extraCommentStatus;
    /**
     * remainingDays and remainingHours are separate ints; nothing here combines them.
     */
    public int remainingDays;
    public int remainingHours;
    /**
     * Nullable: assigning a null value to an int throws NullPointerException, so test for null
     * first.
     */
    @Nullable
    public Integer complainStatus;
    public int commentClosed;
    public BigDecimal discountPrice;
}
