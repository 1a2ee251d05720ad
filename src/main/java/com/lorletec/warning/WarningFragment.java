/*
 * Shows the selected vehicle's "pz" alarm records as a list loaded from the server 20 rows per
 * page. In mode 0, onCreateView builds the list and calls initNetData. The scroll listener asks
 * for the next page each time scrolling stops, until the server's total is covered. Each response
 * is parsed in onSuccess, and its "pz" rows are appended to savelist. MyAdapter renders savelist
 * and attaches an AddressClickListener to each row's address. Modes 1 to 3 return a single item
 * layout with sample text. The geocoder callbacks are empty, and the conversion helper returns its
 * input.
 */
package com.lorletec.warning;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警
 */
@SuppressLint("ValidFragment")
public class WarningFragment extends Fragment  implements OnGetGeoCoderResultListener{

	private ListView listview_warning;
	private ArrayList<WarningBean> list;
	private MyAdapter madapter;
	GeoCoder mSearch = null; // 搜索模块
	private int i;
	
	/**
	 * One-based page number sent with every request; only the scroll listener advances it.
	 */
	private int pageIndex=1;
	private int nums=0;
	/**
	 * Row count reported in the response's "total" field, used to work out how many pages exist.
	 */
	private int alllines=0;
	
	private String regtime="";
	private String atdtcmessage="";
	private String license_plate_number="";
	/**
	 * Rows from every page loaded so far, in load order; the adapter and AddressClickListener both
	 * index into it by list position.
	 */
	ArrayList<WarningBean> savelist ;
	
	private TextView tips;
	private int num=0;
	private int total=0;

	/**
	 * The mode is also written in onSaveInstanceState, because a recreated fragment comes back
	 * through the no-argument constructor with i at 0.
	 */
	public WarningFragment(int i) {
		this.i = i;
	}

