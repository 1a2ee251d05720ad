/*
 * Serializable single-item purchase setup for one store. Unlike OrderGroup, it holds one GoodsItem
 * rather than a list, and it adds goodsType and an Address.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class QuickBuyInfo implements Serializable {

    public long storeId;
    public String storeName;
    public GoodsItem buyGoods;
    public List<TransType> sendType;
    public List<String> invoiceType;
    public List<String> invoiceInfo;
    public List<RedPaper> redPaper;
    public int isInvoice;
    public int goodsType;
    public double groupTotal;
    public Address address;

}
