/*
 * Activity for a search screen with a keyword box, a search button and a result list. The int
 * "searchtype" from the launch bundle picks which of four searches a button click runs. Each
 * search reads the keyword, posts it with a type of "1" or "2" to either "search_passenger" or
 * "search_owner", and turns the reply's "info" array into beans. The beans go into a list adapter
 * attached to the ListView. A progress indicator is opened before each request and closed in every
 * success, parse-failure and network-failure path.
 */
package com.lorletec.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.MyCarAdapter;
import com.lorletec.adapter.MyCarAdapterDriver;
import com.lorletec.adapter.MyLogisticsAdapterOwner;
import com.lorletec.adapter.MyLogisticsSitterAdapter;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bean.MyCarDriver;
import com.lorletec.bean.MyCarSitter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity{
	
	private EditText searchui_edittxt;
	
	private TextView searchui_txtsearch;
	
	private ListView searchui_listview;
	
	private int searchtype; // 搜索车主   车客  物流司机，物流客户
	
	/**
	 * Neither value is changed anywhere here, so every search asks for the first page of at most
	 * 40 results.
	 */
	private int pageIndex = 1;
	
	private int pageSize = 40;
	
	/**
	 * These four codes are compared with searchtype in widgetClick; 0 and 1 lead to type "1"
	 * requests, 2 and 3 to type "2" requests.
	 */
	private int SFC_CZ = 0;
	
	private int SFC_CK = 1;
	
	private int WL_CZ = 2;
	
	private int WL_CK = 3;
	
	/**
	 * A new list is made at the start of each passenger search; after the first one it is handed
	 * to the existing adapter rather than to a new one.
	 */
	private ArrayList<MyCarDriver>  list;
	
	/**
	 * Created on the first successful passenger search and reused by later ones.
	 */
	private MyCarAdapterDriver mycaradapter;
	
	private ArrayList<MyCarSitter>  list_r_sitter;
	
	private MyCarAdapter  mycaradaptersitter;
	
	private List<LogisticsOwner> mLogisticsOwners;
	
	private List<LogisticsSitter> mLogisticsSitters;//搜索司机

	
	
	@Override
	public void widgetClick(View v) {
		if(v.getId()==R.id.searchui_txtsearch){//开始搜索
			// Both branches below dispatch identically, so an empty keyword still starts a search
			// and is posted as an empty "keyword". A searchtype outside 0 to 3 does nothing and
			// shows no progress.
			if(searchui_edittxt.getText().toString().isEmpty()){
				if(searchtype==SFC_CZ){
					openProgress();
					// Code 0 runs the type "1" passenger search, code 1 the type "1" owner search,
					// code 2 the type "2" passenger search and code 3 the type "2" owner search.
					initNetDataCK();
				}else if(searchtype==SFC_CK){
					openProgress();
					initNetDataCZ();
				}
				else if(searchtype==WL_CZ){
					openProgress();
					initNetDataWlCK();
				}else if(searchtype==WL_CK){
					openProgress();
					initNetDataWlCZ();
				}
			}
			else{
				if(searchtype==SFC_CZ){
					openProgress();
					initNetDataCK();
				}else if(searchtype==SFC_CK){
					openProgress();
					initNetDataCZ();
				}
				else if(searchtype==WL_CZ){
					openProgress();
					initNetDataWlCK();
				}else if(searchtype==WL_CK){
					openProgress();
					initNetDataWlCZ();
				}
			}
		}
	}

	@Override
	public void initParms(Bundle parms) {
		if(parms!=null){
			// getInt yields 0 for a missing key, and a null bundle leaves the field at 0, so both
			// cases behave as SFC_CZ.
			searchtype=parms.getInt("searchtype");//搜索类型
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_searchui;
	}

	@Override
	public void initView(final View view) {
		searchui_edittxt=(EditText)findViewById(R.id.searchui_edittxt);
		searchui_edittxt.setFocusable(true);
		searchui_txtsearch=(TextView)findViewById(R.id.searchui_txtsearch);
		// The activity itself is registered as the click listener, and widgetClick tells the
		// search button apart by its id.
		searchui_txtsearch.setOnClickListener(this);
		searchui_listview=(ListView)findViewById(R.id.searchui_listview);

	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void doBusiness(Context mContext) {
		
	}
	
	/**
	 * 搜索乘车顺风车乘车
	 */
	private void  initNetDataCK(){
		// The old adapter keeps showing its previous rows until a successful reply replaces them.
		list = new ArrayList<MyCarDriver>();
		AjaxParams params = new AjaxParams();
		// The keyword is read once, when the request is built, so edits made while it is in flight
		// do not affect it.
		params.put("keyword", searchui_edittxt.getText().toString());
		params.put("type", "1");
		params.put("pageSize", pageSize+"");
		params.put("pageIndex", pageIndex+"");
		
		HttpUtils.postAsyncHttp("search_passenger", params, new AjaxCallBack<String>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The int is concatenated with the message text, so error 500 with "error" is
				// shown as "500error".
				Toaster(errorNo+strMsg);
				closeProgress();
			}
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jso = new JSONObject(t);
					int total = jso.getInt("total");
					JSONArray array = new JSONArray(jso.getString("info"));
					// Every field is read with getString, so one row missing a key throws
					// JSONException and the whole page is dropped. closeProgress still runs
					// when the page fails to parse.
					for(int i=0;i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						String passenger_id = json.getString("passenger_id");//乘车id
						String type = json.getString("type");//类型  1：人  2：物流
						String full_name = json.getString("full_name");//姓名
						String departure_place = json.getString("departure_place");//出发地
						String destination_place = json.getString("destination_place");//目的地
						String departure_time = json.getString("departure_time");//出发时间 
						String seat = json.getString("seat");//座位
						String amount = json.getString("amount");//钱
						String tonnage = json.getString("tonnage");//吨数，
						String cubic_meter = json.getString("cubic_meter");//立方米
						String contact_phone = json.getString("contact_phone");//联系人电话 
						String release_time = json.getString("release_time");//发布时间
						String latitude = json.getString("latitude");
						String longitude = json.getString("longitude"); 
						
						MyCarDriver mcd = new MyCarDriver();
						mcd.setTel(contact_phone);
						// This is fixed text; the latitude and longitude read above are not used
						// in building the row.
						mcd.setChengkejl("0.3KM");
						mcd.setChengkename(full_name);
						mcd.setChengkeq(departure_place);
						// A seat value of "3" is shown as "3人".
						mcd.setChengkerenshu(seat+"人");
						mcd.setChengkez(destination_place);
						mcd.setFbtime("发布时间："+release_time);
						list.add(mcd);
					}
					 // The first success creates the adapter and attaches it. Later successes swap
					 // its list and notify it, so the same adapter keeps drawing the ListView.
					 if(mycaradapter==null){
						mycaradapter  = new MyCarAdapterDriver(list,SearchActivity.this,false);
						searchui_listview.setAdapter(mycaradapter);
					}else{
						mycaradapter.setList(list);
						mycaradapter.notifyDataSetChanged();
					}
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					closeProgress();
				}
			}
		});
	}
	
	/**
	 * 搜索物流乘车
	 */
	private void  initNetDataWlCK(){
		mLogisticsOwners = new ArrayList<LogisticsOwner>();
		AjaxParams params = new AjaxParams();
		params.put("keyword", searchui_edittxt.getText().toString());
		params.put("type", "2");
		params.put("pageSize", pageSize+"");
		params.put("pageIndex", pageIndex+"");
		HttpUtils.postAsyncHttp("search_passenger", params, new AjaxCallBack<String>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toaster(errorNo+strMsg);
				closeProgress();
			}
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jso = new JSONObject(t);
					int total = jso.getInt("total");
					JSONArray array = new JSONArray(jso.getString("info"));
					for(int i=0;i<array.length();i++){
						JSONObject json1=array.getJSONObject(i);
						// Each row is turned back into JSON text and mapped by Gson onto
						// LogisticsOwner, so the fields kept depend on that class, not on keys
						// named here.
						LogisticsOwner mLogisticsOwner=GsonUtil.getGson().
								fromJson(json1.toString(), LogisticsOwner.class);
						mLogisticsOwners.add(mLogisticsOwner);
					}
					// A new adapter is built and attached on every search, replacing whatever the
					// ListView showed before.
					MyLogisticsAdapterOwner adapter=new MyLogisticsAdapterOwner(mLogisticsOwners,SearchActivity.this);
					searchui_listview.setAdapter(adapter);
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					closeProgress();
				}
			}
		});
	}
	
	
	private void initNetDataCZ(){
		list_r_sitter = new ArrayList<MyCarSitter>();
		AjaxParams params=new AjaxParams();
		params.put("keyword", searchui_edittxt.getText().toString());
		params.put("type", "1");
		params.put("pageSize", pageSize+"");
		params.put("pageIndex", pageIndex+"");
		// This is the same owner endpoint that initNetDataWlCZ calls; only the "type" value of "1"
		// here versus "2" there differs.
		HttpUtils.postAsyncHttp("search_owner", params, new AjaxCallBack<String>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toaster(errorNo+strMsg);
				closeProgress();
			}
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jso = new JSONObject(t);
					int total = jso.getInt("total");
					JSONArray array = new JSONArray(jso.getString("info"));
					for(int i=0;i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						String id = json.getString("id");//车主id
						String type = json.getString("type");//类型  1：人  2：物流
						String license_plate_number = json.getString("license_plate_number");//车牌号码
						// The user_name field is what ends up as the row's phone number.
						String user_name = json.getString("user_name");//电话 
						String full_name = json.getString("full_name");//姓名
						
						String departure_place = json.getString("departure_place");//出发地
						String destination_place = json.getString("destination_place");//目的地
						
						String departure_time = json.getString("departure_time");//出发时间 
						String seat = json.getString("seat");//座位
						String amount = json.getString("amount");//钱
						String tonnage = json.getString("tonnage");//吨数，
						String cubic_meter = json.getString("cubic_meter");//立方米
						
						MyCarSitter mcd = new MyCarSitter();
						mcd.setTel(user_name);
						mcd.setCarname(full_name);
						mcd.setCarlabel(license_plate_number);
						// Fixed distance text, the same for every row.
						mcd.setDistance("0.5KM");
						mcd.setBegintime(departure_time);
						mcd.setLeftpeonum(seat);
						mcd.setPermoney(amount);
						mcd.setBeginPlace(departure_place);
						mcd.setEndPlace(destination_place);
						list_r_sitter.add(mcd);
					}
					if(mycaradaptersitter==null){
						// Unlike MyCarAdapterDriver, this adapter gets its rows through setList
						// after construction rather than through the constructor.
						mycaradaptersitter  = new MyCarAdapter(SearchActivity.this,false);
						mycaradaptersitter.setList(list_r_sitter);
						searchui_listview.setAdapter(mycaradaptersitter);
					}else{
						mycaradaptersitter.setList(list_r_sitter);
						mycaradaptersitter.notifyDataSetChanged();
					}
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					closeProgress();
				}
			}
		});
	}
	
	
	
	/**
	 * 搜索司机
	 */
	private void  initNetDataWlCZ(){
		
		mLogisticsSitters = new ArrayList<LogisticsSitter>();
		AjaxParams params=new AjaxParams();
		params.put("keyword", searchui_edittxt.getText().toString());
		params.put("type", "2");
		params.put("pageSize", pageSize+"");
		params.put("pageIndex", pageIndex+"");
		HttpUtils.postAsyncHttp("search_owner", params, new AjaxCallBack<String>(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toaster(errorNo+strMsg);
				closeProgress();
			}
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jso = new JSONObject(t);
					int total = jso.getInt("total");
					JSONArray array = new JSONArray(jso.getString("info"));
					for(int i=0;i<array.length();i++){
						JSONObject json = array.getJSONObject(i);
						// Gson maps each row onto LogisticsSitter in the same way as the owner
						// rows in initNetDataWlCK.
						LogisticsSitter mLogisticsSitter=GsonUtil.getGson().
								fromJson(json.toString(), LogisticsSitter.class);
						mLogisticsSitters.add(mLogisticsSitter);
					}
					// As with the logistics owner search, each reply gets a fresh adapter instead
					// of updating an earlier one.
					MyLogisticsSitterAdapter adapter=new MyLogisticsSitterAdapter(SearchActivity.this);
					adapter.setList(mLogisticsSitters);
					searchui_listview.setAdapter(adapter);
					closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					closeProgress();
				}
			}
		});
	}

}
