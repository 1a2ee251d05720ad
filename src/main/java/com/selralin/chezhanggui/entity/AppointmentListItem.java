/*
 * Public-field record for one appointment in a list, holding ids, store, car, contact, service,
 * date, time slot, status code and note; every field is a string except orderStatus, which is an
 * int.
 */
package com.selralin.chezhanggui.entity;

public class AppointmentListItem {
    /**
     * 预约ID
     */
    public String orderId;
    /**
     * 预约编号
     */
    public String orderNo;
    /**
     * 门店名称
     */
    public String storeName;
    /**
     * 车型 品牌
     */
    public String carName;
    /**
     * 联系人
     */
    public String contact;
    /**
     * 联系电话
     */
    public String contactNo;
    /**
     * 服务名称
     */
    public String serviceName;
    /**
     * 预约时间
     */
    public String date;
    /**
     * 预约时间段
     */
    public String timePeriod;
    /**
     * 预约状态
     */
    public int orderStatus;
    /**
     * 备注留言
     */
    public String note;
}
