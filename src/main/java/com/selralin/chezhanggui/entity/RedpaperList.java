/*
 * Red paper bill entry: amount and lowerLimit as doubles, store id and name, isUse and
 * redpaperType int codes, title, and validity dates as Strings.
 */
package com.selralin.chezhanggui.entity;

public class RedpaperList {
    public long billId;
    public double amount;
    public long storeId;
    public String storeName;
    public int isUse;
    public int redpaperType;
    public double lowerLimit;
    public String title;
    public String validDateFrom;
    public String validDateTo;
}
