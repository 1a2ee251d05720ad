/* Stand-in for the Baidu map SDK (no registry serves it): a marker on the map. */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the SDK's Marker, position, icon and title can't change after creation.
 */
public class Marker extends Overlay {

    final LatLng position;
    final BitmapDescriptor icon;
    final String title;
    private Bundle extraInfo;
    View view;

    Marker(LatLng position, BitmapDescriptor icon, String title, Bundle extraInfo) {
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
