/*
 * Lists the signed-in user's cars with brand, plate and last maintenance date. initView binds an
 * UnkeepAdapter to the list field, shows a progress indicator and posts the stored user id and
 * password to "get_user_car". The success callback parses the reply, appends one Unkeep per car to
 * that same list and tells the adapter to redraw. Both callbacks close the progress indicator
 * first.
 */
package com.lorletec.unkeep;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.UnkeepAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Unkeep;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆养护：我的车辆及其上次保养日期
 */
public class CarUnkeepAcitivity extends BaseActivity {

	private ListView listview;
	/**
	 * Backing list shared with the adapter set in initView; it is filled only in the request
	 * callback.
	 */
	private ArrayList<Unkeep> list = new ArrayList<Unkeep>();

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.title_img) {
			finish();
		}
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_car_unkeep;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("车辆养护");
		findViewById(R.id.title_img).setOnClickListener(this);
		listview = (ListView) findViewById(R.id.unkeep_listview);
		listview.setAdapter(new UnkeepAdapter(list, this));
		nodataTip(listview, this);
		openProgress();
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		HttpUtils.postAsyncHttp("get_user_car", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				closeProgress();
				Toaster("网络异常");
			}

			@Override
			public void onSuccess(Object t) {
				closeProgress();
				try {
					// The reply is an object whose "info" field holds the car array; getString
					// returns that field's text, which is then parsed again as an array.
					JSONArray arr = new JSONArray(new JSONObject(t.toString()).getString("info"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject car = arr.getJSONObject(i);
						Unkeep unkeep = new Unkeep();
						// optString yields an empty string for a missing field instead of
						// throwing.
						unkeep.setCarname(car.optString("brand_name"));
						unkeep.setCarlabel(car.optString("license_plate_number"));
						unkeep.setLastdate(car.optString("last_maintenance_date"));
						list.add(unkeep);
					}
					((UnkeepAdapter) listview.getAdapter()).notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					Toaster("数据异常");
				}
			}
		});
	}
}
