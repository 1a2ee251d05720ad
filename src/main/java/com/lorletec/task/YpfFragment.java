/*
 * Shows task-center tasks with status 1 in a pull-to-refresh list and opens a task's detail screen
 * on tap. initView wires the refresh control, triggers the first initData and installs the nested
 * MyOnItemClickListener. initData posts credentials and paging to get_task_center and, on success,
 * swaps the parsed tasks into mDatas and the adapter. Taps pass through SingleClickAspect's around
 * advice using MyOnItemClickListenerAjcClosure1, which calls back into onItemClickBody with the
 * captured state.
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

public class YpfFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private ListView list;
    private TaskCenterYpfAdapter adapter;
    /**
     * Private, yet the nested listener reads it, since it is a member of the enclosing class. It
     * is null until the first successful response.
     */
    private List<Task> mDatas;
    private SwipeRefreshLayout refresh;

    public YpfFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskcenter_ypf, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        list = (ListView) view.findViewById(R.id.list);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);
        refresh.setOnRefreshListener(this);
        initData();
        list.setOnItemClickListener(new MyOnItemClickListener(this));
    }

    private void initData() {
        // A new list is made per call, so a refresh replaces rows instead of appending. It is
        // final so the callback can capture it.
        final List<Task> datas = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        // status 1 selects this list's tasks. YfqFragment sends 7 to the same endpoint, and
        // WtgFragment2 sends type 4 to get_my_task.
        params.put("status", "1");
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        HttpUtils.postAsyncHttp("get_task_center", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                ToastUtil.toast(getActivity(), "网络异常");
                // Stops only a spinner that is running. The current rows stay.
                if (refresh.isRefreshing()) refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object response) {
                Log.i(getClass().getSimpleName(), response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    // The info value's text is parsed again as an array. A missing key or text
                    // that is not an array lands in the catch below.
                    String info = obj.getString("info");
                    JSONArray array = new JSONArray(info);
                    for (int i = 0; i < array.length(); i++) {
                        Task task = GsonUtil.getGson().fromJson(array.getJSONObject(i).toString(), Task.class);
                        datas.add(task);
                    }
                    mDatas = datas;
                    // The first success creates and attaches the adapter. Later ones hand it the
                    // new list and notify it to redraw.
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
                    // A parse failure shows the same network-error toast as a failed request, and
                    // the old list stays on screen.
                    ToastUtil.toast(getActivity(), "网络异常");
                    refresh.setRefreshing(false);
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Static, so it reaches the fragment only through its explicit field and holds no hidden outer
     * reference.
     */
    static class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * Describes this listener's onItemClick execution once for all instances. It is set in the
         * static initializer.
         */
        private static JoinPoint.StaticPart joinPointStaticPart = null;

        private final YpfFragment fragment;

        static {
            initStaticPart();
        }

        /**
         * Private, yet YpfFragment.initView can call it because both belong to the same top-level
         * class.
         */
        private MyOnItemClickListener(YpfFragment fragment) {
            this.fragment = fragment;
        }

        private static void initStaticPart() {
            Factory factory = new Factory("YpfFragment.java", MyOnItemClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.YpfFragment$MyOnItemClickListener",
                            "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 67);
        }

        /**
         * Reached only through MyOnItemClickListenerAjcClosure1.run. position indexes mDatas
         * directly, and the state extra is the fixed text for waiting for driver confirmation.
         */
        static final void onItemClickBody(MyOnItemClickListener listener, AdapterView parent, View view, int position,
                long id, JoinPoint joinPoint) {
            Intent intent = new Intent(listener.fragment.getActivity(), MyTaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("task_id", listener.fragment.mDatas.get(position).getId());
            bundle.putString("state", "等待司机确认");
            intent.putExtras(bundle);
            // Started without a request code, so closing the detail screen does not reload this
            // list; a pull is needed.
            listener.fragment.startActivity(intent);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // the click body runs through SingleClickAspect's around advice
                JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
                        new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The slot order must match the casts in MyOnItemClickListenerAjcClosure1.run:
                // listener, parent, view, boxed position, boxed id, join point.
                Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
                // linkClosureAndJoinPoint ties the closure to the join point it returns, so the
                // body runs only if the advice proceeds on that join point.
                aspect.onClickLitener(new MyOnItemClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Throws the caught Throwable as is, checked or not, because the cast to T is erased. The
         * declared RuntimeException is never actually returned.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
