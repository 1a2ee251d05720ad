/*
 * Loads one ride listing by the id in the bundle through the "get_shunfeng_detail" GET request and
 * fills the full detail layout. That covers places, the joined stop list, departure time, amount,
 * volume, weight, remarks, and car brand plus model. doBusiness starts the request. When state is
 * 0, the success callback reads the first element of the "info" array and writes it into the views
 * found in initView, with the delete button hidden.
 */
package com.lorletec.logistics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

public class LogisticsSitterDetailActivity extends BaseActivity {
	private TextView tv_startplace, tv_endplace, tv_approach, tv_time,
			tv_money, tv_lf, tv_d, tv_bz, mycar_selcartype_tv, tv_delete;
	private String id_2 = "";
	/**
	 * Builds up the joined stop names. It is never cleared, so a second successful response would
	 * append after the first result.
	 */
	private String tjd = "";

	@Override
	public void initParms(Bundle pBundle) {
		id_2 = pBundle.getString("id");

	}

	@Override
	public int bindLayout() {
		return R.layout.activity_logistics_detail;
	}

	@Override
	public void initView(View pView) {
		((TextView) findViewById(R.id.title_txt)).setText("物流详情");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_approach = (TextView) findViewById(R.id.tv_approach);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_lf = (TextView) findViewById(R.id.tv_lf);
		tv_d = (TextView) findViewById(R.id.tv_d);
		tv_bz = (TextView) findViewById(R.id.tv_bz);
		mycar_selcartype_tv = (TextView) findViewById(R.id.mycar_selcartype_tv);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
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
		params.put("owner_id", id_2);

		HttpUtils.getAsyncHttp("get_shunfeng_detail", params,
				new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toaster(strMsg);
					}

					@Override
					public void onSuccess(String t) {
						// Logs the id and the raw response under the "sfcdata" tag before parsing.
						Log.i("sfcdata", id_2 + "|||" + t);
						super.onSuccess(t);
						try {
							JSONObject object = new JSONObject(t);
							int state = object.getInt("state");
							// "info" is parsed as an array before the state check, so a non-array
							// info throws even when state is nonzero and ends in the parse-failed
							// toast.
							JSONArray array = new JSONArray(object
									.getString("info"));
							if (state == 0) {
								// Only the first entry is used; an empty array throws here.
								JSONObject jsonObject = array.getJSONObject(0);
								String type = jsonObject.getString("type");

								String departure_place = jsonObject
										.getString("departure_place");
								String destination_place = jsonObject
										.getString("destination_place");
								String amount = jsonObject.getString("amount");

								String departure_time = jsonObject
										.getString("departure_time");
								String seat = jsonObject.getString("seat");

								String remarks = jsonObject
										.getString("remarks");
								String brand_name = jsonObject
										.getString("brand_name");
								String model = jsonObject.getString("model");
								String license_plate_number = jsonObject
										.getString("license_plate_number");
								String cubic_meter = jsonObject
										.getString("cubic_meter");
								String tonnage = jsonObject
										.getString("tonnage");
								String owner_approach = jsonObject
										.getString("owner_approach");

								// owner_approach is array text held inside a string field, so it
								// needs a second parse.
								JSONArray tjdarray = new JSONArray(
										owner_approach);

								// join the stops with arrows, none after the last
								for (int i = 0; i < tjdarray.length(); i++) {
									String terminal = tjdarray.getJSONObject(i)
											.getString("location_1");
									// No arrow follows the last stop: stops A, B, C give "A→B→C",
									// a single stop gives "A", and no stops leave tjd empty.
									if (i == tjdarray.length() - 1) {
										tjd += terminal;
									} else {
										tjd += terminal + "→";
									}
								}
								tv_startplace.setText(departure_place);
								tv_endplace.setText(destination_place);
								tv_approach.setText(tjd);
								tv_time.setText(departure_time);
								// The amount is shown as received, unlike LogisticsDetailActivity,
								// which formats it.
								tv_money.setText(amount);
								tv_lf.setText(cubic_meter);
								tv_d.setText(tonnage);
								tv_bz.setText(remarks);
								// Brand and model are joined with no separator between them.
								mycar_selcartype_tv.setText(brand_name + model);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							// Any missing key or malformed JSON in the response ends here.
							Toaster("数据解析失败");
						}

					}
				});

	}

	@Override
	public View bindView() {

		return null;
	}

}
