/*
 * A place-search screen. Text typed into the search box starts a Baidu POI search in the city
 * shown in the city label, and each result is drawn as map markers and copied into mDatas and the
 * list adapter. Row taps go through ItemClickListener. Clicks on the cancel and city views pass
 * through onClick, ClickClosure and SingleClickAspect before reaching handleClick. A
 * LocationClient started from initView feeds MyLocationListenner, which updates the location
 * marker and centers the map on the first fix. A city picked in ChooseCitiesActivity replaces the
 * label and is saved to shared preferences, and onDestroy releases the location client, map and
 * search.
 */
package com.lorletec.mybus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorletec.adapter.BaiduSearchAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.PoiOverlay;
import com.lorletec.view.MyListView;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ModifyTjdFragment extends Fragment implements OnGetPoiSearchResultListener,View.OnClickListener{
    /**
     * Built once by the static initializer and shared by every instance; onClick pairs it with the
     * current view to make each join point.
     */
    private static JoinPoint.StaticPart joinPointOnClick;
    private LinearLayout ll_city;
    private TextView tv_city;
    private EditText et_search;
    private MyListView list;
    private MapView map;
    private TextView tv_cancel;
    private PoiSearch mPoiSearch = null;
    private BaiduMap mBaiduMap;
    /**
     * Package-private because ItemClickListener reads and refreshes it; stays null until the first
     * search result with a POI list arrives.
     */
    BaiduSearchAdapter adapter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ModifyTjdFragment.java", ModifyTjdFragment.class);
        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorletec.mybus.ModifyTjdFragment", "android.view.View", "v", "", "void"), 254);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view=inflater.inflate(R.layout.fragment_choosetjd,container ,false);
        initView(view);
        return view;
    }

    /**
     * Order matters here: the search instance and its listener exist before the text watcher can
     * fire, and mBaiduMap is assigned before initCity starts the location client whose listener
     * writes to it.
     */
    private void initView(View view) {

        list = (MyListView) view.findViewById(R.id.list);
        mPoiSearch= PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        et_search = (EditText) view.findViewById(R.id.et_search);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        map= (MapView) view.findViewById(R.id.map);
        ll_city= (LinearLayout) view.findViewById(R.id.ll_city);
        ll_city.setOnClickListener(this);
        initData();
        mBaiduMap=map.getMap();
        mBaiduMap.setMyLocationEnabled(true);
            initCity();

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // An empty query, such as the one after cancel clears the box, skips the search
                // and leaves the previous markers and rows in place.
                if (query.length() <= 0) {
                    return;
                }

                // Every keystroke sends a new search using whatever the city label holds at that
                // moment, so a city chosen later only affects later searches.
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(tv_city.getText().toString())
                        .keyword(query.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The listener keeps this fragment so that it can reach adapter and mDatas on each tap.
        list.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A missing result only shows a toast; the map and list keep the earlier search's data.
        if (poiResult == null || poiResult.getAllPoi() == null) {
            Toast.makeText(getActivity(), "未找到相关结果", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing first removes the previous markers; the new overlay also becomes the marker
        // click listener, so marker taps reach MyPoiOverlay.onPoiClick.
        mBaiduMap.clear();
        PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(poiResult);
        overlay.addToMap();
        overlay.zoomToSpan();
        List<PoiInfo> allPoi = poiResult.getAllPoi();
        // A fresh list replaces mDatas on every result, so ItemClickListener indexes the rows
        // belonging to the latest search.
        mDatas = new ArrayList<>();
        for (PoiInfo poiInfo : allPoi) {
            Tujingdian tujingdian = new Tujingdian();
            tujingdian.setLocation_1(poiInfo.name);
            tujingdian.setLocation_2(poiInfo.address);
            LatLng location = poiInfo.location;
            // Coordinates are stored as text by string concatenation; for example, 116.404 becomes
            // "116.404".
            tujingdian.setLatitude(location.latitude + "");
            tujingdian.setLongitude(location.longitude + "");
            mDatas.add(tujingdian);
        }
        // The adapter is created on the first result and reused afterwards; both branches reset
        // the selection to -1, so no row is marked until the user taps one.
        if (adapter == null) {
            adapter=new BaiduSearchAdapter(getActivity());
            adapter.setmDatas(mDatas);
            adapter.setmSelectId(-1);
            list.setAdapter(adapter);
        }else {
            adapter.setmDatas(mDatas);
            adapter.setmSelectId(-1);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
    /**
     * Package-private so ItemClickListener can read the place at a tapped position; null until the
     * first search result.
     */
    List<Tujingdian> mDatas;
    private void initData() {
        Intent intent=getActivity().getIntent();
        String tujing=intent.getStringExtra("tjd");
        if (tujing!=null) {
            String[] split = tujing.split("→");
        }

    }

    /**
     * Called from ClickClosure.run rather than directly from onClick, and gets the fragment as a
     * parameter because it is static. Cancel finishes the hosting activity when the search box is
     * empty and otherwise only clears it. The city row opens ChooseCitiesActivity, whose answer
     * arrives in onActivityResult.
     */
    static final void handleClick(ModifyTjdFragment fragment, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (TextUtils.isEmpty(fragment.et_search.getText().toString())) {
                    fragment.getActivity().finish();
                } else {
                    // Setting empty text fires onTextChanged with a zero-length query, which
                    // returns without searching.
                    fragment.et_search.setText("");

                }
                break;
            case R.id.ll_city:
                Intent intent=new Intent(fragment.getActivity(), ChooseCitiesActivity.class);
                // onActivityResult does not check request code 0; it reacts to any OK result.
                fragment.startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Pairs the static descriptor with this fragment and the clicked view; the state array
            // must keep the order that ClickClosure reads.
            JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // the click handling runs through the single-click aspect
            aspect.onClickLitener(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect propagates unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so that the MapView follows the fragment's resume and pause.
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client, the map view and the search instance created in initView.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        map.onDestroy();
        // With map set to null, the location listener drops any fix that arrives afterwards.
        map = null;
        mPoiSearch.destroy();
    }
    /**
     * Extends the base overlay's POI click handling by requesting details for the tapped POI by
     * its uid; the index selects from the result given to setData in onGetPoiResult.
     */
    private class MyPoiOverlay extends PoiOverlay {


        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);// 注意 super 不能丢
        //用来判断 返回按钮导致的空回调
        if (resultCode == Activity.RESULT_OK) {
            String city = intent.getStringExtra("city");
            // A missing city extra falls back to the same default in both the label and the saved
            // "city" preference; commit writes synchronously.
            tv_city.setText(city == null ? "北京市" : city);
            SharedPreferences.Editor edit = MyApplication.getmShared().edit();
            edit.putString("city",city == null ? "北京市" : city);
            edit.commit();
        }
    }

    /**
     * The listener is registered and the options are applied before start, so the first request
     * already uses them.
     */
    private void initCity() {
        mLocationClient = new LocationClient(getActivity());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        initLocation();
        mLocationClient.start();
    }
    /**
     * Null until initCity creates it; onDestroy unregisters myListener from it and stops it.
     */
    public LocationClient mLocationClient = null;
    /**
     * Created with the fragment, so the same instance is registered in initCity and unregistered
     * in onDestroy.
     */
    public BDLocationListener myListener = new MyLocationListenner();
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        int span=1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Turns false on the first fix, so only that fix moves the camera; later fixes only update the
     * location marker.
     */
    boolean isFirstLoc = true;//是否一次定位
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || map == null){
                return;
            }
            // Each fix that passes the null checks becomes the location marker data, with the fix
            // radius as its accuracy.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // The first fix's coordinates become the camera target at zoom 18, and the change
                // is animated.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
            // Overwrites the city label with the located city, so later searches use it even if
            // the user picked another city before.
            String city = poiLocation.getCity();
            tv_city.setText(city);

        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same trick as in ItemClickListener: T is inferred as RuntimeException, so checked
        // throwables escape onClick without being declared.
        throw (T) thrown;
    }
}