	public WarningFragment() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("i", i);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Restores the saved mode and keeps the current i if the key is absent.
		if (savedInstanceState != null) {
			i = savedInstanceState.getInt("i", i);
		}
		switch (i) {
		case 0:
			savelist = new ArrayList<>();
			list = new ArrayList<WarningBean>();
			View view1 = inflater.inflate(R.layout.activity_warning_listview,container, false);
			listview_warning = (ListView) view1.findViewById(R.id.listview_warning);
			tips = (TextView) view1.findViewById(R.id.tips);
			// With no selected vehicle, the fragment shows a prompt and sends no request, so
			// savelist stays empty.
			if (TextUtils.isEmpty(MyApplication.getString("selcarid")))
			{
				tips.setText("请选择一辆车");
				listview_warning.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
			}
			else
			{
				initNetData();
				
			}
			
			listview_warning.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if(scrollState==SCROLL_STATE_IDLE){
						int pages = alllines/20;
						int remainder = alllines%20;  //取余
						// Example: alllines 45 gives pages 2 and remainder 5. pageIndex 1 and then
						// 2 pass pageIndex<=pages, which loads pages 2 and 3 (rows 21–45), and at
						// 3 loading stops. With 40 rows (pages 2, remainder 0) only page 2 is
						// fetched. With 20 rows or fewer, the first branch ends loading at once.
						if(((remainder>0) && (pages == 0))||remainder==0&&pages<=1){ //加载结束
						}else if(remainder==0&&(pageIndex<pages)){ //还有下一页
							pageIndex++;
							initNetData();
						}else if(remainder>0&&pageIndex<=pages){ //还有下一页
							pageIndex++;
							initNetData();	
						}
					}
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				}
			});
			return view1;

		case 1:
			View view = inflater.inflate(R.layout.fragment_warnning_item,container, false);
			((TextView)view.findViewById(R.id.warnning_item_addr)).setText("示例大街1号");
			return view;
		case 2:
			View view2 = inflater.inflate(R.layout.fragment_warnning_item,container, false);
			((TextView)view2.findViewById(R.id.warnning_item_time)).setText("2016-01-10 15:00");
			return view2;
		case 3:
			return inflater.inflate(R.layout.fragment_warnning_item,container, false);
		}
		// Any mode outside 0–3 gives no view.
		return null;

	}
	
	private void initNetData() {


		Calendar ca = Calendar.getInstance();
	     int mYear = ca.get(Calendar.YEAR);
	     int mMonth = ca.get(Calendar.MONTH);
	     int mDay = ca.get(Calendar.DAY_OF_MONTH);
	     num=0;
	AjaxParams params = new AjaxParams();
	params.put("user_name", MyApplication.getString("userid"));	
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");		
	String srtNowDate = sdf.format(new Date());
	params.put("date1", "");
	params.put("date2", "");
	params.put("vehicle_id", MyApplication.getString("selcarid"));
	params.put("pageSize", "20");
     
 	params.put("pageIndex", pageIndex+"");
 	
 	
 	Log.i("weizhivalue",params.toString());
	// The request is asynchronous; both callbacks change the views only when a response arrives.
	HttpUtils.getAsyncHttp("get_ATDTC_data", params,
			new AjaxCallBack<Object>() {
				@Override
				public void onFailure(Throwable error, int errorNo, String message) {
					Log.i(getClass().getSimpleName(),message);
					tips.setText("暂无数据");
					listview_warning.setVisibility(View.GONE);
					tips.setVisibility(View.VISIBLE);
					// The toast is shown only while the fragment is attached, since getActivity()
					// is null after detaching.
					if (getActivity() != null) {
						Toast.makeText(getActivity(),"网络异常", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onSuccess(Object t) {
					Log.i("weizhivalue",t.toString());
					JSONObject jobj;
					try {
						
						jobj = new JSONObject(t.toString());
						String info = jobj.getString("info");
						// Updated from every response, so paging always follows the latest total.
						alllines=jobj.getInt("total");
						JSONArray array= new JSONArray(info);
						total=array.length();
						for(int i=0;i<array.length();i++){
							JSONObject jsobj=array.getJSONObject(i);
							 String regtime = jsobj.getString("regtime");
							 String codetype = jsobj.getString("codetype");
							 String atdtcno = jsobj.getString("atdtcno");
							 String lat = jsobj.getString("lat");
							 String lng = jsobj.getString("lng");
							 // Only rows with codetype "pz" are kept, so a page can add fewer than
							 // 20 entries.
							 if(codetype.equals("pz")){
								 // 未知的代码原样显示
								 String atdtcmessage=atdtcno;
								 
								// Known codes become text, for example "05" becomes 急减速; an
								// unlisted code such as "03" is shown as the raw code.
								if(atdtcno.equals("00")){
									atdtcmessage="急加速";
								}else if(atdtcno.equals("01")){
									atdtcmessage="行驶中发生碰撞";
								}else if(atdtcno.equals("02")){
									atdtcmessage="静止时发生碰撞";
								}else if(atdtcno.equals("05")){
									atdtcmessage="急减速";
								}else if(atdtcno.equals("06")){
									atdtcmessage="急转弯";
								}else if(atdtcno.equals("07")){
									atdtcmessage="启动";
								}else if(atdtcno.equals("08")){
									atdtcmessage="熄火";
								}
								
								WarningBean w=new WarningBean();
								w.setReason(atdtcmessage+"");
								 w.setTime(regtime+"");
								 w.setLat(lat);
								 w.setLng(lng);
								 savelist.add(w);
							 }
						}
						
						// Visibility depends on all rows collected so far, not just this page, so
						// an empty later page leaves a filled list showing.
						if (savelist.size()>0) {
				           		tips.setText("暂无数据");
				           		listview_warning.setVisibility(View.VISIBLE);
				           		tips.setVisibility(View.GONE);
							}
							 else {
								tips.setText("恭喜您，暂无警报信息");
								 listview_warning.setVisibility(View.GONE);
								tips.setVisibility(View.VISIBLE);
							}
					
						// The adapter is created on the first response; later pages only notify
						// it, so the ListView keeps its scroll position.
						if(madapter == null){
							madapter = new MyAdapter();
							listview_warning.setAdapter(madapter);
						}else{
							madapter.notifyDataSetChanged();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

}

	// 适配器
	class MyAdapter extends BaseAdapter {

		private MyAdapter() {
		}

		@Override
		public int getCount() {
			return savelist.size();
		}

		@Override
		public Object getItem(int position) {
			return savelist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position, so ids stay the same across appended pages because
			// rows are only added at the end.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: holders are built once per inflated view and reused through its
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_warnning_item, null);

				holder.time = (TextView) convertView.findViewById(R.id.warnning_item_time);// 时间
				holder.address = (TextView) convertView.findViewById(R.id.warnning_item_addr);// 地址
				holder.reason = (TextView) convertView.findViewById(R.id.warnning_item_reason);// 报警原因
				holder.carlabel = (TextView) convertView.findViewById(R.id.warnning_item_car);// 车的标识

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.time.setText(savelist.get(position).getTime());
			holder.reason.setText(savelist.get(position).getReason());
			
			holder.carlabel.setText(savelist.get(position).getCarlabel());
			// The car label is filled in but is always hidden.
			holder.carlabel.setVisibility(View.GONE);
			
			// Each bind sets a new listener for this position, which replaces the one from the
			// recycled view, so a tap always opens the row now shown.
			holder.address.setOnClickListener(new AddressClickListener(WarningFragment.this, position));

			return convertView;
		}

	}

	private class ViewHolder {
		private TextView time;// 时间
		private TextView reason;// 报警原因
		private TextView carlabel;// 车的标识
		private TextView address;// 地址
	}

	// 包含位置，地址，时间，报警原因，车的标识
	class WarningBean {

		private String lat;
		private String lng;
		private String time;
		private String address;
		private String reason;
		private String carlabel;

		private WarningBean() {
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLng() {
			return lng;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public String getCarlabel() {
			return carlabel;
		}

		public void setCarlabel(String carlabel) {
			this.carlabel = carlabel;
		}

		private String id;

		
		
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		
	}

	// 销毁时关闭查询
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The geocoder is released only if one was assigned.
		if (mSearch != null) {
			mSearch.destroy();
		}
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

	}

	public void searchButtonProcess(String gps84_la,String gps84_ln) {
	
	}

	/**
	 * 坐标原样返回，不做转换
	 * 
	 * @param sourceLatLng
	 *            坐标
	 */
	public LatLng convertGPSToBaidu(LatLng sourceLatLng) {
		// The same object is returned, so callers get the input coordinates unchanged.
		return sourceLatLng;
	}

}
