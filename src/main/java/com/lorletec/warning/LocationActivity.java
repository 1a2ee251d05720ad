/*
 * Shows one reported position on a Baidu map with a message above it. initParms copies
 * "errorinfo", "len" and "lng" from the bundle, and initView obtains the map. doBusiness runs
 * initoverLay, which converts the GPS point to Baidu coordinates, animates the map to it, adds a
 * growing marker and opens an info window showing only the error text. onDestroy releases the map
 * view and the marker icon.
 */
package com.lorletec.warning;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

//定位界面
public class LocationActivity extends BaseActivity{
	private MapView mapView;
	private Marker mMarker;	
	private String errorinfo = "";
	private String lng = "";
	/**
	 * initoverLay passes this value to LatLng as the latitude, and lng as the longitude.
	 */
	private String len = "";	
	private BaiduMap mBaiduMap=null;
	/**
	 * A single icon for the marker, recycled in onDestroy once the map is gone.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_marka);
	private InfoWindow mInfoWindow;
	@Override
	public void initParms(Bundle parms) {
		if(parms != null){
			errorinfo= parms.getString("errorinfo");	
			// Both values are copied when either key is present, so one may still be null.
			// initoverLay checks both before parsing.
			if(parms.getString("lng") != null || parms.getString("len") != null){
			   lng= parms.getString("lng");
			   len= parms.getString("len");
			}	
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_location_carobd;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void widgetClick(View v) {
		
	}

	@Override
	public void initView(View view) {		   
		mapView = (MapView) view.findViewById(R.id.findcars_map_2);
		mBaiduMap = mapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
	}

	@Override
	public void doBusiness(Context mContext) {
		initoverLay();
	}
	@Override
	protected void onDestroy() {  
	    super.onDestroy();  
	    mapView.onDestroy();
	    // The bitmap is freed here because the marker no longer needs it after the map view is
	    // destroyed.
	    bdA.recycle();
	    mBaiduMap=null;
    } 
	private void initoverLay() {
		if(len !=null && lng!=null){
			// Rejects empty strings and the literal text "null". Any other non-numeric text still
			// reaches Double.parseDouble.
			if(!len.equals("null")&&!lng.equals("null")&&!len.isEmpty()&&!lng.isEmpty()){
			LatLng llA = new LatLng(Double.parseDouble(len), Double.parseDouble(lng));
			// Coordinates arrive as raw GPS values and must be converted, or the marker would sit
			// offset from the true spot on the Baidu map.
			llA=convertGPSToBaidu(llA);
			MapStatus.Builder builder = new MapStatus.Builder();
			// Zoom 18.0 is close street level, so the marker fills the view after the animation.
			builder.target(llA).zoom(18.0f);
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
					.build()));
			// zIndex 9 draws the marker above lower overlays, and draggable lets the user move it.
			OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
					.zIndex(9).draggable(true);

			// 生长动画
			((MarkerOptions) ooA).animateType(MarkerOptions.MarkerAnimateType.grow);
			mMarker = (Marker) (mBaiduMap.addOverlay(ooA));
			
			
			// 在marker上方显示信息窗口
			final View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.findcar_information_window, null);
			TextView carspeed = (TextView) view
					.findViewById(R.id.findcar_carinfo_carspeed);
			TextView carlabel = (TextView) view
					.findViewById(R.id.findcar_carinfo_carlabel);
			TextView carbrand = (TextView) view
					.findViewById(R.id.findcar_carinfo_carbrand);
			TextView carpinpai = (TextView) view
					.findViewById(R.id.pinpai);
			TextView carchepai = (TextView) view
					.findViewById(R.id.chepai);
			TextView carspeedinfo = (TextView) view
					.findViewById(R.id.speed);
			carspeed.setText(errorinfo);
			// The shared info-window layout also holds brand, plate and speed fields. Only the
			// error text is shown here, so the rest are hidden.
			carpinpai.setVisibility(View.GONE);
			carchepai.setVisibility(View.GONE);
			carspeedinfo.setVisibility(View.GONE);
			carlabel.setVisibility(View.GONE);
			carbrand.setVisibility(View.GONE);
			final LatLng ll = mMarker.getPosition();
		    // The window is anchored at the marker's position, and the -97 y offset places it
		    // above the icon, as the comment above notes.
		    mInfoWindow = new InfoWindow(view, ll, -97);
		    mBaiduMap.showInfoWindow(mInfoWindow);
			}else{
				Toaster("无法获取位置信息");
			}		
		}else{
			Toaster("无法获取位置信息");
		}
	}
	/**
	 * 从GPS坐标系转换到百度坐标系
	 */
	public static LatLng convertGPSToBaidu(LatLng sourceLatLng) {
		CoordinateConverter converter = new CoordinateConverter();
		// Marks the input as GPS (WGS-84) coordinates. convert then returns the matching point in
		// Baidu's own coordinate system.
		converter.from(CoordinateConverter.CoordType.GPS);
		// sourceLatLng待转换坐标
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		return desLatLng;
	}
}
