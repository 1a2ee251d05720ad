package com.selralin.chezhanggui.entity;

import java.util.List;

/**
 * Logistics details: express type and company, tracking number, driver data and a list of LogItem
 * entries.
 */
public class LogisticsVo {
    public int expressType;
    public String expressCompany;
    public String expressName;
    public String trackingNo;
    public String driverName;
    public String driverCarNo;
    public String driverPhone;
    /**
     * Stays null until set; check before iterating.
     */
    public List<LogItem> logs;
}
