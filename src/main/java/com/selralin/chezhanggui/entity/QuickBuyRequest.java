/*
 * Order submitted for a single-item purchase: store, delivery type and price, totals, note,
 * invoice choice and details, red paper id and price, address and the one item.
 */
package com.selralin.chezhanggui.entity;

public class QuickBuyRequest {

    public long storeId;
    public int transType;
    public double expressPrice;
    public double totalAmount;
    public String note;
    public int invoiceType;
    // 为空或0 时为免开
    public OrderInvoiceInfo invoiceInfo;

    public long redPaperId;
    public double redPaperPrice;

    public Address address;
    public GoodsItem buyGoods;

}
