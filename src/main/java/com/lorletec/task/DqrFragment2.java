/*
 * Shows the current user's tasks in a pull-to-refresh list. Each load posts the stored credentials
 * to get_my_task, parses the reply's info array into Task beans, and either creates the adapter or
 * swaps its data. The same load runs when the view is created, on a swipe, and when a started
 * activity returns result code 100. Item clicks go to DqrFragment2ItemClick, which reads mDatas by
 * row position, so mDatas and the adapter's rows must come from the same list.
 */
package com.lorletec.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.lorletec.adapter.TaskCenterYpfAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Task;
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

public class DqrFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Package-visible so the click listener can read the task at a clicked position; each
	 * successful load replaces the whole list rather than adding to it.
	 */
	List<Task> mDatas = new ArrayList<Task>();
	private ListView list;
	private TaskCenterYpfAdapter adapter;
	private SwipeRefreshLayout refresh;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_taskcenter_dqr, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		list = (ListView) view.findViewById(R.id.list);
		// Only set when the view is rebuilt after an earlier load; on the first load the adapter
		// is created in the response callback instead.
		if (adapter != null) {
			list.setAdapter(adapter);
		}
		refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
		refresh.setOnRefreshListener(this);
		refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);
		initData();
		list.setOnItemClickListener(new DqrFragment2ItemClick(this));
	}

	private void initData() {
		// A fresh list per request, so a refresh replaces the old tasks instead of adding
		// duplicates to them.
		final List<Task> datas = new ArrayList<Task>();
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("type", "1");
		// Only page 1 of size 100 is requested; no later pages are fetched.
		params.put("pageSize", "100");
		params.put("pageIndex", "1");
		HttpUtils.postAsyncHttp("get_my_task", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorCode, String strMsg) {
				Log.i(getClass().getSimpleName(), strMsg);
				refresh.setRefreshing(false);
				// The fragment may already be detached when the reply arrives, so the toast is
				// shown only while an activity is attached.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onSuccess(Object result) {
				Log.i(getClass().getSimpleName(), result.toString());
				try {
					JSONObject object = new JSONObject(result.toString());
					String info = object.getString("info");
					// info is read as text and then parsed again as an array of task objects.
					JSONArray array = new JSONArray(info);
					Task task = null;
					for (int i = 0; i < array.length(); i++) {
						task = GsonUtil.getGson().fromJson(array.getJSONObject(i).toString(), Task.class);
						datas.add(task);
					}
					mDatas = datas;
					if (adapter == null) {
						adapter = new TaskCenterYpfAdapter(mDatas, getActivity());
						list.setAdapter(adapter);
						refresh.setRefreshing(false);
					} else {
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Item clicks start the detail screen with request code 0; a returned result code of 100
		// shows the spinner and reloads the list.
		if (resultCode == 100) {
			refresh.setRefreshing(true);
			initData();
		}
	}

}
