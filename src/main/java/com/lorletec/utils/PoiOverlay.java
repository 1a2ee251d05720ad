/*
 * Shows the POIs of a Baidu search result as markers and maps marker clicks back to the POI.
 * Callers set the result with setData, call addToMap to add the markers, and may call zoomToSpan
 * to move to the first one. When the object is the map's marker click listener, onMarkerClick
 * passes the clicked POI's index to onPoiClick, which subclasses override.
 */
package com.lorletec.utils;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.lorletec.bluetooth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上显示 POI 检索结果的标记，点击标记回调 onPoiClick(在 getAllPoi() 中的下标)
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap mBaiduMap;
	private PoiResult mPoiResult;
	/**
	 * Markers added by the latest addToMap call, used to tell this overlay's markers apart from
	 * others on the same map.
	 */
	private final List<Overlay> mOverlayList = new ArrayList<Overlay>();

	public PoiOverlay(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public void setData(PoiResult poiResult) {
		mPoiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return mPoiResult;
	}

	/** 加上有坐标的 POI 的标记（旧标记由调用者 clear 地图去掉） */
	public void addToMap() {
		mOverlayList.clear();
		if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
			return;
		}
		List<PoiInfo> allPoi = mPoiResult.getAllPoi();
		for (int i = 0; i < allPoi.size(); i++) {
			if (allPoi.get(i).location == null) {
				continue;
			}
			Bundle bundle = new Bundle();
			// The index is the position in getAllPoi and counts skipped POIs, so for [no location,
			// B, C] the markers carry 1 and 2.
			bundle.putInt("index", i);
			mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(allPoi.get(i).location)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)).extraInfo(bundle)));
		}
	}

	/** 移到第一个标记处 */
	public void zoomToSpan() {
		if (!mOverlayList.isEmpty()) {
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
					.target(((Marker) mOverlayList.get(0)).getPosition()).build()));
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null) {
			// Returning false leaves clicks on other markers to the map's default handling.
			return false;
		}
		return onPoiClick(marker.getExtraInfo().getInt("index"));
	}

	/** 覆写以处理点击 */
	public boolean onPoiClick(int i) {
		return false;
	}
}
