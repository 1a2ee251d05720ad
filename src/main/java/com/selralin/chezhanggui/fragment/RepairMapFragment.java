/*
 * Shows nearby repair stations or stores on a Baidu map and lets the user open a station's booking
 * or goods page, or switch to a plain keyword search of nearby places. initView wires the map and
 * the place-search listener. getHttpData centres the map on the location held in AppConfig and
 * posts the radius and service-type filter from RepairStationActivity to the server. Results
 * become pins through addOverlay, and tapping a pin opens a popup from showPopInfo. The
 * place-search path instead gets its results back as a RepairMapFragmentEvent through EventBus,
 * draws them in onEvent and handles taps with PoiMarkerClickListener. The selectCarType flag
 * records which of the two modes the user last chose.
 */
package com.selralin.chezhanggui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.poi.BaiduMapPoiSearch;
import com.baidu.mapapi.utils.poi.PoiParaOption;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.ShopListActivity;
import com.selralin.chezhanggui.activity.repairstation.RepairStationActivity;
import com.selralin.chezhanggui.activity.repairstation.RepairStationDetailActivity;
import com.selralin.chezhanggui.entity.StationInfo;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.eventbus.RepairMapFragmentEvent;
import com.selralin.chezhanggui.eventbus.ResetRepairStationDataEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.MyOnGetPoiSearchResultListener;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Baidu location callback and as the click handler for the two mode icons.
 */
public class RepairMapFragment extends BaseFragment implements BDLocationListener, View.OnClickListener {


    /**
     * Bound by ButterKnife, so it is only usable once the view is bound; initView reads its
     * BaiduMap from it.
     */
    @BindView(R.id.bMapView)
    MapView mMapView;

    /**
     * Set in initView; every drawing, popup and cleanup call goes through it, so none of them may
     * run before initView.
     */
    BaiduMap mBaiDuMap;

    private LocationClient mLocationClient;

    @BindView(R.id.iv_car_ceo)
    ImageView ivLorleTec;
    @BindView(R.id.iv_baidu)
    ImageView ivBaidu;
    /**
     * True means the server's repair-station list and a detail page; false means the store list
     * and a goods page. It can be overridden by the "isRepairStation" argument in initView.
     */
    public boolean isRepairStation = true;


