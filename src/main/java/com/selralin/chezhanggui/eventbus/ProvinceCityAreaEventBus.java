/*
 * Holds a province, a city and a county, each as a numeric id plus a name, in six final fields, so
 * an instance cannot change after construction.
 */
package com.selralin.chezhanggui.eventbus;

/**
 * @readme 省份城市。
 */
public class ProvinceCityAreaEventBus {
    public final long  provinceId;// : 210000,
    public final String province;// : "辽宁省",
    public final long  cityId;// : 210300,
    public final String city;// : "鞍山市",
    public final long  countyId;// : 210304,
    public final String county;// : "立山区"

    /**
     * Arguments come in id-then-name pairs from province down to county; swapped ids would still
     * compile, since all three are long.
     */
    public ProvinceCityAreaEventBus(long provinceId, String province, long cityId, String city, long countyId, String county) {
        this.provinceId = provinceId;
        this.province = province;
        this.cityId = cityId;
        this.city = city;
        this.countyId = countyId;
        this.county = county;
    }
}
