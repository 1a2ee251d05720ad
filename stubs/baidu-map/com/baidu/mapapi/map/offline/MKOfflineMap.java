/*
 * Stand-in for the Baidu map SDK (no registry serves it): the offline map city list. It downloads
 * nothing; its only city is the one of the location setting (JVM property baidu.location,
 * "latitude,longitude,city", by default in 上海市), after the country package.
 */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {

    public boolean init(MKOfflineMapListener listener) {
        return true;
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        list.add(record(city(), 2));
        return list;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        list.add(record("全国基础包", 0));
        list.add(record(city(), 2));
        return list;
    }

    private static String city() {
        String[] setting = System.getProperty("baidu.location", "").split(",");
        return setting.length > 2 && !setting[2].trim().isEmpty() ? setting[2].trim() : "上海市";
    }

    private static MKOLSearchRecord record(String name, int type) {
        MKOLSearchRecord record = new MKOLSearchRecord();
        record.cityName = name;
        record.cityType = type;
        return record;
    }
}
