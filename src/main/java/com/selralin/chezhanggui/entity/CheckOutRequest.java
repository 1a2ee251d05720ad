/*
 * Order request of address, order groups and total price; selectRed starts as an empty list rather
 * than null.
 */
package com.selralin.chezhanggui.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求下单
 */

public class CheckOutRequest {
    public Address address;
    public List<OrderGroupRequest> orderList;

    public ArrayList<Long> selectRed = new ArrayList<>();
    public double totalprice;
}
