/*
 * Lists the members of one fleet and, for managers, offers a way to invite more. fleet_id and
 * ismanager come from the launching extras. initView shows the invite icon only when ismanager is
 * "1" and hides it for "0", and doBusiness posts get_fleet_member for the first page of 20. The
 * reply builds MyTeamerMater rows and hands them, with the manager flag, to the adapter. Clicking
 * the invite icon forwards both values to MyTeamerSearchActivity.
 */
package com.lorletec.myteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.adapter.MyTeamerMaterAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyTeamerMater;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamerActivity extends BaseActivity {
	private ListView listview;
	private TextView txttitle;
	private ImageView iv;
	private ArrayList<MyTeamerMater> list;
	private MyTeamerMaterAdapter myadapter;
	private String fleet_id;
	private String ismanager;

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.title_img_findcar_right:
			Intent intent = new Intent(this, MyTeamerSearchActivity.class);
			intent.putExtra("fleet_id", fleet_id);
			intent.putExtra("ismanager", ismanager);
			startActivity(intent);
			break;
		}

	}

	@Override
	public void initParms(Bundle parms) {
		fleet_id = parms.getString("fleet_id");
		ismanager = parms.getString("ismanager");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_myteamerdetail_teamers;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		txttitle = (TextView) findViewById(R.id.title_txt_findcar);
		txttitle.setText("车队队员");
		iv = (ImageView) findViewById(R.id.title_img_findcar_right);
		iv.setOnClickListener(this);
		// only managers may invite new members
		if ("0".equals(ismanager)) {
			// Any other value, including null, leaves the icon at its layout default.
			iv.setVisibility(View.INVISIBLE);
		} else if ("1".equals(ismanager)) {
			iv.setVisibility(View.VISIBLE);
		}
		listview = (ListView) findViewById(R.id.myteam_teamer_list);
	}

	@Override
	public void doBusiness(Context mContext) {
		initNetData();
	}

	private void initNetData() {
		// Each call starts a new list, so a repeated request replaces the rows instead of
		// appending to them.
		list = new ArrayList<MyTeamerMater>();
		AjaxParams params = new AjaxParams();
		params.put("fleet_id", fleet_id);
		// Only the first page of 20 members is requested; nothing here loads further pages.
		params.put("pageSize", "20");
		params.put("pageIndex", "1");
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		HttpUtils.postAsyncHttpNotice("get_fleet_member", params, new CallBack(
				this) {
			@Override
			public void refreshData() {
				super.refreshData();
				// Re-issues the same request, which rebuilds list from scratch.
				initNetData();
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The toast joins the failure message and the fleet id with "|".
				Toast.makeText(MyTeamerActivity.this, strMsg+"|"+fleet_id, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Log.i("teamrinfo", t.toString());
				try {
					JSONObject jsonBean = new JSONObject(t.toString());
					JSONArray array = new JSONArray(jsonBean.getString("info"));
					int total = jsonBean.getInt("total");
					// The loop is bounded by total, not by array.length(); a total larger than
					// info makes getJSONObject throw, and the catch skips the adapter update.
					for (int i = 0; i < total; i++) {
						JSONObject jsob = array.getJSONObject(i);
						String txtname = jsob.getString("full_name");
						String txttel = jsob.getString("contact_phone");
						String txtcartype = jsob.getString("brand_name");
						String model = jsob.getString("model");
						String is_manager = jsob.getString("is_manager");
						String txtcarlabel = jsob
								.getString("license_plate_number");
						MyTeamerMater mbean = new MyTeamerMater();
						// Brand and model are joined with no separator; for example, brand "Foo"
						// and model "X5" display as "FooX5".
						mbean.setTxt_myteam_teamer_cartype(txtcartype+model);
						mbean.setTxt_myteam_teamer_carlabel(txtcarlabel);
						mbean.setTxt_myteam_teamer_name(txtname);
						mbean.setTxt_myteam_teamer_tel(txttel);
						// Each row keeps the server's is_manager for that member, while the
						// adapter also receives this screen's own ismanager.
						mbean.setIsmanager(is_manager);
						list.add(mbean);
					}
					if (myadapter == null) {
						myadapter = new MyTeamerMaterAdapter(MyTeamerActivity.this);
						myadapter.setList(list);
						myadapter.setIsmanager(ismanager);
						listview.setAdapter(myadapter);
					} else {
						myadapter.setIsmanager(ismanager);
						myadapter.setList(list);
						myadapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
