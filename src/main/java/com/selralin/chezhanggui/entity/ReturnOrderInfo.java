/*
 * Serializable return record holding the order ids and store name, order, return and express
 * amounts as doubles, and return type and status codes. It also carries the reason and
 * description, proof picture URLs, apply time, the returned lines and a list of LogItem entries.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class ReturnOrderInfo implements Serializable {
    public int returnType;
    public int orderType;
    public String orderId;
    public String orderNo;
    public String storeName;
    public double orderPrice;
    public double returnPrice;
    public double expressPrice;
    public int returnStatus;
    public String returnId;
    public String returnReason;
    public String returnDescription;
    public List<String> proofPicUrl;
    public String applyTime;
    public List<ReturnOrderLineItem> goodsList;
    public List<LogItem> logs;
}
