/*
 * Pairs an order line id String with an int count that defaults to 0.
 */
package com.selralin.chezhanggui.entity;

public class ReturnItem {

    public String orderLineId;
    public int count;
}
