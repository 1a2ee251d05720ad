/*
 * Lists the signed-in user's cars and opens either the add-car screen or a car's detail screen.
 * doBusiness and onRestart both call initNetData, which posts get_user_car and rebuilds the
 * Owncars list shown by OwncarsAdapter. A list item click does not act directly: onItemClick packs
 * its arguments into a join point and a closure and passes them to SingleClickAspect.
 * onItemClick_aroundBody0 holds the actual click work, reading the entry at the clicked position
 * and passing it to OwnCarInfoActivity as extras.
 */
package com.lorletec.owncars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.OwncarsAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Owncars;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwncarsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Describes onItemClick's signature once per class, for the join point built on every click.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private ListView listview;
	private OwncarsAdapter adapter;
	private ArrayList<Owncars> list;
	private  TextView btntv;
	private String sdpath;
	private String mSavePath;

	static {
		// Runs at class load, so the static part exists before any click.
		ajc$preClinit();
	}

	// join point metadata for the single-click aspect woven around onItemClick
	private static void ajc$preClinit() {
		Factory factory = new Factory("OwncarsActivity.java", OwncarsActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onItemClick", "com.lorletec.owncars.OwncarsActivity",
						"android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 173);
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public int bindLayout() {
		return R.layout.activity_owncars;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view){
		// The spinner is closed by both the success and failure callbacks of initNetData.
		openProgress();
		getResources();
		listview = (ListView) findViewById(R.id.owncars_listview);
		btntv = (TextView) findViewById(R.id.owncars_addcar_btn);
		btntv.setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.title_txt);
		tv.setText(R.string.owncars_title);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void doBusiness(Context mContext) {
		initNetData();
	}
	private void initNetData() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		// When CallBack calls refreshData, the whole request is issued again.
		HttpUtils.postAsyncHttpNotice("get_user_car", params, new CallBack(this){
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void refreshData() {
				super.refreshData();
				initNetData();
			}
			@Override
			public void onSuccess(Object t) {
				Log.i("owncarinfo", t.toString());
				closeProgress();
				super.onSuccess(t);
				try {
					JSONObject jj = new JSONObject(t.toString());
					int total = Integer.parseInt(jj.getString("total"));
					JSONArray arr = new JSONArray(jj.getString("info"));
					ArrayList<Owncars> newList = new ArrayList<Owncars>();
					// Takes the smaller of total and the array length; for example, total 3 with
					// two entries builds two cars.
					for (int i = 0; i < total && i < arr.length(); i++) {
						JSONObject jobj = arr.getJSONObject(i);
						String owncar_carid = jobj.getString("vehicle_id");
						String owncar_img = jobj.getString("brand_image");
						owncar_img.replace("/", "");
						String owncar_type = jobj.getString("brand_name");
						String owncar_type2 = jobj.getString("vehicle_model");
						String owncar_wifitype = jobj.getString("device_type");
						String owncar_obdnum = jobj.getString("equipment_number");
						String owncar_label = jobj.getString("license_plate_number");

						Owncars owncars = new Owncars();
						owncars.setOwncar_img(owncar_img);
						owncars.setOwncar_carid(owncar_carid);
						owncars.setOwncarobdnum(owncar_obdnum);
						// Brand and model are joined with a tab, and this joined text is what the
						// detail screen shows as the car type.
						owncars.setOwncar_type(owncar_type + "\t" + owncar_type2);
						owncars.setOwncar_label(owncar_label);
						// The raw numeric device code is kept; it becomes a label only when the
						// item is clicked.
						owncars.setWifitype(owncar_wifitype);
						newList.add(owncars);
					}
					// Positions in onItemClick_aroundBody0 index this list, so it must match what
					// the adapter shows.
					list = newList;
					// Only the first successful load creates the adapter and sets up the
					// empty-list tip; later loads swap the list and notify.
					if (adapter == null) {
						adapter = new OwncarsAdapter(list, OwncarsActivity.this);
						listview.setAdapter(adapter);
						nodataTip(listview, OwncarsActivity.this);
					} else {
						adapter.setList(list);
						adapter.notifyDataSetChanged();;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				closeProgress();
			}

		});

	}

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.owncars_addcar_btn) {
			Intent intent = new Intent (OwncarsActivity.this,AddOwnCarActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Maps the device code to a label: 1 is "无", 2 "蓝牙", 3 "GPRS", 6 "其他", and any other number
	 * gives "". For example, "3" sends "GPRS" as device_type.
	 */
	static final void onItemClick_aroundBody0(OwncarsActivity activity, AdapterView parent, View view, int position, long id,
			JoinPoint joinPoint) {
		Intent intent = new Intent();
		intent.setClass(activity, OwnCarInfoActivity.class);
		
		intent.putExtra("vehicle_id", activity.list.get(position).getOwncar_carid());
		intent.putExtra("license_plate_number", activity.list.get(position).getOwncar_label());
		intent.putExtra("cartype", activity.list.get(position).getOwncar_type());
		// A non-numeric device code makes parseInt throw NumberFormatException.
		int parseInt = Integer.parseInt(activity.list.get(position).getWifitype());
		switch (parseInt) {
		case 1:
			intent.putExtra("device_type","无");
			break;
		case 2:
			intent.putExtra("device_type","蓝牙");
			break;
		case 3:
			intent.putExtra("device_type","GPRS");
			break;
		case 6:
			intent.putExtra("device_type","其他");
			break;
		default:
			intent.putExtra("device_type","");
			break;
		}
		intent.putExtra("obdnum", activity.list.get(position).getOwncarobdnum());
		activity.startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
					new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// The array follows the parameter order of onItemClick_aroundBody0: activity, parent,
			// view, position, id, join point.
			Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
			// Whether the click body runs is decided inside the aspect's onClickLitener.
			aspect.onClickLitener(new OwncarsItemClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	protected void onRestart() {
		// Reloads so cars added or unbound on other screens show when returning here.
		initNetData();
		super.onRestart();
	}

	// rethrows a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
