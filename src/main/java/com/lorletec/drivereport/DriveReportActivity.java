/*
 * Shows a driving report for one of the user's bound cars, with a left drawer for picking the car
 * and a right drawer for past reports. On start, doBusiness sets a fixed advice message and calls
 * initLeftData, which fetches the user's cars and keeps those with device type "3". For the first
 * kept car, or any car picked later, initData loads the current report and initRightData loads its
 * history. Both the live report and a picked history entry are shown through setTextView. The
 * current report's track points are kept in points and passed to the map screen when its icon is
 * tapped.
 */
package com.lorletec.drivereport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lorletec.adapter.CarChooseAdapter;
import com.lorletec.adapter.DriveReportAdapter;
import com.lorletec.adapter.HistoryDriverAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
import com.lorletec.bean.DriveReport;
import com.lorletec.bean.HistoryDriver;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.MyListView;
import com.selralin.chezhanggui.utils.SingleClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriveReportActivity extends BaseActivity {
	private TextView tv_info;
	private MyListView list;
	String carName;
	/**
	 * Id of the selected car, sent with both the "driving_report" and the "driving_report_history"
	 * requests; it is set on first load and again on each left-drawer pick.
	 */
	String vehicle_id;
	private List<DriveReport> mDatas;
	private DriveReportAdapter adapter;
	private HistoryDriverAdapter adapter2;
	private ListView left_list;
	private ListView right_list;
	/**
	 * Cars shown in the left drawer; the same list backs CarChooseAdapter, so a clicked row
	 * position indexes straight into it.
	 */
	List<CarChoose> mCar;
	private String info;
	private TextView tv_sheng;
	private TextView tv_shi;
	private TextView tv_gl;
	private TextView tv_fen;
	private String type = "威猛型";
	private String point = "20";
	private String percent = "80";
	/**
	 * Track points of the most recent report, rebuilt by initData and handed to
	 * DrBaiduMapActivity.
	 */
	private List<LatLng> points = new ArrayList<>();
	private ImageView iv_share;
	/**
	 * History entries behind the right drawer; replaced as a whole by each history response.
	 */
	List<HistoryDriver> mLasts;
	private ImageView iv_history;
	DrawerLayout drawer_layout;
	TextView title_txt;
	private ImageView map_points;

	@Override
	public int bindLayout() {
		return R.layout.activity_drivereport;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public void initView(View view) {
		tv_info = (TextView) findViewById(R.id.tv_info);
		list = (MyListView) findViewById(R.id.list);
		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		right_list = (ListView) findViewById(R.id.right_list);
		iv_history = (ImageView) findViewById(R.id.iv_history);
		left_list = (ListView) findViewById(R.id.left_list);
		iv_history.setOnClickListener(this);
		title_txt = (TextView) findViewById(R.id.title_txt);
		title_txt.setOnClickListener(this);
		tv_shi = (TextView) findViewById(R.id.tv_shi);
		tv_fen = (TextView) findViewById(R.id.tv_fen);
		tv_gl = (TextView) findViewById(R.id.tv_gl);
		tv_sheng = (TextView) findViewById(R.id.tv_sheng);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);
		map_points = (ImageView) findViewById(R.id.map_points);
		map_points.setOnClickListener(this);
	}

	@Override
	public void doBusiness(Context mContext) {
		info = "您开车实在是太猛了,请温柔驾驶,爱护您的车车!";
		tv_info.setText(changeTextStyle(info));
		initLeftData();
	}

	/**
	 * Puts a line break after every ASCII comma, so the two-comma advice message shows on three
	 * lines.
	 */
	public String changeTextStyle(String str) {
		String convert = "";
		convert = str.replace(",", "," + "\n");
		return convert;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts the stored "userid" and "userpwd" values as user_name and password, then fills the car
	 * list when the response arrives; a failed request only runs the base handler, so the title
	 * keeps its layout text.
	 */
	private void initLeftData() {
		// A fresh list per call; the response callback adds only to this list.
		mCar = new ArrayList<>();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("user_name", MyApplication.getString("userid"));
		ajaxParams.put("password", MyApplication.getString("userpwd"));

		HttpUtils.postAsyncHttp("get_user_car", ajaxParams, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {

				try {
					JSONObject jsonObject = new JSONObject(t.toString());
					String info = jsonObject.getString("info");
					// The "info" value is read as text and then parsed as a JSON array of car
					// objects.
					JSONArray array = new JSONArray(info);
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject1 = array.getJSONObject(i);
						CarChoose carChoose = GsonUtil.getGson().fromJson(jsonObject1.toString(), CarChoose.class);
						// Only device type "3" cars are kept; each other entry is skipped and
						// never shown in the drawer.
						if (carChoose.getDevice_type().equals("3")) {
							mCar.add(carChoose);
						}
					}

					// The first kept car becomes the default, so its report and history load
					// without any user action.
					if (mCar.size() != 0) {
						carName = mCar.get(0).getBrand_name() + mCar.get(0).getVehicle_model();
						vehicle_id = mCar.get(0).getVehicle_id();
						title_txt.setText(carName);
						initData();
						initRightData();
					} else {
						title_txt.setText("你还未绑定车辆");
					}

					// The adapter is set even when no car was kept, leaving an empty left drawer.
					left_list.setAdapter(new CarChooseAdapter(mCar, DriveReportActivity.this));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		left_list.setOnItemClickListener(new OnItemClickListener() {
			@SingleClick
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Closing the drawer before reloading returns the user to the report area, which
				// the new responses refill.
				drawer_layout.closeDrawer(Gravity.LEFT);
				carName = mCar.get(position).getBrand_name() + mCar.get(position).getVehicle_model();
				vehicle_id = mCar.get(position).getVehicle_id();
				title_txt.setText(carName);
				initData();
				initRightData();
			}
		});
	}

	final void initRightData() {
		// Starts a fresh list per request and publishes it together with its adapter, so an item
		// click indexes the list that is shown.
		final List<HistoryDriver> lasts = new ArrayList<>();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("vehicle_id", vehicle_id);
		HttpUtils.getAsyncHttp("driving_report_history", ajaxParams, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Log.i("reportdata", t);
				super.onSuccess(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					String info = jsonObject.getString("info");

					JSONArray jsonArray = new JSONArray(info);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						HistoryDriver lastObject = GsonUtil.getGson().fromJson(json.toString(), HistoryDriver.class);
						lasts.add(lastObject);
					}

					mLasts = lasts;
					adapter2 = new HistoryDriverAdapter(DriveReportActivity.this);
					adapter2.setmDatas(mLasts);
					right_list.setAdapter(adapter2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		right_list.setOnItemClickListener(new OnItemClickListener() {
			@SingleClick
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				drawer_layout.closeDrawer(Gravity.RIGHT);
				// Reads mLasts at click time, so the entry shown always comes from the list behind
				// the current adapter.
				setTextView(mLasts.get(position).getTime(), mLasts.get(position).getJiasu_cnt(), mLasts.get(position).getJiansu_cnt(), mLasts.get(position).getGonglisu(),
						mLasts.get(position).getAvg_speed(), mLasts.get(position).getAvg_oil(), mLasts.get(position).getMax_speed());
			}
		});
	}

	/**
	 * Requests the current report for vehicle_id. A state of 0 fills the views and track points;
	 * any other state toasts the server's "info" text and shows zeros.
	 */
	final void initData() {

		mDatas = new ArrayList<>();
		// Cleared before the request so the map never shows the previous car's track while a
		// response is pending.
		points.clear();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("vehicle_id", vehicle_id);

		HttpUtils.getAsyncHttp("driving_report", ajaxParams, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				Log.i("reportdata", t);
				super.onSuccess(t);
				try {
					JSONObject jsonObject = new JSONObject(t);
					int state = jsonObject.getInt("state");
					if (state == 0) {
						String info = jsonObject.getString("info");
						JSONObject jsonObject2 = new JSONObject(info);
						String times = jsonObject2.getString("time");
						// Removes every "分" character from the time before setTextView slices it.
						times = times.replace("分", "");
						String ts_jiasu_cnt = jsonObject2.getString("jiasu_cnt");
						ts_jiasu_cnt = changeStringInt(ts_jiasu_cnt);
						String ts_jiansu_cnt = jsonObject2.getString("jiansu_cnt");
						ts_jiansu_cnt = changeStringInt(ts_jiansu_cnt);
						String mileage = jsonObject2.getString("gonglisu");
						// Minus signs are dropped before truncation, e.g. "-12.5" becomes "12".
						mileage = changeStringInt(mileage.replace("-", ""));
						JSONArray jsonArray = jsonObject2.getJSONArray("dt");
						// Average speed, fuel use and top speed come from the first object of the
						// "dt" array only.
						String averagespeed = jsonArray.getJSONObject(0).getString("平均速度");
						averagespeed = changeStringInt(averagespeed);
						String yh = jsonArray.getJSONObject(0).getString("油耗");
						yh = changeString(yh);
						String top_speed = jsonArray.getJSONObject(0).getString("最高速");
						top_speed = changeStringInt(top_speed);
						setTextView(times, ts_jiasu_cnt, ts_jiansu_cnt, mileage, averagespeed, yh, top_speed);

						JSONArray jsonArray2 = jsonObject2.getJSONArray("rail_point");
						points.clear();

						for (int i = 0; i < jsonArray2.length(); i++) {

							JSONObject r_point = jsonArray2.getJSONObject(i);
							// gprs_x is passed as latitude and gprs_y as longitude to the map
							// library's LatLng.
							LatLng latLng = new LatLng(Double.parseDouble(r_point.getString("gprs_x")), Double.parseDouble(r_point.getString("gprs_y")));
							points.add(latLng);
						}

					} else {
						Toaster(jsonObject.getString("info"));
						// Trace of this fallback in setTextView: "0天0时0分0秒" has 8 characters,
						// substring(2, 5) gives "0时0", and the split fills both the hour and the
						// minute views with "0".
						setTextView("0天0时0分0秒", "0", "0", "0", "0", "0", "0");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	protected void setTextView(String times, String ts_jiasu_cnt, String ts_jiansu_cnt, String mileage, String averagespeed, String yh, String top_speed) {
		// Drops the first two and last three characters, then splits on "时" into hour and minute
		// text; arr[1] must exist, so the remaining text needs a "时" with something after it.
		String subS = times.substring(2, times.length() - 3);
		String[] arr = subS.split("时");
		tv_shi.setText(arr[0]);
		tv_fen.setText(arr[1]);
		tv_gl.setText(mileage);
		tv_sheng.setText(yh);
		// The six report rows are rebuilt on each call, and a new adapter is attached, so the list
		// always shows this call's values.
		mDatas.clear();
		mDatas.add(new DriveReport(R.drawable.pic04, "急加速", ts_jiasu_cnt + "次"));
		mDatas.add(new DriveReport(R.drawable.pic05, "急减速", ts_jiansu_cnt + "次"));
		// Sharp turns and violations are fixed at "0次"; no input changes them.
		mDatas.add(new DriveReport(R.drawable.pic05, "急转弯", "0次"));
		mDatas.add(new DriveReport(R.drawable.pic06, "平均速度", averagespeed + "km/h"));
		mDatas.add(new DriveReport(R.drawable.pic04, "最高速度", top_speed + "km/h"));
		mDatas.add(new DriveReport(R.drawable.pic07, "违章", "0次"));
		adapter = new DriveReportAdapter(DriveReportActivity.this);
		adapter.setmDatas(mDatas);
		list.setAdapter(adapter);
	}

	/**
	 * Keeps one digit after the first dot, e.g. "6.78" becomes "6.7".
	 */
	private String changeString(String result) {
		return result.substring(0, result.indexOf(".") + 2);
	}

	/**
	 * Keeps the text before the first dot, e.g. "88.4" becomes "88".
	 */
	private String changeStringInt(String result) {
		return result.substring(0, result.indexOf("."));
	}

	@Override
	public void widgetClick(View v) {
		// Toggles the history drawer; opening it first closes the car drawer, so at most one
		// drawer is open.
		if (v.getId() == R.id.iv_history) { // 历史记录
			if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
				drawer_layout.closeDrawer(Gravity.RIGHT);
			} else {
				if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
					drawer_layout.closeDrawer(Gravity.LEFT);
				}
				drawer_layout.openDrawer(Gravity.RIGHT);
			}
		} else if (v.getId() == R.id.title_txt) { // 换绑车辆
			// Same toggle for the car drawer, closing the history drawer before opening.
			if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
				drawer_layout.closeDrawer(Gravity.LEFT);
			} else {
				if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
					drawer_layout.closeDrawer(Gravity.RIGHT);
				}
				drawer_layout.openDrawer(Gravity.LEFT);
			}
		} else if (v.getId() == R.id.iv_share) {

		} else if (v.getId() == R.id.map_points) {
			Intent intent = new Intent();
			intent.setClass(this, DrBaiduMapActivity.class);
			// ArrayList is Serializable, so the current points list goes to the map screen under
			// the "point" extra.
			intent.putExtra("point", (Serializable) points);
			startActivity(intent);
		}
	}
}
