/*
 * One service order line: package goods, spec, quantity and BigDecimal prices, plus the follow-up
 * review flag.
 */
package com.selralin.chezhanggui.entity;

import java.math.BigDecimal;

public class ServiceOrderLineItem {
    // 商品ID（套餐包ID)
    public String goodsId;
    // 商品名称
    public String goodsName;
    // 型号
    public String specInfo;
    public String specId;
    // 活动价格
    public BigDecimal price;
    // 图片
    public String imgUrl;
    // 原价
    public BigDecimal originalPrice;
    // 购买数量
    public int goodsNum;
    // 是否已追评 1:已经追评 0:没有追评
    public int extraCommentStatus;

    public String orderLineId;

    /**
     * The BigDecimal cost fields stay null until assigned, so check them before doing arithmetic.
     */
    public int reservationNum;
    public BigDecimal materialCost;
    public BigDecimal laborCost;
}
