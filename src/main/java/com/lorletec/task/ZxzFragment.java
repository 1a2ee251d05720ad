/*
 * Shows a pull-to-refresh list of task-center tasks requested with status "3", and opens
 * MyTaskDetailActivity for a tapped row. initView wires the swipe listener, starts the first load
 * and attaches the nested MyOnItemClickListener, and onRefresh repeats the load. The callback
 * parses the reply into a new list, installs it as mDatas and creates or updates the adapter. Taps
 * pass through SingleClickAspect by way of ZxzMyOnItemClickListenerClosure, which calls back into
 * the nested listener's onItemClickBody.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorletec.adapter.TaskCenterYpfAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Task;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZxzFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
	private ListView list;
	private SwipeRefreshLayout refresh;
	private TaskCenterYpfAdapter adapter;
	/**
	 * Private, yet the nested listener reads it, because a nested class may access its outer
	 * class's private members. It stays null until the first successful reply.
	 */
	private List<Task> mDatas;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_taskcenter_zxz, container,false);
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
		// The listener's constructor is private, but the enclosing class may still call it.
		list.setOnItemClickListener(new MyOnItemClickListener(this));
	}
	/**
	 * Each response fills its own new list and then replaces mDatas, so rows are never appended
	 * across reloads. Only the first page of up to 100 tasks is requested.
	 */
	private void initData() {
		final List<Task> datas=new ArrayList<Task>();
		AjaxParams params=new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("status", "3");
		params.put("pageSize", "100");
		params.put("pageIndex", "1");
		HttpUtils.postAsyncHttp("get_task_center", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				ToastUtil.toast(getActivity(), "网络异常");
				// Clears the spinner only when one is showing, since the first load from initView
				// runs without it.
				if(refresh.isRefreshing()){
					refresh.setRefreshing(false);
				}
			}
			@Override
			public void onSuccess(Object t) {
				Log.i(getClass().getSimpleName(), t.toString());
				try {
					JSONObject json=new JSONObject(t.toString());
					// "info" may be a nested array or a string holding one, since getString yields
					// the JSON text of non-string values. A missing key throws and shows a toast.
					String info=json.getString("info");
					JSONArray array=new JSONArray(info);
					for (int i = 0; i < array.length(); i++) {
						Task task=GsonUtil.getGson().fromJson(array.getJSONObject(i).toString(), Task.class);
						datas.add(task);
					}
					mDatas=datas;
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
					// Unlike the Ywc lists, a parse failure also shows the same toast as
					// onFailure. The previous mDatas and rows stay in place, because mDatas is
					// only replaced after the whole array has been read.
					ToastUtil.toast(getActivity(), "网络异常");
					if(refresh.isRefreshing()){
						refresh.setRefreshing(false);
					}
				}
			}
		});
	}
	/**
	 * Static, so it holds the fragment only through its own field. Its static part is built once
	 * when the class loads, and each tap is routed through the aspect rather than running
	 * onItemClickBody directly.
	 */
	static class MyOnItemClickListener implements AdapterView.OnItemClickListener{
		private static JoinPoint.StaticPart staticPart = null;
		private final ZxzFragment fragment;

		static {
			initStaticPart();
		}

		private MyOnItemClickListener(ZxzFragment fragment) {
			this.fragment = fragment;
		}

		private static void initStaticPart() {
			Factory factory = new Factory("ZxzFragment.java", MyOnItemClickListener.class);
			staticPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.ZxzFragment$MyOnItemClickListener",
							"android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 67);
		}

		static void onItemClickBody(MyOnItemClickListener listener, AdapterView<?> parent, View view, int position,
				long id, JoinPoint joinPoint) {
			// Sends the tapped row's task id plus a fixed state string. The detail screen here is
			// MyTaskDetailActivity, not the one the Ywc lists open.
			Intent intent=new Intent(listener.fragment.getActivity(),MyTaskDetailActivity.class);
			Bundle data=new Bundle();
			data.putString("task_id", listener.fragment.mDatas.get(position).getId());
			data.putString("state", "执行中");
			intent.putExtras(data);
			listener.fragment.startActivity(intent);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				JoinPoint joinPoint = Factory.makeJP(staticPart, this, this,
						new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
				// 点击逻辑经SingleClickAspect执行
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
				// The closure casts state in exactly this order (listener, parent, view, boxed
				// position, boxed id, JoinPoint), so the two must change together.
				aspect.onClickLitener(new ZxzMyOnItemClickListenerClosure(state).linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				throw sneakyThrow(throwable);
			}
		}

		/**
		 * T is inferred as RuntimeException at the call site, so a checked Throwable escapes
		 * without being declared. The return type only lets callers write throw before the call,
		 * which ends the method for the compiler.
		 */
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
		
	}
	@Override
	public void onRefresh() {
		// On a swipe the spinner is already showing, and the initData callbacks are what hide it
		// again.
		initData();
	}
	
	
}
