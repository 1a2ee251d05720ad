/*
 * Shows a task's details and lets the user reassign it through ReSendDriverChooseActivity.
 * initParms stores task_id and a visibility flag, and initView hides the resend button when that
 * flag equals "invisible". doBusiness loads get_task_detail and parses the first info entry into
 * taskDetail for setTextView. Resending needs the fleet id from the loaded detail, so it is
 * ignored until that load succeeds. When the chooser returns RESULT_OK, this screen sets result 0
 * and closes.
 */
package com.lorletec.task;

import android.content.Context;
import android.content.Intent;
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
 * 任务详情
 */
public class MyTaskDetail3Activity extends BaseActivity {

    /**
     * Detail labels, filled by setTextView once the detail has loaded.
     */
    private TextView tv_startplace, tv_endplace, tv_starttime, tv_endtime,
            tv_approach, tv_car, tv_content, tv_fleet, tv_publisher,tv_tel,
            tv_type;
    /**
     * Resend button; initView hides it when the visibility flag asks for that.
     */
    private TextView tv_resend;


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resend:
                // Before the detail arrives there is no fleet id to pass, so a click does nothing.
                if (taskDetail == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("fleet_id", taskDetail.getFleet_id()); // 车队ID
                bundle.putString("task_id", task_id); // 任务ID
                // Request code 100 is passed, but onActivityResult below checks only the result
                // code.
                startActivityForResult(ReSendDriverChooseActivity.class, bundle, 100);
                break;
        }
    }


    @Override
    public void initParms(Bundle parms) {
        task_id = parms.getString("task_id");
        // Only the exact value "invisible" hides the button; null or any other value keeps it
        // shown.
        invisible = parms.getString("invisible");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mytask_detail3;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.title_txt)).setText("任务中心");
        tv_startplace = (TextView) findViewById(R.id.tv_startplace);
        tv_endplace = (TextView) findViewById(R.id.tv_endplace);
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_approach = (TextView) findViewById(R.id.tv_approach);
        tv_car = (TextView) findViewById(R.id.tv_car);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_fleet = (TextView) findViewById(R.id.tv_fleet);
        tv_publisher = (TextView) findViewById(R.id.tv_publisher);
        tv_resend = (TextView) findViewById(R.id.tv_resend);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_resend.setOnClickListener(this);
        if ("invisible".equals(invisible)) {
            tv_resend.setVisibility(View.GONE);
        }
    }

    private String task_id;
    private MyTaskDetail taskDetail;

    private String invisible;

    @Override
    public void doBusiness(Context mContext) {
        // Without a task_id nothing is loaded, so taskDetail stays null and the resend button
        // stays inert.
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
                                // info holds an array, and only element 0 is parsed. An empty
                                // array throws JSONException at getJSONObject(0), which is caught,
                                // so taskDetail stays null.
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
     * Call only once taskDetail is set, because each line dereferences it.
     */
    protected void setTextView() {
        tv_startplace.setText(taskDetail.getDeparture_place());
        tv_endplace.setText(taskDetail.getDestination_place());
        tv_starttime.setText(DateTimeDialog.StringToFormat(taskDetail
                .getDeparture_time(), 5));
        tv_endtime.setText(DateTimeDialog.StringToFormat(taskDetail
                .getArrival_time(), 5));
        tv_approach.setText(getTjd(taskDetail.getApproach_list()));
        tv_car.setText(taskDetail.getLicense_plate_number());
        tv_content.setText(taskDetail.getCar_causes());
        tv_publisher.setText(taskDetail.getPublisher_name());

        tv_tel.setText(taskDetail.getPublisher_phone());
        // task_type must be a decimal integer string. Values 0 and 1 share a label, 2 has its own,
        // and other values leave tv_type unchanged.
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
     * Joins stops with arrows, so "A，B，C" becomes "A→B→C"; null is returned unchanged.
     */
    public String getTjd(String string) {
        if (string != null) {
            return string.replace("，", "→");
        }
        return string;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any started activity that ends with RESULT_OK closes this screen too. setResult(0)
        // passes the value of RESULT_CANCELED to this screen's caller.
        if (resultCode == RESULT_OK) {
            setResult(0);
            finish();
        }
    }

}
