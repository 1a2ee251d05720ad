/*
 * Lists the drivers of one fleet so a task can be reassigned. fleet_id and task_id come from the
 * launch bundle, and get_driver_id is queried with the fleet id. Each element of the reply's info
 * array becomes a ChooseDriver, and the filled list goes to a new DriverChooseAdapter. Taps are
 * handled by DriverItemClickListener, which reads mDatas, adapter and task_id from here; that is
 * why those fields are package-visible.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.DriverChooseAdapter;
import com.lorletec.bean.ChooseDriver;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新分配司机选择界面
 */

public class ReSendDriverChooseActivity extends BaseActivity {

    private ListView list;
    /**
     * Recreated empty in doBusiness and filled only by the success callback. Tap positions index
     * straight into it.
     */
    List<ChooseDriver> mDatas;
    private String fleet_id;
    /**
     * Null until the drivers load; until then the ListView has no adapter and so no rows to tap.
     */
    DriverChooseAdapter adapter;
    String task_id;
    @Override
    public void initParms(Bundle parms) {
        fleet_id = parms.getString("fleet_id");
        task_id = parms.getString("task_id");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choosedrivers;
    }

    @Override
    public void initView(View view) {
        ((TextView)findViewById(R.id.title_txt)).setText("司机选择");
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new DriverItemClickListener(this));
    }

    @Override
    public void doBusiness(Context mContext) {

        mDatas = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("fleet_id",fleet_id);//车队id
        Log.i(getClass().getSimpleName(),params.toString());
        HttpUtils.getAsyncHttp("get_driver_id", params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The log tag here comes from the anonymous callback class, not from the activity.
                Log.i(getClass().getSimpleName(),strMsg);

                ToastUtil.toast(ReSendDriverChooseActivity.this,"网络异常");
            }

            @Override
            public void onSuccess(Object t) {

                Log.i(getClass().getSimpleName(),t.toString());
                try {
                    String array = new JSONObject(t.toString()).getString("info");
                    JSONArray infoarray = new  JSONArray(array);
                    // If element u fails to parse, the earlier entries are already in mDatas but
                    // the adapter is never created, so the list stays empty.
                    for (int u = 0 ; u<infoarray.length();u++){
                        ChooseDriver date = GsonUtil.getGson().fromJson(infoarray.getJSONObject(u).toString(),ChooseDriver.class);
                        mDatas.add(date);
                    }
                    adapter =  new DriverChooseAdapter(ReSendDriverChooseActivity.this);
                    adapter.setmDatas(mDatas);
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
