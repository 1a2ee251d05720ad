/*
 * Shows a pull-to-refresh list of task-center tasks requested with status "4". onCreateView
 * inflates the layout, and initView wires the swipe listener, starts the first load and attaches
 * YwcItemClickListener. Each swipe runs initData again. Its callback parses the reply into Task
 * objects, installs them as mDatas, then creates or updates the adapter, and every outcome stops
 * the spinner. mDatas is package-visible so the click listener can turn a tapped position into a
 * task id.
 */
package com.lorletec.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorletec.adapter.TaskCenterYpfAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Task;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YwcFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
	private ListView list;
	private SwipeRefreshLayout refresh;
	private TaskCenterYpfAdapter adapter;
	/**
	 * Starts as an empty list rather than null. Because the adapter is handed this same list, a
	 * tapped position always indexes the row that was shown.
	 */
	List<Task> mDatas=new ArrayList<Task>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_taskcenter_ywc, container,false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		list=(ListView) view.findViewById(R.id.list);
		refresh=(SwipeRefreshLayout) view.findViewById(R.id.refresh);
		refresh.setColorSchemeResources(R.color.blue,R.color.white, R.color.blue,
				R.color.white);
		refresh.setOnRefreshListener(this);
		initData();
		// The listener keeps this fragment and reads mDatas at tap time, so it sees whichever list
		// the latest reply installed.
		list.setOnItemClickListener(new YwcItemClickListener(this));
	}
	/**
	 * Each call builds a new list that becomes mDatas once parsed, so a reload replaces the rows
	 * instead of appending to them. Only the first page of up to 100 tasks is requested.
	 */
	private void initData() {
		final List<Task> datas=new ArrayList<Task>();
		AjaxParams params=new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("status", "4");
		params.put("pageSize", "100");
		params.put("pageIndex", "1");
		HttpUtils.postAsyncHttp("get_task_center", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				ToastUtil.toast(getActivity(), "网络异常");
				// Clears the spinner only when one is showing, since the first load from initView
				// starts without it.
				if(refresh.isRefreshing()){
					refresh.setRefreshing(false);
				}
			}
			@Override
			public void onSuccess(Object t) {
				Log.i(getClass().getSimpleName(), t.toString());
				try {
					// The reply must be a JSON object whose "info" is, or holds as text, an array
					// of task objects. An "info" of [] empties the list. Because mDatas is only
					// replaced after the loop, a JSONException keeps the old rows.
					JSONObject json=new JSONObject(t.toString());
					String info=json.getString("info");
					JSONArray array=new JSONArray(info);
					for (int i = 0; i < array.length(); i++) {
						Task task=GsonUtil.getGson().fromJson(array.getJSONObject(i).toString(), Task.class);
						datas.add(task);
					}
					mDatas=datas;
					// The first response builds the adapter on mDatas. Later responses hand it the
					// new list, because it has replaced the old one.
					if(adapter==null){
						adapter=new TaskCenterYpfAdapter(mDatas, getActivity());
						list.setAdapter(adapter);
						refresh.setRefreshing(false);
					}else{
						adapter.setmDatas(mDatas);
						adapter.notifyDataSetChanged();
						refresh.setRefreshing(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					refresh.setRefreshing(false);
				}
			}
		});
	}
	@Override
	public void onRefresh() {
		initData();
	}

}
