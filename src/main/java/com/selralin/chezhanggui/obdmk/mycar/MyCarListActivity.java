/*
 * Shows the profile screen: the stored user name and account, plus the cars registered to that
 * account. It also offers an entry that opens AddNewCarActivity. All setup happens in initViews,
 * which starts the car request before filling the name fields. That order is harmless because the
 * reply arrives through the OnResponseListener callback. Login values come from
 * SharedPreferenceManager and are sent as POST parameters. Each returned car becomes a MyCarBean
 * holding only its brand and plate, and the resulting list feeds MyCarListAdapter.
 */
package com.selralin.chezhanggui.obdmk.mycar;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.lorletec.view.MyListView;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.adapter.MyCarListAdapter;
import com.selralin.chezhanggui.obdmk.bean.MyCarBean;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;
import com.selralin.chezhanggui.obdmk.utils.URLConstants;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * obd-mycarlist
 */
public class MyCarListActivity extends BaseActivity {
    private TextView title_model_name;
    private ImageView title_model_back;
    private MyListView listview_mycar;
    private MyCarListAdapter myCarListAdapter;
    /**
     * Rebuilt by initMyCarData before each request and passed to the adapter once parsing ends.
     */
    private ArrayList<MyCarBean> list;
    private LinearLayout add_newcar;
    private TextView user_name, user_account;

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_my_car_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding binding) {
        title_model_back = (ImageView) findViewById(R.id.title_model_back);
        title_model_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_model_name = (TextView) findViewById(R.id.title_model_name);
        title_model_name.setText("个人资料");

        listview_mycar = (MyListView) findViewById(R.id.listview_mycar);

        add_newcar = (LinearLayout) findViewById(R.id.add_newcar);
        // The activity itself is the listener, so taps on add_newcar are expected to reach
        // click(id) with R.id.add_newcar.
        add_newcar.setOnClickListener(this);

        // Runs before user_name and user_account are looked up; the callback touches only the list
        // view and the title view, which are already assigned here.
        initMyCarData();

        user_name= (TextView) findViewById(R.id.user_name);
        user_account= (TextView) findViewById(R.id.user_account);
        // Both fields fall back to placeholder text when the stored value is empty or missing,
        // since the default is "".
        if (SharedPreferenceManager.getString("username","").isEmpty()){
            user_name.setText("未知");
        }else {
            user_name.setText( SharedPreferenceManager.getString("username",""));
        }
        if ( SharedPreferenceManager.getString("useraccount","").isEmpty()){
            user_account.setText("未知");
        }else {

            user_account.setText(SharedPreferenceManager.getString("useraccount",""));
        }



    }


    private void initMyCarData() {
        /**
         获取用户的车辆信息

         */
        list = new ArrayList<>();

        AjaxParams ajaxParams = new AjaxParams();

        // The stored account and password are sent as the credentials that select which cars the
        // server returns.
        ajaxParams.put("user_name", SharedPreferenceManager.getString("useraccount", ""));
        ajaxParams.put("password", SharedPreferenceManager.getString("userpwd", ""));
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.example:8980/SER/get_user_car", RequestMethod.POST);
        request.add(ajaxParams.getmMaps());//参数
        URLConstants.queue.add(1, request, new OnResponseListener<org.json.JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<org.json.JSONObject> response) {
                try {
                    if (response != null && !response.get().toString().isEmpty()) {

                        JSONObject jsonObject = response.get();

                        // The loop runs up to the server's total and re-reads it, and re-parses
                        // info, on every pass. If total is larger than the info array,
                        // getJSONObject throws a JSONException, which is handled below.
                        for (int num=0;num<jsonObject.getInt("total");num++) {


                            JSONArray jsonArray = new JSONArray(jsonObject.getString("info"));

                            // Each getString throws a JSONException if its key is missing, so
                            // every record must carry all six fields even though the bean keeps
                            // only two.
                            String brand_name = jsonArray.getJSONObject(num).getString("brand_name");
                            String vehicle_id = jsonArray.getJSONObject(num).getString("vehicle_id");
                            String vehicle_model = jsonArray.getJSONObject(num).getString("vehicle_model");
                            String device_type = jsonArray.getJSONObject(num).getString("device_type");
                            String license_plate_number = jsonArray.getJSONObject(num).getString("license_plate_number");
                            String equipment_number = jsonArray.getJSONObject(num).getString("equipment_number");

                            MyCarBean myCarBean = new MyCarBean();
                            myCarBean.setCar_brand(brand_name);
                            myCarBean.setCar_label(license_plate_number);
                            list.add(myCarBean);
                        }

                        // The first successful load creates and attaches the adapter; later loads
                        // give it the new list and refresh.
                        if (myCarListAdapter == null) {

                            myCarListAdapter = new MyCarListAdapter(list, MyCarListActivity.this);
                            listview_mycar.setAdapter(myCarListAdapter);
                        } else {
                            myCarListAdapter.setList(list);
                            myCarListAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    // Cars parsed before the exception stay in list, but the adapter is not given
                    // them; the error text is shown in a snackbar.
                    MyUtils.showSnackBar(title_model_name, e.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

                // The failure text is shown in a snackbar anchored to the title view.
                MyUtils.showSnackBar(title_model_name,response.toString());

            }

            /**
             * 请求结束，无关成功、失败。
             *
             * @param what 标记请求command。
             */
            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Left empty because the car list request is already started from initViews.
     */
    @Override
    public void init() {

    }

    @Override
    public void click(int id) {
        switch (id) {
            // R.id.add_newcar is the only id handled; it opens the add-car screen.
            case R.id.add_newcar:

                skipToActivity(AddNewCarActivity.class, false);

                break;
        }
    }

    /**
     * No extras are read; the screen depends only on stored preferences and the server reply.
     */
    @Override
    public void getIntentData(Intent intent) {

    }
}
