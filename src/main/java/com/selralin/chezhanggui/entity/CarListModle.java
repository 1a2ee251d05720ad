/*
 * Brand and series names with their CarmodelBean list.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class CarListModle {
    public String brandName;
    public String seriesName;
    public List<CarmodelBean> Carmodel;

}