    /**
     * Its results go to myOnGetPoiSearchResultListener, not to this class.
     */
    PoiSearch mPoiSearch;
    private final String TAG = RepairMapFragment.class.getSimpleName();
    MyOnGetPoiSearchResultListener myOnGetPoiSearchResultListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_repair_map);
        // Registration lets onEvent receive RepairMapFragmentEvent posts; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        mBaiDuMap = mMapView.getMap();
        // The search object is created here and released in onDestroy.
        mPoiSearch = PoiSearch.newInstance();
        myOnGetPoiSearchResultListener = new MyOnGetPoiSearchResultListener();
        mPoiSearch.setOnGetPoiSearchResultListener(myOnGetPoiSearchResultListener);
        setOnClickListeners(this, ivLorleTec, ivBaidu);
        // With no arguments, the default true (station mode) is kept.
        if (getArguments() != null) {
            isRepairStation = getArguments().getBoolean("isRepairStation", true);
        }

    }

    /**
     * Searches near the stored AppConfig position with a fixed keyword, nearest first, in one page
     * of up to 50 results. The answer arrives asynchronously at the listener set in initView.
     */
    private void nearCar() {
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword("汽修")
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(new LatLng(AppConfig.latitude, AppConfig.longitude));
        // The radius is in metres and follows the km filter string: "1" gives 1000 and "5" gives
        // 5000. "10", or any other string, keeps 10000.
        int radius = 10000;
        if (RepairStationActivity.mStrDistance.equals("1")) {
            radius = 1000;
        } else if (RepairStationActivity.mStrDistance.equals("5")) {
            radius = 5000;
        } else if (RepairStationActivity.mStrDistance.equals("10")) {
            radius = 10000;
        }
        PoiNearbySearchOption radius1 = nearbySearchOption.radius(radius);
        PoiNearbySearchOption poiNearbySearchOption = radius1.pageNum(0)
                .pageCapacity(50);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    /**
     * EventBus calls this by its onEvent name for each posted RepairMapFragmentEvent. It wipes the
     * map, including any station pins, and draws every place in the list as a blue pin titled with
     * its name.
     */
    public void onEvent(RepairMapFragmentEvent event) {
        mBaiDuMap.clear();
        if (event.PoiInfoList != null) {
            for (int i = 0; i < event.PoiInfoList.size(); i++) {
                BitmapDescriptor icon = BitmapDescriptorFactory
                        .fromResource(R.drawable.blue_zheng);
                // These markers carry no extraInfo bundle, and PoiMarkerClickListener relies on
                // that to tell them apart from station pins.
                MarkerOptions oo = new MarkerOptions().position(event.PoiInfoList.get(i).location)
                        .icon(icon).title(event.PoiInfoList.get(i).name);

                mBaiDuMap.addOverlay(oo);
            }
            // Only set when a list was present; a null list just leaves the map cleared.
            mBaiDuMap.setOnMarkerClickListener(new PoiMarkerClickListener());
        }
    }

    /**
     * Turns off the location layer and destroys the MapView first, then releases the search object
     * and the EventBus registration so no further events reach a dead map.
     */
    @Override
    public void onDestroy() {
        mBaiDuMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
        mPoiSearch.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Skipped while in place-search mode, so a refresh cannot overwrite those results; clicking
     * the own-brand icon clears the flag and calls this again.
     */
    @Override
    public void getHttpData() {
        if (selectCarType) {
            return;
        }
        //--------------------dingweiche-----------
        mBaiDuMap.setMyLocationEnabled(true);
        //定位图标配置
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.COMPASS, true, null);
        // COMPASS mode with the default icon. The position shown is the last one stored in
        // AppConfig, not a fresh fix.
        mBaiDuMap.setMyLocationConfigeration(config);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(AppConfig.latitude)
                .longitude(AppConfig.longitude)
                .build();
        // 设置定位数据
        mBaiDuMap.setMyLocationData(locData);
        //设置地图中心点
        LatLng cenpt = new LatLng(AppConfig.latitude, AppConfig.longitude);
        // Animates rather than jumps the map centre to that stored point.
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));

        // Each success and failure callback below dismisses this dialog.
        LoadingDialog.showLoadingDialog(mContext);
        if (isRepairStation) {
            getRepairStationInfo();
        } else {
            getRepairStoreData();
        }
    }

    /**
     * Asks the server for stores offering the selected service type within the chosen distance. It
     * then reshapes them into StationInfo so addOverlay and the popup can draw them like stations.
     */
    private void getRepairStoreData() {
        Map<String, Object> params = new HashMap();
        if (RepairStationActivity.mPlatServiceType != null) {
            // The type filter is optional; when no type is selected the key is left out of the
            // request.
            params.put("platServiceTypeId", RepairStationActivity.mPlatServiceType.id + "");
        }
        params.put("token", AppConfig.userVo.token);
        params.put("lng", AppConfig.longitude + "");
        params.put("lat", AppConfig.latitude + "");
        params.put("distance", RepairStationActivity.mStrDistance);
        EasyHttp.doPost(mContext, ServerURL.STATION_GET_STATION_INFO_BY_TYPE, params, null,
                Store.class, true, new EasyHttp.OnEasyHttpDoneListener<List<Store>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<Store>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        if (resultBean.data != null && resultBean.data.size() > 0) {
                            List<StationInfo> stationInfoList = new ArrayList<>();
                            for (Store store : resultBean.data) {
                                StationInfo stationInfo = new StationInfo();
                                // Forcing storestatus to 1 gives every store a red pin and a "view
                                // goods" button in showPopInfo.
                                stationInfo.storestatus = 1;
                                stationInfo.lat = store.lat;
                                stationInfo.lng = store.lng;
                                stationInfo.name = store.name;
                                stationInfo.distance = store.distance;
                                stationInfo.storeId = store.storeId;
                                stationInfoList.add(stationInfo);
                            }
                            // An empty or null list clears the map and posts
                            // ResetRepairStationDataEvent instead of drawing.
                            addOverlay(stationInfoList);
                        } else {
                            mBaiDuMap.clear();
                            EventBus.getDefault().post(new ResetRepairStationDataEvent());
                        }
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastOnce(mContext, msg);

                    }

                });
    }

    /**
     * Holds the latest station list from the server, or null if the server sent none.
     */
    List<StationInfo> stationInfoListOne;

    /**
     * Same request shape as getRepairStoreData, but against the station endpoint, so the server's
     * storestatus is kept as sent.
     */
    private void getRepairStationInfo() {
        Map<String, Object> params = new HashMap();
        if (RepairStationActivity.mPlatServiceType != null) {
            params.put("platServiceTypeId", RepairStationActivity.mPlatServiceType.id + "");
        }

        params.put("token", AppConfig.userVo.token);
        params.put("lng", AppConfig.longitude + "");
        params.put("lat", AppConfig.latitude + "");
        params.put("distance", RepairStationActivity.mStrDistance);

        EasyHttp.doPost(mContext, ServerURL.STATION_GET_STATION_INFO, params, null,
                StationInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<StationInfo>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<StationInfo>> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        // Clearing before the null check means a null list leaves an empty map and
                        // posts no reset event; an empty list also posts the reset event.
                        mBaiDuMap.clear();
                        if (resultBean.data != null) {
                            if (resultBean.data.size() > 0) {
                                addOverlay(resultBean.data);
                            } else {
                                EventBus.getDefault().post(new ResetRepairStationDataEvent());
                            }
                        }
                        stationInfoListOne = resultBean.data;
                        // The station list is also handed to the place-search listener, whatever
                        // its size.
                        myOnGetPoiSearchResultListener.getStationInfoList(resultBean.data);
                        myOnGetPoiSearchResultListener.clear();
                    }

                    @Override
                    public void onEasyHttpFailure(int code, String msg) {
                        LoadingDialog.dismissLoadingDialog();
                        ToastUtil.showToastOnce(mContext, msg);

                    }

                });
    }

    /**
     * Clears the map and draws one pin per station: red when storestatus is 1 and blue otherwise.
     * Each pin carries its StationInfo in a Bundle so a tap can recover it.
     */
    private void addOverlay(List<StationInfo> stationInfoList) {
        mBaiDuMap.clear();
        for (StationInfo stationInfo : stationInfoList) {
            BitmapDescriptor bitmap = null;
            if (stationInfo.storestatus == 1) {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_datouzhen_red);
            } else {
                bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_location_datouzhen_blue);
            }

            LatLng ll = new LatLng(stationInfo.lat, stationInfo.lng);
            Bundle bundle = new Bundle();
            // Serializing the StationInfo into the marker is what lets the click listener rebuild
            // it later without an index into a list.
            bundle.putSerializable("stationInfo", stationInfo);
            MarkerOptions oo = new MarkerOptions().position(ll)
                    .icon(bitmap).title(stationInfo.name).extraInfo(bundle);

            mBaiDuMap.addOverlay(oo);
        }
        // Markers without extraInfo, such as place-search pins, are ignored here.
        mBaiDuMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    StationInfo stationInfo = (StationInfo) extraInfo.getSerializable("stationInfo");
                    showPopInfo(stationInfo);
                }
                return false;
            }
        });

    }

    /**
     * Builds a popup above the tapped station with its name and its distance in km. The button
     * label depends on storestatus and mode: status 1 shows the booking label for stations and the
     * goods label for stores, and any other status shows the detail label.
     */
    private void showPopInfo(final StationInfo stationInfo) {
        View view = View.inflate(mContext, R.layout.pop_repair_detail_map, null);
        TextView tvName = view.findViewById(R.id.tv_pop_name);
        TextView tvDistance = view.findViewById(R.id.tv_pop_distance);
        Button btnDetail = view.findViewById(R.id.btn_pop_detail);
        ImageView ivDelete = view.findViewById(R.id.iv_pop_delete);

        tvName.setText(stationInfo.name);
        tvDistance.setText("距离" + stationInfo.distance + "km");
        if (stationInfo.storestatus == 1) {
            if (isRepairStation) {
                btnDetail.setText("预约");
            } else {
                btnDetail.setText("查看商品");
            }


        } else {

            btnDetail.setText("详情");
        }


        LatLng ll = new LatLng(stationInfo.lat, stationInfo.lng);
        // The button action is chosen again in StationDetailClickListener from the same two
        // values, so the label and the action stay in step.
        btnDetail.setOnClickListener(new StationDetailClickListener(stationInfo));

        ivDelete.setOnClickListener(new DismissStationPopListener());

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {

            }
        };
        // The -120 vertical offset moves the window off the pin's exact point. Showing a new
        // window replaces the previous one.
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -120);
        mBaiDuMap.showInfoWindow(mInfoWindow);
    }


    /***********************************************************百度定位回调*********************************************************************/

    /**
     * 定位
     */
    private void locationClient() {
        // Configures a location client in battery-saving mode with bd09ll coordinates, the same
        // system the Baidu map uses. Updates are requested every 1000 ms, and this fragment
        // receives each fix.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(false);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认false，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient = new LocationClient(mContext, option);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping on the first callback turns the periodic client into a one-shot fix.
        mLocationClient.stop();
        //Receive Location
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlongitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        // Only the GPS, network and offline result types write the new position and city into
        // AppConfig. The error types only add a message to the log.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());// 单位：公里每小时
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(location.getAltitude());// 单位：米
            sb.append("\ndirection : ");
            sb.append(location.getDirection());// 单位度
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
            // The city is replaced only when a non-empty city name came back, so a fix without one
            // keeps the previous city.
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city = location.getCity();
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city += location.getDistrict();
            }


        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            //运营商信息
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city = location.getCity();
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city += location.getDistrict();
            }
        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city = location.getCity();
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                AppConfig.city += location.getDistrict();
            }
        } else if (location.getLocType() == BDLocation.TypeServerError) {
            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");
        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
        }
        sb.append("\nlocationdescribe : ");
        sb.append(location.getLocationDescribe());// 位置语义化信息

        // The whole report goes only to the debug log.
        Log.d(TAG, sb.toString());

        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();


        // 设置定位数据
        mBaiDuMap.setMyLocationData(locData);
        //设置地图中心点
        LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
        // The map is recentred on the fix's coordinates even for an error result, because this
        // runs after the type checks regardless of outcome.
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(cenpt));

    }

    /**
     * False means server data (own-brand icon) and true means the Baidu keyword search.
     * getHttpData reads it to stay silent in search mode.
     */
    public boolean selectCarType;

    @SingleClick
    @Override
    public void onClick(View v) {
        // Each icon first sets the mode flag, then starts the matching load.
        switch (v.getId()) {
            case R.id.iv_car_ceo:
                selectCarType = false;
                getHttpData();
                break;
            case R.id.iv_baidu:
                selectCarType = true;
                nearCar();
                break;

        }
    }

    /**
     * Handles taps on pins without extraInfo, such as those drawn in onEvent. It shows a popup
     * with the place name and a button that opens the same name in the Baidu map app.
     */
    class PoiMarkerClickListener implements BaiduMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle extraInfo = marker.getExtraInfo();
            // Station pins carry extraInfo and are handled by the listener in addOverlay, so this
            // branch leaves them alone.
            if (extraInfo == null) {
                View view = View.inflate(mContext, R.layout.pop_repair_detail_map, null);
                TextView tvName = view.findViewById(R.id.tv_pop_name);
                Button btnDetail = view.findViewById(R.id.btn_pop_detail);
                ImageView ivDelete = view.findViewById(R.id.iv_pop_delete);

                tvName.setText(marker.getTitle());

                btnDetail.setText("到这里");
                btnDetail.setOnClickListener(new NavigateClickListener(marker));

                ivDelete.setOnClickListener(new DismissPoiPopListener());

                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {

                    }
                };
                // Copies the marker position into a new LatLng so the popup sits at the same point
                // with the same -120 offset as station popups.
                InfoWindow mInfoWindow = new InfoWindow(view, new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), -120);
                mBaiDuMap.showInfoWindow(mInfoWindow);
            }
            return false;
        }

        /**
         * Closes whichever info window is open.
         */
        class DismissPoiPopListener implements View.OnClickListener {

            @SingleClick
            @Override
            public void onClick(View view) {
                mBaiDuMap.hideInfoWindow();
            }
        }

        /**
         * Holds the tapped marker so its title can serve as the search key when the button is
         * pressed.
         */
        class NavigateClickListener implements View.OnClickListener {
            final Marker marker;

            NavigateClickListener(Marker marker) {
                this.marker = marker;
            }

            @SingleClick
            @Override
            public void onClick(View view) {
                LatLng userLoc = new LatLng(AppConfig.latitude, AppConfig.longitude);
                // Searches for the place name within a 10000 radius around the user's stored
                // position, not around the marker itself.
                PoiParaOption poiParaOption = new PoiParaOption().key(marker.getTitle()).center(userLoc).radius(10000);
                try {
                    // Any exception from opening the Baidu map app is printed and swallowed, so
                    // the tap then has no visible effect.
                    BaiduMapPoiSearch.openBaiduMapPoiNearbySearch(poiParaOption, getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Same behaviour as DismissPoiPopListener, but used for station popups.
     */
    class DismissStationPopListener implements View.OnClickListener {

        @SingleClick
        @Override
        public void onClick(View view) {

            mBaiDuMap.hideInfoWindow();
        }
    }

    /**
     * Keeps the StationInfo that the popup was built for.
     */
    class StationDetailClickListener implements View.OnClickListener {
        final StationInfo stationInfo;

        StationDetailClickListener(StationInfo stationInfo) {
            this.stationInfo = stationInfo;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Only storestatus 1 opens a screen; for any other status the detail button does
            // nothing when clicked.
            if (stationInfo.storestatus == 1) {
                Intent intent = null;
                if (isRepairStation) {
                    intent = new Intent(mContext, RepairStationDetailActivity.class);
                    // The station detail page receives storeId in its own type, whereas the goods
                    // list below receives it as a String, so receivers must read the matching
                    // type.
                    intent.putExtra("repairStationId", stationInfo.storeId);
                } else {
                    intent = new Intent(mContext, ShopListActivity.class);
                    intent.putExtra("repairStationId", stationInfo.storeId + "");
                    intent.putExtra("goodsType", "服务");
                    if (RepairStationActivity.mPlatServiceType != null) {
                        // The service type is passed on only when one is selected, so the goods
                        // list can be filtered the same way as the map.
                        intent.putExtra("typeId", RepairStationActivity.mPlatServiceType.id + "");
                    }
                }
                startActivity(intent);


            }
        }
    }


}
