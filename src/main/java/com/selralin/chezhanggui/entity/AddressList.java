package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * 地址列表
 */
public class AddressList implements Serializable{


    /**
     * "postCode":	邮编
     * addressTag : 1
     * defaultAddress : 1
     * cityId : 3
     * addressId : 3
     * memberId : 3
     * countyId : 3
     * provinceId : 3
     * city : 上海
     * county : 金山
     * province : 上海市
     */
    public String recipient;
    public String postCode;
    public long cityId;
    public long addressId;
    public String memberId;
    public long provinceId;
    public String city;
    public String mobile;
    public String county;
    public String province;
    public String address;
    /**
     * The default flag is an int, while addressTag below is a string even though the sample above
     * shows 1.
     */
    public int defaultAddress;

    public String phone;
    public String addressTag;
    public long countyId;
}
