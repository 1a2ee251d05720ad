/*
 * Stand-in for the Baidu map SDK (no registry serves it): the map of a MapView. It keeps the
 * overlays it is given, shows each marker as a clickable icon and the info window as a view.
 */
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's map, nothing is drawn: overlays only sit in a list, and marker icons line up in
 * a row instead of at their positions.
 */
public class BaiduMap {

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private View infoWindowView;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            final Marker marker = (Marker) overlay;
            ImageView icon = new ImageView(mapView.getContext());
            if (marker.icon != null) {
                icon.setImageBitmap(marker.icon.bitmap);
            }
            icon.setContentDescription(marker.getTitle());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker);
                    }
                }
            });
            marker.view = icon;
            mapView.markerRow.addView(icon);
        }
        return overlay;
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            addOverlay(option);
        }
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        if (overlay instanceof Marker && ((Marker) overlay).view != null) {
            mapView.markerRow.removeView(((Marker) overlay).view);
        }
    }

    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.remove();
        }
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        infoWindowView = infoWindow.view;
        if (infoWindowView.getParent() != null) {
            ((ViewGroup) infoWindowView.getParent()).removeView(infoWindowView);
        }
        // The window is centred in the view, whatever position or y offset its InfoWindow was
        // given.
        mapView.addView(infoWindowView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    /** The stand-in draws no map, so moving the camera changes nothing that shows. */
    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    /** No location layer is drawn. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Lines are not drawn, so this listener is never called. */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
