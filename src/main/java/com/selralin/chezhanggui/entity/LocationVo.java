package com.selralin.chezhanggui.entity;

/**
 * Holds location strings, including timezone and timezone_offset kept as text.
 */
public class LocationVo {

    public String id;
    public String name;
    public String country;
    public String path;
    public String timezone;
    public String timezone_offset;
}
