/*
 * Shows a pull-to-refresh list of the user's own tasks from get_my_task with type "3", and reloads
 * it when a ConcernTaskEvent with message "ok" arrives. initView wires the swipe listener, starts
 * the first load, registers the fragment on the default EventBus and attaches
 * YwcFragment2ItemClickListener. The callback parses the reply into a fresh list that replaces
 * mDatas, then creates or updates the adapter, and every outcome stops the spinner. The
 * registration made in initView is undone in onDestroy.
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
import com.lorletec.event.ConcernTaskEvent;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YwcFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
	private ListView list;
	private SwipeRefreshLayout refresh;
	private TaskCenterYpfAdapter adapter;
	/**
	 * Null until the first successful reply. The click listener indexes it by the tapped position,
	 * and a row only exists once the adapter built from this list has been set.
	 */
	List<Task> mDatas;
	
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
		refresh.setOnRefreshListener(this);
		refresh.setColorSchemeResources(R.color.blue,R.color.white, R.color.blue,
				R.color.white);
		initData();
		// initView runs on every onCreateView, which can happen more than once for one fragment
		// instance, and greenrobot EventBus throws when the same subscriber registers twice.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		list.setOnItemClickListener(new YwcFragment2ItemClickListener(this));
	}
	/**
	 * Each call fills a new list that replaces mDatas once parsed, and asks for the first page of
	 * up to 100 tasks.
	 */
	private void initData() {
		final List<Task> datas=new ArrayList<Task>();
		AjaxParams params=new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("type", "3");
		params.put("pageSize", "100");
		params.put("pageIndex", "1");
		HttpUtils.postAsyncHttp("get_my_task", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Log.i(getClass().getSimpleName(), strMsg);
				ToastUtil.toast(getActivity(), "网络异常");
				refresh.setRefreshing(false);
			}
			@Override
			public void onSuccess(Object t) {
				Log.i(getClass().getSimpleName(), t.toString());
				try {
					JSONObject json=new JSONObject(t.toString());
					String info=json.getString("info");
					JSONArray array=new JSONArray(info);
					for (int i = 0; i < array.length(); i++) {
						Task task=GsonUtil.getGson().fromJson(array.getJSONObject(i).toString(), Task.class);
						datas.add(task);
					}
					mDatas=datas;
					// The first response builds the adapter, and later ones pass it the list that
					// has just replaced mDatas.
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
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register in initView. Because this runs only at onDestroy, the
		// registration survives view recreation, which is why initView checks first.
		EventBus.getDefault().unregister(this);
	}
	/**
	 * greenrobot EventBus delivers onEventMainThread methods on the main thread, so touching the
	 * views here is allowed. Any message other than "ok" is ignored.
	 */
	public void onEventMainThread(ConcernTaskEvent event) {
		if(event.getMsg().equals("ok")){
			/*收到ConcernTaskEvent后刷新列表数据
			 */
			refresh.setRefreshing(true);
			initData();
		}
	}
}
