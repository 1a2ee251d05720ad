/*
 * Lists the drivers of one fleet and returns the tapped driver to the caller. initView reads
 * fleet_id from the launching Intent and attaches DriverChooseItemClickListener to the list.
 * doBusiness then requests get_driver_id with that id and, on success, parses the info array into
 * mDatas and binds a new DriverChooseAdapter. The listener reads mDatas and adapter directly, so
 * both are package-visible, and adapter stays null until a response parses.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.DriverChooseAdapter;
import com.lorletec.bean.ChooseDriver;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机选择Activity
 */
public class DriverChooseActivity extends BaseActivity{

	private ListView list;
	/** 车队ID */
	private String fleet_id;
	/** 数据源 */
	List<ChooseDriver> mDatas;
	/** ListView适配器 */
	DriverChooseAdapter adapter;
	
	@Override
	public int bindLayout() {
		return R.layout.activity_choosedrivers;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		TextView tv_flag = (TextView) findViewById(R.id.title_txt);
		tv_flag.setText("司机选择");
		
		list = (ListView) findViewById(R.id.list);
		// getStringExtra returns null when the Intent has no fleet_id extra, and that value is
		// still sent as the request parameter in doBusiness.
		fleet_id = getIntent().getStringExtra("fleet_id");
		//为ListView设置单击监听器
		list.setOnItemClickListener(new DriverChooseItemClickListener(this));
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public void widgetClick(View v) {
	}

	@Override
	public void doBusiness(Context mContext) {
		// Each call starts from a new list, and the click listener indexes it by row position, so
		// its order must match the adapter's rows.
		mDatas = new ArrayList<ChooseDriver>();
		
		AjaxParams params = new AjaxParams();
		params.put("fleet_id", fleet_id);
		Log.i(getClass().getSimpleName(), params.toString());
		HttpUtils.getAsyncHttp("get_driver_id",params,new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.i(getClass().getSimpleName(), strMsg);
				// A failed request leaves mDatas empty and sets no adapter, so the list stays
				// blank.
				DriverChooseActivity.this.Toaster("网络异常");
				return;
			}

			@Override
			public void onSuccess(Object t) {
				Log.i(getClass().getSimpleName(), t.toString());
				try {
					JSONObject jObject = new JSONObject(t.toString());
					//司机信息
					String info = jObject.getString("info");
					JSONArray jArray = new JSONArray(info);
					//遍历数据，逐个加入数据源List
					for (int i = 0; i < jArray.length(); i++) {
						// Each element is turned back into a JSON string and mapped by Gson onto
						// ChooseDriver; an empty info array leaves mDatas empty but still sets an
						// empty adapter.
						ChooseDriver driver = GsonUtil.getGson().fromJson(jArray.getJSONObject(i).toString(), ChooseDriver.class);
						mDatas.add(driver);
					}
					//创建适配器
					adapter = new DriverChooseAdapter(DriverChooseActivity.this);
					adapter.setmDatas(mDatas);
					list.setAdapter(adapter);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
