/*
 * Lets the user search for places by keyword within a chosen city, shows the matches as map
 * markers and as a list, and broadcasts the place the user taps. Each edit to the search box
 * starts a PoiSearch in the city shown in tv_city. onGetPoiResult turns the results into
 * Tujingdian items kept in mDatas, which back both the list adapter and the item-click broadcast.
 * A LocationClient sends periodic fixes that move the my-location marker, and the map is centred
 * once on the first fix. Both click paths build a JoinPoint and pass a closure to
 * SingleClickAspect; that closure calls the static body method holding the click logic.
 */
package com.lorletec.mybus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.PoiOverlay;
import com.lorletec.view.MyListView;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChooseTjdFragment extends Fragment implements OnGetPoiSearchResultListener, View.OnClickListener {
	/**
	 * Built once in preClinit; onClick reads it to make a JoinPoint for every click.
	 */
	private static JoinPoint.StaticPart clickJoinPoint = null;
	private PoiSearch mPoiSearch = null;
	private EditText et_search;
	private TextView tv_city;
	private TextView tv_cancel;
	private MapView map;
	private LinearLayout ll_city;
	BaiduSearchAdapter adapter;
	private MyListView list;
	private BaiduMap mBaiduMap;
	/**
	 * Holds the latest search result only: each result replaces the list, so a tapped row index
	 * matches the adapter's current items.
	 */
	List<Tujingdian> mDatas;

	static {
		preClinit();
	}

	private static void preClinit() {
		Factory factory = new Factory("ChooseTjdFragment.java", ChooseTjdFragment.class);
		clickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.lorletec.mybus.ChooseTjdFragment", "android.view.View", "v",
						"", "void"), 246);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
		// Not attached here, because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.fragment_choosetjd, container,false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		list = (MyListView)view.findViewById(R.id.list);
		// The search is created and bound to this fragment before the text watcher exists, so
		// every keyword search reports back to onGetPoiResult.
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		et_search = (EditText)view.findViewById(R.id.et_search);
		tv_city = (TextView)view.findViewById(R.id.tv_city);
		tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		map = (MapView)view.findViewById(R.id.map);
		ll_city = (LinearLayout)view.findViewById(R.id.ll_city);
		ll_city.setOnClickListener(this);
		// Fetched before initCity, because the location listener that initCity registers writes
		// my-location data to mBaiduMap.
		mBaiduMap = map.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		initCity();
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int start, int before, int count) {
				// An emptied box starts no search, and the previous results stay on the map and in
				// the list.
				if(arg0.length()<=0){
					return;
				}
				// The city is read from tv_city on each change, so a newly picked city applies
				// from the next keystroke. One search goes out per change: typing three letters
				// sends three searches.
				mPoiSearch.searchInCity((new PoiCitySearchOption()).city(tv_city.getText().toString()).keyword(arg0.toString()));
			}
			@Override
			public void beforeTextChanged(CharSequence text, int arg1, int arg2,int arg3) {}
			@Override
			public void afterTextChanged(Editable arg0) {}
		});
		list.setOnItemClickListener(new PoiItemClickListener(this));
	}

	/**
	 * 列表项点击：选中该项并广播所选地点
	 */
	static class PoiItemClickListener implements AdapterView.OnItemClickListener {
		private static JoinPoint.StaticPart itemClickJoinPoint = null;
		final ChooseTjdFragment fragment;

		static {
			preClinit();
		}

		PoiItemClickListener(ChooseTjdFragment fragment) {
			this.fragment = fragment;
		}

		private static void preClinit() {
			Factory factory = new Factory("ChooseTjdFragment.java", PoiItemClickListener.class);
			itemClickJoinPoint = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onItemClick", "com.lorletec.mybus.ChooseTjdFragment$2",
							"android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 111);
		}

		/**
		 * Marks the tapped row as selected, then broadcasts that place's name, address, longitude
		 * and latitude. The coordinates are sent as strings. selectid indexes mDatas, which holds
		 * the same items the adapter received in onGetPoiResult.
		 */
		static void onItemClickBody(PoiItemClickListener listener, AdapterView<?> arg0, View arg1, int selectid, long arg3,
				JoinPoint point) {
			ChooseTjdFragment fragment = listener.fragment;
			if(fragment.adapter != null){
				fragment.adapter.setmSelectId(selectid);
				fragment.adapter.notifyDataSetChanged();
			}
			Intent intent = new Intent("android.intent.action.CART_BROADCAST");
			intent.putExtra("name",fragment.mDatas.get(selectid).getLocation_1());
			intent.putExtra("address",fragment.mDatas.get(selectid).getLocation_2());
			intent.putExtra("longitude",fragment.mDatas.get(selectid).getLongitude());
			intent.putExtra("latitude",fragment.mDatas.get(selectid).getLatitude());
			// LocalBroadcastManager delivers only to receivers registered in this app process for
			// the CART_BROADCAST action.
			LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int selectid, long arg3) {
			try {
				// Position and id are boxed so the JoinPoint and the state array can carry them as
				// objects. OnItemClickClosure unboxes state[3] and state[4] in this same order.
				JoinPoint point = Factory.makeJP(itemClickJoinPoint, this, this,
						new Object[]{arg0, arg1, Conversions.intObject(selectid), Conversions.longObject(arg3)});
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				Object[] state = {this, arg0, arg1, Conversions.intObject(selectid), Conversions.longObject(arg3), point};
				// 交由SingleClickAspect处理后再执行点击逻辑
				aspect.onClickLitener(new OnItemClickClosure(state).linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				// rethrow lets any Throwable from the aspect leave onItemClick unwrapped, even
				// though the method declares no checked exceptions.
				throw rethrow(throwable);
			}
		}
	}

    //声明LocationClient类
    public LocationClient mLocationClient = null;

    /**
     * Kept in a field so onDestroy can unregister the same instance that initCity registered.
     */
    public BDLocationListener myListener = new MyLocationListenner();

    /**
     * Order matters: initLocation calls setLocOption on mLocationClient, so the client must be
     * created before it.
     */
    private void initCity() {
        //初始化LocationClient类
        mLocationClient = new LocationClient(getActivity());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位SDK参数
        initLocation();
        //开启定位组件
        mLocationClient.start();
    }

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		// In milliseconds, so the listener gets a fix about once a second while the client runs.
		int span=1000;
		option.setScanSpan(span);//设置发起定位请求的间隔
		option.setIsNeedAddress(true);//设置需要地址信息
		option.setOpenGps(true);//设置使用gps
		option.setLocationNotify(true);//设置当GPS有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
		option.setIsNeedLocationPoiList(true);//设置需要POI结果
		option.setIgnoreKillProcess(false);//设置stop时是否杀死定位进程
		option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
		option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
		mLocationClient.setLocOption(option);
		
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result, or one with no POI list, only shows a toast; the map markers, mDatas and
		// the list keep the previous results.
		if (result == null || result.getAllPoi() == null) {
			Toast.makeText(getActivity(), "未找到相关结果", Toast.LENGTH_SHORT).show();
		}else{
			// Old markers are cleared before the new overlay is drawn. The overlay becomes the
			// marker click listener, so a marker tap reaches MyPoiOverlay.onPoiClick.
			mBaiduMap.clear();
			PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();
			List<PoiInfo> allPoi = result.getAllPoi();
			mDatas = new ArrayList<Tujingdian>();
			for (PoiInfo poiInfo : allPoi) {
				Tujingdian tujingdian = new Tujingdian();
				tujingdian.setLocation_1(poiInfo.name);
				tujingdian.setLocation_2(poiInfo.address);
				LatLng location = poiInfo.location;
				// Places without a location keep Tujingdian's default coordinates. Otherwise each
				// double is stored as text; for example, 39.915 becomes "39.915".
				if(location!=null){
					tujingdian.setLatitude(location.latitude+"");
					tujingdian.setLongitude(location.longitude+"");
				}
				mDatas.add(tujingdian);
			}
			// The adapter is created and attached on the first result only, and later results
			// reuse it. In both branches the selection resets to -1, so no row is marked until a
			// tap.
			if(adapter == null){
				adapter = new BaiduSearchAdapter(getActivity());
				adapter.setmDatas(mDatas);
				adapter.setmSelectId(-1);
				list.setAdapter(adapter);
			}else{
				adapter.setmDatas(mDatas);
				adapter.setmSelectId(-1);
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * arg0 indexes the POI list of the same result that onGetPoiResult passed to setData.
	 */
	private class MyPoiOverlay extends PoiOverlay{

		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int arg0) {
			super.onPoiClick(arg0);
			PoiInfo poiInfo = getPoiResult().getAllPoi().get(arg0);
			// The detail reply arrives in onGetPoiDetailResult, which leaves it as is.
			mPoiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));
			return true;
		}
		
	}
	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult arg0) {}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {}

	/**
	 * Called from OnClickClosure.run. Cancel clears a non-empty search box and closes the activity
	 * only when the box is already empty, so after typing it takes two taps to leave.
	 */
	static void onClickBody(ChooseTjdFragment fragment, View arg0, JoinPoint point) {
		switch(arg0.getId()){
		case R.id.tv_cancel:
			if(TextUtils.isEmpty(fragment.et_search.getText().toString())){
				//返回上一页
				fragment.getActivity().finish();
			}else{
				//清空输入框
				fragment.et_search.setText("");
			}
			break;
		case R.id.ll_city:
			// Uses request code 0; the chosen city comes back through onActivityResult.
			fragment.startActivityForResult(new Intent(fragment.getActivity(),ChooseCitiesActivity.class),0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		try {
			// The state array order (fragment, view, point) must match the indexes that
			// OnClickClosure.run reads.
			JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, arg0);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] state = {this, arg0, point};
			// 交由SingleClickAspect处理后再执行点击逻辑
			aspect.onClickLitener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}
	
	/**
     * 显示定位的接口
     *
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes, and fixes arriving while map is null, are ignored.
            if (location == null || map == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向固定为100
                    .direction(100.f)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix centres the map and sets zoom 18. Later fixes move just the
            // my-location marker, so the user's own panning is kept.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        	String city = poiLocation.getCity();
        	// The city label set here becomes the search city for the next text change.
        	tv_city.setText(city);
        }
    }

    boolean isFirstLoc = true;// 第一次定位的状态

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			String city = data.getStringExtra("city");
			// Only an OK result changes the city label; if the result carries no city extra, the
			// default city string is used instead.
			tv_city.setText(city==null?"北京市":city);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs the fragment's resume, pause and destroy calls passed on to it.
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
		//释放资源
		mPoiSearch.destroy();
		mLocationClient.unRegisterLocationListener(myListener);
		mLocationClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		map.onDestroy();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
