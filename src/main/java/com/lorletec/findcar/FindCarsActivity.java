/*
 * Shows the signed-in user's vehicles in a side drawer and puts the chosen one on a Baidu map.
 * doBusiness starts two independent flows: initNetData posts the stored credentials to
 * get_user_car and fills the drawer adapter, while setLocation starts a LocationClient whose
 * listener shows the phone's own position and centers the map on the first fix. Picking a drawer
 * item (through ItemClickListener) sets carlabel and calls getCarLocation. Its response fills the
 * shared gprs_x and gprs_y fields, which initoverLay then reads to draw a status marker and an
 * info window. Each new selection clears the previous overlays first.
 */
package com.lorletec.findcar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lorletec.adapter.OwncarsAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Owncars;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindCarsActivity extends BaseActivity implements OnGetRoutePlanResultListener, BaiduMap.OnMapClickListener {

    String carspeed;
    /**
     * Cleared by the first location callback, so only the first fix moves the camera; later fixes
     * only update the position dot.
     */
    boolean isFirstLoc = true;
    //每分钟发动机转速
    String speedpermin;
    //剩余油量
    String restoil;
    //百公里油耗
    String oilpermil;
    //怠速油耗
    String oilds;
    //累计耗油量
    String oillj;
    /**
     * Vehicles in drawer order; a tapped row position is used directly as an index into it. Null
     * until the first get_user_car response is parsed.
     */
    ArrayList<Owncars> list;
    private MapView mapView;
    private InfoWindow mInfoWindow;
    private ImageView right_img;
    private ListView drawerlayout_cardw_list;
    private OwncarsAdapter adapter;
    private Marker mMarker;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListenner();
    private BaiduMap mBaiduMap = null;
    /**
     * Mirrors whether the right drawer is open; widgetClick and the item handler update it
     * whenever they open or close the drawer.
     */
    Boolean isopen = false;
    LinearLayout right_drawer_cardw;
    DrawerLayout drawer_layout;
    /**
     * Plate number of the selected vehicle, written by the item handler before getCarLocation and
     * read by initoverLay for the info window.
     */
    String carlabel;
    private BDLocationListener myListenerparms;
    BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
    /**
     * Marker icons: tz for a vehicle whose state equals 停止, yxz for any other state.
     */
    BitmapDescriptor tz = BitmapDescriptorFactory.fromResource(R.drawable.tingzhi);
    BitmapDescriptor yxz = BitmapDescriptorFactory.fromResource(R.drawable.yunxingzhong);
    /**
     * Raw coordinates from the latest get_vehicle_now response, kept as strings; an empty string
     * or the literal "null" means there is no position.
     */
    private String gprs_x = "";
    private String gprs_y = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_findcars;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.title_txt_findcar)).setText(R.string.findcars_title);
        right_img = (ImageView) findViewById(R.id.title_img_findcar_right);
        drawerlayout_cardw_list = (ListView) findViewById(R.id.drawerlayout_cardw_list);
        right_drawer_cardw = (LinearLayout) findViewById(R.id.right_drawer_cardw);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mapView = (MapView) findViewById(R.id.findcars_map);
        mBaiduMap = mapView.getMap();
        // Needed so that setMyLocationData in the location listener can show the phone's position
        // dot.
        mBaiduMap.setMyLocationEnabled(true);


        right_img.setOnClickListener(this);
        drawerlayout_cardw_list.setOnItemClickListener(new ItemClickListener(this));
        // Returns true to report marker clicks as handled, so tapping a vehicle marker does
        // nothing further.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    @Override
    public void initParms(Bundle parm) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.title_img_findcar_right:
                // Toggles based on the drawer's actual open state rather than on isopen, then
                // records the new state.
                if (!drawer_layout.isDrawerOpen(right_drawer_cardw)) {
                    drawer_layout.openDrawer(right_drawer_cardw);
                    isopen = true;
                } else {
                    drawer_layout.closeDrawer(right_drawer_cardw);
                    isopen = false;
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the map is destroyed, so no callback reaches a
        // destroyed map; the client is null only if setLocation never ran.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void doBusiness(Context mContext) {
        // The car list and the phone's own location are requested independently, and neither waits
        // for the other.
        initNetData();
        setLocation("first");


    }

    private void setLocation(String parms) {
        // The client and its options are created once; later calls reuse them.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this.getApplicationContext());
            initLocation();
        }
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();

    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll makes fixes arrive already in Baidu coordinates, so the own-position dot needs no
        // conversion, unlike vehicle positions, which go through convertGPSToBaidu.
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(false);
        option.setOpenGps(false);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(false);
        option.setIsNeedLocationPoiList(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    //  加载用户车辆列表
    private void initNetData() {
        AjaxParams params = new AjaxParams();
        // Credentials are read from MyApplication's stored strings under the keys userid and
        // userpwd.
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        HttpUtils.postAsyncHttp("get_user_car", params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                try {
                    JSONObject json = new JSONObject(t.toString());
                    // The loop count comes from total, not from info.length(). With total "2" and
                    // two entries, both become Owncars; a total larger than the array makes
                    // getJSONObject throw, and the catch then leaves the adapter untouched.
                    int total = Integer.parseInt(json.getString("total"));
                    JSONArray info = new JSONArray(json.getString("info"));
                    list = new ArrayList<Owncars>();
                    for (int i = 0; i < total; i++) {
                        JSONObject bean = info.getJSONObject(i);
                        String vehicle_id = bean.getString("vehicle_id");
                        String brand_image = bean.getString("brand_image");
                        brand_image.replace("/", "");
                        String brand_name = bean.getString("brand_name");
                        String vehicle_model = bean.getString("vehicle_model");
                        String device_type = bean.getString("device_type");
                        String equipment_number = bean.getString("equipment_number");
                        String license_plate_number = bean.getString("license_plate_number");
                        Owncars car = new Owncars();
                        car.setOwncar_img(brand_image);
                        car.setOwncar_carid(vehicle_id);
                        car.setOwncarobdnum(equipment_number);
                        // Brand and model are joined with a tab; the item handler later passes
                        // this string to getCarLocation as the info window's brand line.
                        car.setOwncar_type(brand_name + "\t" + vehicle_model);
                        car.setOwncar_label(license_plate_number);
                        car.setWifitype(device_type);
                        list.add(car);

                    }
                    // The first successful load creates the adapter; later loads swap in the new
                    // list and refresh the view.
                    if (adapter == null) {
                        adapter = new OwncarsAdapter(list, FindCarsActivity.this);
                        drawerlayout_cardw_list.setAdapter(adapter);
                    } else {
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });


    }

    final void getCarLocation(String car_id, final String brandname_model) {
        // Cleared first, so that if this response has no position the final check sees empty
        // values instead of the previous vehicle's.
        gprs_x = "";
        gprs_y = "";
        AjaxParams params = new AjaxParams();
        params.put("vehicle_id", car_id);
        HttpUtils.postAsyncHttp("get_vehicle_now", params, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toaster(strMsg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Log.i("carlocationinfo", t);
                try {
                    JSONObject json = new JSONObject(t);
                    // Only state 0 is treated as data; any other value clears the map and shows
                    // the no-data toast.
                    int state = json.getInt("state");
                    if (state == 0) {
                        // info is read with getString and parsed again, which works whether the
                        // server sends a nested object or a JSON string.
                        JSONObject info = new JSONObject(json.getString("info"));
                        JSONArray position = info.getJSONArray("position");
                        // Only the first position entry is used. Overlays are cleared here, before
                        // initoverLay adds the new marker, so only one vehicle is drawn at a time.
                        if (position.length() > 0) {
                            JSONObject posijson = position.getJSONObject(0);
                            gprs_x = posijson.getString("gprs_x");
                            gprs_y = posijson.getString("gprs_y");
                            clearOverlay();
                        }
                        JSONArray condition = info.getJSONArray("condition");
                        if (condition.length() > 0) {
                            JSONObject conditionjson = condition.getJSONObject(0);
                            // getString throws when a key is missing, so a condition entry that
                            // lacks any of these keys sends the whole response to the catch block
                            // and no marker is drawn.
                            conditionjson.getString("每分钟发动机转速");
                            conditionjson.getString("剩余油量");
                            conditionjson.getString("百公里油耗");
                            conditionjson.getString("怠速油耗");
                            conditionjson.getString("累计耗油量");
                            String speed = conditionjson.getString("车速");
                            String states = conditionjson.getString("states");
                            // Drawing depends on condition being non-empty: with a position but an
                            // empty condition array, the map is left cleared with no marker.
                            initoverLay(speed, brandname_model, states);
                        }
                        // org.json returns a JSON null as the string "null", so both that value
                        // and an empty string mean no fix; because the fields were reset, an empty
                        // position array also ends here.
                        if (gprs_x.equals("null") || gprs_x.isEmpty() || gprs_y.equals("null") || gprs_y.isEmpty()) {
                            clearOverlay();
                            Toaster("暂无定位数据");
                        }

                    } else {
                        clearOverlay();
                        Toaster("暂无定位数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    clearOverlay();
                    Toaster("暂无定位数据");
                }
            }
        });
    }

    private void initoverLay(String carspeed, String brandname_model, String state) {
        // Same no-fix test as the caller; without coordinates nothing is drawn.
        if (gprs_x.equals("null") || gprs_x.isEmpty() || gprs_y.equals("null") || gprs_y.isEmpty()) {
        } else {
                MarkerOptions ooA;
                // gprs_x is passed as latitude and gprs_y as longitude, then converted from GPS to
                // Baidu coordinates.
                LatLng ll = convertGPSToBaidu(new LatLng(Double.parseDouble(gprs_x), Double
                        .parseDouble(gprs_y)));
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 matches the zoom used when the map centers on the phone's first fix.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (state.equals("停止")) {
                    ooA = new MarkerOptions().position(ll).icon(tz).zIndex(9).draggable(true);
                } else {
                    ooA = new MarkerOptions().position(ll).icon(yxz).zIndex(9).draggable(true);
                }
                ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
                // The marker is kept so the info window can be anchored to its position;
                // clearOverlay sets it back to null.
                mMarker = (Marker) (mBaiduMap.addOverlay(ooA));
                View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.findcar_information_window, null);
                TextView carspeed_findcar_txt = (TextView) v.findViewById(R.id.findcar_carinfo_carspeed);
                TextView carlabel_findcar_txt = (TextView) v.findViewById(R.id.findcar_carinfo_carlabel);
                TextView carbrand_findcar_txt = (TextView) v.findViewById(R.id.findcar_carinfo_carbrand);
                // A missing speed is shown as 0km/h rather than nullkm/h or a bare unit.
                if (carspeed.isEmpty() || carspeed.equals("null")) {
                    carspeed = "0";
                }
                carspeed_findcar_txt.setText(carspeed + "km/h");
                carlabel_findcar_txt.setText(carlabel);
                carbrand_findcar_txt.setText(brandname_model + "");
                LatLng marklatlon = mMarker.getPosition();
                // -97 is the InfoWindow's vertical pixel offset from the marker position.
                mInfoWindow = new InfoWindow(v, marklatlon, -97);
                mBaiduMap.showInfoWindow(mInfoWindow);
        }


    }

    /**
     * Converts a raw GPS point into Baidu's coordinate system with the SDK's CoordinateConverter;
     * it is static because it uses no activity state.
     */
    public static LatLng convertGPSToBaidu(LatLng sourceLatLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    private void clearOverlay() {
        // Removes the overlays from the map and nulls mMarker so that no reference to a removed
        // marker remains.
        mBaiduMap.clear();
        mMarker = null;
    }

    public class MyLocationListenner implements BDLocationListener {
        private Double lati = 0.0;
        private Double longi = 0.0;


        public MyLocationListenner() {
        }

        public MyLocationListenner(Double lati, Double longi) {
            this.lati = lati;
            this.longi = longi;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {//定位回调
            // Callbacks that arrive with no fix, or after the map view is gone, are ignored.
            if (location == null || mapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix recenters the camera; later fixes move the dot without changing
            // the view.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {//定位回调
        }
    }

    /**
     * These route-plan and map-click callbacks are required by the implemented interfaces but do
     * nothing; no route search is started in this class.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled.
        return false;
    }


}
