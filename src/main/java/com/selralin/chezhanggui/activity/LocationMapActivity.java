/*
 * Shows a driving route on a map from the position held in AppConfig to a destination given as Lat
 * and Lng extras, and marks the destination. initView issues an asynchronous driving search; its
 * result arrives in onGetDrivingRouteResult, which draws the first route line. The map view is
 * kept in step with the activity lifecycle.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.overlayutil.DrivingRouteOverlay;

public class LocationMapActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    BaiduMap mBaiduMap;
    @BindView(R.id.map_view)
    MapView mapView;
    RoutePlanSearch mSearch;
    PlanNode enNode;
    /**
     * Destination coordinates, read from the intent in onCreate before initView needs them.
     */
    double lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent extras fall back to fixed default coordinates.
        lat = getIntent().getDoubleExtra("Lat", 39.963175);
        lng = getIntent().getDoubleExtra("Lng", 116.400244);
        setContentViewWithDefaultTitle(R.layout.activity_location_map, "位置");
    }

    @Override
    protected void initView() {
        mBaiduMap = mapView.getMap();
        mSearch = RoutePlanSearch.newInstance();
        // The listener is registered before the search is issued, so driving results are delivered
        // to this activity.
        mSearch.setOnGetRoutePlanResultListener(this);
        // The start is whatever AppConfig holds, such as coordinates a city pick in
        // LocationActivity wrote.
        PlanNode stNode = PlanNode.withLocation(new LatLng(AppConfig.latitude, AppConfig.longitude));
        // Both coordinates must be strictly positive; a zero or negative value in either, such as
        // an extra passed as 0, shows a toast and closes the screen before any search or marker.
        if (lat > 0 && lng > 0) {
            enNode = PlanNode.withLocation(new LatLng(lat, lng));
        } else {
            ToastUtil.showToastOnce(mContext, "经纬度错误");
            finish();
            return;
        }
        logForDebug(AppConfig.latitude + ":" + AppConfig.longitude);
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
        // The marker goes on at the destination right away, whether or not route planning later
        // succeeds.
        LatLng point = new LatLng(lat, lng);
//构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_back);
//构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
//在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search object exists even when initView returned early, since it is created before
        // the coordinate check.
        mSearch.destroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's own resume and pause are forwarded so it follows the activity lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The other route callbacks are required by the listener interface but stay empty, as only
     * driving searches are issued.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Any error shows a failure toast; the ambiguous-address case returns, other errors draw
        // nothing, and only success builds an overlay from the first route line, lets it handle
        // marker clicks, and zooms the map to fit it.
        logForDebug(drivingRouteResult.error + ":" + drivingRouteResult.describeContents());
        if (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToastDefault(mContext, "路径规划失败!");
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
