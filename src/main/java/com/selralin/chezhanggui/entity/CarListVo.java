/*
 * Brand and series names with a list of CarModelInfo entries.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class CarListVo {
    public String brandName;
    public List<CarModelInfo> carModelInfo;
    public String seriesName;
}
