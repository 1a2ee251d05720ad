/*
 * Lists the task-center tasks fetched with status "5" and opens a task's detail screen when a row
 * is tapped. Building the view starts the first load. A swipe starts another, and so does a return
 * from request 100 with result code 0. initData fills a fresh list from the reply and installs it
 * as mDatas, which both the adapter and DpfItemClickListener read. The spinner is stopped on the
 * success, failure and bad-JSON paths.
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

public class DpfFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ListView list;
    private SwipeRefreshLayout refresh;
    private TaskCenterYpfAdapter adapter;
    /**
     * Read directly by DpfItemClickListener. It starts empty, so there is no null before the first
     * reply.
     */
    List<Task> mDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here, because the container adds it itself.
        View view = inflater.inflate(R.layout.fragment_taskcenter_dpf, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        list = view.findViewById(R.id.list);
        refresh = view.findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);
        refresh.setOnRefreshListener(this);
        // The first load starts while the view is being set up.
        initData();
        list.setOnItemClickListener(new DpfItemClickListener(this));
    }

    private void initData() {
        // Each request fills its own list, which replaces mDatas when the response is applied.
        // Taps look rows up in mDatas by position, so it must be the list handed to the adapter.
        final List<Task> datas = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        // The stored user id and password from MyApplication are sent with each request.
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        params.put("status", "5");
        // Only one page of up to 100 tasks is requested.
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        HttpUtils.postAsyncHttp("get_task_center", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // getActivity() is null after detachment, and the toast needs a context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                }
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                Log.i(getClass().getSimpleName(), o.toString());
                try {
                    JSONObject object = new JSONObject(o.toString());
                    // "info" may be either a nested array or a string containing one, because
                    // org.json gives a non-string value as its JSON text. A missing key throws
                    // JSONException.
                    String info = object.getString("info");
                    JSONArray array = new JSONArray(info);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        // Each array element is re-serialised and mapped onto Task by Gson.
                        Task task = GsonUtil.getGson().fromJson(object1.toString(), Task.class);
                        datas.add(task);
                    }
                    // Assigned only after every element parsed, so a failure midway keeps the old
                    // list showing.
                    mDatas = datas;

                    // The first response builds the adapter. Later ones pass it the new list. Each
                    // one attaches it to the current list view if needed and stops the spinner.
                    if (adapter == null) {
                        adapter = new TaskCenterYpfAdapter(mDatas, getActivity());
                    } else {
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                    }
                    // The adapter field survives a new onCreateView, but the new ListView starts
                    // with no adapter. This check covers both the first reply and a recreated
                    // view.
                    if (list.getAdapter() != adapter) {
                        list.setAdapter(adapter);
                    }
                    refresh.setRefreshing(false);

                } catch (JSONException e) {
                    // A missing or malformed "info" leaves mDatas and the adapter as they were.
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code DpfItemClickListener uses, and 0 is Activity.RESULT_CANCELED.
        if (requestCode == 100 && resultCode == 0) {
            // setRefreshing(true) does not trigger onRefresh, so the load is started explicitly.
            refresh.setRefreshing(true);
            initData();
        }
    }
}
