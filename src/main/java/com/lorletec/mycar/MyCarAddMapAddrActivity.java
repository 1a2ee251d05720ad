/*
 * Lets the user search for a place by name within a chosen city and shows matching points of
 * interest in a drop-down list. Each edit of the search box shows the popup list, which is created
 * on first use, and then runs a Baidu POI city search with the city label and the current text.
 * onGetPoiResult turns the returned POIs into Tujingdian items and hands them to a single reused
 * BaiduSearchAdapter. The city label is set from ChooseCitiesActivity's result and by the location
 * listener's onReceivePoi. The location client started from initView and the POI search are
 * released in onDestroy.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.lorletec.adapter.BaiduSearchAdapter;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.mybus.ChooseCitiesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地点页面
 *
 */
public class MyCarAddMapAddrActivity extends BaseActivity implements
		OnGetPoiSearchResultListener , OnGetSuggestionResultListener, TextWatcher{
	String qsd;
	/**
	 * Items shown in the result list; replaced as a whole by each POI result that carries a list.
	 */
	List<Tujingdian> mDatas;
	private PoiSearch mPoiSearch = null;
	private PopupWindow popupWindow;
	private BaiduSearchAdapter searchadapter;
	public LocationClient mLocationClient = null;
	/**
	 * Registered with the location client in initCity and unregistered in onDestroy.
	 */
	public BDLocationListener myListener = new MyLocationListenner();
	private EditText mycar_et_search;
	private ListView listview_res;
	private TextView mycar_tv_city,mycar_tv_cancel;
	boolean isFirstLoc = true; // 是否首次定位
	

	// 用户输入常量
	LatLng center = new LatLng(39.92235, 116.380338);// 检索中心点
	int radius = 500;// 检索半径

	LatLng southwest = new LatLng(39.92235, 116.380338); // 西南
	LatLng northeast = new LatLng(39.947246, 116.414977);// 东北
	LatLngBounds searchbound = new LatLngBounds.Builder().include(southwest)
			.include(northeast).build();// 得到覆盖区域的边界

	int searchType = 0;// 搜索类型
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 0 is issued here, so the code is not checked. A result without a
		// "city" extra falls back to "北京市".
		if(resultCode == RESULT_OK){
			// 返回时刷新城市
			String city = intent.getStringExtra("city");
			city = (city == null) ? "北京市":city;
			mycar_tv_city.setText(city);
		}
	}
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.mycar_tv_cancel:
			// Clearing the text fires the TextWatcher again, which shows the popup and runs a
			// search with an empty keyword.
			mycar_et_search.setText("");
			break;
		case R.id.ll_city:
			Intent intent = new Intent(this, ChooseCitiesActivity.class);

			startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a popup that is still showing before the activity's window goes away.
		if (popupWindow != null&&popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Unregisters before stopping so no more location callbacks reach a destroyed activity.
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_map_addqsd;
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView) view.findViewById(R.id.title_txt))
				.setText("选择地点");
		mycar_tv_city = (TextView) view.findViewById(R.id.mycar_tv_city);
		mycar_tv_cancel = (TextView) view.findViewById(R.id.mycar_tv_cancel);
		mycar_tv_cancel.setOnClickListener(this);
		mycar_et_search = (EditText) view.findViewById(R.id.mycar_et_search);
		mycar_et_search.addTextChangedListener(this);
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		((LinearLayout)findViewById(R.id.ll_city)).setOnClickListener(this);
				// Runs after mycar_tv_city is bound, because the location listener writes into it.
				initCity();
	}

	private void initCity(){
		mLocationClient = new LocationClient(this); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		initLocation();
		mLocationClient.start();
	}
	/**
	 * 初始化定位
	 */
	private void initLocation(){
		LocationClientOption option = new LocationClientOption();
		
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		
		// Requests a fix every 1000 ms while the client runs, until onDestroy stops it.
		int span=1000;
		option.setScanSpan(span);//设置发起定位请求的间隔
		
		option.setIsNeedAddress(true);//设置需要地址信息
		
		option.setOpenGps(true);//设置使用gps
		
		option.setLocationNotify(true);//设置当gps有效时输出GPS结果
		
		option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
		
		option.setIsNeedLocationPoiList(true);//设置需要POI结果
		
		option.setIgnoreKillProcess(false);
		
		option.SetIgnoreCacheException(false);
		
		option.setEnableSimulateGps(false);//设置过滤gps仿真结果
		
		mLocationClient.setLocOption(option);
	}
	
	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		// Suggestions are not used: the method returns early on empty input and does nothing
		// otherwise.
		if (result == null
				|| result.getAllSuggestions() == null) {return;}
	}
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Shows either a not-found message or the place's name and address as a toast.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
			.show();
		} else {
			Toast.makeText(
					this,
					result.getName() + ": "
							+ result.getAddress(),
							Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 地图poi查询
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Only a null result or RESULT_NOT_FOUND shows the message. Other error codes fall
		// through, and a result with no POI list leaves the shown list unchanged.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(MyCarAddMapAddrActivity.this, "未找到结果", Toast.LENGTH_LONG)
			.show();
			return;
		}
		Tujingdian tjd = null;
		// A new list replaces mDatas on each result with a POI list. Item clicks index mDatas, so it must be the
		// same list the adapter holds.
		List<PoiInfo> list = result.getAllPoi();
		if (list != null) {
			mDatas = new ArrayList<Tujingdian>();
			for (PoiInfo info : list) {
				tjd = new Tujingdian();
				String locations_1 = info.name;
				String locations_2 = info.address;
				tjd.setLocation_1(locations_1);
				tjd.setLocation_2(locations_2);
				LatLng geoPoint = info.location;
				// A POI without coordinates is still listed, with its latitude and longitude left
				// unset.
				if (geoPoint != null) {
					tjd.setLatitude(geoPoint.latitude+"");
					tjd.setLongitude(geoPoint.longitude+"");
				}
				mDatas.add(tjd);
			}
			// The adapter is created once and attached to listview_res, which beforeTextChanged
			// has already built; later results only swap its data.
			if (searchadapter == null) {
				searchadapter = new BaiduSearchAdapter(
						MyCarAddMapAddrActivity.this);
				searchadapter.setmDatas(mDatas);
				listview_res.setAdapter(searchadapter);
			}else {
				searchadapter.setmDatas(mDatas);
				searchadapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 定位监听类
	 *
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
		}

		/**
		 * Writes the reported city into the label that onTextChanged uses as the search city;
		 * onReceiveLocation ignores updates.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
			String city = poiLocation.getCity();
			mycar_tv_city.setText(city);
		}
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {

	}

	/**
	 * Android calls this after onTextChanged on every edit, so a new MapAddrItemClickListener
	 * replaces the previous one each time.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 点击结果项后返回所选地点
		listview_res
		.setOnItemClickListener(new MapAddrItemClickListener(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

		// The popup and its list are built on the first edit only. beforeTextChanged runs before
		// onTextChanged, so listview_res exists before any search result arrives.
		if (popupWindow == null) {
			LayoutInflater inflater = LayoutInflater
					.from(this);
			final View view = inflater.inflate(
					R.layout.popupwindow_list, null);
			listview_res = (ListView) view
					.findViewById(R.id.pop_List);

			// Full width, and one third of the height returned by getsHeight().
			popupWindow = new PopupWindow(view,
					android.view.WindowManager.LayoutParams.MATCH_PARENT,
					getsHeight()/3);
			// 设置背景为透明
			popupWindow.setBackgroundDrawable(new ColorDrawable(
					0));
		}
		// Shown again below the search box on every edit, even after an outside touch has
		// dismissed it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(mycar_et_search);
	}

	/**
	 * Each change starts a new search with the whole current text and the city label; results
	 * arrive later through onGetPoiResult.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// POI检索
		mPoiSearch.searchInCity((new PoiCitySearchOption()).city(
				mycar_tv_city.getText().toString()).keyword(
				mycar_et_search.getText().toString()));
	}

}
