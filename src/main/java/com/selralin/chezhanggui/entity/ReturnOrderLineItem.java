/*
 * One goods line of a return order: item and spec identity, ordered and requested-return
 * quantities, and prices held as BigDecimal so sums carry no binary rounding.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReturnOrderLineItem implements Serializable {
    public String goodsId;
    public String goodsName;
    // 规格
    public String specInfo;
    public String specId;
    // 数量
    public int goodsNum;
    // 单价
    public BigDecimal price;
    // 图片
    public String imgUrl;
    // 申请退货的数量
    public int goodsReturnNum;
    // 申请退货订单商品项ID
    public String orderLineId;
    // 订单商品原价格
    public BigDecimal originalPrice;
    // 商品类型
    public int goodsType;
    // 附加服务名称
    public String addGoodsName;
}
