/* Stand-in for the Baidu location SDK (no registry serves it): one location fix. */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final int locType;
    private final String time;

    BDLocation(double latitude, double longitude, String city, int locType, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.locType = locType;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    /** Null unless the client's option asked for the address. */
    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return city;
    }

    /** The setting names no district, street or place. */
    public String getDistrict() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    /** A network fix has no accuracy circle, speed, satellites, height, heading or carrier. */
    public float getRadius() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0;
    }

    public float getDirection() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}
