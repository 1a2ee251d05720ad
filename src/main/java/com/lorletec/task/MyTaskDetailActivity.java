/*
 * Shows one task's details under the title 任务中心, plus a status label supplied by the caller.
 * task_id and state come from the launch bundle, and state is written into tv_state as soon as the
 * views are bound. task_id drives a get_task_detail request; the first element of the reply's info
 * array becomes a MyTaskDetail. The success callback stores that object and fills the remaining
 * TextViews through setTextView, so initView must have run before the reply arrives.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorletec.bean.MyTaskDetail;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.DateTimeDialog;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务中心详情
 */

public class MyTaskDetailActivity extends BaseActivity {

    private TextView tv_startplace;
    private TextView tv_endplace;
    private TextView tv_starttime;
    private TextView tv_endtime;
    private TextView tv_approach;
    private TextView tv_car;
    private TextView tv_content;
    private TextView tv_fleet;
    private TextView tv_publisher;
    private TextView tv_tel;
    private TextView tv_type;
    private TextView tv_state;
    /**
     * Without this extra, doBusiness makes no request and only the status label can show anything.
     */
    private String task_id;
    private MyTaskDetail taskDetail;
    /**
     * Status text from the launching screen. It is never read from the server response, and
     * setTextView leaves tv_state alone.
     */
    private String state;

    @Override
    public void initParms(Bundle parms) {
        task_id = parms.getString("task_id");
        state = parms.getString("state");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mytask_detail;
    }

    @Override
    public void initView(View view) {
        ((TextView)findViewById(R.id.title_txt)).setText("任务中心");
        tv_startplace = (TextView) findViewById(R.id.tv_startplace);
        tv_endplace = (TextView) findViewById(R.id.tv_endplace);
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_approach = (TextView) findViewById(R.id.tv_approach);
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_fleet = (TextView) findViewById(R.id.tv_fleet);
        tv_publisher = (TextView) findViewById(R.id.tv_publisher);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_state = (TextView) findViewById(R.id.tv_state);
        // Without a state extra, tv_state keeps whatever text the layout gives it.
        if (state!=null){
            tv_state.setText(state);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        if (task_id != null) {
            AjaxParams params = new AjaxParams();
            params.put("task_id", task_id);
            Log.i(getClass().getSimpleName(), params.toString());
            HttpUtils.getAsyncHttp("get_task_detail", params, new AjaxCallBack<Object>() {
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    Logger(strMsg);
                    Toaster("网络异常");
                }

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    Logger(t.toString());
                    try {
                        // Reading info as a string and parsing it again accepts either a real JSON
                        // array or one encoded as a string. A missing info key or an empty array
                        // throws JSONException, which is only printed, and the fields stay blank.
                        String array = new JSONObject(t.toString()).getString("info");
                        JSONArray infoarray = new JSONArray(array);
                        // Any entries after the first are ignored.
                        MyTaskDetail date = GsonUtil.getGson().fromJson(infoarray.getJSONObject(0).toString(), MyTaskDetail.class);
                        // Stored before setTextView because that method reads the field rather
                        // than taking a parameter.
                        taskDetail = date;
                        setTextView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected void setTextView() {
        tv_startplace.setText(taskDetail.getDeparture_place());
        tv_endplace.setText(taskDetail.getDestination_place());
        tv_starttime.setText(DateTimeDialog.StringToFormat(taskDetail.getDeparture_time(), 5));
        tv_endtime.setText(DateTimeDialog.StringToFormat(taskDetail.getArrival_time(), 5));
        tv_approach.setText(getTjd(taskDetail.getApproach_list()));
        tv_car.setText(taskDetail.getLicense_plate_number());
        tv_content.setText(taskDetail.getCar_causes());
        tv_publisher.setText(taskDetail.getPublisher_name());
        tv_tel.setText(taskDetail.getPublisher_phone());
        // 0 and 1 both map to 单程 and 2 maps to 往返; other numbers leave tv_type as it was. A
        // non-numeric type throws NumberFormatException, which the JSONException catch in
        // onSuccess does not cover.
        switch (Integer.parseInt(taskDetail.getTask_type())) {
            case 0:
            case 1:
                tv_type.setText("单程");
                break;
            case 2:
                tv_type.setText("往返");
                break;
        }
        // tv_fleet is filled after the type switch; the order makes no difference because each
        // setter touches a different view.
        tv_fleet.setText(taskDetail.getFleet_name());
    }


    /*
        * 拼接途径点
        * */
    public String getTjd(String config) {
        //途经点之间的'，'都用'→'链接
        if (config != null) {
            // Only the full-width comma is swapped; for example "甲，乙" becomes "甲→乙", and ASCII
            // commas are kept.
            String result = config.replace("，", "→");
            return result;
        }
        // A null route list is passed back unchanged and reaches setText as null.
        return config;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void widgetClick(View v) {

    }
}
