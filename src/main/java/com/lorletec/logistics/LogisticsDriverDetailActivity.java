/*
 * Loads one passenger listing from the server by the id passed in the bundle. It shows the
 * listing's places, volume, weight and remarks in the same layout as LogisticsDetailActivity2,
 * with the delete button hidden. doBusiness starts the asynchronous "get_passenger_info" GET
 * request, and its success callback writes into the views found in initView.
 */
package com.lorletec.logistics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsDriverDetailActivity extends BaseActivity {
	private TextView tv_startplace, tv_endplace, tv_lf, tv_d, tv_bz, tv_delete;
	private String id_2 = "";

	@Override
	public void initParms(Bundle pBundle) {
		// Replaces the empty default; it may become null if the bundle lacks "id".
		id_2 = pBundle.getString("id");

	}

	@Override
	public int bindLayout() {
		return R.layout.activity_logistics_detail2;
	}

	@Override
	public void initView(View pView) {
		((TextView) findViewById(R.id.title_txt)).setText("物流详情");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_lf = (TextView) findViewById(R.id.tv_lf);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_bz = (TextView) findViewById(R.id.tv_bz);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		// Hidden because widgetClick handles no view ids here.
		tv_delete.setVisibility(View.GONE);

	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}

	@Override
	public void doBusiness(Context mContext) {
		initNetData();
	}

	private void initNetData() {
		AjaxParams params = new AjaxParams();
		params.put("passenger_id", id_2);

		HttpUtils.getAsyncHttp("get_passenger_info", params,
				new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Shows the library's failure message as the toast.
						Toaster(strMsg);
					}

					@Override
					public void onSuccess(String t) {

						super.onSuccess(t);
						try {
							JSONObject object = new JSONObject(t);
							// The loop runs "total" times, not array.length(). If total is larger
							// than the array, getJSONObject throws and the catch shows the
							// load-failed toast.
							int total = object.getInt("total");
							JSONArray array = new JSONArray(
									object.getString("info"));
							JSONObject jsonObject;
							// Each entry writes over the same views, so with several entries only
							// the last stays on screen; a total of 0 leaves the views empty.
							for (int i = 0; i < total; i++) {
								jsonObject = array.getJSONObject(i);
								// Every key read here must be present, because getString throws on
								// a missing key and that ends the loop before the views are set.
								String type = jsonObject.getString("type");
								String full_name = jsonObject
										.getString("full_name");
								String departure_place = jsonObject
										.getString("departure_place");
								String destination_place = jsonObject
										.getString("destination_place");
								String departure_time = jsonObject
										.getString("departure_time");
								String seat = jsonObject.getString("seat");
								String amount = jsonObject.getString("amount");
								String tonnage = jsonObject.getString("tonnage");
								String cubic_meter = jsonObject
										.getString("cubic_meter");
								String remarks = jsonObject
										.getString("remarks");
								String contact_phone = jsonObject
										.getString("contact_phone");
								String release_time = jsonObject
										.getString("release_time");
								String latitude = jsonObject
										.getString("latitude");
								String longitude = jsonObject
										.getString("longitude");

								tv_startplace.setText(departure_place);
								tv_endplace.setText(destination_place);
								tv_lf.setText(cubic_meter);
								tv_d.setText(tonnage);
								tv_bz.setText(remarks);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							Toaster("数据加载失败");
						}

					}
				});
	}

	@Override
	public View bindView() {
		return null;
	}

}
