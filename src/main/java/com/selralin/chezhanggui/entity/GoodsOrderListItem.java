package com.selralin.chezhanggui.entity;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable order row for a list, with status ints, order lines and nullable complaint and
 * return fields.
 */
public class GoodsOrderListItem implements Serializable {
    public String storeName;
    public BigDecimal expressPrice;
    /**
     * A long here, unlike the String storeId in GoodsOrderInfo.
     */
    public long storeId;
    public String orderId;
    public BigDecimal orderPrice;
    public int isDelivered;
    public int orderStatus;
    public List<OrderLineItem> goodsList;
    public String orderNo;
    public int commentStatus;
    public int extraCommentStatus;
    public int commentClosed;
    /**
     * complainStatus, returnServiceType, returnStatus and returnId are nullable; unbox only after
     * a null check.
     */
    @Nullable
    public Integer complainStatus;
    @Nullable
    public Integer returnServiceType;
    @Nullable
    public Integer returnStatus;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    public String hasReturnOrder;
    @Nullable
    public Integer returnId;
}
