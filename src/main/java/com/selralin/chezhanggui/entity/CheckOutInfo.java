/*
 * Checkout details: one Address and a list of OrderGroup entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * 下单的详细信息
 */

public class CheckOutInfo {
    public Address address;
    public List<OrderGroup> groupList;
}
