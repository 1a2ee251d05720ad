package com.selralin.chezhanggui.entity;

import java.io.Serializable;

/**
 * Serializable record of a carId with its last mileage and oil amount as doubles.
 */
public class LastCarLog implements Serializable{
   
    public long carId;
    public double lastMileage;
    public double lastOilAmount;

}
