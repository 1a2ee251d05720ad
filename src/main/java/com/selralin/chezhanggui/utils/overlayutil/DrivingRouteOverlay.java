/*
 * Turns a driving route into map overlays: one marker at the entrance of each step and one
 * polyline joining those points in step order. Each marker carries its step index in a Bundle, so
 * onMarkerClick can hand the index to onRouteNodeClick, which subclasses override. Markers use a
 * start icon for step 0, an end icon for the last step and a node icon otherwise.
 */
package com.selralin.chezhanggui.utils.overlayutil;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.selralin.chezhanggui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：每一步的起点一个标注（额外信息 "index" 为步骤序号），各步起点连成一条折线
 */
public class DrivingRouteOverlay extends OverlayManager {

    /**
     * Only read when getOverlayOptions runs, so a change appears after the next addToMap.
     */
    protected DrivingRouteLine mRouteLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置路线数据，调用 addToMap 后显示
     */
    public void setData(DrivingRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null || mRouteLine.getAllStep() == null) {
            // With no route or no steps, null tells addToMap to add nothing.
            return null;
        }
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<LatLng> points = new ArrayList<LatLng>();
        List<DrivingRouteLine.DrivingStep> steps = mRouteLine.getAllStep();
        for (int i = 0; i < steps.size(); i++) {
            // Steps without an entrance are skipped, but i still counts every step, so saved
            // indexes stay the route's own step numbers.
            if (steps.get(i).getEntrance() == null) {
                continue;
            }
            LatLng location = steps.get(i).getEntrance().getLocation();
            points.add(location);
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            // Chosen by step index: with 3 steps, step 0 gets the start icon, 1 the node icon and
            // 2 the end icon; the end icon sits at the last step's entrance, and a skipped first
            // or last step means no start or end marker.
            int icon = i == 0 ? R.drawable.icon_st : i == steps.size() - 1 ? R.drawable.icon_en : R.drawable.icon_route_node;
            options.add(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(icon))
                    .extraInfo(bundle).zIndex(10));
        }
        // A polyline needs at least two points, so a route with one usable step shows only its
        // marker.
        if (points.size() >= 2) {
            // Semi-transparent blue: alpha 178 of 255 is about 70 percent opacity.
            options.add(new PolylineOptions().points(points).color(Color.argb(178, 0, 78, 255)).width(10));
        }
        return options;
    }

    /**
     * 覆写此方法以处理路线节点的点击
     *
     * @param i 被点击的步骤序号
     * @return 是否处理了该点击
     */
    public boolean onRouteNodeClick(int i) {
        // Returning false leaves the click unhandled, so the map's own handling continues.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Ignores markers this overlay did not add, and markers without the index Bundle.
        if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onRouteNodeClick(marker.getExtraInfo().getInt("index"));
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
