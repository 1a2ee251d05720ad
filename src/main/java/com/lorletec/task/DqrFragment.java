/*
 * Lists the task-center tasks fetched with status "2" in a pull-to-refresh list, and opens a
 * detail screen when a row is tapped. Building the view starts the first load. A swipe starts
 * another, and so does a return from request 100 carrying result code 100. initData parses the
 * reply into a new list, installs it as mDatas and hands it to the adapter, and
 * DqrItemClickListener reads the same list. The spinner is stopped on the success, failure and
 * bad-JSON paths.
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

public class DqrFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ListView list;
    private SwipeRefreshLayout refresh;
    private TaskCenterYpfAdapter adapter;
    /**
     * DqrItemClickListener reads this directly. It starts as an empty list rather than null.
     */
    List<Task> mDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the view.
        View view = inflater.inflate(R.layout.fragment_taskcenter_dqr, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        list = view.findViewById(R.id.list);
        refresh = view.findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);
        refresh.setOnRefreshListener(this);
        // The initial load begins as the view is set up.
        initData();
        list.setOnItemClickListener(new DqrItemClickListener(this));
    }

    private void initData() {
        // Each parsed response installs a new mDatas. Taps read it by row position, so it has to be
        // the same list the adapter displays.
        final List<Task> datas = new ArrayList<>();

        AjaxParams params = new AjaxParams();
        // Each request carries the stored user id and password from MyApplication.
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        params.put("status", "2");
        // A single page of at most 100 tasks is requested.
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        HttpUtils.postAsyncHttp("get_task_center", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The toast needs a context, which is gone once getActivity() returns null after
                // detachment.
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
                    // org.json returns a non-string value as its JSON text, so "info" may be a
                    // nested array or a string holding one. A missing key throws JSONException.
                    String info = object.getString("info");
                    JSONArray array = new JSONArray(info);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        // Each element is turned back into text and mapped onto Task by Gson.
                        Task task = GsonUtil.getGson().fromJson(object1.toString(), Task.class);
                        datas.add(task);
                    }
                    // Set only after the whole array parsed, so an exception partway through keeps
                    // the previous data in place.
                    mDatas = datas;

                    // The first response creates the adapter. Later ones hand over the new list.
                    // Both stop the spinner.
                    if (adapter == null) {
                        adapter = new TaskCenterYpfAdapter(mDatas, getActivity());
                        list.setAdapter(adapter);
                        refresh.setRefreshing(false);
                    } else {
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        // A new onCreateView gives a fresh ListView while the adapter field
                        // persists, so the adapter is attached again if needed.
                        if (list.getAdapter() != adapter) {
                            list.setAdapter(adapter);
                        }
                        refresh.setRefreshing(false);
                    }

                } catch (JSONException e) {
                    // Reached for a missing or malformed "info". Nothing shown changes apart from
                    // the spinner stopping.
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe has already shown the spinner, so only the load starts here.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. The request code is the one DqrItemClickListener uses, and the
        // result code is whatever the started activity sets.
        if (resultCode == 100 && requestCode == 100) {
            // setRefreshing(true) shows the spinner without calling onRefresh, so initData is
            // called directly.
            refresh.setRefreshing(true);
            initData();
        }
    }
}
