/*
 * Series and brand names and a logo over Carmodel entries, each holding a displacement, gear lists
 * and a selection flag.
 */
package com.selralin.chezhanggui.entity;

import java.util.List;

public class CarStandardVo {
    public String seriesName;
    public String brandName;
    public String BrandLogo;
    public static class Carmodel{
        public List<GearList> gearList;
        public String displacement;
        public boolean isSelect;
    }
    public List<Carmodel> Carmodel;
}
