/*
 * Shows one published ride record read-only and lets its owner close it. initParms takes the
 * LogisticsOwner passed under "value", keeps its id, and turns its approach_list JSON into one
 * arrow-joined waypoint line. initView then copies those values into the layout, hides the edit
 * controls and disables the inputs, so it relies on initParms having set logisticsowner and tjd
 * first. A tap on publishmycar_driver_btn_add goes through widgetClick to closeSfc, which posts
 * the id and the stored credentials to "delete_owner" and finishes the screen when the reply's
 * state is 0.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishCarDetailActivity extends BaseActivity {

	private TextView mypublishcar_addtask_driver_qsd, mypublishcar_addtask_driver_mdd, mypublishcar_addtask_driver_tjd,
			mypublishcar_addtask_driver_time;
	private EditText mypublishcar_addtask_driver_money, publishfb_dw_beizhu, mypublishcar_addtask_driver_zw_value;
	private ImageView mypublishcar_addtask_driver_tjd_img, mypublishcar_addtask_driver_zw_jian,
			mypublishcar_addtask_driver_zw_jia;
	private TextView publishmycar_driver_btn_add;
	/**
	 * Waypoint names joined with "→"; stays empty when approach_list has no entries or cannot be
	 * parsed as an array.
	 */
	private String tjd = "";
	private LogisticsOwner logisticsowner;
	private ImageView publishmycar_selcartype_img;
	private TextView publishmycar_selcartype_tv;
	/**
	 * Record id copied from the passed LogisticsOwner; closeSfc sends it as owner_id.
	 */
	private String ownerId;

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.publishmycar_driver_btn_add:
			closeSfc();
			break;
		default:
			break;
		}

	}

	@Override
	public void initParms(Bundle parms) {
		// The bundle must hold a LogisticsOwner under "value"; if it is absent, getSerializable
		// gives null and the next line throws NullPointerException.
		logisticsowner = (LogisticsOwner) parms.getSerializable("value");
		ownerId = logisticsowner.getId();
		JSONArray listarray;
		try {
			// Each array element needs a "location_1" string; for example
			// [{"location_1":"A"},{"location_1":"B"},{"location_1":"C"}] yields "A→B→C". A failure
			// partway through the loop leaves the names appended so far in tjd.
			listarray = new JSONArray(logisticsowner.getApproach_list());

			// Join the waypoints with arrows
			if (listarray.length() > 0) {
				for (int j = 0; j < listarray.length(); j++) {
					JSONObject iobg = listarray.getJSONObject(j);
					// Only the last name gets no trailing arrow, so a single waypoint shows just
					// its name.
					if (j == (listarray.length() - 1)) {
						tjd += iobg.getString("location_1");
					} else {
						tjd += iobg.getString("location_1") + "→";
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mypublish_car_detail_info;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View v) {
		TextView title = (TextView) findViewById(R.id.title_txt);
		title.setText("顺风车详情");
		mypublishcar_addtask_driver_qsd = (TextView) findViewById(R.id.mypublishcar_addtask_driver_qsd);
		mypublishcar_addtask_driver_mdd = (TextView) findViewById(R.id.mypublishcar_addtask_driver_mdd);
		mypublishcar_addtask_driver_tjd = (TextView) findViewById(R.id.mypublishcar_addtask_driver_tjd);
		mypublishcar_addtask_driver_money = (EditText) findViewById(R.id.mypublishcar_addtask_driver_money);
		mypublishcar_addtask_driver_time = (TextView) findViewById(R.id.mypublishcar_addtask_driver_time);
		mypublishcar_addtask_driver_zw_value = (EditText) findViewById(R.id.mypublishcar_addtask_driver_zw_value);
		publishfb_dw_beizhu = (EditText) findViewById(R.id.publishfb_dw_beizhu);
		publishmycar_driver_btn_add = (TextView) findViewById(R.id.publishmycar_driver_btn_add);

		mypublishcar_addtask_driver_qsd.setText(logisticsowner.getDeparture_place());
		mypublishcar_addtask_driver_mdd.setText(logisticsowner.getDestination_place());
		mypublishcar_addtask_driver_tjd.setText(tjd);
		mypublishcar_addtask_driver_money.setText(logisticsowner.getAmount());
		mypublishcar_addtask_driver_time.setText(logisticsowner.getRelease_time());
		mypublishcar_addtask_driver_zw_value.setText(logisticsowner.getSeat());
		publishfb_dw_beizhu.setText(logisticsowner.getRemarks());
		publishmycar_driver_btn_add.setOnClickListener(this);
		mypublishcar_addtask_driver_tjd_img = (ImageView) findViewById(R.id.mypublishcar_addtask_driver_tjd_img);
		// The remaining controls are hidden or disabled so the seat count, remarks and price can
		// be read but not changed.
		mypublishcar_addtask_driver_tjd_img.setVisibility(View.GONE);
		mypublishcar_addtask_driver_zw_jian = (ImageView) findViewById(R.id.mypublishcar_addtask_driver_zw_jian);
		mypublishcar_addtask_driver_zw_jia = (ImageView) findViewById(R.id.mypublishcar_addtask_driver_zw_jia);
		mypublishcar_addtask_driver_zw_jian.setVisibility(View.GONE);
		mypublishcar_addtask_driver_zw_jia.setVisibility(View.GONE);
		mypublishcar_addtask_driver_zw_value.setBackgroundColor(Color.parseColor("#ffffff"));
		mypublishcar_addtask_driver_zw_value.setEnabled(false);
		publishmycar_selcartype_tv = (TextView) findViewById(R.id.publishmycar_selcartype_tv);
		publishmycar_selcartype_img = (ImageView) findViewById(R.id.publishmycar_selcartype_img);
		publishmycar_selcartype_img.setVisibility(View.INVISIBLE);
		// For records opened from MyPublishCarFragment in mode 0, brand_name already holds brand
		// and model joined together.
		publishmycar_selcartype_tv.setText("选择车辆\n" + logisticsowner.getBrand_name());
		publishfb_dw_beizhu.setEnabled(false);
		mypublishcar_addtask_driver_money.setEnabled(false);

	}

	@Override
	public void doBusiness(Context mContext) {

	}

	private void closeSfc() {
		AjaxParams params = new AjaxParams();
		// Credentials come from MyApplication under "userid" and "userpwd", the same keys the list
		// fragment sends with its loads.
		params.put("owner_id", ownerId);
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		HttpUtils.postAsyncHttp("delete_owner", params, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(MyPublishCarDetailActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					// Only state 0 counts as closed; any other state, a body that is not JSON or
					// one without an integer state shows the failure toast and keeps the screen
					// open.
					if (json.getInt("state") == 0) {
						Toast.makeText(MyPublishCarDetailActivity.this, "成功关闭！", Toast.LENGTH_SHORT).show();
						// Finishing returns to the list, whose fragment fetches its data again in
						// onStart.
						MyPublishCarDetailActivity.this.finish();
					} else {
						Toast.makeText(MyPublishCarDetailActivity.this, "关闭失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(MyPublishCarDetailActivity.this, "关闭失败！", Toast.LENGTH_SHORT).show();
				}

			}

		});

	}

}
