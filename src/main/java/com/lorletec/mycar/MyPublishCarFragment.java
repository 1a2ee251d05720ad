/*
 * Lists the current user's own published records and opens a detail screen for the tapped one. sel
 * chooses the mode: 0 loads from "get_my_wuliu" and opens MyPublishCarDetailActivity, while any
 * other value loads from "get_my_wuliu_2" and opens MyPublishCarSitterDetailActivity. Each load,
 * started from onStart, rebuilds two lists in step. list holds the start, end and time shown in
 * each row by MyAdapter, and list2 holds the full LogisticsOwner at the same index for the detail
 * screen. The host must be a BaseActivity, whose nodataTip and closeProgress are called after a
 * load.
 */
package com.lorletec.mycar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;
import com.lorletec.viewholder.MyOwnViewHolder;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishCarFragment extends Fragment {

	private ListView listview;
	private MyAdapter myadapter;
	private ArrayList<MyPublishBean> list;
	/**
	 * Host activity cast in onCreateView; a host that is not a BaseActivity makes the cast throw
	 * ClassCastException. Also used as the toast context in the request callbacks.
	 */
	private BaseActivity ba;
	/**
	 * Parallel to list: entry N here is the record behind row N, since both are filled in the same
	 * loop iteration.
	 */
	ArrayList<LogisticsOwner> list2;
	/**
	 * Mode flag: 0 picks the get_my_wuliu endpoint and its detail screen, any other value the
	 * get_my_wuliu_2 ones; saved in onSaveInstanceState.
	 */
	int sel;

	public MyPublishCarFragment(int sel) {
		this.sel = sel;
	}

	/**
	 * When the system recreates the fragment it uses this constructor, so sel starts at 0 until
	 * onCreateView restores the saved value.
	 */
	public MyPublishCarFragment() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("sel", sel);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// The current sel is the fallback when the key is absent.
			sel = savedInstanceState.getInt("sel", sel);
		}
		View view = inflater.inflate(R.layout.activity_fragment_mypublish_car, container, false);
		listview = (ListView) view.findViewById(R.id.mypublish_car_fragment_listview);
		ba = (BaseActivity) getActivity();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes list2 directly; this holds because list, which the adapter
				// shows, and list2 are rebuilt together with the same order and length.
				if (sel == 0) {
					Intent intent = new Intent(getActivity(), MyPublishCarDetailActivity.class);
					intent.putExtra("value", list2.get(position));
					startActivity(intent);

				} else {
					Intent intent = new Intent(getActivity(), MyPublishCarSitterDetailActivity.class);
					intent.putExtra("value", list2.get(position));
					startActivity(intent);
				}

			}

		});
		return view;
	}

	private void initMyPublish() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("type", "1");
		HttpUtils.postAsyncHttp("get_my_wuliu", params, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ba, strMsg, Toast.LENGTH_SHORT).show();
				ba.closeProgress();
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);

				try {
					JSONObject json = new JSONObject(s);
					Log.i("myinfo", s);
					// The loop runs total times, not array.length(), so total must not exceed the
					// entries in info; otherwise getJSONObject throws and the catch below runs.
					int total = json.getInt("total");
					String info = json.getString("info");
					JSONArray array = new JSONArray(info);
					// Fresh lists replace the old ones instead of being appended to, so repeated
					// onStart loads do not duplicate rows.
					list = new ArrayList<>();
					list2 = new ArrayList<>();
					for (int i = 0; i < total; i++) {
						String getId = array.getJSONObject(i).getString("id");// ID
						String getQd = array.getJSONObject(i).getString("departure_place");// 起点
						String getZd = array.getJSONObject(i).getString("destination_place");// 终点

						String getSj = array.getJSONObject(i).getString("release_time");// 时间
						// 吨
						String getDt = array.getJSONObject(i).getString("tonnage");
						// 方
						String getCbm = array.getJSONObject(i).getString("cubic_meter");
						// 座位数量
						String getZwsl = array.getJSONObject(i).getString("seat");
						String getJg = array.getJSONObject(i).getString("amount");
						// 姓名
						String getName = array.getJSONObject(i).getString("full_name");
						// 联系电话
						String getPhone = array.getJSONObject(i).getString("contact_phone");
						// 车牌号码
						String getCph = array.getJSONObject(i).getString("license_plate_number");
						// 途径点
						String getJson = array.getJSONObject(i).getString("approach_list");
						// 备注
						String getBz = array.getJSONObject(i).getString("remarks");
						// 品牌
						String brand_name = array.getJSONObject(i).getString("brand_name");
						// 型号
						String model = array.getJSONObject(i).getString("model");
						LogisticsOwner owner = new LogisticsOwner();
						owner.setId(getId);
						// Brand and model are joined with no separator, e.g. "AB" and "100" become
						// "AB100", which the detail screen shows under its car label.
						owner.setBrand_name(brand_name + model);
						owner.setDeparture_place(getQd);
						owner.setDestination_place(getZd);
						// Kept as raw JSON text; MyPublishCarDetailActivity parses it into the
						// waypoint line.
						owner.setApproach_list(getJson);
						owner.setAmount(getJg);
						owner.setSeat(getZwsl);
						owner.setRelease_time(getSj);
						owner.setRemarks(getBz);
						list2.add(owner);
						MyPublishBean bean = new MyPublishBean();
						bean.setId(getId);
						bean.setQd(getQd);
						bean.setZd(getZd);
						bean.setSj(getSj);
						list.add(bean);
					}
					// The adapter is created on the first successful load only; later loads just
					// notify it, since it reads the replaced list field.
					if (myadapter == null) {
						myadapter = new MyAdapter();
						listview.setAdapter(myadapter);
					} else {
						myadapter.notifyDataSetChanged();
					}
					ba.nodataTip(listview, ba);
					ba.closeProgress();
				} catch (JSONException e) {
					// A parse error only prints the trace: the lists and adapter keep their
					// previous state and closeProgress is not called here.
					e.printStackTrace();
				}
			}
		});
	}

	private void initMypublishSit() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("type", "1");
		HttpUtils.postAsyncHttp("get_my_wuliu_2", params, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(ba, strMsg, Toast.LENGTH_SHORT).show();
				ba.closeProgress();
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				Log.i("sfcinfo", s);
				try {
					JSONObject json = new JSONObject(s);
					int total = json.getInt("total");
					String info = json.getString("info");
					JSONArray array = new JSONArray(info);
					list = new ArrayList<>();
					list2 = new ArrayList<>();
					for (int i = 0; i < total; i++) {
						String getId = array.getJSONObject(i).getString("id");
						// 起点
						String getQd = array.getJSONObject(i).getString("departure_place");
						// 终点
						String getZd = array.getJSONObject(i).getString("destination_place");
						// 时间
						String getSj = array.getJSONObject(i).getString("release_time");
						// 价格
						String getJg = array.getJSONObject(i).getString("amount");
						// 吨
						String getDt = array.getJSONObject(i).getString("tonnage");
						// 方
						String getCbm = array.getJSONObject(i).getString("cubic_meter");
						// 姓名
						String getName = array.getJSONObject(i).getString("full_name");
						// 联系电话
						String getPhone = array.getJSONObject(i).getString("contact_phone");
						// 途径点
						String getJson = array.getJSONObject(i).getString("approach_list");
						// 座位
						String getZwsl = array.getJSONObject(i).getString("seat");
						// 备注
						String getBz = array.getJSONObject(i).getString("remarks");
						// Unlike the mode 0 loader, brand, model and approach_list are not stored
						// on the owner here.
						LogisticsOwner owner = new LogisticsOwner();
						owner.setId(getId);
						owner.setDeparture_place(getQd);
						owner.setDestination_place(getZd);
						owner.setAmount(getJg);
						owner.setRelease_time(getSj);
						owner.setRemarks(getBz);
						owner.setSeat(getZwsl);
						list2.add(owner);
						MyPublishBean bean = new MyPublishBean();
						bean.setId(getId);
						bean.setQd(getQd);
						bean.setZd(getZd);
						bean.setSj(getSj);
						list.add(bean);
					}
					if (myadapter == null) {
						myadapter = new MyAdapter();
						listview.setAdapter(myadapter);
					} else {
						myadapter.notifyDataSetChanged();
					}
					ba.nodataTip(listview, ba);
					ba.closeProgress();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Serves rows from the fragment's list field, read on each call rather than captured, so
	 * reassigning list and notifying is enough to refresh.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MyOwnViewHolder viewHolder;
			// Rows are inflated once with their three TextViews cached in a MyOwnViewHolder tag;
			// recycled rows reuse them and only the text is reset.
			if (convertView == null) {
				viewHolder = new MyOwnViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mycar_publishcar, null);

				TextView beginplaceview = (TextView) convertView.findViewById(R.id.mypublishcar_beginplace);
				TextView endplaceview = (TextView) convertView.findViewById(R.id.mypublishcar_endplace);
				TextView addtimeview = (TextView) convertView.findViewById(R.id.mypublishcar_addtimetxt);

				viewHolder.tv1 = beginplaceview;
				viewHolder.tv2 = endplaceview;
				viewHolder.tv3 = addtimeview;

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MyOwnViewHolder) convertView.getTag();
			}
			viewHolder.tv1.setText(list.get(position).getQd());
			viewHolder.tv2.setText(list.get(position).getZd());
			viewHolder.tv3.setText(list.get(position).getSj());

			return convertView;
		}

	}

	/**
	 * Row data filled from departure_place, destination_place, release_time and id; getView shows
	 * the first three.
	 */
	private class MyPublishBean {
		private String qd;
		private String zd;
		private String sj;
		private String id;

		public String getQd() {
			return qd;
		}

		public void setQd(String qd) {
			this.qd = qd;
		}

		public String getZd() {
			return zd;
		}

		public void setZd(String zd) {
			this.zd = zd;
		}

		public String getSj() {
			return sj;
		}

		public void setSj(String sj) {
			this.sj = sj;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the list is fetched again each time, for example after a detail
		// screen finishes.
		if (sel == 0) {
			initMyPublish();
		} else {
			initMypublishSit();
		}

	}

}
