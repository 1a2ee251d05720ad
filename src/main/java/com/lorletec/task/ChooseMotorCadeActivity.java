/*
 * Lists fleets for the logged-in user and returns the one chosen. doBusiness posts the stored
 * credentials to "get_fleet_id" and, on success, parses the "info" array into Fleet objects. It
 * then builds a ChooseMotorcadeAdapter with setShow(true) and attaches it to the list. Unlike
 * ChooseFleetUserActivity, it does not check a "total" count first.
 * ChooseMotorCadeItemClickListener reads adapter and mDatas, so a tap only works after the reply
 * is handled.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.ChooseMotorcadeAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Fleet;
import com.lorletec.bluetooth.BaseActivity;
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

public class ChooseMotorCadeActivity extends BaseActivity {

    private ListView list;
    List<Fleet> mDatas;
    ChooseMotorcadeAdapter adapter;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choosemotorcade;
    }

    @Override
    public void initView(final View view) {

        TextView title_txt = (TextView) this.findViewById(R.id.title_txt);
        title_txt.setText("车队选择");

        list = (ListView) this.findViewById(R.id.list);
        list.setOnItemClickListener(new ChooseMotorCadeItemClickListener(this));

    }


    @Override
    public void doBusiness(Context mContext) {
        // A fresh list for each load; its order matches the adapter rows used by the click
        // listener.
        mDatas = new ArrayList<Fleet>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));

        HttpUtils.postAsyncHttp("get_fleet_id", params, new AjaxCallBack<Object>() {


            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Failure goes only to the base callback, with no toast or list change here.
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object t) {
                JSONObject dataobj;
                try {
                    dataobj = new JSONObject(t.toString());
                    // A missing "info" field or an unparsable array throws JSONException, which
                    // the catch below reports only as a stack trace.
                    String info = dataobj.getString("info");
                    JSONArray stationarr = new JSONArray(info);

                    for (int i = 0; i < stationarr.length(); i++) {
                        JSONObject obj = stationarr.getJSONObject(i);
                        Fleet britem = GsonUtil.getGson()
                                .fromJson(obj.toString(), Fleet.class);
                        mDatas.add(britem);
                    }
                    // Created only after every element has parsed; until then adapter is null.
                    adapter = new ChooseMotorcadeAdapter(
                            ChooseMotorCadeActivity.this, mDatas);
                    adapter.setShow(true);
                    list.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View v) {

    }


}
