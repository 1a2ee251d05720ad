/*
 * Shows one task's details with a single confirm action. initParms takes task_id from the Bundle,
 * and doBusiness fetches get_task_detail with it. The success callback parses the first entry of
 * the info array into taskDetail, then setTextView fills the labels found in initView. Pressing
 * confirm posts the stored credentials with task_id to coomplete_task. A state of 0 sets result
 * 100, posts ConcernTaskEvent("ok") and closes the screen.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.MyTaskDetail;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.event.ConcernTaskEvent;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.DateTimeDialog;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务详情
 */
public class MyTaskDetail2Activity extends BaseActivity {

    /**
     * Detail labels; they keep their layout text until the detail request succeeds and setTextView
     * runs.
     */
    private TextView tv_startplace, tv_endplace, tv_starttime, tv_endtime,
            tv_approach, tv_car, tv_content, tv_fleet, tv_publisher,tv_tel,
            tv_type;
    /**
     * The only action button; initView registers this activity as its click listener, so clicks
     * reach widgetClick.
     */
    private TextView tv_confirm;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Credentials are read from MyApplication under userid and userpwd, and task_id is
                // the value initParms stored.
                AjaxParams params = new AjaxParams();
                params.put("user_name", MyApplication.getString("userid"));
                params.put("password", MyApplication.getString("userpwd"));
                params.put("task_id", task_id);
                HttpUtils.postAsyncHttp("coomplete_task", params,
                        new AjaxCallBack<Object>() {
                            public void onFailure(Throwable t, int errorNo,
                                                  String strMsg) {
                                Logger(strMsg);
                                Toaster("网络异常");
                            }

                            public void onSuccess(Object t) {
                                Logger(t.toString());
                                try {
                                    JSONObject jsonObject = new JSONObject(t
                                            .toString());
                                    // Only state 0 is success. The server's info message is
                                    // toasted whether or not the request succeeded.
                                    if (jsonObject.getInt("state") == 0) {
                                        // Result 100 tells the caller the task changed, and
                                        // ConcernTaskEvent subscribers receive "ok".
                                        setResult(100);
                                        EventBus.getDefault().post(
                                                new ConcernTaskEvent("ok"));
                                        finish();
                                    }
                                    Toaster(jsonObject.getString("info"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            ;
                        });

                break;
        }
    }


    @Override
    public void initParms(Bundle parms) {
        // A missing task_id key gives null from Bundle.getString, which makes doBusiness skip the
        // request.
        task_id = parms.getString("task_id");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mytask_detail2;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.title_txt)).setText("我的任务");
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

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

    }

    private String task_id;

    private MyTaskDetail taskDetail;

    @Override
    public void doBusiness(Context mContext) {
        // task_id comes from initParms, so that must have run before this for any request to go
        // out.
        if (task_id != null) {
            AjaxParams params2 = new AjaxParams();
            params2.put("task_id", task_id);
            Log.i(getClass().getSimpleName(), params2.toString());
            HttpUtils.getAsyncHttp("get_task_detail", params2, new AjaxCallBack<Object>() {
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            Logger(strMsg);
                            Toaster("网络异常");
                        }

                        public void onSuccess(Object t) {
                            super.onSuccess(t);
                            Logger(t.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(t
                                        .toString());
                                // info is an array or its JSON text. getString yields the text,
                                // which is reparsed, and only element 0 is kept. An empty array
                                // makes getJSONObject(0) throw JSONException, which is caught, so
                                // the labels stay unset.
                                String json = jsonObject.getString("info");
                                JSONArray arr = new JSONArray(json);
                                json = arr.getJSONObject(0).toString();
                                taskDetail = GsonUtil.getGson().fromJson(json, MyTaskDetail.class);
                                setTextView();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        ;
                    });

        }
    }

    /**
     * Must be called only after taskDetail has been assigned, because every line dereferences it.
     */
    protected void setTextView() {
        tv_startplace.setText(taskDetail.getDeparture_place());
        tv_endplace.setText(taskDetail.getDestination_place());
        // Departure and arrival times go through the same formatter call with the same mode
        // argument.
        tv_starttime.setText(DateTimeDialog.StringToFormat(taskDetail
                .getDeparture_time(), 5));
        tv_endtime.setText(DateTimeDialog.StringToFormat(taskDetail
                .getArrival_time(), 5));
        tv_approach.setText(getTjd(taskDetail.getApproach_list()));
        tv_car.setText(taskDetail.getLicense_plate_number());
        tv_content.setText(taskDetail.getCar_causes());
        tv_publisher.setText(taskDetail.getPublisher_name());
        tv_tel.setText(taskDetail.getPublisher_phone());
        // task_type must be a decimal integer string. Values 0 and 1 share one label, 2 gets
        // another, and any other value leaves tv_type as it was.
        int taskType = Integer.parseInt(taskDetail.getTask_type());
        switch (taskType) {
            case 0:
                tv_type.setText("单程");

                break;
            case 1:
                tv_type.setText("单程");

                break;
            case 2:
                tv_type.setText("往返");
                break;
        }
        tv_fleet.setText(taskDetail.getFleet_name());
    }

    /**
     * Replaces each full-width comma with an arrow, so "A，B" becomes "A→B"; null is returned as
     * is.
     */
    public String getTjd(String string) {
        if (string != null) {
            return string.replace("，", "→");
        }
        return string;
    }

}
