/*
 * Dialog that plans a driving route between two typed addresses and draws it on a map supplied by
 * the caller. Pressing search builds a fresh RoutePlanSearch whose listener reacts only to driving
 * results. The start is a city-plus-place node, or the coordinates in AppConfig.latitude and
 * longitude when the start field is empty; the end is always a city-plus-place node. When the
 * result arrives, the search is destroyed, the dialog closes and both fields are cleared. The map
 * then shows the first route or the suggested end points for an ambiguous address, or a toast
 * appears when nothing usable came back.
 */
package com.selralin.chezhanggui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.overlayutil.MyDrivingRouteOverlay;
import com.selralin.chezhanggui.utils.overlayutil.MyRoutePlaningPoiOverlay;

import java.util.List;

/**
 * 定位 - 路径规划 - 驾车搜索
 */

public class RoutePlanningDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.edt_route_planing_start)
    EditText mEdtStart;
    @BindView(R.id.edt_route_planing_end)
    EditText mEdtEnd;

    @BindView(R.id.btn_route_planing_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_route_planing_search)
    Button mBtnSearch;

    /**
     * Points at the search from the most recent click; each click replaces it with a new instance.
     */
    RoutePlanSearch mRoutePlanSearch;
    /**
     * Map owned by the caller. Result handling replaces its marker click listener and, on success,
     * clears everything on it before drawing.
     */
    BaiduMap mBaiduMap;

    /**
     * Rebuilt on every search from the current field text, so they only reflect the latest
     * request.
     */
    PlanNode mStNode;
    PlanNode mEnNode;

    Context mContext;

    public RoutePlanningDialog(Context context, BaiduMap baiduMap) {
        super(context, R.layout.dialog_route_planing);
        mContext = context;
        mBaiduMap = baiduMap;

        initView();
    }

    private void initView() {
        setOnClickListeners(this,
                mBtnCancel,
                mBtnSearch);
    }



    /**
     * 开始路径规划。
     *
     * @param startStation 起点地址，当为空的时候，以当前位置为起点地址进行路线规划。
     * @param endStation   终点地址。
     */
    private void startRoutePlaning(String startStation, String endStation) {
        // 初始化路径规划实例
        final RoutePlanSearch search = RoutePlanSearch.newInstance();
        // The listener captures the local search rather than this field, so it destroys the
        // instance that produced the result even if a later click has already replaced the field.
        mRoutePlanSearch = search;
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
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
                // Cleanup runs before the result is inspected, so the search is released, the
                // dialog closed and both fields emptied on every outcome, including a null or
                // failed result.
                search.destroy();
                dismiss();
                mEdtStart.setText("");
                mEdtEnd.setText("");
                // 显示驾车路线
                if (drivingRouteResult == null) {
                    ToastUtil.showToastOnce(mContext,"抱歉，未找到合适路线");
                    return;
                }
                // An ambiguous address draws no route; it shows the suggested end points instead,
                // and because this branch does not call clear(), earlier drawings stay on the map.
                if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    // 终点或者途经点地址有岐义，通过以下接口获取建议查询信息
                    List<PoiInfo> suggestEndPoiInfoList = drivingRouteResult.getSuggestAddrInfo().getSuggestEndNode();
                    MyRoutePlaningPoiOverlay poiOverlay = new MyRoutePlaningPoiOverlay(mContext, mBaiduMap, startStation);
                    poiOverlay.removeFromMap();
                    poiOverlay.setData(suggestEndPoiInfoList);
                    // Marker taps go to the suggestion overlay, and onPoiClick(0) then calls its
                    // click handling for index 0, the first suggestion.
                    mBaiduMap.setOnMarkerClickListener(poiOverlay);
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                    poiOverlay.onPoiClick(0);
                    return;
                }
                if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Clearing first removes earlier routes and suggestion markers so only the new
                    // route remains.
                    mBaiduMap.clear();
                    // 在地图上绘制第一条驾车路线
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap,mContext);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    // Only the first of the returned route lines is drawn.
                    DrivingRouteLine routeLine = drivingRouteResult.getRouteLines().get(0);
                    overlay.setData(routeLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                } else {
                    ToastUtil.showToastOnce(mContext,"抱歉，未找到合适路线");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
            }
        });

        // An empty start falls back to coordinates. With start "" and end "Station", the route
        // runs from (AppConfig.latitude, AppConfig.longitude) to Station in AppConfig.routeCity.
        if(!TextUtils.isEmpty(startStation)){
            mStNode = PlanNode.withCityNameAndPlaceName(AppConfig.routeCity, startStation);
        }else{
            mStNode = PlanNode.withLocation(new LatLng(AppConfig.latitude,AppConfig.longitude));
        }
        mEnNode = PlanNode.withCityNameAndPlaceName(AppConfig.routeCity, endStation);
        // The request is asynchronous; the result comes back through onGetDrivingRouteResult
        // above.
        mRoutePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(mStNode).to(mEnNode));
    }

    private void geoCodeOption(){
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });



    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancelling clears both fields so the next time the dialog is shown it starts empty,
            // the same as after a search.
            case R.id.btn_route_planing_cancel:
                dismiss();
                mEdtStart.setText("");
                mEdtEnd.setText("");
                break;
            case R.id.btn_route_planing_search:
                startRoutePlaning(mEdtStart.getText().toString().trim(),mEdtEnd.getText().toString().trim());
                break;

            default:
                break;
        }
    }
}
