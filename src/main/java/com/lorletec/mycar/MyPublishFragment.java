/*
 * Lists the current user's own logistics entries in a swipe-to-refresh ListView, choosing data and
 * screens by the type given to the constructor. Type 2 fetches get_my_wuliu_2 into LogisticsOwner
 * rows, type 3 fetches get_my_wuliu into LogisticsSitter rows, and any other value loads nothing.
 * The same type drives pull-to-refresh, row taps and the reload after a detail screen returns. Row
 * taps go through SingleClickAspect with an OnItemClickClosure that later calls onItemClickBody,
 * so the argument order in this class and in the closure must stay in step.
 */
package com.lorletec.mycar;

import android.app.Activity;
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

import com.lorletec.adapter.MyCarAdapterOwner;
import com.lorletec.adapter.MyCarSitterAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.google.gson.Gson;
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
 * 我的发布
 */
public class MyPublishFragment extends Fragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener {

    private SwipeRefreshLayout refresh;
    private ListView listview;
    private MyCarSitterAdapter mycaradapter;
    private MyCarAdapterOwner mycaradapter2;

    /**
     * Selects which list, endpoint and detail screen are used; it is saved in onSaveInstanceState
     * because a fragment rebuilt by the system uses the no-argument constructor and would
     * otherwise start with 0.
     */
    private int type;
    /**
     * Replaced by a new list on each successful sitter load; row positions index into it in
     * onItemClickBody.
     */
    private List<LogisticsSitter> mLogisticsSitters;
    private List<LogisticsOwner> mLogisticsOwners;
    private Context mcontext;

    public MyPublishFragment(int type) {
        this.type = type;
    }

    public MyPublishFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores type after re-creation; the stored value wins over the constructor one, and the
        // current value is kept if the key is absent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }
        View view = inflater.inflate(R.layout.mycar_fragment, container, false);
        listview = (ListView) view.findViewById(R.id.mycar_fragment_listview);
        listview.setOnScrollListener(this);

        refresh = (SwipeRefreshLayout)view.findViewById(R.id.mycar_refresh);
        refresh.setColorSchemeResources(R.color.blue,R.color.white,R.color.blue,R.color.white);
        refresh.setOnRefreshListener(this);
        listview.setOnItemClickListener(this);
        // mcontext is captured before the requests start because their callbacks show toasts and
        // build adapters with it.
        mcontext = getActivity();
        switch (type) {
            case 2:
                initDataDriver4();
                break;
            case 3:
                initDataDriver3();
                break;
        }

