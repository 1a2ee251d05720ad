/*
 * Shows a driving route on a Baidu map. initParms reads the list of LatLng points from the "point"
 * extra. initView draws those points as a blue polyline with start and end markers and centres the
 * map on the first point. The activity forwards its resume, pause and destroy calls to the
 * MapView. A click on the title image closes the screen.
 */
package com.lorletec.drivereport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

import java.util.List;

/**
 * 行车轨迹：把行车报告的轨迹点（extra "point"）画成折线，标出起点和终点
 */
public class DrBaiduMapActivity extends BaseActivity {

	private List<LatLng> points;
	private MapView mapView;

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.title_img) {
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initParms(Bundle parms) {
		// Null extras leave points null, and initView then only shows a toast. The cast is
		// unchecked.
		points = parms == null ? null : (List<LatLng>) parms.getSerializable("point");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_dr_baidumap;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("行车轨迹");
		findViewById(R.id.title_img).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.dr_mapview);
		// mapView is assigned before this early return, so onResume, onPause and onDestroy still
		// have a view to forward to.
		if (points == null || points.isEmpty()) {
			Toaster("暂无轨迹数据");
			return;
		}
		BaiduMap map = mapView.getMap();
		// A line needs at least two points. With a single point, only the two markers are drawn,
		// both on the same spot.
		if (points.size() >= 2) {
			map.addOverlay(new PolylineOptions().points(points).color(Color.BLUE).width(8));
		}
		map.addOverlay(new MarkerOptions().position(points.get(0))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_st)));
		map.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_en)));
		// Centres on the start point at zoom level 15.
		map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(points.get(0)).zoom(15.0f).build()));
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
		// The map view is destroyed before super.onDestroy runs.
		mapView.onDestroy();
		super.onDestroy();
	}
}
