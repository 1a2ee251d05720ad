/*
 * Carries one store's order choices and computes the payable total from them.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class OrderGroupRequest {

    public boolean isCalculate;
    public double popularize;

    public long storeId;
    public long redPaperId;
    public String usedPromoCode;
    public int transType;
    public double expressPrice;
    public double totalAmount;
    public String note;

    public String invoiceType;

    public OrderInvoiceInfo invoiceInfo;

    public double redPaperPrice;

    public List<GoodsItem> buyGoods;

    public double totalPrice;

    public String transValue;


    /**
     * Overwrites totalPrice with totalAmount + expressPrice - redPaperPrice - popularize, clamps
     * it at 0 and returns it. For example, 100 + 10 - 20 - 5 gives 85, while 10 + 0 - 20 - 0 gives
     * -10, which becomes 0. All values are doubles, so sums can carry binary rounding error.
     */
    public double calTotalPrice() {
        totalPrice = 0;
        totalPrice = totalAmount + expressPrice - redPaperPrice - popularize;

        if (totalPrice < 0) {
            totalPrice = 0;
        }
        return totalPrice;

    }
}
