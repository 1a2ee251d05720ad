/*
 * Loads the signed-in user's vehicles and lets them pick one for the warning list. It posts the
 * stored "userid" and "userpwd" to "get_user_car" and turns each returned entry into an Owncars
 * row shown through OwncarsAdapter. Tapping a row stores that vehicle's id and plate in
 * MyApplication under "selcarid" and "selcarlabel", then opens WarningListActivity. The list field
 * is shared state: the network callback fills it and the click listener reads it by position.
 */
package com.lorletec.warning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lorletec.adapter.OwncarsAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Owncars;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 选择车辆
public class ChooseCarMy extends BaseActivity {
	private ListView drawerlayout_cardw_list;
	private OwncarsAdapter adapter;
	/**
	 * Replaced by a new list on each successful response. The click listener indexes it by row
	 * position, so it must stay the same list the adapter shows.
	 */
	ArrayList<Owncars> list;

	@Override
	public int bindLayout() {
		return R.layout.activity_choosecar_my;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initView(View view) {
		drawerlayout_cardw_list = ((ListView) view
				.findViewById(R.id.drawerlayout_cardw_list));
		drawerlayout_cardw_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						// Concatenating with "" turns a null value into the text "null" rather
						// than storing null.
						MyApplication.setString("selcarid", list.get(position).getOwncar_carid() + "");
						MyApplication.setString("selcarlabel", list.get(position).getOwncar_label() + "");
						Intent intent = new Intent();
						intent.setClass(ChooseCarMy.this, WarningListActivity.class);
						// If WarningListActivity is already in the task, CLEAR_TOP closes the
						// activities above it, including this one, instead of stacking another
						// copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public void doBusiness(Context mContext) {
		initNetData();
	}

	private void initNetData() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		HttpUtils.postAsyncHttp("get_user_car", params, new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						JSONObject jsObj = null;
						try {
							jsObj = new JSONObject(t.toString());
							// The loop runs to this count, not to jsAr.length(). If total is
							// larger than the array, getJSONObject throws JSONException and the
							// catch shows the failure toast.
							int total = Integer.parseInt(jsObj.getString("total"));
							JSONArray jsAr = new JSONArray(jsObj
									.getString("info"));
							list = new ArrayList<Owncars>();

							for (int i = 0; i < total; i++) {
								JSONObject jsAr2 = jsAr.getJSONObject(i);
								String vehicle_id = jsAr2
										.getString("vehicle_id");
								String brand_image = jsAr2.getString("brand_image");
								brand_image.replace("/", "");
								String brand_name = jsAr2
										.getString("brand_name");
								String vehicle_model = jsAr2
										.getString("vehicle_model");
								String device_type=jsAr2.getString("device_type");
								String equipment_number = jsAr2
										.getString("equipment_number");
								String license_plate_number = jsAr2
										.getString("license_plate_number");
								Owncars owncars = new Owncars();
								owncars.setOwncar_img(brand_image);
								owncars.setOwncar_carid(vehicle_id);
								owncars.setOwncarobdnum(equipment_number);
								// The brand and model are joined with a tab, so "Audi" and "A4"
								// become "Audi\tA4".
								owncars.setOwncar_type(brand_name + "\t"	+ vehicle_model);
								owncars.setOwncar_label(license_plate_number);
								owncars.setWifitype(device_type);
								list.add(owncars);
							}
							// The first response creates and attaches the adapter. Later responses
							// hand it the new list and notify it, so the ListView redraws without
							// being given a new adapter.
							if (adapter == null) {
								adapter = new OwncarsAdapter(list,ChooseCarMy.this);
								drawerlayout_cardw_list.setAdapter(adapter);
							} else {
								adapter.setList(list);
								adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(ChooseCarMy.this, "车辆数据加载失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(ChooseCarMy.this, "车辆数据加载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
