/*
 * Base for a group of map overlays: a subclass supplies option objects and this class adds them to
 * the map, tracks the returned handles, removes them and zooms the map to the marker positions. It
 * listens for marker and polyline clicks, but gets them only once the user registers it with the
 * map.
 */
package com.selralin.chezhanggui.utils.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组覆盖物的管理：由子类给出覆盖物选项，统一添加到地图、从地图移除、缩放到能看见全部标注。
 * 点击事件需由使用者注册：baiduMap.setOnMarkerClickListener(overlay)
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * May be null; addToMap and zoomToSpan then do nothing.
     */
    protected BaiduMap mBaiduMap;
    /** 已添加到地图上的覆盖物 */
    protected List<Overlay> mOverlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        // Only the map is stored; nothing is drawn until addToMap.
        mBaiduMap = baiduMap;
    }

    /**
     * @return 要添加到地图上的覆盖物选项，可为 null
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 先移除上次添加的覆盖物，再添加 getOverlayOptions 给出的覆盖物
     */
    public final void addToMap() {
        // No map, so nothing is added.
        if (mBaiduMap == null) {
            return;
        }
        // Removing the old handles first keeps repeated calls from stacking duplicate overlays.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                // The returned handle is what removeFromMap and zoomToSpan use later.
                mOverlayList.add(mBaiduMap.addOverlay(option));
            }
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Cleared so the next add or zoom sees no removed overlays.
        mOverlayList.clear();
    }

    /**
     * 缩放地图，使全部标注可见；没有标注时不改变地图
     */
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasMarker = false;
        // Only markers set the bounds; polylines and other overlays do not.
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                hasMarker = true;
            }
        }
        if (hasMarker) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
