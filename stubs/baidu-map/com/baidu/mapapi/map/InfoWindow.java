/* Stand-in for the Baidu map SDK (no registry serves it): a view shown over a point of the map. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final LatLng position;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
