package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * Serializable vehicle detail with an int carId, type and series names, and service and
 * identification strings.
 */
public class MemberVehicleDetail implements Serializable {

    public String carTypeName;
    public String brandName;
    public String carSeriesName;
    public int carId;
    public String carNo;
    public int isDefault;
    public String buyYear;
    public String produceYear;
    public int carNotes;
    public String lastServiceDate;
    /**
     * Kept as a String, so it must be parsed before any numeric comparison.
     */
    public String lastServiceKm;
    public String vin;
    public String engineNo;
}
