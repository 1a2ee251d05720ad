/*
 * Shows the buses the logged-in user has published, in a pull-to-refresh list. initView wires the
 * title, list and refresh layout, and doBusiness starts the first load. initData posts the stored
 * credentials to "get_mybus", parses the "info" array into MyBus objects and swaps them into
 * mDatas and the adapter. Swipe refresh and onRestart repeat that load. Each item click goes
 * through SingleClickAspect before onItemClickBody opens MyPublishDetailActivity with the tapped
 * bus_id.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.MyBusAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyBus;
import com.lorletec.bluetooth.BaseActivity;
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

/**
 * 我发布的班车
 */
public class MyPublishActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built once by the static initializer and shared by every instance; each click creates a new
     * join point from it.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart = null;
    private SwipeRefreshLayout refresh;
    private ListView lv_list;
    private MyBusAdapter adapter;
    /**
     * Replaced as a whole on each successful load, and the same list is passed to the adapter, so
     * a list position indexes straight into it.
     */
    private List<MyBus> mDatas;

    static {
        // Runs at class load, so the static part exists before any click can reach onItemClick.
        initJoinPoints();
    }

    // Static join point describing onItemClick, used by the single-click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MyPublishActivity.java", MyPublishActivity.class);
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.mybus.MyPublishActivity",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "",
                        "void"), 122);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mypubliced;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        // The progress shown here is closed by whichever path of initData's callback runs: network
        // failure, parse failure or success.
        openProgress();
        TextView tv_txt = (TextView) findViewById(R.id.title_txt);
        tv_txt.setText("我发布的班车");
        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setOnItemClickListener(MyPublishActivity.this);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.blue,
                R.color.white, R.color.blue,
                R.color.white);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Shows the spinner for the first load, since no swipe started it; every callback path
        // clears it again.
        refresh.setRefreshing(true);
        initData(mContext);
    }

    private void initData(Context mContext) {
        // A new list for each request, captured by the callback, so two overlapping loads never
        // append into the same list.
        final List<MyBus> datas = new ArrayList<MyBus>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        // The callback is the only place loading state is cleared, so any new exit path must also
        // close progress and stop refreshing.
        HttpUtils.postAsyncHttp("get_mybus", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Log.i(getClass().getSimpleName(), strMsg);
                ToastUtil.toast(MyPublishActivity.this, "网络异常");

                closeProgress();
                refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(Object t) {
                Log.i(getClass().getSimpleName(), t.toString());
                try {
                    // Expects an object whose "info" value is a JSON array, either as a string or
                    // as an array. A missing key makes getString throw, which lands in the catch
                    // below.
                    JSONObject jobj = new JSONObject(t.toString());
                    String jarrString = jobj.getString("info");
                    // Each element becomes one MyBus; for example, an array of two objects yields
                    // a two-item list.
                    JSONArray jarr = new JSONArray(jarrString);
                    for (int i = 0; i < jarr.length(); i++) {
                        String strobj = jarr.getJSONObject(i).toString();
                        MyBus bus = GsonUtil.getGson().fromJson(strobj, MyBus.class);
                        datas.add(bus);
                    }
                    mDatas = datas;
                    // The first success creates and attaches the adapter; later ones swap its list
                    // and notify it, so the ListView keeps one adapter.
                    if (adapter == null) {
                        adapter = new MyBusAdapter(MyPublishActivity.this);
                        adapter.setmDatas(mDatas);
                        lv_list.setAdapter(adapter);
                    } else {
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                    }
                    closeProgress();
                    refresh.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeProgress();
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The click's real work. Position indexes mDatas, the list the adapter is showing.
     */
    static final void onItemClickBody(MyPublishActivity activity, AdapterView parent, View view, int position,
                                      long id, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, MyPublishDetailActivity.class);
        intent.putExtra("bus_id", activity.mDatas.get(position).getBus_id());
        activity.startActivity(intent);
    }

    // Routed through SingleClickAspect to suppress repeated clicks
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id),
                    joinPoint};
            // Packs the arguments in the order of onItemClickBody's parameters and hands them to
            // the aspect in a closure.
            aspect.onClickLitener(new MyPublishOnItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged instead of wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onRefresh() {
        // Same query as the first load; the swipe gesture has already shown the spinner.
        initData(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back to the foreground, turning the spinner on by
        // hand since no swipe started it.
        refresh.setRefreshing(true);
        initData(this);
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown as is. The
     * RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
