/*
 * Serializable checkout address with buyer name, address text, mobile and county id.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * 结算页地址对象
 */
public class Address implements Serializable {
    public long id;
    public String buyerName;
    public String addrInfo;
    public String mobile;
    public long countyId;
}
