package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * Serializable short vehicle entry: carId, names, carNo, carNotes and isDefault.
 */
public class MemberVehicleList implements Serializable {

    public int carId;
    public String brandName;
    public String carSeriesName;
    public String carNo;
    public int carNotes;
    public String carTypeName;
    /**
     * An int flag rather than a boolean; callers compare its value.
     */
    public int isDefault;
}
