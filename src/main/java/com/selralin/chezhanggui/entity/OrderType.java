/*
 * Pairs an int order id with an int order-type code; both default to 0.
 */
package com.selralin.chezhanggui.entity;

public class OrderType {

    public int orderId;

    public int orderType;
}
