/*
 * Shows one of four ride or logistics lists in a pull-to-refresh ListView, picked by the int type.
 * Types 0 and 1 load from get_shunfeng and get_shunfeng_info as soon as the view is created. Types
 * 2 and 3 load from get_wuliu and get_wuliu_info only when the host calls initDataDriver4 or
 * initDataDriver3 with filter values. Each loader posts through HttpUtils, parses the info array
 * into the list field for its type, binds an adapter, then stops the spinner and closes the host
 * BaseActivity's progress dialog. onRefresh repeats the loader for the current type, and item
 * clicks pass through SingleClickAspect to onItemClickBody, which opens a detail screen for the
 * clicked row.
 */
package com.lorletec.mycar;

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

import com.lorletec.adapter.MyCarAdapter;
import com.lorletec.adapter.MyCarAdapterDriver;
import com.lorletec.adapter.MyLogisticsAdapterOwner;
import com.lorletec.adapter.MyLogisticsSitterAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bean.LogisticsSitter;
import com.lorletec.bean.MyCarDriver;
import com.lorletec.bean.MyCarSitter;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.logistics.LogisticsDriverDetailActivity;
import com.lorletec.logistics.LogisticsSitterDetailActivity;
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

public class MyFragment extends Fragment implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    /**
     * Built once in the static block and shared by every instance. Factory.makeJP combines it with
     * each click's arguments.
     */
    private static JoinPoint.StaticPart itemClickPart;
    private ListView listview;
    private Context mcontext;
    /**
     * Selects the loader, the refresh path and the click target. 0 is get_shunfeng into
     * list_r_sitter, 1 is get_shunfeng_info into list, 2 is get_wuliu into mLogisticsSitters, 3 is
     * get_wuliu_info into mLogisticsOwners; any other value loads and opens nothing.
     */
    private int type;
    /**
     * Created on the first type-1 response and reused afterwards, so a refresh swaps its list
     * instead of building a new adapter.
     */
    private MyCarAdapterDriver mycaradapter;
    /**
     * Same reuse rule as mycaradapter, for type 0.
     */
    private MyCarAdapter mycaradaptersitter;
    private ArrayList<MyCarDriver> list;
    private ArrayList<MyCarSitter> list_r_sitter;
    private BaseActivity baseActivity;
    private SwipeRefreshLayout refresh;// 刷新的layout
    /**
     * Sent only by initNetDataSFCCZ; nothing shown here changes it from 1.
     */
    private int pageIndex = 1;
    private int contensize;
    /**
     * The six filter fields are set by initDataDriver3 and initDataDriver4 so onRefresh can repeat
     * the same query; they stay null until one of those runs.
     */
    private String timeaddr;
    private String distance_range;
    private String mindun;
    private String maxdun;
    private String minmeter;
    private String maxmeter;
    private ArrayList<LogisticsOwner> list2;
    private List<LogisticsSitter> mLogisticsSitters;
    private List<LogisticsOwner> mLogisticsOwners;

    static {
        initJoinPoints();
    }

    // Describes the onItemClick execution for SingleClickAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MyFragment.java", MyFragment.class);
        itemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.mycar.MyFragment",
                        "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 218);
    }

    /**
     * The system recreates fragments through the no-arg constructor, which leaves type at 0;
     * onSaveInstanceState and onCreateView carry the real value across.
     */
    public MyFragment(int type) {
        this.type = type;
    }

    public MyFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only type is saved; the filter fields for types 2 and 3 are not, so they are null after
        // recreation.
        outState.putInt("type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to the field's current value when the key is absent.
            type = savedInstanceState.getInt("type", type);
        }
        View view = inflater.inflate(R.layout.mycar_fragment, container, false);
        listview = (ListView) view.findViewById(R.id.mycar_fragment_listview);
        listview.setOnScrollListener(this);
        refresh = (SwipeRefreshLayout) view.findViewById(R.id.mycar_refresh);
        refresh.setColorSchemeResources(R.color.blue, R.color.white, R.color.blue, R.color.white);
        refresh.setOnRefreshListener(this);
        mcontext = getActivity();
        // The host must be a BaseActivity or this cast throws; every network callback below calls
        // closeProgress on it.
        baseActivity = (BaseActivity) getActivity();
        // Only types 0 and 1 fetch on creation; types 2 and 3 show an empty list until
        // initDataDriver3 or initDataDriver4 or a pull-to-refresh runs.
        switch (type) {
            case 0:
                initDataSitter();
                break;
            case 1:
                initDataDriver2();
                break;
            default:
                break;
        }
        listview.setOnItemClickListener(MyFragment.this);
        return view;
    }

    private void initDataSitter() {
        // Arguments map to (distance_range, timeaddr, minseat, maxseat), so this sends
        // distance_range 20000, timeaddr 0, minseat -1, maxseat 10.
        initNetDataSFCCK("20000", "0", "-1", "10");
    }

    private void initDataDriver2() {
        initNetDataSFCCZ("20000", "0", "-1", "10");

    }

    /**
     * Loader for type 2: stores the filters for onRefresh, then asks get_wuliu for page 1 of up to
     * 300 rows around the stored location.
     */
    public void initDataDriver4(String timeaddr, String distance_range, String mindun, String maxdun,
                                String minmeter, String maxmeter) {
        this.timeaddr = timeaddr;
        this.distance_range = distance_range;
        this.mindun = mindun;
        this.minmeter = minmeter;
        this.maxdun = maxdun;
        this.maxmeter = maxmeter;
        AjaxParams params = new AjaxParams();
        params.put("pageSize", "300");
        params.put("pageIndex", "1");
        params.put("timeaddr", timeaddr);
        // Latitude and longitude come from strings kept by MyApplication under lati and longi.
        params.put("lat", MyApplication.getString("lati"));
        params.put("lng", MyApplication.getString("longi"));
        params.put("distance_range", distance_range);
        params.put("mindun", mindun);
        params.put("maxdun", maxdun);
        params.put("minmeter", minmeter);
        params.put("maxmeter", maxmeter);

        final String url = "get_wuliu";
        Log.i(getClass().getSimpleName(), params.toString());

        HttpUtils.postAsyncHttp(url, params, new AjaxCallBack<Object>() {


            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.i(getClass().getSimpleName(), strMsg);
                refresh.setRefreshing(false);
                Toast.makeText(mcontext, "网络异常", Toast.LENGTH_SHORT).show();
                baseActivity.closeProgress();
            }

            @Override
            public void onSuccess(Object o) {
                Log.i(getClass().getSimpleName(), o.toString());
                try {
                    JSONObject ob1 = new JSONObject(o.toString());
                    String info = ob1.getString("info");
                    JSONArray getJSONArraya = new JSONArray(info);
                    // A fresh list per response; the adapter built from it is what
                    // onItemClickBody indexes for type 2.
                    mLogisticsSitters = new ArrayList<>();
                    for (int i = 0; i < getJSONArraya.length(); i++) {
                        LogisticsSitter mycar_driver;
                        JSONObject getJSONObject = getJSONArraya.getJSONObject(i);
                        mycar_driver = GsonUtil.getGson().fromJson(getJSONObject.toString(), LogisticsSitter.class);
                        mLogisticsSitters.add(mycar_driver);
                    }
                    // This local shadows the mycaradapter field, which stays untouched. A new
                    // adapter is bound on every response rather than reused.
                    MyLogisticsSitterAdapter mycaradapter = new MyLogisticsSitterAdapter(mcontext);
                    mycaradapter.setList(mLogisticsSitters);
                    listview.setAdapter(mycaradapter);

                    // On a JSON error only the spinner is stopped; the progress dialog is closed
                    // only on success or network failure.
                    if (refresh.isRefreshing())
                        refresh.setRefreshing(false);
                    baseActivity.closeProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }

        });
    }


    /**
     * Loader for type 3: same parameters and flow as initDataDriver4, but posts to get_wuliu_info
     * and parses LogisticsOwner rows into mLogisticsOwners.
     */
    public void initDataDriver3(String timeaddr, String distance_range, String mindun, String maxdun,
                                String minmeter, String maxmeter) {
        this.timeaddr = timeaddr;
        this.distance_range = distance_range;
        this.mindun = mindun;
        this.minmeter = minmeter;
        this.maxdun = maxdun;
        this.maxmeter = maxmeter;
        AjaxParams params = new AjaxParams();
        params.put("pageSize", "300");
        params.put("pageIndex", "1");
        params.put("timeaddr", timeaddr);
        params.put("lat", MyApplication.getString("lati"));
        params.put("lng", MyApplication.getString("longi"));
        params.put("distance_range", distance_range);
        params.put("mindun", mindun);
        params.put("maxdun", maxdun);
        params.put("minmeter", minmeter);
        params.put("maxmeter", maxmeter);

        final String url = "get_wuliu_info";
        Log.i(getClass().getSimpleName(), params.toString());

        HttpUtils.postAsyncHttp(url, params, new AjaxCallBack<Object>() {


            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                refresh.setRefreshing(false);
                Toast.makeText(mcontext, "网络异常", Toast.LENGTH_SHORT).show();
                baseActivity.closeProgress();
            }

            @Override
            public void onSuccess(Object o) {
                Log.i("myfragmentsj", o.toString());
                try {
                    JSONObject ob1 = new JSONObject(o.toString());
                    String info = ob1.getString("info");
                    JSONArray getJSONArraya = new JSONArray(info);
                    mLogisticsOwners = new ArrayList<>();
                    for (int i = 0; i < getJSONArraya.length(); i++) {
                        LogisticsOwner mycar_driver;
                        JSONObject getJSONObject = getJSONArraya.getJSONObject(i);
                        mycar_driver = GsonUtil.getGson().fromJson(getJSONObject.toString(), LogisticsOwner.class);
                        mLogisticsOwners.add(mycar_driver);
                    }
                    MyLogisticsAdapterOwner mycaradapter = new MyLogisticsAdapterOwner(mLogisticsOwners, mcontext);
                    listview.setAdapter(mycaradapter);

                    if (refresh.isRefreshing())
                        refresh.setRefreshing(false);
                    baseActivity.closeProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    refresh.setRefreshing(false);
                }
            }

        });
    }

    /**
     * arg2 is the clicked position and indexes the list the current type's loader last filled.
     * That list must still be the one behind the adapter, or the id may belong to another row or
     * get may throw.
     */
    static final void onItemClickBody(MyFragment fragment, AdapterView arg0, View arg1, int arg2, long arg3,
                                      JoinPoint point) {

        if (fragment.type == 0) {
            Intent intent = new Intent(fragment.getActivity(), MyCarSitterDetailActivity.class);
            intent.putExtra("id", fragment.list_r_sitter.get(arg2).getId());
            fragment.startActivity(intent);
        } else if (fragment.type == 1) {
            Intent intent = new Intent(fragment.getActivity(), MyCarDriverDetailActivity.class);
            intent.putExtra("id", fragment.list.get(arg2).getId());
            fragment.startActivity(intent);
        } else if (fragment.type == 3) {
            Intent intent = new Intent(fragment.getActivity(), LogisticsDriverDetailActivity.class);
            intent.putExtra("id", fragment.mLogisticsOwners.get(arg2).getId());
            fragment.startActivity(intent);
        } else if (fragment.type == 2) {
            Intent intent = new Intent(fragment.getActivity(), LogisticsSitterDetailActivity.class);
            intent.putExtra("id", fragment.mLogisticsSitters.get(arg2).getId());
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The click is handled by onItemClickBody, run through SingleClickAspect
        try {
            // this serves as both the executing object and the target, and the primitive position
            // and id are boxed for the join point's argument array.
            JoinPoint point = Factory.makeJP(itemClickPart, this, this,
                    new Object[]{arg0, arg1, Conversions.intObject(arg2), Conversions.longObject(arg3)});
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order is fixed: fragment, arg0, arg1, arg2, arg3, join point.
            // MyFragmentItemClickClosure.run unpacks the values by these indices.
            Object[] state = {this, arg0, arg1, Conversions.intObject(arg2), Conversions.longObject(arg3), point};
            // Whether and when onItemClickBody runs is decided inside
            // SingleClickAspect.onClickLitener, which receives the closure holding the packed
            // state.
            aspect.onClickLitener(new MyFragmentItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Lets any Throwable from the aspect or the closure leave this void method unchanged,
            // checked ones included.
            throw rethrow(e);
        }
    }

    /**
     * Called by the SwipeRefreshLayout. It reruns the current type's initial request, so a refresh
     * replaces the list rather than appending a page.
     */
    @Override
    public void onRefresh() {
        switch (type) {
            case 0:
                initNetDataSFCCK("20000", "0", "-1", "10");
                break;
            case 1:
                initNetDataSFCCZ("20000", "0", "-1", "10");
                break;
            case 2:
                // For types 2 and 3, reuses the filters saved by the last initDataDriver call; if
                // none was made, null filters are sent.
                initDataDriver4(timeaddr, distance_range, mindun, maxdun, minmeter, maxmeter);
                break;
            case 3:
                initDataDriver3(timeaddr, distance_range, mindun, maxdun, minmeter, maxmeter);
                break;
            default:
                break;
        }
    }

    /**
     * Loader for type 1: posts to get_shunfeng_info with the current pageIndex and turns each row
     * into a MyCarDriver for list.
     */
    public void initNetDataSFCCZ(String distance_range, String timeaddr, String minseat, String maxseat) {
        AjaxParams params = new AjaxParams();
        params.put("type", "1");
        params.put("pageSize", "300");
        params.put("pageIndex", pageIndex + "");
        params.put("timeaddr", timeaddr);
        params.put("lat", MyApplication.getString("lati"));
        params.put("lng", MyApplication.getString("longi"));
        params.put("distance_range", distance_range);
        params.put("minseat", minseat);
        params.put("maxseat", maxseat);

        final String url = "get_shunfeng_info";
        Log.i("shunfengcheshuju", params.toString());

        HttpUtils.postAsyncHttp(url, params, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable arg0, int arg1, String arg2) {
                refresh.setRefreshing(false);
                // Unlike the other loaders, the failure toast shows the message passed to
                // onFailure rather than a fixed text.
                Toast.makeText(mcontext, arg2, Toast.LENGTH_SHORT).show();
                baseActivity.closeProgress();
            }

            @Override
            public void onSuccess(String arg0) {
                Log.i("shunfengcheshuju",
                        arg0);
                try {
                    JSONObject getJSONObject = new JSONObject(arg0);
                    int total = getJSONObject.getInt("total");
                    contensize += total;
                    String info = getJSONObject.getString("info");
                    JSONArray getJSONArraya = new JSONArray(info);
                    list = new ArrayList<>();
                    // The loop count comes from the response's total field, not the array length,
                    // so info must hold at least total rows; otherwise getJSONObject throws and
                    // parsing ends in the catch.
                    for (int i = 0; i < total; i++) {
                        int row_number = getJSONArraya.getJSONObject(i)
                                .getInt("row_number");
                        String rowType = getJSONArraya.getJSONObject(i)
                                .getString("type");
                        String full_name = getJSONArraya.getJSONObject(i)
                                .getString("full_name");
                        String departure_place = getJSONArraya.getJSONObject(
                                i).getString("departure_place");
                        String destination_place = getJSONArraya
                                .getJSONObject(i)
                                .getString("destination_place");
                        String release_time = getJSONArraya.getJSONObject(i)
                                .getString("release_time");
                        String seat = getJSONArraya.getJSONObject(i).getString(
                                "seat");
                        String amount = getJSONArraya.getJSONObject(i)
                                .getString("amount");
                        String contact_phone = getJSONArraya.getJSONObject(i)
                                .getString("contact_phone");
                        String id = getJSONArraya.getJSONObject(i).getString(
                                "id");
                        String distance = getJSONArraya.getJSONObject(i)
                                .getString("distance");

                        MyCarDriver bean = new MyCarDriver();
                        bean.setTel(contact_phone);
                        bean.setChengkejl(distance);
                        bean.setId(id);
                        bean.setChengkename(full_name);
                        bean.setChengkeq(departure_place);
                        // A display suffix is appended to the seat count, for example seat "3"
                        // becomes "3人"; release_time likewise gets a display prefix two lines
                        // below.
                        bean.setChengkerenshu(seat + "人");// 剩余人数
                        bean.setChengkez(destination_place);
                        bean.setFbtime("发布时间：" + release_time);
                        list.add(bean);
                    }
                    // The first response binds a new adapter; later ones replace its list and call
                    // notifyDataSetChanged so the ListView redraws.
                    if (mycaradapter == null) {
                        mycaradapter = new MyCarAdapterDriver(list,
                                mcontext, false);
                        listview.setAdapter(mycaradapter);
                    } else {
                        mycaradapter.setList(list);
                        mycaradapter.notifyDataSetChanged();
                        refresh.setRefreshing(false);
                    }
                    baseActivity.closeProgress();

                } catch (JSONException e) {
                    e.printStackTrace();
                    baseActivity.closeProgress();
                }
                // Runs after both the success path and a JSON error, so the spinner always stops
                // once a response arrives.
                refresh.setRefreshing(false);
            }
        });

    }

    /**
     * Loader for type 0: posts to get_shunfeng, always for page 1, and turns each row into a
     * MyCarSitter for list_r_sitter.
     */
    public void initNetDataSFCCK(String distance_range, String timeaddr, String minseat, String maxseat) {
        AjaxParams params = new AjaxParams();
        params.put("type", "1");
        params.put("pageSize", "300");
        params.put("pageIndex", "1");
        params.put("timeaddr", timeaddr);
        params.put("lat", MyApplication.getString("lati"));
        params.put("lng", MyApplication.getString("longi"));
        params.put("distance_range", distance_range);
        params.put("minseat", minseat);
        params.put("maxseat", maxseat);

        final String url = "get_shunfeng";
        Log.i("sfcsj",
                params.toString());

        HttpUtils.postAsyncHttp(url, params, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable arg0, int arg1, String arg2) {
                // No toast here; failure only stops the spinner and closes the progress dialog.
                super.onFailure(arg0, arg1, arg2);
                refresh.setRefreshing(false);
                baseActivity.closeProgress();
            }

            @Override
            public void onSuccess(String arg0) {
                Log.i("sfcckshuju",
                        arg0);
                try {
                    JSONObject getJSONObject = new JSONObject(arg0);
                    int total = getJSONObject.getInt("total");
                    String info = getJSONObject.getString("info");
                    JSONArray getJSONArraya = new JSONArray(info);
                    list_r_sitter = new ArrayList<>();
                    // As in initNetDataSFCCZ, total bounds the loop, so info must contain at least
                    // that many rows.
                    for (int i = 0; i < total; i++) {
                        String license_plate_number = getJSONArraya
                                .getJSONObject(i).getString(
                                        "license_plate_number"
                                );
                        String id = getJSONArraya.getJSONObject(i).getString(
                                "id");
                        String user_name = getJSONArraya.getJSONObject(i)
                                .getString("user_name");
                        String full_name = getJSONArraya.getJSONObject(i)
                                .getString("full_name");
                        String departure_place = getJSONArraya.getJSONObject(
                                i).getString("departure_place");
                        String destination_place = getJSONArraya
                                .getJSONObject(i)
                                .getString("destination_place");
                        String departure_time = getJSONArraya.getJSONObject(i)
                                .getString("departure_time");
                        String seat = getJSONArraya.getJSONObject(i).getString(
                                "seat");
                        String tonnage = getJSONArraya.getJSONObject(i)
                                .getString("tonnage");
                        String cubic_meter = getJSONArraya.getJSONObject(i)
                                .getString("cubic_meter");
                        String amount = getJSONArraya.getJSONObject(i)
                                .getString("amount");
                        String juli = getJSONArraya.getJSONObject(i).getString(
                                "juli");
                        MyCarSitter bean = new MyCarSitter();
                        bean.setId(id);
                        // The user_name field is stored as the phone number, and juli becomes the
                        // distance.
                        bean.setTel(user_name);
                        bean.setCarname(full_name);
                        bean.setCarlabel(license_plate_number);
                        bean.setDistance(juli);
                        bean.setBegintime(departure_time);
                        bean.setLeftpeonum(seat);
                        bean.setPermoney(amount);
                        bean.setBeginPlace(departure_place);
                        bean.setEndPlace(destination_place);
                        list_r_sitter.add(bean);
                    }
                    if (mycaradaptersitter == null) {
                        mycaradaptersitter = new MyCarAdapter(mcontext,
                                false);
                        // The list is set before the adapter reaches the ListView, so the first
                        // layout already sees the rows.
                        mycaradaptersitter.setList(list_r_sitter);
                        listview.setAdapter(mycaradaptersitter);
                    } else {
                        mycaradaptersitter.setList(list_r_sitter);
                        mycaradaptersitter.notifyDataSetChanged();
                        refresh.setRefreshing(false);
                    }
                    baseActivity.closeProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    baseActivity.closeProgress();
                }
                refresh.setRefreshing(false);
            }
        });

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            int lastVisiblePosition = view.getLastVisiblePosition();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // exceptions pass through with no throws clause; the RuntimeException return type lets
        // callers write throw rethrow(e) so the compiler sees the path end.
        throw (T) thrown;
    }

}
