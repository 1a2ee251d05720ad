/*
 * Shows a recorded trip on a Baidu map: the screen reads a time and a GPS track from the launching
 * intent, converts each point to Baidu coordinates, and draws start and end markers joined by a
 * red polyline. A second, network-driven path posts the time and stored vehicle and user
 * identifiers, then turns each returned track into a driving-route search whose first route line
 * is drawn by the shared listener. Every route search is kept in a list so that onDestroy can
 * release it together with the map view.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Gradient;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;
import com.selralin.chezhanggui.obdmk.utils.URLConstants;
import com.selralin.chezhanggui.utils.overlayutil.DrivingRouteOverlay;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotViewActivity extends BaseActivity {
	private MapView mapView;
	private BaiduMap baiduMap;
	private ImageView title_model_back;
	private TextView title_model_name;
	/**
	 * Start and end of the driving search built for each network record; both are reassigned per
	 * record and read right after its point loop.
	 */
	private PlanNode stNode, enNode;
	private RoutePlanSearch mSearch;
	/**
	 * Holds every RoutePlanSearch created, since a new one is made per record and each must be
	 * destroyed with the activity.
	 */
	private ArrayList<RoutePlanSearch> searches = new ArrayList<>();
	private ArrayList<PlanNode> list;//途径点
	/**
	 * dTime is sent as a request parameter; gps is the track string parsed by initData.
	 */
	private String dTime, gps;

	/**
	 * Colour stops for a Baidu heat-map gradient: intensity 0.1 maps to green and 1.0 to red.
	 */
	int[] DEFAULT_GRADIENT_COLORS = { Color.rgb(102, 225, 0), Color.rgb(255, 0, 0) };
	float[] DEFAULT_GRADIENT_START_POINTS = { 0.1f, 1f };

	Gradient gradient = new Gradient(DEFAULT_GRADIENT_COLORS, DEFAULT_GRADIENT_START_POINTS);

	@Override
	public int bindlayout() {
		return R.layout.obdmk_activity_hot_view;
	}

	@Override
	public void getIntentData(Intent intent) {
		// The list comes from the activity's own intent, not the parameter; index 0 must hold the
		// time and index 1 the track, or get throws.
		ArrayList<String> dataList = getIntent().getStringArrayListExtra("dataList");
		dTime = dataList.get(0);
		gps = dataList.get(1);
	}

	@Override
	public void initViews(Bundle savedInstanceState, ViewDataBinding dataBinding) {
		// Initialises the Baidu map SDK with the application context before the map view is looked
		// up.
		SDKInitializer.initialize(getApplicationContext());
		title_model_back = findViewById(R.id.title_model_back);
		title_model_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_model_name = findViewById(R.id.title_model_name);
		title_model_name.setText("我的足迹");

		mapView = findViewById(R.id.mMapView);
		baiduMap = mapView.getMap();

	}

	@Override
	public void init() {
		List<LatLng> points = new ArrayList<>();

		LatLng point = null;
		Random random = new Random();
		// Builds 100 points in a box: nextInt(370000) yields 0 to 369999, so latitude runs from
		// 31.78 up to 32.149999 and longitude from 120.22 up to 120.589999.
		for (int i = 0; i < 100; i++) {
			int randomInt = random.nextInt(370000);
			int randomInt1 = random.nextInt(370000);
			point = new LatLng((double) (randomInt + 31780000) / 1000000, (double) (randomInt1 + 120220000) / 1000000);
			points.add(point);
		}
		initData();
	}

	List<LatLng> randomList;

	/**
	 * Decides whether the point fangan strays far enough from the line through qidian and jiedian:
	 * a, b and c are the triangle's side lengths, Heron's formula gives its area s, and h = 2s/a
	 * is fangan's distance from that line. Points are "x,y" strings. Example: qidian "0,0",
	 * jiedian "1,0", fangan "0.5,0.002" give a = 1, area 0.001, h = 0.002 ≥ 0.0013, so fangan is
	 * appended to jieguo and becomes the new qidian.
	 */
	public void jisuan(String fangan) {
		double a = Math.sqrt((Double.parseDouble(qidian.split(",")[1]) - Double.parseDouble(jiedian.split(",")[1]))
				* (Double.parseDouble(qidian.split(",")[1]) - Double.parseDouble(jiedian.split(",")[1])) +
				(Double.parseDouble(qidian.split(",")[0]) - Double.parseDouble(jiedian.split(",")[0]))
						* (Double.parseDouble(qidian.split(",")[0]) - Double.parseDouble(jiedian.split(",")[0])));
		double b = Math.sqrt((Double.parseDouble(qidian.split(",")[1]) - Double.parseDouble(fangan.split(",")[1]))
				* (Double.parseDouble(qidian.split(",")[1]) - Double.parseDouble(fangan.split(",")[1])) +
				(Double.parseDouble(qidian.split(",")[0]) - Double.parseDouble(fangan.split(",")[0]))
						* (Double.parseDouble(qidian.split(",")[0]) - Double.parseDouble(fangan.split(",")[0])));

		double c = Math.sqrt((Double.parseDouble(jiedian.split(",")[1]) - Double.parseDouble(fangan.split(",")[1])) *
				(Double.parseDouble(jiedian.split(",")[1]) - Double.parseDouble(fangan.split(",")[1])) +
				(Double.parseDouble(jiedian.split(",")[0]) - Double.parseDouble(fangan.split(",")[0])) *
						(Double.parseDouble(jiedian.split(",")[0]) - Double.parseDouble(fangan.split(",")[0])));
		double p = (a + b + c) * 0.5f;

		double s = Math.sqrt(p * (p - a) * (p - b) * (p - c));
		// If qidian equals jiedian, a and s are 0 and h is NaN; NaN ≥ yuzhi is false, so the point
		// is not kept.
		double h = s * 2 / a;
		if (h >= yuzhi) {

			jieguo = jieguo + "|" + fangan.split(",")[0] + "," + fangan.split(",")[1];
			qidian = fangan;
		}

	}

	/**
	 * Distance threshold in the same units as the coordinates; jieguo accumulates kept points as
	 * "|x,y" pieces.
	 */
	double yuzhi = 0.0013;
	String jieguo = "";
	String qidian = "";
	String jiedian = "";

	private List<LatLng> points;

	/**
	 * Parses gps as entries separated by "|", each "lng,lat" with optional semicolons; the order
	 * is swapped into LatLng(lat, lng). At least one entry with both values is needed, otherwise
	 * the index access or get(0) throws.
	 */
	private void initData() {
		points = new ArrayList<>();
		list = new ArrayList<>();
		List<LatLng> random = new ArrayList<>();
		//按照|分割
		String[] split = gps.split("\\|");
		for (int t = 0; t < split.length; t++) {
			String ss = split[t].replaceAll(";", "");
			String[] split1 = ss.split(",");
			LatLng point = new LatLng(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
			random.add(convertGPSToBaidu(point));
		}
		BitmapDescriptor bdSt = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
		// Start marker sits on the first converted point and end marker on the last; with a single
		// point both overlap.
		OverlayOptions ooA = new MarkerOptions().position(random.get(0)).icon(bdSt).zIndex(8).draggable(true);

		BitmapDescriptor bdEn = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
		OverlayOptions ooB = new MarkerOptions().position(random.get(random.size() - 1)).icon(bdEn).zIndex(8).draggable(true);
		List<OverlayOptions> options = new ArrayList<>();
		options.add(ooA);
		options.add(ooB);

		baiduMap.addOverlays(options);

		// 0xAAFF0000 is red with partial alpha, drawn 12 pixels wide through every converted point
		// in order.
		PolylineOptions polyline2 = new PolylineOptions().points(random).color(0xAAFF0000).width(12);
		baiduMap.addOverlay(polyline2);

		MapStatus.Builder builder2 = new MapStatus.Builder();
		builder2.target(random.get(0)).zoom(18);
		// Zoom is clamped to levels 7 to 20, and the camera animates to the first point at level
		// 18.
		baiduMap.setMaxAndMinZoomLevel(20, 7);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder2.build()));
	}


	/**
	 * Posts the stored vehicle id and user account with dTime and xc_id "0"; missing preferences
	 * are sent as empty strings.
	 */
	private void initNetData() {
		points = new ArrayList<>();
		list = new ArrayList<>();
		AjaxParams params = new AjaxParams();
		params.put("vehicle_id", SharedPreferenceManager.getString("carid", ""));
		params.put("user_name", SharedPreferenceManager.getString("useraccount", ""));
		params.put("dTime", dTime);
		params.put("xc_id", "0");
		Log.i("zongzuji====", params.toString());
		Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://api.example:8980/SER/get_all_zuji", RequestMethod.POST);
		request.add(params.getmMaps());
		URLConstants.queue.add(1, request, new OnResponseListener<JSONObject>() {
			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<JSONObject> response) {
				if (response != null) {
					Log.i("zongzuji====", response.get().toString());
					try {
						if (!response.get().toString().isEmpty()) {
							JSONObject obj = response.get();
							// Only state 0 is handled; info holds the record array as a JSON
							// string that is parsed a second time.
							if (obj.getInt("state") == 0) {
								JSONArray ja = new JSONArray(obj.getString("info"));
								if (ja.length() > 0) {
									for (int t = 0; t < ja.length(); t++) {
										// Records whose types is "2" are skipped; every other
										// record starts its own route search.
										if (!ja.getJSONObject(t).getString("types").equals("2")) {
											String Gps = ja.getJSONObject(t).getString("gps");
											//按照|分割
											String[] split = Gps.split("\\|");
											// Only even indices are visited: with 5 points, index
											// 0 becomes the start, 2 a pass-by and 4 the end. The
											// end node is set only when the last index is even,
											// that is, when the point count is odd.
											for (int k = 0; k <split.length; k = k + 2) {
												String ss = split[k].replaceAll(";", "");
												String[] split1 = ss.split(",");
												LatLng point = null;
												if (k == 0) {
													if (!split1[0].isEmpty() && !split1[1].isEmpty()) {
														point = new LatLng(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
														stNode = PlanNode.withLocation(convertGPSToBaidu(point));
														Log.i("begin", point.latitude + "---" + point.longitude);
													}
												} else if (k == split.length - 1) {
													if (!split1[0].isEmpty() && !split1[1].isEmpty()) {
														point = new LatLng(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
														enNode = PlanNode.withLocation(convertGPSToBaidu(point));
														Log.i("end", point.latitude + "---" + point.longitude);
													}
												} else {
													// The t < 200 check counts records, not points, so
													// pass-by points are collected only for the first
													// 200 records.
													if (!split1[0].isEmpty() && !split1[1].isEmpty() && t < 200) {
														point = new LatLng(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
														list.add(PlanNode.withLocation(convertGPSToBaidu(point)));
														Log.i("passby", point.latitude + "---" + point.longitude);
													}
												}
											}
											mSearch = RoutePlanSearch.newInstance();
											searches.add(mSearch);
											DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();

											drivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
											drivingRoutePlanOption.from(stNode);
											// list is created once per request, so each record's
											// pass-by points are appended to those of the records
											// before it.
											drivingRoutePlanOption.passBy(list);
											drivingRoutePlanOption.to(enNode);
											mSearch.drivingSearch(drivingRoutePlanOption);
											// The shared listener draws whatever result this
											// search returns.
											mSearch.setOnGetRoutePlanResultListener(listener);
											Log.i("路线", stNode.getLocation() + "--》" + enNode.getLocation());
									}
									}
								}
							}
						}
					} catch (JSONException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailed(int what, Response<JSONObject> response) {
				Log.i("zongzuji====", response.toString());
				// The snackbar is anchored to the title view and shows the failed response's text.
				MyUtils.showSnackBar(title_model_name, response.toString());
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}

	/**
	 * 将gps坐标转换成百度坐标
	 */
	public LatLng convertGPSToBaidu(LatLng sourceLatLng) {
		// Converts a WGS-84 GPS coordinate to Baidu's BD-09 system, so tracks line up with Baidu's
		// base map.
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		return desLatLng;
	}

	@Override
	public void click(int id) {
	}

	@Override
	protected void onDestroy() {
		// Releases each search created in initNetData before the map view itself.
		for (RoutePlanSearch search : searches) {
			search.destroy();
		}
		mapView.onDestroy();
		baiduMap = null;
		super.onDestroy();
	}

	/**
	 * 请求路线的监听回调函数
	 */
	OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
		@Override
		public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
		}

		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
			if (drivingRouteResult == null) {
				Toast.makeText(HotViewActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			// Any error produces a toast; an ambiguous-address error stops there, and other errors
			// simply fall through without drawing.
			if (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(HotViewActivity.this, "抱歉，未找到结果" + drivingRouteResult.error.toString(), Toast.LENGTH_SHORT).show();
			}
			if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				return;
			}
			if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {

				DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
				// Only the first returned route line is drawn, and the camera is fitted to its
				// span.
				overlay.setData(drivingRouteResult.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		}

		@Override
		public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		}

		@Override
		public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
		}

		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		}

		@Override
		public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
		}
	};
}
