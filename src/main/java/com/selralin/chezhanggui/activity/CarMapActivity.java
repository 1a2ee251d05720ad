/*
 * Centers a Baidu map on the position stored in AppConfig and draws the user's location marker
 * there. The coordinates are read once when the view is set up, so later changes to AppConfig do
 * not move the map. The MapView is driven through the activity's resume, pause and destroy
 * callbacks.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;

/**
 * 地图：以定位到的当前位置为中心显示地图
 */
public class CarMapActivity extends BaseActivity {

    MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_car_map, "地图");
    }

    @Override
    protected void initView() {
        mMapView = getViewById(R.id.bMapView);
        BaiduMap baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // COMPASS mode with direction enabled; the null marker leaves the SDK's default location
        // icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.COMPASS, true, null));
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(AppConfig.latitude)
                .longitude(AppConfig.longitude)
                .build());
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(AppConfig.latitude, AppConfig.longitude)));
    }

    /**
     * Forwarding each lifecycle step keeps the map's rendering paused, resumed and released
     * together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
