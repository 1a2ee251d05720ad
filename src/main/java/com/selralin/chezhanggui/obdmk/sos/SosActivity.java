/*
 * Emergency-help screen with two pager tabs: a map with a list of nearby car-repair places, and
 * fixed lists of roadside-rescue and insurer phone numbers. initViews inflates both tab pages,
 * takes the map and list views from them and links the tabs to the pager. init then asks for
 * location permission and fills the phone lists, so it depends on the views made in initViews.
 * Once permission is granted, initMap starts a single-shot Baidu location client. Its listener
 * stores the fix in latLng, shows it on the map and starts a nearby POI search. poiListener turns
 * the search results into list rows, using latLng for distances, and into map markers. onDestroy
 * stops the location client and search and sets baiduMap to null, which the callbacks check before
 * they do anything.
 */
package com.selralin.chezhanggui.obdmk.sos;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.obdmk.adapter.FujinzhiyuanAdapter;
import com.selralin.chezhanggui.obdmk.adapter.IndexJiankangAdapter;
import com.selralin.chezhanggui.obdmk.adapter.JinjidianhuaAdapter;
import com.selralin.chezhanggui.obdmk.bean.FujinzhiyuanBean;
import com.selralin.chezhanggui.obdmk.bean.JInjidianhuaBean;
import com.selralin.chezhanggui.utils.overlayutil.PoiOverlay;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急救助页面
 */

public class SosActivity extends BaseActivity {
    /**
     * Pager adapter over the two tab pages; it is created on the first tabBindViewPager call and
     * only updated afterwards.
     */
    private IndexJiankangAdapter indexJiankangAdapter;
    //详细列表
    private ListView listview_fujinzhiyuan;
    /**
     * Created for the first successful POI result; later results only swap its list.
     */
    private FujinzhiyuanAdapter fujinzhiyuanAdapter;
    /**
     * Rows for the nearby-repair list, rebuilt on each POI result.
     */
    private ArrayList<FujinzhiyuanBean> arrayList;

    /**
     * Roadside-rescue phone rows, filled in initJinjidianhuaData.
     */
    private ArrayList<JInjidianhuaBean> daolulist;
    /**
     * Insurance-company phone rows, filled in initJinjidianhuaData.
     */
    private ArrayList<JInjidianhuaBean> baoxianlist ;
    /**
     * Both phone list views live in view2, the second tab page.
     */
    private ListView mylistview_daolujiuyuan;
    private ListView mylistview_baoxiangongsi;

    private ImageView title_model_back;
    private TextView title_model_name;

    private TabLayout index_tablayout;
    private ViewPager index_viewpager;
    private ArrayList<String> mTabList;
    private ArrayList<View> mViewList;

