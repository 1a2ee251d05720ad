/*
 * Shows one of two lists of the user's logistics records in a pull-to-refresh list view, chosen by
 * type: 2 loads owner records from get_my_wuliu_2, 3 loads sitter records from get_my_wuliu. Each
 * load posts the stored user id and password through HttpUtils, parses the response's info value
 * into a fresh list and hands it to that type's adapter. type is saved with the instance state and
 * read back in onCreateView before the first load starts. Pull-to-refresh and an OK result from a
 * detail screen both rerun the same loader. An item click becomes a join point and an
 * ItemClickClosure passed to SingleClickAspect, and running that closure calls handleItemClick,
 * which opens the matching detail activity with the clicked record.
 */
package com.lorletec.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lorletec.adapter.MyLogisticsAdapterOwner;
import com.lorletec.adapter.MyLogisticsSitterAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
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

public class MyFragment extends Fragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    /**
     * Filled once by the static initializer and shared by every JoinPoint that onItemClick builds.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;
    /**
     * Chooses the list: 2 for owner records, 3 for sitter records; any other value loads nothing,
     * and clicks then open nothing.
     */
    private int type;
    private ListView listview;
    private SwipeRefreshLayout refresh;// 下拉
    private Context mcontext;
    /**
     * Created on the first successful type-3 load and kept afterwards, so later loads only swap
     * its list.
     */
    private MyLogisticsSitterAdapter mycaradapter;
    /**
     * Type-2 counterpart of mycaradapter, created on the first successful owner load.
     */
    private MyLogisticsAdapterOwner mycaradapter2;
    /**
     * Replaced on every successful type-3 load; handleItemClick indexes it by the clicked
     * position, so it must match the rows the adapter shows.
     */
    private List<LogisticsSitter> mLogisticsSitters;
    private List<LogisticsOwner> mLogisticsOwners;

    static {
        // Runs once when the class loads, so onItemClickJoinPoint is set before any click can use
        // it.
        initJoinPoints();
    }

    // Describes onItemClick for SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MyFragment.java", MyFragment.class);
        // The parameter type string lists the four onItemClick parameters in declaration order,
        // the same order as the args array built in onItemClick.
        onItemClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.logistics.MyFragment",
                        "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 161);
    }

    /**
     * With the no-argument constructor below, type stays 0 until onCreateView restores it from
     * saved state.
     */
    public MyFragment(int type) {
        this.type = type;
    }

    /**
     * Used when the fragment is recreated; only the saved bundle supplies type in that case.
     */
    public MyFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving type lets a fragment rebuilt through the no-argument constructor still load the
        // right list.
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // If the key is absent, the current type is kept as the default.
            type = savedInstanceState.getInt("type", type);
        }
        View root = null;
        root = inflater.inflate(R.layout.mycar_fragment, container, false);
        listview = (ListView) root.findViewById(R.id.mycar_fragment_listview);
        listview.setOnScrollListener(this);
        refresh = (SwipeRefreshLayout) root.findViewById(R.id.mycar_refresh);// 下拉控件
        refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);// 不同颜色
        refresh.setOnRefreshListener(this);// 下拉刷新
        listview.setOnItemClickListener(this);
        // The network callbacks read mcontext for toasts and adapters, so it is set before the
        // load below starts.
        mcontext = getActivity();
        switch (type) {
            case 2:
                initDataDriver4();
                break;
            case 3:
                initDataDriver3();
                break;
        }
        return root;
    }

    private void initDataDriver4() {
        // Credentials come from MyApplication storage; the endpoint name, not the type parameter,
        // decides that owner records come back.
        AjaxParams mm = new AjaxParams();
        mm.put("user_name", MyApplication.getString("userid"));
        mm.put("password", MyApplication.getString("userpwd"));
        mm.put("type", "2");
        HttpUtils.postAsyncHttp("get_my_wuliu_2", mm, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // On failure the spinner stops and a short network-error toast shows; the existing
                // list and adapter stay as they were.
                refresh.setRefreshing(false);
                Toast.makeText(mcontext, "网络异常", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onSuccess(Object t) {
                Log.i(this.getClass().getSimpleName(), t.toString());
                JSONObject result;
                try {
                    // The response must be an object whose info value is JSON array text; a
                    // missing key or malformed JSON goes to the catch below.
                    result = new JSONObject(t.toString());
                    String a = result.getString("info");
                    JSONArray array = new JSONArray(a);
                    // Each successful load starts a new list, so a refresh replaces the rows
                    // instead of appending to them. The else branch below points the existing
                    // adapter at this list.
                    mLogisticsOwners = new ArrayList<LogisticsOwner>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // Each element is turned back into text and mapped to LogisticsOwner with
                        // the shared Gson instance.
                        LogisticsOwner carinfo = GsonUtil.getGson().fromJson(
                                object.toString(), LogisticsOwner.class);
                        mLogisticsOwners.add(carinfo);
                    }
                    // The first load creates and attaches the adapter. Later loads from a refresh
                    // or a detail result reuse it, attach it to the current list view if needed,
                    // and clear the refresh spinner.
                    if (mycaradapter2 == null) {
                        mycaradapter2 = new MyLogisticsAdapterOwner(mLogisticsOwners, mcontext);
                        listview.setAdapter(mycaradapter2);
                    } else {
                        mycaradapter2.setList(mLogisticsOwners);
                        // onCreateView inflates a new list view each time while the adapter field
                        // lives on, so this identity check attaches the adapter to the current
                        // view.
                        if (listview.getAdapter() != mycaradapter2) {
                            listview.setAdapter(mycaradapter2);
                        }
                        mycaradapter2.notifyDataSetChanged();
                        refresh.setRefreshing(false);// 取消下拉即可
                    }
                } catch (JSONException e) {
                    // A parse error keeps the previous list on screen and only stops the spinner.
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    private void initDataDriver3() {
        AjaxParams mm = new AjaxParams();
        mm.put("user_name", MyApplication.getString("userid"));
        mm.put("password", MyApplication.getString("userpwd"));
        // Sends type "2" as initDataDriver4 does; only the endpoint name differs.
        mm.put("type", "2");
        HttpUtils.postAsyncHttp("get_my_wuliu", mm, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                refresh.setRefreshing(false);
                Toast.makeText(mcontext, "网络异常", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onSuccess(Object t) {
                Log.i(this.getClass().getSimpleName(), t.toString());
                JSONObject result;
                try {
                    result = new JSONObject(t.toString());
                    String a = result.getString("info");
                    JSONArray array = new JSONArray(a);
                    // The list is replaced on every successful load, as in initDataDriver4.
                    mLogisticsSitters = new ArrayList<LogisticsSitter>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        LogisticsSitter carinfo = GsonUtil.getGson().fromJson(
                                object.toString(), LogisticsSitter.class);
                        mLogisticsSitters.add(carinfo);
                    }
                    if (mycaradapter == null) {
                        // Unlike the owner adapter, this one is built from the context alone and
                        // receives its list through setList.
                        mycaradapter = new MyLogisticsSitterAdapter(mcontext);
                        mycaradapter.setList(mLogisticsSitters);
                        listview.setAdapter(mycaradapter);
                    } else {
                        mycaradapter.setList(mLogisticsSitters);
                        if (listview.getAdapter() != mycaradapter) {
                            listview.setAdapter(mycaradapter);
                        }
                        mycaradapter.notifyDataSetChanged();
                        refresh.setRefreshing(false);// 取消下拉即可
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Runs when the closure built in onItemClick is executed: picks the detail screen by type,
     * puts the record at the clicked position in the "result" extra and starts the screen for a
     * result. Request code 100 pairs with type 3 and 101 with type 2, which onActivityResult uses
     * to reload the right list.
     */
    static final void handleItemClick(MyFragment fragment, AdapterView parent, View view, int position, long id,
            JoinPoint joinPoint) {
        switch (fragment.type) {
            case 3:
                Intent intent = new Intent(fragment.getActivity(), LogisticsDetailActivity.class);
                Bundle data = new Bundle();
                // position indexes the list last given to the adapter; tapping the third row, for
                // example, sends mLogisticsSitters.get(2).
                data.putSerializable("result", fragment.mLogisticsSitters.get(position));
                intent.putExtras(data);
                fragment.startActivityForResult(intent, 100);
                break;
            case 2:
                Intent intent4 = new Intent(fragment.getActivity(), LogisticsDetailActivity2.class);
                Bundle data4 = new Bundle();
                data4.putSerializable("result", fragment.mLogisticsOwners.get(position));
                intent4.putExtras(data4);
                fragment.startActivityForResult(intent4, 101);
                break;
        }
    }

    // The click runs through SingleClickAspect, which decides whether handleItemClick is invoked
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position and id are boxed so they fit the Object[] argument list of the join point.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order must match what ItemClickClosure.run unpacks: fragment, parent, view,
            // position, id, join point.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onClickLitener(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect or the handler, checked ones included, propagates
            // unchanged through the generic rethrow helper.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onRefresh() {
        switch (type) {
            case 3:
                initDataDriver3();
                break;
            case 2:
                initDataDriver4();
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            view.getLastVisiblePosition();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from a detail screen reloads the list it was opened from, 100 for sitter
        // records and 101 for owner records, with the spinner shown during the load.
        if (requestCode == 100 && resultCode == getActivity().RESULT_OK) {
            refresh.setRefreshing(true);//修改状态
            initDataDriver3();
        }
        if (requestCode == 101 && resultCode == getActivity().RESULT_OK) {
            refresh.setRefreshing(true);//修改状态
            initDataDriver4();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable is
        // thrown as it is and the caller's throw statement is never reached.
        throw (T) thrown;
    }
}
