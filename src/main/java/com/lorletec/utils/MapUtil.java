/*
 * Takes a single location fix at construction and saves it for later use. The constructor builds a
 * high-accuracy, GPS-enabled LocationClient that reports Baidu bd09ll coordinates, and starts it.
 * onReceiveLocation writes the latitude to "lati" and the longitude to "longi" as strings, then
 * stops the client.
 */
package com.lorletec.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorletec.application.MyApplication;

/**
 * 初始化地图定位：定位一次，把纬度、经度存到 "lati"、"longi"（顺风车/物流按距离查询和发布时用）
 */
public class MapUtil implements BDLocationListener {

	private LocationClient mLocationClient;

	public MapUtil(Context context) {
		// Only the application context is handed to the client, not the caller's context.
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setOpenGps(true);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored and the client is left running.
		if (location == null) {
			return;
		}
		MyApplication.setString("lati", String.valueOf(location.getLatitude()));
		MyApplication.setString("longi", String.valueOf(location.getLongitude()));
		mLocationClient.stop();
	}
}
