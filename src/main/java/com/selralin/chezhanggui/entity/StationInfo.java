/*
 * Full details of one store for display: contact, hours, region names, coordinates and distance,
 * status flags, the collect flag and recommended goods.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class StationInfo implements Serializable {
    public String name;
    public long storeId;
    public double distance;
    public String address;
    public String storePhoneNum;
    public int storecredit;
    public String businesshours;
    public String provincename;
    public String cityname;
    public String countyname;
    /**
     * lng is declared before lat, so keep the order straight when building a position from them.
     */
    public double lng;
    public double lat;
    public String description;
    public int storestatus;
    public int activestatus;
    public String storePicture;
    public int evacount;
    public String storemain;
    // 是否收藏 1是0否
    public int isCollect;
    public List<RecommenedGoodsInfo> recommenedGoodsInfo;

}
