/*
 * Summary of one store for lists: ids, coordinates, distance, credit, type and logo, plus any
 * number of contact phone entries.
 */
package com.selralin.chezhanggui.entity;

import java.io.Serializable;
import java.util.List;

public class Store implements Serializable {
    public long storeId;
    public double lng;
    public String selectType;
    public String name;
    public String memberCode;
    public String banner;
    public String storeMain;
    public double distance;
    public int isCollect;
    public String storeLogo;
    public int storeCredit;
    public String storeType;
    public long memberID;
    public double lat;
    public List<TelPhoneBean> telPhone;

    /**
     * Must stay Serializable, because Store holds a list of these and Java serialization writes
     * that list along with the store.
     */
    public static class TelPhoneBean implements Serializable {
        public String Telphone;
        public String LinkName;
    }
}
