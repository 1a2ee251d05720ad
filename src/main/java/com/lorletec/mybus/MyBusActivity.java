/*
 * Shows the user's followed buses in a swipe list, fetched with get_bus_list on start, after an
 * unfollow and whenever a child screen returns. Swiping a row offers one unfollow action, which
 * posts bus_concern and then reloads the list. The search icon posts search_bus with the typed
 * plate and opens MySearchBusActivity with any matches, and the scan icon opens
 * MipcaActivityCapture. Row taps pass through SingleClickAspect: onItemClick packs its arguments
 * into a MyBusOnItemClickClosure, whose run calls onItemClickBody to open MyBusDetailActivity.
 * mDatas is shared by the adapter, the swipe handler and the tap body, so a row position indexes
 * the list that is currently displayed.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorletec.adapter.MyBusAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyBus;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.Serializable;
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

public class MyBusActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    // join point of onItemClick, advised by SingleClickAspect
    private static JoinPoint.StaticPart onItemClickPart = null;
    private EditText et_search;
    private ImageView iv_search;
    private ImageView iv_sys;
    private SwipeMenuListView lv_list;
    /**
     * Followed buses from the last successful get_bus_list response and the same list the adapter
     * shows, so swipe and tap positions index into it; it stays null until the first success.
     */
    private List<MyBus>mDatas;
    /**
     * Results of the latest search; each search tap replaces it with a new list, which is then
     * passed whole to MySearchBusActivity.
     */
    private List<MyBus>mSearchDatas;
    /**
     * Created on the first successful load and reused by later loads.
     */
    private MyBusAdapter adapter;

    static {
        preClinit();
    }

    /**
     * Builds the static join point for onItemClick once, at class load; the colon-separated type
     * and name strings list its four parameters in declaration order and must change if that
     * signature does.
     */
    private static void preClinit() {
        Factory factory = new Factory("MyBusActivity.java", MyBusActivity.class);
        onItemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorletec.mybus.MyBusActivity",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 241);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mybus;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        TextView title_txt = (TextView) findViewById(R.id.title_txt);
        title_txt.setText("查找班车");
        et_search = (EditText) findViewById(R.id.et_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ImageView title_img = (ImageView) findViewById(R.id.title_img);
        // Clicks on the title icon, scan icon and search icon are handled by view id in
        // widgetClick.
        title_img.setOnClickListener(this);
        lv_list = (SwipeMenuListView) findViewById(R.id.lv_list);
        iv_sys = (ImageView) findViewById(R.id.iv_sys);
        iv_sys.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void doBusiness(Context mContext) {
        // The request is asynchronous, so the menu creator and listeners below are installed
        // before any response arrives.
        initData(mContext);
        // Every row gets the same single-item menu, so the menu click handler only has to handle
        // index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "unfollow" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());

                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));

                // setWidth takes pixels, so the 90 dp width goes through dp2px.
                openItem.setWidth(dp2px(90));

                openItem.setTitle("取消关注");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);

                menu.addMenuItem(openItem);

            }
        };

        lv_list.setMenuCreator(creator);

        // listen for menu item clicks
        lv_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {

                switch (index) {
                    case 0:
                        // delete
                        AjaxParams params=new AjaxParams();
                        params.put("user_name",MyApplication.getString("userid"));
                        params.put("password",MyApplication.getString("userpwd"));
                        // position indexes mDatas, the list the adapter was given, so the swiped
                        // row and the bus id sent here refer to the same entry.
                        params.put("bus_id",mDatas.get(position).getAttention_bus_id());
                        Log.i(getClass().getSimpleName(),"bus_id="+mDatas.get(position).getAttention_bus_id());
                        HttpUtils.postAsyncHttp("bus_concern", params, new AjaxCallBack<Object>() {

                            @Override
                            public void onFailure(Throwable t, int errorNo, String strMsg) {
                                Log.i(getClass().getSimpleName(),strMsg);
                                // A network failure only shows a toast; the list is left as it
                                // was.
                                ToastUtil.toast(MyBusActivity.this,"网络异常");
                            }

                            @Override
                            public void onSuccess(Object t) {
                                Log.i(getClass().getSimpleName(),t.toString());
                                try {

                                    JSONObject obj=new JSONObject(t.toString());
                                    String info=obj.getString("info");
                                    ToastUtil.toast(MyBusActivity.this,info);
                                    // The list is reloaded after any parsed response, so what it
                                    // shows afterwards comes from the server rather than from a
                                    // local removal.
                                    initData(MyBusActivity.this);
                                } catch (JSONException e) {
                                    // A body that is not JSON or has no info field skips both the
                                    // toast and the reload.
                                    e.printStackTrace();
                                }

                            }
                        });
                        break;

                }
            }
        });
        lv_list.setOnItemClickListener(this);
    }

    /**
     * Each request fills its own list. mDatas and the adapter receive it together only in onSuccess.
     */
    private void initData(Context mContext) {
        // Each call fills its own list, so an earlier request that answers late cannot add entries
        // to a newer one.
        final List<MyBus> newDatas=new ArrayList<MyBus>();
        AjaxParams params=new AjaxParams();
        params.put("user_name",MyApplication.getString("userid"));
        params.put("password",MyApplication.getString("userpwd"));
        HttpUtils.postAsyncHttp("get_bus_list", params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Log.i(getClass().getSimpleName(),strMsg);
                ToastUtil.toast(MyBusActivity.this,"网络异常");
            }

            @Override
            public void onSuccess(Object t) {
                Log.i(getClass().getSimpleName(),t.toString());
                try {

                    JSONObject obj=new JSONObject(t.toString());
                    // The value is discarded, but a response without an integer total throws here
                    // and leaves the current list and adapter unchanged.
                    obj.getInt("total");
                    String info=obj.getString("info");
                    JSONArray arr=new JSONArray(info);
                    for(int i=0;i<arr.length();i++){
                        // Each array element is turned back into text and mapped by Gson onto a
                        // MyBus.
                        MyBus attention=GsonUtil.getGson().fromJson(arr.getJSONObject(i).toString(),MyBus.class);
                        newDatas.add(attention);
                    }
                    // Assigned only after the whole array parsed; a JSONException partway through
                    // leaves mDatas and the adapter on the previous list.
                    mDatas=newDatas;
                    // The first success creates the adapter and attaches it; later ones swap its
                    // data and notify the list.
                    if(adapter==null) {
                        adapter = new MyBusAdapter(MyBusActivity.this);
                        adapter.setmDatas(mDatas);
                        lv_list.setAdapter(adapter);
                    }else{
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private int dp2px(int dp) {
        // Converts using the screen's display metrics and truncates toward zero; for example 90 dp
        // at density 2.0 gives 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sys:
                Intent openCameraIntent = new Intent(this, MipcaActivityCapture.class);
                // The capture screen is started for result with request code 0, so its return also
                // refetches the list through onActivityResult.
                openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(openCameraIntent, 0);
                break;
            case R.id.title_img:
                this.finish();
                break;
            case R.id.iv_search:
                // The button stays disabled until the request ends, so a second tap cannot send a
                // duplicate search. It is re-enabled in onFailure and after any response.
                iv_search.setClickable(false);
                // A fresh list per tap keeps results from piling up across searches.
                mSearchDatas=new ArrayList<MyBus>();
                AjaxParams params=new AjaxParams();
                // The text field is sent as typed, with no trimming and empty allowed.
                params.put("license_plate_number",et_search.getText().toString());
                params.put("user_name",MyApplication.getString("userid"));
                params.put("password",MyApplication.getString("userpwd"));
                HttpUtils.postAsyncHttp("search_bus", params, new AjaxCallBack<Object>() {

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        Log.i(getClass().getSimpleName(),strMsg);
                        Toaster("网络异常");
                        iv_search.setClickable(true);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        Log.i(getClass().getSimpleName(),t.toString());
                        try {
                            JSONObject obj=new JSONObject(t.toString());
                            int total=obj.getInt("total");
                            // A total of 0 only shows the no-result toast; any other value,
                            // negative included, parses info and opens the results screen.
                            if(total!=0){
                                String info=obj.getString("info");
                                JSONArray arr=new JSONArray(info);
                                for(int i=0;i<arr.length();i++){
                                    MyBus bus= GsonUtil.getGson().fromJson(arr.getJSONObject(i).toString(), MyBus.class);
                                    mSearchDatas.add(bus);
                                }
                                Intent intent = new Intent(MyBusActivity.this,MySearchBusActivity.class);
                                // The field is read again here, so text edited while the request
                                // was pending is what MySearchBusActivity receives.
                                intent.putExtra("license_plate_number",et_search.getText().toString());
                                // mSearchDatas is an ArrayList, which implements Serializable, so
                                // the cast holds; request code 101 brings control back to
                                // onActivityResult.
                                intent.putExtra("result",(Serializable)mSearchDatas);
                                startActivityForResult(intent,101);

                            }else{
                                ToastUtil.toast(MyBusActivity.this,"没有搜索到结果");
                            }
                            iv_search.setClickable(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            iv_search.setClickable(true);
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Static so the closure can call it without an instance; it copies the tapped bus's id, plate
     * and two place names into a bundle whose keys match what MyBusDetailActivity.initParms reads,
     * and starts that screen with request code 100.
     */
    static final void onItemClickBody(MyBusActivity activity, AdapterView parent, View view, int position, long id,
            JoinPoint joinPoint) {
        Bundle bundle=new Bundle();
        bundle.putString("bus_id",activity.mDatas.get(position).getAttention_bus_id());
        bundle.putString("license_plate_number",activity.mDatas.get(position).getLicense_plate_number());
        bundle.putString("departure_place",activity.mDatas.get(position).getDeparture_place());
        bundle.putString("destination_place",activity.mDatas.get(position).getDestination_place());
        activity.startActivityForResult(MyBusDetailActivity.class, bundle, 100);
    }

    // the click body runs through SingleClickAspect
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The join point records this activity as both the executing object and the target,
            // with position and id boxed.
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            // aspectOf returns the single shared aspect instance.
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The array order is activity, parent, view, position, id, joinPoint.
            // MyBusOnItemClickClosure.run reads the entries by these indexes, so both places must
            // change together.
            Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            // The detail screen opens when the aspect invokes the closure's run, which unpacks
            // this array into onItemClickBody.
            aspect.onClickLitener(new MyBusOnItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A Throwable from the aspect leaves onItemClick as it is, without being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches after any child screen returns, whatever the request code (0, 100 or 101) or
        // result, cancelled included.
        initData(this);
    }

    /**
     * The cast to the type variable is erased, so any Throwable, checked or not, is thrown as is;
     * T is inferred as RuntimeException at the call site, and the return type lets callers write
     * throw rethrow(...). It never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
