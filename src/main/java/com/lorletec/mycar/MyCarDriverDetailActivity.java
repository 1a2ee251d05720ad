/*
 * Shows one ride entry as read-only text. initParms keeps the id from the launch Bundle, and
 * initView binds the location, seat and remarks views and disables or hides the editable ones.
 * doBusiness then sends that id as passenger_id to get_passenger_info. The asynchronous callback
 * parses the JSON reply into those views, so the id and the view fields must be set before
 * doBusiness runs. A failed request shows its message, while a JSON error is only printed.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarDriverDetailActivity extends BaseActivity {

	private TextView mypublishcar_addtask_ck_qsd;
	private TextView mypublishcar_addtask_ck_mdd;
	private TextView mypublishcar_sitter_btn_add;
	private EditText mypublishcar_addtask_ck_rs_value;
	private EditText fbpublish_dw_ck_beizhu;
	/**
	 * Sent as passenger_id; initParms reads it with no null check, so the launch Bundle must not
	 * be null.
	 */
	private String id;

	@Override
	public void initParms(Bundle parms) {
		id = parms.getString("id");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mypublishcar_sitter_detail;
	}

	@Override
	public void initView(final View view) {
		((TextView)findViewById(R.id.title_txt)).setText("顺风车详情");
		mypublishcar_addtask_ck_qsd = (TextView) findViewById(R.id.mypublishcar_addtask_ck_qsd);
		mypublishcar_addtask_ck_mdd = (TextView) findViewById(R.id.mypublishcar_addtask_ck_mdd);
		mypublishcar_sitter_btn_add = (TextView) findViewById(R.id.mypublishcar_sitter_btn_add);
		mypublishcar_addtask_ck_rs_value = (EditText) findViewById(R.id.mypublishcar_addtask_ck_rs_value);
		fbpublish_dw_ck_beizhu = (EditText) findViewById(R.id.fbpublish_dw_ck_beizhu);

		// Hidden and disabled so the layout only displays data; with nothing clickable,
		// widgetClick has nothing to handle.
		mypublishcar_sitter_btn_add.setVisibility(View.GONE);
		mypublishcar_addtask_ck_rs_value.setEnabled(false);
		fbpublish_dw_ck_beizhu.setEnabled(false);
	}

	@Override
	public void doBusiness(Context mContext) {
		initNetData();
	}

	private void initNetData() {
		AjaxParams params = new AjaxParams();
		params.put("passenger_id", id);
		HttpUtils.getAsyncHttp("get_passenger_info", params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo,String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toaster(strMsg);
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject object = new JSONObject(s);
					// The loop bound comes from total, not from the array length: if total is 3
					// but info holds 2 objects, getJSONObject(2) throws, the catch prints it, and
					// the views keep the second object's values.
					int total = object.getInt("total");
					// info is read as a string and parsed again, which accepts either a JSON array
					// or a string holding array text.
					JSONArray array = new JSONArray(object.getString("info"));
					for(int i=0;i<total;i++){
						JSONObject ob = array.getJSONObject(i);
						String type = ob.getString("type");
						String full_name = ob.getString("full_name");
						String departure_place = ob.getString("departure_place");
						String destination_place = ob.getString("destination_place");
						String departure_time = ob.getString("departure_time");
						String seat = ob.getString("seat");
						String amount = ob.getString("amount");
						String tonnage = ob.getString("tonnage");
						String cubic_meter = ob.getString("cubic_meter");
						String remarks = ob.getString("remarks");
						String contact_phone = ob.getString("contact_phone");
						String release_time = ob.getString("release_time");
						String latitude = ob.getString("latitude");
						String longitude = ob.getString("longitude");

						// Each pass overwrites the same four views, so with several entries only
						// the last one stays on screen.
						mypublishcar_addtask_ck_qsd.setText(departure_place);
						mypublishcar_addtask_ck_mdd.setText(destination_place);
						mypublishcar_addtask_ck_rs_value.setText(seat);
						fbpublish_dw_ck_beizhu.setText(remarks);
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
