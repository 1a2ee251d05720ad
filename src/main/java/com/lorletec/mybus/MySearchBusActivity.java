/*
 * Lists the bus search results passed in the extras and follows a bus when its row is tapped.
 * initParms takes the plate number, shown as the title, and the result list, which a MyBusAdapter
 * displays. A row click posts that bus's bus_id, with the stored credentials, to "bus_concern". On
 * success it toasts the "info" text, marks the bus as followed with is_concern "1" and redraws the
 * list.
 */
package com.lorletec.mybus;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.MyBusAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyBus;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班车搜索结果：点一辆班车即关注它，返回后“班车”列表刷新
 */
public class MySearchBusActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private String license_plate_number;
	private List<MyBus> mDatas;
	private MyBusAdapter adapter;

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.title_img) {
			finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initParms(Bundle parms) {
		// Extras are required here, since a null Bundle throws on this line.
		license_plate_number = parms.getString("license_plate_number");
		mDatas = (List<MyBus>) parms.getSerializable("result");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mysearch_bus;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText(license_plate_number);
		findViewById(R.id.title_img).setOnClickListener(this);
		ListView lv_list = (ListView) findViewById(R.id.lv_list);
		adapter = new MyBusAdapter(this);
		adapter.setmDatas(mDatas);
		lv_list.setAdapter(adapter);
		lv_list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mDatas directly, because the adapter was given this same list.
		final MyBus bus = mDatas.get(position);
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("bus_id", bus.getBus_id());
		HttpUtils.postAsyncHttp("bus_concern", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toaster("网络异常");
			}

			@Override
			public void onSuccess(Object t) {
				try {
					Toaster(new JSONObject(t.toString()).getString("info"));
					// Runs only if "info" was read, because a JSONException skips both the flag
					// and the redraw.
					bus.setIs_concern("1");
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
