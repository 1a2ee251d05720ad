/*
 * Draws a route on a Baidu map from a text of longitude, latitude pairs passed in the launch
 * bundle under "log_latList". initParms stores the text and initView parses it with parsePoints.
 * initView then adds a blue polyline when there are at least two points and centres the camera on
 * the first point at zoom 14. The lifecycle methods forward resume, pause and destroy to the
 * MapView.
 */
package com.lorletec.task;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 线路地图：把 log_latList（依次的“经度,纬度”）画成折线
 */
public class RouteMapActivity extends BaseActivity {

	/**
	 * Raw route text; null when the bundle is missing or lacks the key, which parsePoints turns
	 * into an empty list.
	 */
	private String log_latList;
	private MapView mapView;

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.title_img) {
			finish();
		}
	}

	@Override
	public void initParms(Bundle parms) {
		log_latList = parms == null ? null : parms.getString("log_latList");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_route_map;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("线路");
		findViewById(R.id.title_img).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.route_mapview);
		List<LatLng> points = parsePoints(log_latList);
		BaiduMap map = mapView.getMap();
		// A polyline needs at least two points, so a single point only moves the camera.
		if (points.size() >= 2) {
			map.addOverlay(new PolylineOptions().points(points).color(Color.BLUE).width(8));
		}
		if (!points.isEmpty()) {
			map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
					.target(points.get(0)).zoom(14.0f).build()));
		} else {
			Toaster("暂无线路数据");
		}
	}

	/** 按出现顺序两两取数：经度、纬度 */
	static List<LatLng> parsePoints(String text) {
		List<LatLng> points = new ArrayList<LatLng>();
		if (text == null) {
			return points;
		}
		// Any run of digits with an optional minus sign and fraction counts, so the separators can
		// be anything; "116.4,39.9;116.5,40.0" yields the values [116.4, 39.9, 116.5, 40.0].
		Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(text);
		List<Double> values = new ArrayList<Double>();
		while (m.find()) {
			values.add(Double.parseDouble(m.group()));
		}
		// Values are read in pairs with longitude first, but LatLng takes latitude first, hence i
		// + 1 before i; the example gives LatLng(39.9, 116.4) and LatLng(40.0, 116.5), and an odd
		// last value is dropped.
		for (int i = 0; i + 1 < values.size(); i += 2) {
			points.add(new LatLng(values.get(i + 1), values.get(i)));
		}
		return points;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
