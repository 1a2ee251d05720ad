/*
 * Shows one ride offer as read-only text. The id from the Bundle is sent as owner_id to
 * get_shunfeng_detail. When the reply's state is 0, the first info entry fills the route, stops,
 * fare, time, seat, remarks and vehicle views. Stops listed in owner_approach are joined with
 * arrows in the tjd field before they are shown. initView must have bound the views before the
 * callback writes to them; any JSON error is printed and leaves the views unchanged.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 顺风车
 */
public class MyCarSitterDetailActivity extends BaseActivity {

	private TextView mypublishcar_addtask_driver_qsd, mypublishcar_addtask_driver_mdd,
			mypublishcar_addtask_driver_tjd;
	private EditText mypublishcar_addtask_driver_money;
	private TextView mypublishcar_addtask_driver_time;
	private EditText publishfb_dw_beizhu;
	private TextView publishmycar_selcartype_tv;
	private ImageView publishmycar_selcartype_img;
	private EditText mypublishcar_addtask_driver_zw_value;
	private TextView publishmycar_driver_btn_add;
	/**
	 * Holds the joined stop list. It starts empty and is never cleared, so a second successful
	 * reply would append its stops after the first, for example A→B, then A→BA→B.
	 */
	private String tjd = "";
	/**
	 * Stays null when no Bundle is passed, because initParms reads it only when parms is non-null.
	 */
	private String id;

	@Override
	public void initParms(Bundle parms) {
		if (null != parms) {
			id = parms.getString("id");
		}
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mypublish_car_detail_info;
	}

	@Override
	public void initView(final View view) {
		((TextView) findViewById(R.id.title_txt)).setText("顺风车详情");
		mypublishcar_addtask_driver_qsd = (TextView) findViewById(R.id.mypublishcar_addtask_driver_qsd);
		mypublishcar_addtask_driver_mdd = (TextView) findViewById(R.id.mypublishcar_addtask_driver_mdd);
		mypublishcar_addtask_driver_tjd = (TextView) findViewById(R.id.mypublishcar_addtask_driver_tjd);
		mypublishcar_addtask_driver_money = (EditText) findViewById(R.id.mypublishcar_addtask_driver_money);
		mypublishcar_addtask_driver_time = (TextView) findViewById(R.id.mypublishcar_addtask_driver_time);
		mypublishcar_addtask_driver_zw_value = (EditText) findViewById(R.id.mypublishcar_addtask_driver_zw_value);
		publishfb_dw_beizhu = (EditText) findViewById(R.id.publishfb_dw_beizhu);
		publishmycar_driver_btn_add = (TextView) findViewById(R.id.publishmycar_driver_btn_add);
		publishmycar_selcartype_tv = (TextView) findViewById(R.id.publishmycar_selcartype_tv);
		publishmycar_selcartype_img = (ImageView) findViewById(R.id.publishmycar_selcartype_img);
		mypublishcar_addtask_driver_money.setEnabled(false);
		mypublishcar_addtask_driver_zw_value.setEnabled(false);
		publishfb_dw_beizhu.setEnabled(false);
		publishmycar_driver_btn_add.setVisibility(View.GONE);
		publishmycar_selcartype_img.setVisibility(View.GONE);
	}

	@Override
	public void doBusiness(Context mContext) {
		initNetData();
	}

	private void initNetData() {
		AjaxParams params = new AjaxParams();
		params.put("owner_id", id);
		HttpUtils.getAsyncHttp("get_shunfeng_detail", params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toaster(strMsg);
			}

			@Override
			public void onSuccess(String s) {
				Log.i("sfcdata", id+"|||"+s);
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					int state = object.getInt("state");
					// info is parsed before state is checked, so a reply whose info is not array
					// text throws here even when state is nonzero.
					JSONArray array = new JSONArray(object.getString("info"));
					// Only state 0 updates the screen; any other value leaves the views empty and
					// shows no message.
					if (state == 0) {
						// Only the first entry is used; an empty info array makes getJSONObject(0)
						// throw, and the catch below handles it.
						JSONObject ob = array.getJSONObject(0);
						String type = ob.getString("type");
						String departure_place = ob.getString("departure_place");
						String destination_place = ob.getString("destination_place");
						String amount = ob.getString("amount");
						String departure_time = ob.getString("departure_time");
						String seat = ob.getString("seat");
						String remarks = ob.getString("remarks");
						String brand_name = ob.getString("brand_name");
						String model = ob.getString("model");
						String license_plate_number = ob.getString("license_plate_number");
						String owner_approach = ob.getString("owner_approach");

						// owner_approach holds array text. Each element's location_1 is appended,
						// with an arrow after every stop but the last, so stops A, B, C give A→B→C
						// and an empty array adds nothing.
						JSONArray tjdarr = new JSONArray(owner_approach);
						for (int i = 0; i < tjdarr.length(); i++) {
							JSONObject aay = tjdarr.getJSONObject(i);
							String location_1 = aay.getString("location_1");
							if (i == tjdarr.length() - 1) {
								tjd += location_1;
							} else {
								tjd += location_1 + "→";
							}
						}
						mypublishcar_addtask_driver_qsd.setText(departure_place);
						mypublishcar_addtask_driver_mdd.setText(destination_place);
						mypublishcar_addtask_driver_tjd.setText(tjd);
						mypublishcar_addtask_driver_money.setText(amount);
						mypublishcar_addtask_driver_time.setText(departure_time);
						mypublishcar_addtask_driver_zw_value.setText(seat);
						publishfb_dw_beizhu.setText(remarks);
						// Brand and model are joined with no separator.
						publishmycar_selcartype_tv.setText(brand_name + model);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void widgetClick(View v) {

	}
}
