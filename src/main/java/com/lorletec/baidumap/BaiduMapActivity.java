/*
 * Shows a bus's stops on a Baidu map and plans a driving route through them. doBusiness posts
 * bus_id to bus_player_position. The stop list in the response fills points and zhandian in step,
 * and the stop whose id equals bus_approach_id is recorded in nowindex. addCustomElementsDemo then
 * marks the middle stops and searches for a route from the first point to the last, passing
 * through those stops. onGetDrivingRouteResult draws the first route returned. Tapping a marker
 * shows its stop name in an info window, and the map view follows the activity's resume, pause and
 * destroy calls.
 */
package com.lorletec.baidumap;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lorletec.bean.Approach;
import com.lorletec.bean.Path;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduMapActivity extends BaseActivity implements OnGetRoutePlanResultListener {

	private MapView mMapView = null;
	private GeoCoder mSearch = null;
	private BaiduMap mBaiduMap = null;
	private InfoWindow mInfoWindow;
	private String bus_id;
	private RoutePlanSearch mRouteSearch;
	/**
	 * These are the stop coordinates in response order. Index i here matches index i in zhandian,
	 * because both lists are appended under the same null check.
	 */
	private List<LatLng> points;
	private Polyline mPolyline;
	private Marker mMarker;
	BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.mycarz);
	BitmapDescriptor bdB = BitmapDescriptorFactory.fromResource(R.drawable.mycars);
	/**
	 * bdT marks the middle stops other than the current one, and bdCar marks the current one.
	 */
	BitmapDescriptor bdT = BitmapDescriptorFactory.fromResource(R.drawable.mycart);
	BitmapDescriptor bdCar = BitmapDescriptorFactory.fromResource(R.drawable.nowposition);
	BitmapDescriptor bdMe = BitmapDescriptorFactory.fromResource(R.drawable.mycar_addtask);
	private ArrayList<String> zhandian;
	private int bus_approach_id;
	/**
	 * This is the index in points of the bus's current stop. It stays 999 when no stop matches, so
	 * every middle stop then gets bdT.
	 */
	private int nowindex = 999;
	private List<Path> mPaths;

	@Override
	public void initParms(Bundle params) {
		// The bus_id is sent as a request parameter in doBusiness.
		bus_id = params.getString("bus_id");
	}
	@Override
	public int bindLayout() {
		return R.layout.activity_baidumap;
	}
	@Override
	public View bindView() {
		return null;
	}
	@Override
	public void initView(View view) {
		((TextView)findViewById(R.id.title_txt)).setText("查看地图");
		mMapView = (MapView) findViewById(R.id.bmapView);
	}
	@Override
	public void widgetClick(View v) {
	}
	@Override
	public void doBusiness(Context mContext) {
		points = new ArrayList<LatLng>();
		zhandian = new ArrayList<String>();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mybus_information_window, null);
				TextView content = (TextView) v.findViewById(R.id.findcar_carinfo_carspeed);
				// Markers added by addCustomElementsDemo carry their stop name in a Bundle under
				// "info".
				if(marker.getExtraInfo() != null){
					content.setText(marker.getExtraInfo().getString("info"));
				}else{
					// 起点和终点标记没有附加信息，按坐标（保留三位小数）判断是哪一个
					Double end_log = marker.getPosition().latitude;
					// This keeps at most three digits after the point of the string form,
					// truncating without rounding. For example, 39.91567 becomes "39.915", while
					// 39.9 stays whole because of Math.min.
					String end_lat1 = (end_log+"").substring(0, Math.min((end_log+"").length(), (end_log+"").indexOf(".")+4));
					Double end_lat = marker.getPosition().longitude;
					String end_lng1 = (end_lat+"").substring(0, Math.min((end_lat+"").length(), (end_lat+"").indexOf(".")+4));

					Double f_log = points.get(0).latitude;
					String f_lat1 = (f_log+"").substring(0, Math.min((f_log+"").length(), (f_log+"").indexOf(".")+4));
					Double f_lat = points.get(0).longitude;
					String f_lng1 = (f_lat+"").substring(0, Math.min((f_lat+"").length(), (f_lat+"").indexOf(".")+4));
					// A marker counts as the first stop only when both its latitude and its
					// longitude match points[0] to three decimals. Any other marker without extra
					// info is labelled with the last stop name.
					if(end_lat1.equals(f_lat1)&&end_lng1.equals(f_lng1)){
						content.setText(zhandian.get(0)+"");
					}else{
						content.setText(zhandian.get(zhandian.size()-1)+"");
					}
				}
				LatLng ll = marker.getPosition();
				// The window is placed at the marker's position with a y offset of -47.
				mInfoWindow = new InfoWindow(v, ll, -47);
				// A marker whose label is empty opens no window.
				if(!content.getText().toString().isEmpty()){
					// 显示InfoWindow
					mBaiduMap.showInfoWindow(mInfoWindow);
				}

				return false;
			}
		});
		mBaiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
			@Override
			public boolean onPolylineClick(Polyline polyline) {
				return false;
			}
		});

		// 初始化搜索模块
		mSearch = GeoCoder.newInstance();
		mPaths = new ArrayList<Path>();
		AjaxParams params = new AjaxParams();
		params.put("bus_id",bus_id);
		// The map elements are built only inside this success callback, after points and zhandian
		// have been filled.
		HttpUtils.postAsyncHttp("bus_player_position", params, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toaster("网络异常");
			}

			@Override
			public void onSuccess(String json) {
				Logger(json);
				Log.i("myinfoditu",json);
				try {
					JSONObject jo = new JSONObject(json);
					Approach a = null;
					int state = jo.getInt("state");
					// bus_approach_id is read only when state is 0. Under any other state it keeps
					// its current value, which is 0 on a fresh activity, for the matching below.
					if(state==0){
						bus_approach_id = jo.getInt("bus_approach_id");
						String bus_approach_list = jo.getString("bus_approach_list");
						JSONArray bus_approach_lists = new JSONArray(bus_approach_list);
						Log.i("myinfo",bus_approach_lists.length()+"");
						for (int i = 0; i < bus_approach_lists.length(); i++) {
							a = GsonUtil.getGson().fromJson(bus_approach_lists.getJSONObject(i).toString(), Approach.class);
							if(a.getId()==bus_approach_id){
								// nowindex is the position in points and zhandian. A stop without
								// both coordinates adds neither a point nor a name.
								if(a.getLongitude()!=null && a.getLatitude()!=null){
									nowindex = points.size();
									LatLng point = new LatLng(Double.parseDouble(a.getLatitude()),Double.parseDouble(a.getLongitude()));
									points.add(point);
								}
							}else{
								if(a.getLongitude()!=null && a.getLatitude()!=null){
									LatLng point = new LatLng(Double.parseDouble(a.getLatitude()),Double.parseDouble(a.getLongitude()));
									points.add(point);
								}
							}
							if(a.getLongitude()!=null && a.getLatitude()!=null){
								zhandian.add(a.getLocation_1()+"");
							}
						}
						addCustomElementsDemo();
					}else{
						Approach a_err = null;
						String bus_approach_list = jo.getString("bus_approach_list");
						JSONArray bus_approach_lists = new JSONArray(bus_approach_list);
						Log.i("myinfo",bus_approach_lists.length()+"");
						for (int i = 0; i < bus_approach_lists.length(); i++) {
							a_err = GsonUtil.getGson().fromJson(bus_approach_lists.getJSONObject(i).toString(), Approach.class);
							if(a_err.getId()==bus_approach_id){
								if(a_err.getLongitude()!=null && a_err.getLatitude()!=null){
									nowindex = points.size();
									LatLng point = new LatLng(Double.parseDouble(a_err.getLatitude()),Double.parseDouble(a_err.getLongitude()));
									points.add(point);
								}
							}else{
								if(a_err.getLongitude()!=null && a_err.getLatitude()!=null){
									LatLng point = new LatLng(Double.parseDouble(a_err.getLatitude()),Double.parseDouble(a_err.getLongitude()));
									points.add(point);
								}
							}
							if(a_err.getLongitude()!=null && a_err.getLatitude()!=null){
								zhandian.add(a_err.getLocation_1()+"");
							}
						}
						addCustomElementsDemo();
					}
				} catch (JSONException e) {
					// A malformed response, or a coordinate that Double.parseDouble rejects, ends
					// parsing here before addCustomElementsDemo runs. No markers or route are
					// drawn, though the points added earlier in the loop remain.
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 添加自定义的图层元素
	 */
	private void addCustomElementsDemo() {
		// Nothing is drawn when the response gave no usable coordinates.
		if(points != null && points.size()>0){
			LatLng start = null;
			ArrayList<PlanNode> viaNodes = new ArrayList<PlanNode>();
			LatLng end = null;
			// For example, with five points and nowindex 2, index 0 is the start and index 4 is
			// the end. Indices 1 and 3 get bdT markers and index 2 gets bdCar, and all three
			// become via nodes in order. The first and last points never get a marker here, even
			// when nowindex points at one of them.
			for(int i = 0;i<points.size();i++){
				if(i == 0){
					start = points.get(i);
				}else if(i == points.size()-1){
					end = points.get(i);
				}else{
					if(nowindex == i){
						MarkerOptions marker = new MarkerOptions().position(points.get(i)).icon(bdCar).zIndex(9).draggable(true);
						marker.animateType(MarkerOptions.MarkerAnimateType.grow);
						mMarker = (Marker) mBaiduMap.addOverlay(marker);
						Bundle bundle = new Bundle();
						// zhandian.get(i) names the same stop as points.get(i) because the two
						// lists are kept aligned.
						bundle.putSerializable("info", zhandian.get(i));
						mMarker.setExtraInfo(bundle);
						viaNodes.add(PlanNode.withLocation(points.get(i)));
					}else{
						MarkerOptions marker = new MarkerOptions().position(points.get(i)).icon(bdT).zIndex(9).draggable(true);
						marker.animateType(MarkerOptions.MarkerAnimateType.grow);
						mMarker = (Marker) mBaiduMap.addOverlay(marker);
						Bundle bundle = new Bundle();
						bundle.putSerializable("info", zhandian.get(i));
						mMarker.setExtraInfo(bundle);
						viaNodes.add(PlanNode.withLocation(points.get(i)));
					}
				}
			}
			// With a single point, end stays null and no route is searched.
			if(end != null){
				drivingSearch(start,viaNodes,end);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each search object is released only if it was created. mRouteSearch stays null when no
		// route was requested.
		if(mSearch != null){
			mSearch.destroy();
		}
		if(mRouteSearch != null){
			mRouteSearch.destroy();
		}
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		mMapView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}
	//规划车辆行驶路线
	private void drivingSearch(LatLng start,ArrayList<PlanNode> viaNodes,LatLng end){
		// The search is kept in mRouteSearch so that onDestroy can destroy it.
		mRouteSearch = RoutePlanSearch.newInstance();
		//设置驾车策略，可以选择的方案有多种
		DrivingRoutePlanOption para = new DrivingRoutePlanOption();
		para.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
		//设置起点和终点，PlanNode参数为路线节点的位置信息
		para.from(PlanNode.withLocation(start));
		para.passBy(viaNodes);
		para.to(PlanNode.withLocation(end));
		// 发起请求，并设置监听
		mRouteSearch.drivingSearch(para);
		// Route results arrive in onGetDrivingRouteResult, because this activity is the listener.
		mRouteSearch.setOnGetRoutePlanResultListener(this);
	}
	@Override
	public void onGetBikingRouteResult(BikingRouteResult arg0) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		//获取驾车线路规划结果
		if(result == null){
			Toast.makeText(BaiduMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// Every error is reported in a toast, but only NO_ERROR draws anything. Errors other than
		// an ambiguous address fall through and draw nothing.
		if(result.error != SearchResult.ERRORNO.NO_ERROR){
			Toast.makeText(BaiduMapActivity.this, "抱歉，未找到结果"+result.error.toString(), Toast.LENGTH_SHORT).show();
		}
		if(result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
			//起终点或途经点地址有岐义
			return;
		}
		if(result.error == SearchResult.ERRORNO.NO_ERROR){
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
			// Only the first route line is drawn, and zoomToSpan fits the map to it.
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

	}

	//坐标原样返回，不做转换
	public static LatLng convertGPSToBaidu(LatLng point){
		return point;
	}
}
