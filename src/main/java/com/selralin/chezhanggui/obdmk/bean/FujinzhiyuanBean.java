/*
 * Carries one nearby shop for FujinzhiyuanAdapter: name, address, phone and distance. The distance
 * is already text, not a number, so it is shown as given and cannot be sorted numerically without
 * parsing.
 */
package com.selralin.chezhanggui.obdmk.bean;

/**
 * 附近支援（修理厂）：名称、地址、距离文字与电话
 */
public class FujinzhiyuanBean {
    private String name;
    private String address;
    private String distance;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
