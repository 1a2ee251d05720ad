package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable record for a goods or service item, with store data, pictures, evaluations, price
 * fields, cart ids and local flags.
 */
public class GoodsOrService implements Serializable {
    public long id;
    public String name;
    public String address;
    public String status;
    public String specTxt;
    public Store storeInfo;
    /**
     * pictures and evaluateInfo are lists that stay null until set.
     */
    public List<Pictures> pictures;
    public double price;
    public int isCollect;
    public int oeGoods;
    public long specid;
    public int isChosed;
    public String showpicture;
    public int showAmount;
    public String url;
    public String notes;
    public int sales;
    public String oECode;
    public List<EvaluateInfo> evaluateInfo;
    /**
     * Starts as an empty string rather than null, so string calls on a new instance do not throw.
     */
    public String qty = "";
    public long cartDtlId;
    public int storeId;
    public String storeName;
    public int amount;
    public double showOldPrice;
    /**
     * showPrice, showOldPrice, price, laborCost and materialCost are independent doubles; no total
     * is worked out here.
     */
    public double showPrice;
    public double laborCost;
    public double materialCost;
    public int goodsType;
    public double wellScale;
}
