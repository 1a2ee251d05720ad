/*
 * Shows a list of POIs as markers through the parent overlay. Tapping one centres the map on it
 * and opens an info window whose button is relabelled to pick that POI as the destination. Picking
 * it starts a driving route search. The start is the named place mStartStation in
 * AppConfig.routeCity, or AppConfig's stored latitude and longitude when that name is empty. On
 * success the map is cleared and the first route is drawn by MyDrivingRouteOverlay, which also
 * takes over marker clicks. mPosition carries the tapped index from the marker tap to the button
 * tap.
 */
package com.selralin.chezhanggui.utils.overlayutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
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
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;

public class MyRoutePlaningPoiOverlay extends MyPoutePlaningPoiOverlay implements View.OnClickListener {

    Context mContext;
    BaiduMap mBaiduMap;
    RoutePlanSearch mRoutePlanSearch;
    /**
     * Start and end nodes of the most recent route request.
     */
    PlanNode mStNode,mEnNode;
    /**
     * Named start place; null or empty means the stored coordinates are used instead.
     */
    String mStartStation;

    public MyRoutePlaningPoiOverlay(Context context, BaiduMap baiduMap,String startStation) {
        super(baiduMap);
        this.mContext = context;
        this.mBaiduMap = baiduMap;
        this.mStartStation = startStation;
    }

    /**
     * Index into getPoiInfos() of the POI whose window is open, or -1 after it is closed.
     */
    private int mPosition;

    @Override public boolean onPoiClick(int index) {
        super.onPoiClick(index);
        mPosition = index;
        // The index is the list position stored in the marker, so it addresses getPoiInfos()
        // directly.
        PoiInfo poiInfo = getPoiInfos().get(index);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(poiInfo.location));
        showPopInfo(poiInfo);
        return true;
    }

    private void showPopInfo(PoiInfo poiInfo) {
        View view = View.inflate(mContext, R.layout.pop, null);
        TextView tv_pop_name = view.findViewById(R.id.tv_pop_name);
        TextView tv_pop_address = view.findViewById(R.id.tv_pop_address);
        ImageView iv_pop_delete = view.findViewById(R.id.iv_pop_delete);
        Button btn_pop_detail = view.findViewById(R.id.btn_pop_detail);
        // The shared pop layout's button is relabelled here to mean "choose as destination".
        btn_pop_detail.setText("选为终点");
        iv_pop_delete.setOnClickListener(this);
        btn_pop_detail.setOnClickListener(this);

        tv_pop_name.setText(poiInfo.name);
        tv_pop_address.setText(poiInfo.address);

        InfoWindow infoWindow = new InfoWindow(view, poiInfo.location, -60);
        mBaiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Both views in the window share this listener and are told apart by view id.
     */
    @Override @SingleClick public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pop_delete:
                mPosition = -1;
                mBaiduMap.hideInfoWindow();
                break;
            case R.id.btn_pop_detail:
                // Routes to the POI stored by the last marker tap.
                startRoutePlaning("",getPoiInfos().get(mPosition));
                break;
        }
    }

    private void startRoutePlaning(String toLat, PoiInfo toStation){
        // A new search instance is created for each request. The listener destroys its own
        // instance when the driving result arrives.
        final RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
        mRoutePlanSearch = routePlanSearch;
        mRoutePlanSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // The instance is destroyed before the result is checked, so it is released on
                // every outcome.
                routePlanSearch.destroy();
                // A null result, a result with an error and a result with no usable route all show
                // the same "no suitable route" toast.
                if (drivingRouteResult != null) {
                    if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                            // Removes the existing overlays, including these POI markers, before
                            // the route is drawn.
                            mBaiduMap.clear();
                            final MyDrivingRouteOverlay drivingRouteOverlay;
                            drivingRouteOverlay = new MyDrivingRouteOverlay(mBaiduMap, mContext);
                            // From here on, marker taps go to the route overlay rather than to
                            // this one.
                            mBaiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                            // Only the first of the returned route lines is drawn.
                            drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                            drivingRouteOverlay.addToMap();
                            // Adjusts the camera so the whole drawn route is visible.
                            drivingRouteOverlay.zoomToSpan();
                        } else {
                            ToastUtil.showToastOnce(mContext, "抱歉，未找到合适路线");
                        }
                    } else {
                        ToastUtil.showToastOnce(mContext, "抱歉，未找到合适路线");
                    }
                } else {
                    ToastUtil.showToastOnce(mContext, "抱歉，未找到合适路线");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });
        // TextUtils.isEmpty treats both null and "" as empty, so either choice falls back to
        // coordinates.
        if (!TextUtils.isEmpty(mStartStation)){
            mStNode = PlanNode.withCityNameAndPlaceName(AppConfig.routeCity, mStartStation);
        }else {
            mStNode = PlanNode.withLocation(new LatLng(AppConfig.latitude,AppConfig.longitude));
        }
        // The destination is the chosen POI's coordinates, not its name.
        mEnNode = PlanNode.withLocation(toStation.location);
        mRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(mStNode).to(mEnNode));
    }

}
