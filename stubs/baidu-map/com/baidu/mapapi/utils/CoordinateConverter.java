/*
 * Stand-in for the Baidu map SDK (no registry serves it): coordinate conversion. The stand-in map
 * draws nothing and uses GPS coordinates as they are, so convert() returns the given point.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        return source == null ? null : new LatLng(source.latitude, source.longitude);
    }

    public enum CoordType {
        GPS
    }
}
