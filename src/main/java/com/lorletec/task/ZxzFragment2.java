/*
 * Shows the user's tasks from the server in a swipe-to-refresh list and opens a detail screen for
 * a tapped row. initData posts get_my_task and, on success, replaces mDatas and feeds it to the
 * shared adapter. A swipe, an EventBus ConcernTaskEvent of "ok" and a detail-screen result of 100
 * all rerun initData. Item clicks are not handled directly: the listener wraps each one in a join
 * point and an OnItemClickClosure and hands it to SingleClickAspect, which may then run
 * onItemClickBody. EventBus registration starts in initView and ends in onDestroy.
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
import com.lorletec.event.ConcernTaskEvent;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import de.greenrobot.event.EventBus;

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

public class ZxzFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Built once when the class loads and reused for every click; it describes the listener's
     * onItemClick signature for the join points made in the item listener.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart;

    static {
        Factory factory = new Factory("ZxzFragment2.java", ZxzFragment2.class);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.task.ZxzFragment2$1",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 64);
    }

    private ListView list;

    private SwipeRefreshLayout refresh;

    /**
     * Holds the rows currently shown; it is replaced whole on each successful load and indexed by
     * click position, so it must stay the same list the adapter holds.
     */
    List<Task> mDatas;

    /**
     * Created on the first successful load and reused afterwards, so later loads only swap its
     * data.
     */
    private TaskCenterYpfAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskcenter_zxz, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // initView runs on every onCreateView, so this check keeps a re-created view from
        // registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        list = (ListView) view.findViewById(R.id.list);

        refresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.blue,R.color.white,R.color.blue,R.color.white);

        // The request is asynchronous, so the list gets its adapter only when the response arrives
        // and has no rows to tap before then.
        initData();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击交给SingleClickAspect处理，由切面决定是否执行onItemClickBody
                try {
                    // The join point records the anonymous listener as both this and target, along
                    // with the boxed click arguments.
                    JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this,
                            new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                    // This order is the contract with OnItemClickClosure.run: fragment, parent,
                    // view, position, id and join point at indexes 0 to 5.
                    Object[] args = {ZxzFragment2.this, parent, view, Conversions.intObject(position),
                            Conversions.longObject(id), point};
                    SingleClickAspect.aspectOf().onClickLitener(new OnItemClickClosure(args).linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    // Anything the aspect or closure throws, checked or not, passes out unchanged
                    // through rethrow.
                    throw rethrow(throwable);
                }
            }
        });
    }

    /**
     * Static so the closure can call it with the fragment passed in. Position indexes mDatas
     * directly: tapping the third row sends the id of mDatas.get(2) as task_id. Request code 0 is
     * used, and the returned result code is checked in onActivityResult.
     */
    static final void onItemClickBody(ZxzFragment2 fragment, AdapterView parent, View view, int position, long id,
            JoinPoint point) {
        Intent intent = new Intent(fragment.getActivity(), MyTaskDetail2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("task_id", fragment.mDatas.get(position).getId());
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void initData() {
        // A fresh list is made per call, so each load replaces the rows instead of appending to
        // the previous ones.
        final List<Task> datas = new ArrayList<Task>();

        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        // Requests type 2 as one page of up to 100 rows; rows past the first 100 are not fetched.
        params.put("type", "2");
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        HttpUtils.postAsyncHttp("get_my_task", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.i(getClass().getSimpleName(), strMsg);
                // Stops the spinner whether the load came from a swipe or from a programmatic
                // reload.
                refresh.setRefreshing(false);
                ToastUtil.toast(getActivity(), "网络异常");
            }

            @Override
            public void onSuccess(Object t) {
                Log.i(getClass().getSimpleName(), t.toString());
                try {
                    // The info field is read as a string and parsed again as a JSON array; each
                    // element then goes through Gson into a Task.
                    String s = new JSONObject(t.toString()).getString("info");
                    JSONArray array = new JSONArray(s);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject store = array.getJSONObject(i);
                        Task task = GsonUtil.getGson().fromJson(store.toString(), Task.class);
                        datas.add(task);
                    }
                    // mDatas changes only after the whole array has parsed, so a JSON error leaves
                    // the previous rows in place.
                    mDatas = datas;
                    // The first response creates and attaches the adapter; later ones hand it the
                    // new list and notify it to redraw.
                    if(adapter == null) {
                        adapter = new TaskCenterYpfAdapter(mDatas,getActivity());
                        list.setAdapter(adapter);
                        refresh.setRefreshing(false);
                    }else {
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        refresh.setRefreshing(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                    ToastUtil.toast(getActivity(), "数据异常");
                }

            }
        });

    }

    /**
     * This EventBus calls methods named onEventMainThread on the main thread, so views can be
     * touched here; only the message "ok" triggers a reload.
     */
    public void onEventMainThread(ConcernTaskEvent event){
        if(event.getMsg().equals("ok")){
            // A programmatic reload does not show the spinner by itself, so it is switched on
            // here; the load callbacks switch it off.
            refresh.setRefreshing(true);
            initData();
        }
    }

    /**
     * Fragment销毁时注销EventBus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner; initData's callbacks hide it.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从详情页返回
        if(resultCode == 100){
            // Only result code 100 reloads, whatever the request code; other results, including a
            // back press, leave the list as it is.
            refresh.setRefreshing(true);
            initData();
        }
    }
}
