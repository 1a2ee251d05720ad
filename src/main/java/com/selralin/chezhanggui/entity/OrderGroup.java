/*
 * Serializable group of goods bought from one store, with its delivery types, invoice options and
 * red papers on offer, the chosen one in selectRedPaper, and a double groupTotal.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class OrderGroup implements Serializable {

    public long storeId;
    public String storeName;
    public List<GoodsItem> buyGoods;
    public List<TransType> sendType;
    public List<String> invoiceType;
    public List<String> invoiceInfo;
    public List<RedPaper> redPaper;
    public int isInvoice;
    public double groupTotal;
    public RedPaper selectRedPaper;

}