    /**
     * Map controller taken from the map view; the location and POI callbacks return early once
     * onDestroy sets it to null.
     */
    private BaiduMap baiduMap;
    private MapView my_mapview_baidu;
    private View view1,view2;
    /**
     * Created lazily by initQuery, then reused for later searches, and destroyed in onDestroy.
     */
    private PoiSearch poiSearch;
    /**
     * Most recent location fix, written only by the location listener; initPoifinfolist measures
     * each result's distance from it.
     */
    LatLng latLng ;
    /**
     * Tag that links the permission request to onRequestPermissionsResult.
     */
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 102;

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding mViewDataBind) {
        // Runs before view1, which contains the MapView, is inflated below.
        SDKInitializer.initialize(getApplicationContext());
        //初始化公共Title
        title_model_back = (ImageView)findViewById(R.id.title_model_back);
        // Taps finish the activity, with fast repeat taps filtered out by BackClickListener.
        title_model_back.setOnClickListener(new BackClickListener(this));
        title_model_name  = (TextView)findViewById(R.id.title_model_name);
        title_model_name.setText("紧急求助");

        index_tablayout = (TabLayout)findViewById(R.id.index_tablayout);

        index_viewpager = (ViewPager)findViewById(R.id.index_viewpager);


        // Inflated without a parent because the pager adapter attaches it later as page 0.
        view1 = LayoutInflater.from(mContext).inflate(R.layout.obdmk_view_fujinzhiyuan,null);

        my_mapview_baidu = (MapView) view1.findViewById(R.id.mymapview);
        //获取地图控制器
        baiduMap =  my_mapview_baidu.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);

        // The nearby-repair list sits under the map on the same page.
        listview_fujinzhiyuan = (ListView) view1.findViewById(R.id.listview_fujinzhiyuan);


        // Becomes page 1 of the pager.
        view2 = LayoutInflater.from(mContext).inflate(R.layout.obdmk_view_jinjidianhua,null);

        mylistview_daolujiuyuan = (ListView)view2.findViewById(R.id.mylistview_daolujiuyuan);
        mylistview_baoxiangongsi =(ListView) view2.findViewById(R.id.mylistview_baoxiangongsi);

        //设置首页tab
        initTab();
        //将视图加载到TAB中
        tabBindViewPager();
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public void init() {
        //申请定位相关权限
        requestPemission();

        /**
         * 获取紧急电话
         */
        initJinjidianhuaData();
    }

    //android 6.0动态权限之后，必须在这里申请权限以及回调
    private void requestPemission(){
        // Only coarse location is checked; if it is already granted, the map starts at once and no
        // other permission is requested.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{
                            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        } else {
            // The string argument is not used by initMap.
            initMap("");
        }
    }

    /**
     * 权限结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The map starts only if coarse location was granted. Its denial returns early,
        // which also skips the super call. An empty result array passes the loop and starts the
        // map.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            // permissions[i] and grantResults[i] describe the same permission, so a denial of
            // storage or phone-state access is ignored here.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && android.Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                    // The snack bar is attached to the back-button view, which exists once
                    // initViews has run.
                    MyUtils.showSnackBar(title_model_back, "您禁止了高德地图所需的相关权限，可能无法正常定位");
                    return;
                }
            }
            // Starts location only after all results are checked.
            initMap("");
        }
        // Results carrying any other request code go straight to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化定位，接受权限结果
     */
    private void initMap(String result) {
        //定位服务的客户端
        mLocationClient = new LocationClient(getApplicationContext());
        //注册定位监听并配置定位参数
        mLocationClient.registerLocationListener(myListener);
        // Options must be set before start, or the single-shot setting would not apply to this
        // run.
        initLocation();
        // The fix is delivered to myListener.onReceiveLocation, which starts the nearby search.
        mLocationClient.start();
    }

    /**
     * 定位客户端设置
     */
    private void initLocation() {
        // High accuracy, bd09ll coordinates and a scan span of 0 give one fix per start; the
        // coordinates are passed unchanged to the map, the POI search and DistanceUtil.
        LocationClientOption option = new LocationClientOption();

        /*
          设置定位模式：高精度
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /*
          设置返回经纬度坐标类型
          bd09ll：百度经纬度坐标
         */
        option.setCoorType("bd09ll");

        /*
          设置发起定位请求的间隔，单位ms
          设置为0代表单次定位，即仅定位一次
         */
        option.setScanSpan(0);

        /*
          不需要地址信息
         */
        option.setIsNeedAddress(false);

        /*
          设置是否使用gps
         */
        option.setOpenGps(false);

        /*
          设置是否当GPS有效时按照1S/1次频率输出GPS结果
         */
        option.setLocationNotify(false);

        /*
          不需要位置语义化描述
         */
        option.setIsNeedLocationDescribe(false);

        /*
          不需要周边POI列表
         */
        option.setIsNeedLocationPoiList(false);

        /*
          设置是否在stop的时候杀死定位SDK所在的进程
         */
        option.setIgnoreKillProcess(false);

        /*
          设置是否收集Crash信息
         */
        option.SetIgnoreCacheException(false);

        /*
          设置是否允许模拟GPS结果
         */
        option.setEnableSimulateGps(false);


        // Applies to whatever client initMap just created, so initMap must construct it before
        // calling this.
        mLocationClient.setLocOption(option);
    }
    /**
     * 周边检索
     */
    private void initQuery(LatLng latLng){
        // A single PoiSearch instance serves every location fix.
        if(poiSearch == null){
            poiSearch = PoiSearch.newInstance();
        }
        if (poiSearch != null) {
            poiSearch.setOnGetPoiSearchResultListener(poiListener);
        }

        // Runs a new search for every fix passed in.
        searchNearby(latLng);
    }

    private void searchNearby(LatLng latLng){

        // Asks for the first page (page 0) of places matching the car-repair keyword within 2000
        // metres, so only that one page is ever shown.
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();

        nearbySearchOption.location(latLng);
        nearbySearchOption.keyword("汽车维修");
        nearbySearchOption.radius(2000);

        nearbySearchOption.pageNum(0);
        if (poiSearch != null) {
            poiSearch.searchNearby(nearbySearchOption);
        }
    }

    /**
     * Created with the activity, so it exists before initQuery registers it.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

        public void onGetPoiResult(PoiResult result) {
            // The activity has been destroyed, so late results are dropped.
            if (baiduMap == null) {
                return;
            }
            //获取POI检索结果
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(SosActivity.this, "您的附近暂无任何修理厂，建议您拨打紧急电话求助",Toast.LENGTH_LONG).show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Removes the previous markers and any open info window before the new overlay is
                // drawn.
                baiduMap.clear();
                List<PoiInfo> list1 = result.getAllPoi();
                // Fills the list before the markers are added; both come from the same getAllPoi
                // result.
                initPoifinfolist(list1);
                MyPoiOverlay poiOverlay = new MyPoiOverlay(baiduMap);
                // Registering the overlay as the marker-click listener is what makes
                // MyPoiOverlay.onPoiClick run.
                baiduMap.setOnMarkerClickListener(poiOverlay);
                poiOverlay.setData(result);
                poiOverlay.addToMap();
                // Moves the camera so that every added marker is in view.
                poiOverlay.zoomToSpan();
            }else {
                Toast.makeText(SosActivity.this,"检索结果未正常返回",Toast.LENGTH_LONG).show();
            }

        }

        // No detail search is issued on this screen, so this callback has nothing to handle.
        public void onGetPoiDetailResult(PoiDetailResult result) {
            //获取Place详情页检索结果

        }

        // Same as above for the newer detail result type.
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {

        }

        // Indoor results are not requested here.
        public void onGetPoiIndoorResult(PoiIndoorResult result) {}

    };

    //对附近的维修公司的名字地址处理
    private void initPoifinfolist(List<PoiInfo> list1){

        // Shows the list once a result arrives.
        listview_fujinzhiyuan.setVisibility(View.VISIBLE);
        // A new list is built for each result, and the adapter takes it over.
        arrayList = new ArrayList<FujinzhiyuanBean>();
        FujinzhiyuanBean fujinzhiyuanBean = null;
        for (PoiInfo poiInfo : list1){
            fujinzhiyuanBean = new FujinzhiyuanBean();
            fujinzhiyuanBean.setName(poiInfo.name);
            fujinzhiyuanBean.setAddress(poiInfo.address);
            // DistanceUtil returns metres between the last stored fix and the place, and
            // dealDistance formats that value.
            Double distance = DistanceUtil.getDistance(latLng, poiInfo.location);
            fujinzhiyuanBean.setDistance(dealDistance(distance));
            fujinzhiyuanBean.setPhone(poiInfo.phoneNum);
            arrayList.add(fujinzhiyuanBean);
        }

        // On the first result the adapter is created and attached; on later results only its data
        // is replaced and refreshed.
        if (fujinzhiyuanAdapter == null){
            fujinzhiyuanAdapter = new FujinzhiyuanAdapter(arrayList,SosActivity.this);
            listview_fujinzhiyuan.setAdapter(fujinzhiyuanAdapter);
        }else {
            fujinzhiyuanAdapter.setList(arrayList);
            fujinzhiyuanAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Marker overlay that opens a popup with the place name when a marker is tapped.
     */
    private class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(SosActivity.this, baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // index points into getAllPoi of the result passed to setData, the same list the
            // popup's name and position come from.
            super.onPoiClick(index);
            // The popup is a plain Button styled with the popup background and black text.
            Button textView = new Button(getApplicationContext());
            textView.setBackgroundResource(R.drawable.popup);
            textView.setText(getPoiResult().getAllPoi().get(index).name);
            textView.setTextColor(ContextCompat.getColor(SosActivity.this, R.color.black));
            //定义用于显示该InfoWindow的坐标点
            LatLng pt = getPoiResult().getAllPoi().get(index).location;
            //显示InfoWindow
            InfoWindow infoWindow = new InfoWindow(textView, pt, -47);
            // Showing a new info window replaces any window already open.
            baiduMap.showInfoWindow(infoWindow);

            // Returning true marks the marker tap as handled.
            return true;
        }
    }
    /**
     * Turns metres into display text by cutting digits, not rounding; the prefix means "from you".
     * For example, 1534.7 becomes 1.5347, is cut after one decimal to "1.5" and ends in 公里 (km);
     * 523.8 is cut at the dot to "523" and ends in 米 (m). 999.6 takes the km branch and shows
     * "0.9".
     */
    private String dealDistance(Double distance){
        String juli = "";
        if (distance > 999){
            Double a = distance / 1000;
            String a2 = a + "";
            a2 = a2.substring(0, a2.indexOf('.') + 2);
             juli = "距离您" + a2 + "公里";
        }else {
            juli =  "距离您" + (distance+"").substring(0, (distance+"").indexOf(".")) + "米";
        }
        return juli;
    }

    //********************拨打电话************************//
    /**
     * 道路救援与保险公司的紧急电话
     */
    private void initJinjidianhuaData() {

        //初始化
        daolulist = new ArrayList<JInjidianhuaBean>();
        // Both lists are rebuilt on every call, so the adapters never share old rows.
        baoxianlist = new ArrayList<JInjidianhuaBean>();
        //保险公司
        String insueranceCompanyNames[] = {"人保", "人寿", "太平洋","平安","中华联合","阳光","大地","大众","中银"};
        // Parallel to the names array: entry i is the number for name i, and the loop length comes
        // from the names, so the two arrays must have the same length.
        String insueranceCompanyTels[] = {"95518", "95519", "95500","95512","95585","95510","95590","95507","95566"};
        //道路救援公司
        String companyNames[] = {"大陆汽车救援"};
        // Parallel to companyNames in the same way.
        String companyTels[] = {"400-818-1010"};

        // Keeps array order, which becomes the list order.
        for (int i = 0; i < companyNames.length; i++) {
            //封装到bean内
            JInjidianhuaBean bean = new JInjidianhuaBean();
            bean.setName(companyNames[i]);
            bean.setTel_txt(companyTels[i]);
            //放入list集合中data
            daolulist.add(bean);
        }
        // Same pairing of name and number as above, this time for insurers.
        for (int i = 0; i < insueranceCompanyNames.length; i++) {
            JInjidianhuaBean bean = new JInjidianhuaBean();
            bean.setName(insueranceCompanyNames[i]);
            bean.setTel_txt(insueranceCompanyTels[i]);
            baoxianlist.add(bean);
        }

        //设置adapter
        mylistview_daolujiuyuan.setAdapter(new JinjidianhuaAdapter(daolulist,this));
        // Each list gets its own adapter instance over its own data.
        mylistview_baoxiangongsi.setAdapter(new JinjidianhuaAdapter(baoxianlist,this));

    }

    /**
     * 设置首页tab
     */
    private void initTab() {
        // Tab order must match the order of mViewList in tabBindViewPager: map page first, phone
        // page second.
        index_tablayout.addTab(index_tablayout.newTab().setText("附近支援"));
        index_tablayout.addTab(index_tablayout.newTab().setText("紧急电话"));
    }

    /**
     * tablayout与viewpager绑定
     *
     */
    private void tabBindViewPager() {

        // mViewList and mTabList are parallel: index i gives the page and title for pager position
        // i.
        mViewList = new ArrayList<>();
        mTabList = new ArrayList<>();
        mTabList.add("附近支援");
        mTabList.add("紧急电话");

        // Page order here sets which tab each page belongs to.
        mViewList.add(view1);
        mViewList.add(view2);

        // On a second call the existing adapter is given the new lists and refreshed instead of
        // being replaced.
        if (indexJiankangAdapter == null) {//如果为空，就实例化一个
            indexJiankangAdapter = new IndexJiankangAdapter(mViewList, mTabList);
            index_viewpager.setAdapter(indexJiankangAdapter);
        } else {//否则就更新mviewlist,mtaulist并刷新adapter
            indexJiankangAdapter.setmTabList(mTabList);
            indexJiankangAdapter.setmViewList(mViewList);
            indexJiankangAdapter.notifyDataSetChanged();
        }
        // Opens on the map page.
        index_viewpager.setCurrentItem(0);

        index_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Swiping the pager selects the matching tab; together with the tab listener
                // below, this keeps tab and page in step both ways.
                index_tablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //TAB点击绑定
        index_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the same index.
                index_viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    //百度定位参数初始化
    public LocationClient mLocationClient = null;
    /**
     * Created with the activity, so initMap can register it as soon as permission is granted.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Receives each location fix from mLocationClient.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //定位成功后更新地图上的位置并检索周边维修点
            if (bdLocation == null || baiduMap == null) {
                // Skips a missing fix, and any fix that arrives after onDestroy.
                return;
            }
            // Accuracy and position come from the fix; the direction is a constant 100 rather than
            // a measured heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            // Drawn on the location layer that initViews enabled.
            baiduMap.setMyLocationData(locData);

            LatLng latLngtemp = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Stored before the search starts, so the result rows measure distances from this fix.
            latLng = latLngtemp;
            // With scan span 0, each start of the client gives one fix and so one search.
            initQuery(latLng);

        }

    }
    @Override
    public int bindlayout() {
        // Layout holding the title, tab and pager views that initViews looks up on the activity.
        return R.layout.obdmk_activity_sos;
    }

    /**
     * No clicks are routed through this hook on this screen.
     */
    @Override
    public void click(int i) {

    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // The listener is removed before the client stops, so no further fixes reach it.
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        if (poiSearch != null) {
            // Releases the search that initQuery created, if any search was made.
            poiSearch.destroy();
        }
        // The map view is released before the base class is destroyed.
        my_mapview_baidu.onDestroy();
        super.onDestroy();
        // This makes onReceiveLocation and the search callback ignore any later results.
        baiduMap = null;

    }
}