        return view;
    }

    private void initDataDriver4() {
        AjaxParams params = new AjaxParams();
        params.put("user_name",MyApplication.getString("userid"));
        params.put("password",MyApplication.getString("userpwd"));
        // Both loaders send type "1" whatever this fragment's type is; only the endpoint name
        // differs.
        params.put("type","1");
        HttpUtils.postAsyncHttp("get_my_wuliu_2", params, new AjaxCallBack<Object>(){
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(mcontext,"网络异常",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Object o) {
                Log.i(this.getClass().getSimpleName(),o.toString());
                try {
                    JSONObject object = new JSONObject(o.toString());
                    // info is read as a string and parsed again, so the server's info value must
                    // be a JSON array; a missing info key throws and is only logged.
                    String info = object.getString("info");
                    JSONArray jsonArray = new JSONArray(info);
                    LogisticsOwner wuliu = null;
                    // A fresh list is built on each response instead of clearing the old one, so
                    // the adapter is handed the new reference through setList.
                    mLogisticsOwners = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        Gson gson = GsonUtil.getGson();
                        wuliu = gson.fromJson(object1.toString(), LogisticsOwner.class);
                        mLogisticsOwners.add(wuliu);
                    }
                    // The first response creates and attaches the adapter; later responses, from
                    // pull-to-refresh or a returning detail screen, swap the list and stop the
                    // refresh spinner here.
                    if (mycaradapter2 == null) {
                        mycaradapter2 = new MyCarAdapterOwner(mLogisticsOwners,mcontext);
                        listview.setAdapter(mycaradapter2);
                    } else {
                        mycaradapter2.setList(mLogisticsOwners);
                        mycaradapter2.notifyDataSetChanged();
                        refresh.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initDataDriver3() {
        AjaxParams params = new AjaxParams();
        params.put("user_name",MyApplication.getString("userid"));
        params.put("password",MyApplication.getString("userpwd"));
        params.put("type","1");
        HttpUtils.postAsyncHttp("get_my_wuliu", params, new AjaxCallBack<Object>(){
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(mcontext,"网络异常",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Object o) {
                Log.i(this.getClass().getSimpleName(),o.toString());
                try {
                    JSONObject object = new JSONObject(o.toString());
                    String info = object.getString("info");
                    JSONArray jsonArray = new JSONArray(info);
                    LogisticsSitter wuliu = null;
                    mLogisticsSitters = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        Gson gson = GsonUtil.getGson();
                        wuliu = gson.fromJson(object1.toString(), LogisticsSitter.class);
                        mLogisticsSitters.add(wuliu);
                    }
                    if (mycaradapter == null) {
                        // Unlike the owner adapter, this one is built with only a context and gets
                        // its rows through setList before it is attached.
                        mycaradapter = new MyCarSitterAdapter(mcontext);
                        mycaradapter.setList(mLogisticsSitters);
                        listview.setAdapter(mycaradapter);
                    } else {
                        mycaradapter.setList(mLogisticsSitters);
                        mycaradapter.notifyDataSetChanged();
                        refresh.setRefreshing(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static description of onItemClick, filled by ajc$preClinit from the static initializer, so
     * it is set before any instance receives a click.
     */
    private static JoinPoint.StaticPart onItemClickJoinPoint = null;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Packs the click arguments into the runtime join point; position and id are boxed so
            // they fit the Object array.
            JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The order is fixed: fragment, parent, view, position, id, join point.
            // OnItemClickClosure.run reads them back by indices 0 to 5, so changing one side
            // requires changing the other.
            Object[] objects = {this,parent,view,Conversions.intObject(position),Conversions.longObject(id),joinPoint};
            OnItemClickClosure closure = new OnItemClickClosure(objects);
            // The aspect decides whether the click body actually runs
            aspectOf.onClickLitener(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or the click body is rethrown unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the fragment passed in explicitly; it reads that
     * fragment's type and list fields directly.
     */
    static final void onItemClickBody(MyPublishFragment myPublishFragment, AdapterView<?> parent, View view, int position, long id, JoinPoint joinPoint) {
        switch (myPublishFragment.type) {
            case 2:
                Intent i2 = new Intent(myPublishFragment.getActivity(), LogisticsDetailActivity2.class);
                Bundle bundle2 = new Bundle();
                // position comes straight from the ListView and indexes the list of the current
                // type; for example type 2 and tapping row 0 sends mLogisticsOwners.get(0) as
                // "result" with request code 101.
                bundle2.putSerializable("result", myPublishFragment.mLogisticsOwners.get(position));
                i2.putExtras(bundle2);
                myPublishFragment.startActivityForResult(i2,101);
                break;
            case 3:
                Intent i = new Intent(myPublishFragment.getActivity(), LogisticsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("result", myPublishFragment.mLogisticsSitters.get(position));
                i.putExtras(bundle);
                // Request codes 100 and 101 must match the checks in onActivityResult so that the
                // right list reloads.
                myPublishFragment.startActivityForResult(i,100);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
            // Refresh repeats the initial load for the same type; for types other than 2 and 3
            // nothing is requested.
            switch (type){
                case 2:
                    initDataDriver4();
                    break;

                case 3:
                    initDataDriver3();
                    break;
            }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState==SCROLL_STATE_IDLE){
            view.getLastVisiblePosition();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads: code 100 refreshes the sitter list and 101 the owner
        // list, with the spinner shown until the response replaces the adapter's data.
        if (requestCode==100&&resultCode==Activity.RESULT_OK){
            refresh.setRefreshing(true);
            initDataDriver3();
        }else if (requestCode==101&&resultCode==Activity.RESULT_OK){
            refresh.setRefreshing(true);
            initDataDriver4();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Runs once at class load, before any instance exists, to set onItemClickJoinPoint.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MyPublishFragment.java", MyPublishFragment.class);
        // Describes onItemClick by name, declaring class, parameter types and names and void
        // return, as a method-execution join point.
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorletec.mycar.MyPublishFragment", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 162);
    }
}
