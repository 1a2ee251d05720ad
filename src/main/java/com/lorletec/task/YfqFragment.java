/*
 * Lists task-center tasks with status 7 in a pull-to-refresh ListView. initView wires the refresh
 * control, starts a load and installs YfqItemClickListener, which reads mDatas by position to open
 * a detail screen. Each load posts credentials and paging to get_task_center. A successful parse
 * replaces mDatas and creates the adapter once or refreshes it. The spinner is stopped after any
 * response, parsed or not.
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

public class YfqFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ListView list;
    private TaskCenterYpfAdapter adapter;
    /**
     * Package-private so YfqItemClickListener can read it. initData gives it an empty list before
     * the first request is sent.
     */
    List<Task> mDatas;
    private SwipeRefreshLayout refresh;

    public YfqFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskcenter_yfq, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        list = (ListView) view.findViewById(R.id.list);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);
        refresh.setOnRefreshListener(this);
        initData();

        list.setOnItemClickListener(new YfqItemClickListener(this));
    }

    private void initData() {
        // Seeded only when null, so a tap before the first response finds an empty list rather
        // than null. Reloads keep the old list until a new one replaces it.
        if (mDatas == null) mDatas = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        params.put("status", "7");
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        HttpUtils.postAsyncHttp("get_task_center", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // On failure the previous rows stay, and only a running spinner is stopped.
                ToastUtil.toast(getActivity(), "网络异常");
                if (refresh.isRefreshing()) refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object response) {
                Log.i(getClass().getSimpleName(), response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String info = obj.getString("info");
                    JSONArray array = new JSONArray(info);
                    // Built per response, so a reload replaces the rows rather than appending to
                    // them.
                    List<Task> datas = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        Task task = GsonUtil.getGson().fromJson(array.getJSONObject(i).toString(), Task.class);
                        datas.add(task);
                    }
                    mDatas = datas;

                    // The adapter is created on the first success only. Later successes pass it
                    // the new list and notify it.
                    if (adapter == null) {
                        adapter = new TaskCenterYpfAdapter(mDatas, getActivity());
                        list.setAdapter(adapter);
                    } else {
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so it runs on both the parsed path and the
                // JSONException path.
                refresh.setRefreshing(false);
            }

        });
    }

    @Override
    public void onRefresh() {

        initData();
    }

}
