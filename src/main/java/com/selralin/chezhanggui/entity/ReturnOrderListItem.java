package com.selralin.chezhanggui.entity;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * complainStatus is a nullable Integer, unlike the int fields here; unboxing it without a null
 * check throws.
 */
public class ReturnOrderListItem implements Serializable {
    // 退货ID
    public String returnId;
    // 退货金额
    public BigDecimal returnPrice;
    // 订单编号
    public String orderNo;
    // 订单ID
    public String orderId;
    // 商品列表
    public List<ReturnOrderLineItem> goodsList;
    // 退货状态 0.待处理 1.退货成功 2.退货失败
    public int returnStatus;
    // 投诉状态
    @Nullable
    public Integer complainStatus;
    // 退货类型 0:全部退货 1:部分退货
    public int returnType;
    // 配送金额
    public double expressPrice;
    // 商品金额
    public BigDecimal orderPrice;

    public String storeName;
    public int orderType;
}
