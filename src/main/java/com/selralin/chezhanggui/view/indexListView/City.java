/*
 * Holds one city for the indexed city list; its pinyin sets both the sort order and the letter
 * group the adapter files it under.
 */
package com.selralin.chezhanggui.view.indexListView;

/**
 * 城市：名称、拼音（用于排序和首字母索引）和经纬度
 */
public class City implements Comparable<City> {

    private String name;
    private String pinyin;
    private double latitude;
    private double longitude;

    public City(String name, String pinyin, double latitude, double longitude) {
        this.name = name;
        this.pinyin = pinyin;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 按拼音排序（不区分大小写）
     */
    @Override
    public int compareTo(City another) {
        // pinyin must be non-null on both cities. "beijing" against "Shanghai" gives a negative
        // value, so beijing sorts first whatever the letter case.
        return pinyin.compareToIgnoreCase(another.pinyin);
    }
}
