/*
 * Builds map markers for a plain list of PoiInfo, at most ten, with icons loaded from numbered
 * asset images. Each marker carries its list index in a Bundle, and onMarkerClick reads it back to
 * call onPoiClick, which subclasses override. setData supplies the list that getOverlayOptions and
 * getPoiInfos read.
 */
package com.selralin.chezhanggui.utils.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class MyPoutePlaningPoiOverlay extends OverlayManager {


    /**
     * Cap on the number of markers built from one list.
     */
    private static final int MAX_POI_SIZE = 10;

    private List<PoiInfo> mPoiInfoList;


    public MyPoutePlaningPoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * 设置POI数据
     *
     * @param poiInfos 设置POI数据
     */
    public void setData(List<PoiInfo> poiInfos) {
        this.mPoiInfoList = poiInfos;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // A null or empty list yields null rather than an empty list.
        if (mPoiInfoList == null || mPoiInfoList.size() <= 0) {
            return null;
        }
        int markerSize = 0;
        List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
        // Stops after ten markers or at the end of the list. Entries without a location use no
        // number, so if item 0 has no location, item 1 gets icon 1 and index 1.
        for (int i = 0; i < mPoiInfoList.size()
                && markerSize < MAX_POI_SIZE; i++) {
            if (mPoiInfoList.get(i).location == null) {
                continue;
            }
            markerSize++;
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            // Icon file names run from Icon_mark1.png to Icon_mark10.png, following the marker
            // count rather than the list index.
            markerList.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_mark"+markerSize+".png"))
                    .extraInfo(bundle).position(mPoiInfoList.get(i).location));
        }
        return markerList;
    }

    public List<PoiInfo> getPoiInfos(){
        return mPoiInfoList;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers that are not in this overlay's list are left for other handlers.
        if (!mOverlayList.contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() != null) {
            return onPoiClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    /**
     *
     * 覆写此方法以改变默认点击行为
     *
     * @param i
     *            被点击的poi在
     *            {@link #getPoiInfos()}
     *            中的索引
     * @return 是否处理了该点击事件
     */
    public boolean onPoiClick(int i) {
        // Default: the click is not handled.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

}
