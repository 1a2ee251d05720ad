/*
 * Shows a form for publishing either a "wuliu" entry or a shunfeng entry, chosen by the "type"
 * intent extra. initView binds the views and makes the activity their click listener. widgetClick
 * then steps counters, opens a date dialog, or starts picker screens with request codes 100, 101,
 * 102 and 203. onActivityResult writes each picker's result back into the form fields, mDatas and
 * carid. On submit, panEmpty checks the required fields, then getShunFeng_json or valuetoJson
 * turns the form into JSON, which is posted with the stored user credentials; a server "state" of
 * 0 closes the screen.
 */
package com.lorletec.mycar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.adapter.OwncarsAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
import com.lorletec.bean.Owncars;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.mybus.ChooseTjdActivity;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.DateTimeDialog;
import com.lorletec.view.DateType;
import com.lorletec.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主发布任务
 */
public class MyCarActivity_addform_driver extends BaseActivity {

    /**
     * Vehicle id taken from the car chooser result (request 203). It stays empty until a car is
     * picked; panEmpty treats that as incomplete, and both JSON builders parse it to an int.
     */
    String carid = "";

    /**
     * Dispatches on the clicked view's id. mIntent is shared by the cases that launch another
     * screen and is left unused by the others.
     */
    @Override
    public void widgetClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {

            case R.id.fb_dw_jia://加货物吨数
                // parseCount reads a blank field as 0, so one click on a blank tonnage field shows
                // "1".
                int fb_dw_zhi_add = parseCount(fb_dw_zhi);
                fb_dw_zhi.setText(fb_dw_zhi_add + 1 + "");
                break;
            case R.id.fb_dw_jian://减货物吨数
                int fb_dw_zhi_henum = parseCount(fb_dw_zhi);
                // The decrement is clamped at zero: "3" becomes "2", and "0" stays "0".
                if ((fb_dw_zhi_henum - 1) < 0) {
                    fb_dw_zhi_henum = 0;
                } else {
                    fb_dw_zhi_henum = fb_dw_zhi_henum - 1;
                }
                fb_dw_zhi.setText(fb_dw_zhi_henum + "");
                break;
            case R.id.mycar_addtask_driver_qsd:
                // Both qsd and mdd open the same picker, so the request code (100 or 101) is the
                // only thing that tells onActivityResult which field to fill.
                mIntent.setClass(this, MyCarAddMapAddrActivity.class);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.mycar_addtask_driver_mdd:
                mIntent.setClass(this, MyCarAddMapAddrActivity.class);
                startActivityForResult(mIntent, 101);
                break;
            case R.id.mycar_addtask_driver_tjd:
                mIntent.setClass(this, ChooseTjdActivity.class);
                // The current tjd list is sent under "tjd" so the chooser opens with the existing
                // selection. When the list is null or empty, no extra is attached.
                if (mDatas != null && mDatas.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tjd", (Serializable) mDatas);
                    mIntent.putExtras(bundle);
                }
                startActivityForResult(mIntent, 102);
                break;
            // The image and the text both open the same chooser with the same request code 102, so
            // either returns through one branch of onActivityResult.
            case R.id.mycar_addtask_driver_tjd_img:
                mIntent.setClass(this, ChooseTjdActivity.class);
                if (mDatas != null && mDatas.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tjd", (Serializable) mDatas);
                    mIntent.putExtras(bundle);
                }
                startActivityForResult(mIntent, 102);
                break;
            case R.id.mycar_addtask_driver_time:
                // A confirmed date is written straight into the time field. Cancel leaves the
                // field unchanged.
                DateTimeDialog dateTime = new DateTimeDialog(this, DateType.YEAR_MONTH_DAY_HOUR_MINUTE);
                dateTime.showDialog(new DateTimeDialog.OnConfirmClickListener() {
                    @Override
                    public void Click(View v, String date) {
                        mycar_addtask_driver_time.setText(date);
                    }
                }, new DateTimeDialog.OnCancelClickListener() {
                    @Override
                    public void Click(View v) {
                    }
                });
                break;
            case R.id.mycar_addtask_driver_zw_jian:
                // Decrements only above zero, so the zw value never goes below 0. A blank field
                // counts as 0, so it is left as it is.
                if (parseCount(mycar_addtask_driver_zw_value) > 0) {
                    mycar_addtask_driver_zw_value.setText((parseCount(mycar_addtask_driver_zw_value) - 1) + "");
                }

                break;
            case R.id.mycar_addtask_driver_zw_jia:
                mycar_addtask_driver_zw_value.setText((parseCount(mycar_addtask_driver_zw_value) + 1) + "");
                break;
            // Request 203 returns a CarChoose under "Car", which fills carid and the car summary
            // block.
            case R.id.mycar_selcartype_tv:
                mIntent.setClass(this, CarChooseActivity.class);
                startActivityForResult(mIntent, 203);
                break;

            case R.id.mycar_driver_btn_add:
                // Only the qsd, mdd, money, time and zw fields and carid are required. Tonnage,
                // remarks and tjd are optional.
                if (panEmpty()) {//信息填写完整
                    // The branch is decided by the intent extra, not by the type field set in
                    // initParms.
                    if ("wuliu".equals(getIntent().getStringExtra("type"))) {//发布物流
                        AjaxParams params = new AjaxParams();
                        params.put("user_name", MyApplication.getString("userid"));
                        params.put("password", MyApplication.getString("userpwd"));
                        params.put("wuliu_json", getShunFeng_json());
                        // The response is parsed as JSON with "state" and "info". State 0 closes
                        // the screen, and info is shown whatever the state is.
                        HttpUtils.postAsyncHttp("release_wuliu", params, new AjaxCallBack<Object>() {
                            @Override
                            public void onFailure(Throwable t, int strMsg, String errorMsg) {
                                Logger(errorMsg);
                                Toaster("网络异常");
                            }

                            @Override
                            public void onSuccess(Object t) {
                                Logger(t.toString());
                                try {
                                    JSONObject mJSONObject = new JSONObject(t.toString());
                                    if (mJSONObject.getInt("state") == 0) {
                                        finish();
                                    }
                                    String info = mJSONObject.getString("info");
                                    Toaster(info);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {//发布拼车
                        // valuetoJson stores its result in shunfeng_json instead of returning it,
                        // so it must run before shunfeng_json is read into the params.
                        valuetoJson(mDatas);
                        AjaxParams params = new AjaxParams();
                        params.put("user_name", MyApplication.getString("userid"));
                        params.put("password", MyApplication.getString("userpwd"));
                        params.put("shunfeng_json", shunfeng_json);

                        // Uses the same state/info reply as the wuliu branch, but shows info
                        // before finishing. On failure the raw errorMsg is shown as a toast.
                        HttpUtils.postAsyncHttp("release_shunfeng", params, new AjaxCallBack<String>() {
                            @Override
                            public void onSuccess(String t) {
                                try {
                                    JSONObject json = new JSONObject(t);
                                    Object info = json.get("info");
                                    Toast.makeText(MyCarActivity_addform_driver.this, info.toString(), Toast.LENGTH_SHORT).show();
                                    if (json.getInt("state") == 0) {
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t, int strMsg, String errorMsg) {
                                Toast.makeText(MyCarActivity_addform_driver.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }

                        });
                    }


                } else {
                    Toast.makeText(this, "请将信息填写完整！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //物流Json
    private String getShunFeng_json() {
        //发布物流，Type是2,
        // departure_place 起始地，destination_place 目的地，departure_time 出发时间
        //tonnage 吨位， cubic_meter 立方米数，remarks 备注

        JSONObject mJSONObject = new JSONObject();
        try {
            // Builds the type 2 payload. Money, time, tonnage and the zw value go out as the raw
            // field strings. cubic_meter is read from the same zw field that valuetoJson sends as
            // seat.
            mJSONObject.put("type", 2);
            mJSONObject.put("departure_place", txtqsd.getText().toString());
            mJSONObject.put("destination_place", mycar_addtask_driver_mdd.getText().toString());
            mJSONObject.put("amount", mycar_addtask_driver_money.getText().toString());
            mJSONObject.put("departure_time", mycar_addtask_driver_time.getText().toString());
            mJSONObject.put("tonnage", fb_dw_zhi.getText().toString());
            mJSONObject.put("cubic_meter", mycar_addtask_driver_zw_value.getText().toString());
            mJSONObject.put("remarks", fb_dw_beizhu.getText().toString());
            // vehicle_id is sent as a number. panEmpty has already rejected an empty carid before
            // this is reached.
            mJSONObject.put("vehicle_id", Integer.parseInt(carid));
            // Coordinates come from the application store under "longi" and "lati" and are sent as
            // strings.
            mJSONObject.put("longitude", MyApplication.getString("longi"));
            mJSONObject.put("latitude", MyApplication.getString("lati"));

            // approah_list holds one object per tjd entry. When there are none it is sent as an
            // empty string, whereas valuetoJson sends an empty array.
            if (mDatas != null && mDatas.size() != 0) {
                JSONArray mJSONArray = new JSONArray();
                for (int i = 0; i < mDatas.size(); i++) {
                    JSONObject jj = new JSONObject();
                    jj.put("location_1", mDatas.get(i).getLocation_1());
                    jj.put("location_2", mDatas.get(i).getLocation_2());
                    jj.put("longitude", mDatas.get(i).getLongitude());
                    jj.put("latitude", mDatas.get(i).getLatitude());
                    mJSONArray.put(jj);
                }
                mJSONObject.put("approah_list", mJSONArray);
            } else {
                mJSONObject.put("approah_list", "");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mJSONObject.toString();
    }

    OwncarsAdapter adapter;
    MyListView mycar_addform_driver_carlist;
    ArrayList<Owncars> list;
    /**
     * Last shunfeng payload built by valuetoJson; it is read only by the submit branch.
     */
    String shunfeng_json;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as when the picker is left with back, changes nothing.
        if (data != null) {
            if (requestCode == 100) {// 起始地
                // Both address pickers return their text under the "qsd" key, so 100 and 101 read
                // the same extra into different fields.
                txtqsd.setText(data.getExtras().get("qsd").toString());
            } else if (requestCode == 101) {// 目的地
                mycar_addtask_driver_mdd.setText(data.getExtras().get("qsd").toString());
            } else if (requestCode == 102) {// 返回途经点数据

                // The returned list replaces mDatas entirely. A missing or empty list clears the
                // tjd label and returns, and mDatas is then null or empty for the JSON builders.
                mDatas = (List<Tujingdian>) data.getSerializableExtra("tjd");
                if (mDatas == null || mDatas.size() == 0) {
                    mycar_addtask_driver_tjd.setText("");
                    return;
                }
                // Joins each entry's location_1 with arrows and puts none after the last one, so
                // entries A, B, C give "A→B→C".
                StringBuffer buff = new StringBuffer();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == mDatas.size() - 1) {
                        buff.append(mDatas.get(i).getLocation_1());
                    } else {
                        buff.append(mDatas.get(i).getLocation_1() + "→");
                    }

                }
                mycar_addtask_driver_tjd.setText(buff.toString());
            } else if (requestCode == 203) {
                // Reveals the car summary block, which is only filled after a car has been chosen.
                select_car_mycar_lo.setVisibility(View.VISIBLE);
                Bundle b = data.getExtras();
                CarChoose car = (CarChoose) b.getSerializable("Car");
                carid = car.getVehicle_id();
                // FinalBitmap loads the brand image from a fixed server base path with the
                // returned brand_image appended.
                FinalBitmap.create(this).display(item_owncars_img_selmycar, "http://obd.server.example:8980/" + car.getBrand_image());
                // Device type "3" shows the owncarswifi drawable and "2" shows owncarslanya. Any
                // other value hides the icon.
                if ("3".equals(car.getDevice_type())) {
                    owncars_wifitype_sel.setVisibility(View.VISIBLE);
                    owncars_wifitype_sel.setImageResource(R.drawable.owncarswifi);
                } else if ("2".equals(car.getDevice_type())) {
                    owncars_wifitype_sel.setVisibility(View.VISIBLE);
                    owncars_wifitype_sel.setImageResource(R.drawable.owncarslanya);
                } else {
                    owncars_wifitype_sel.setVisibility(View.GONE);
                }
                // Shows the brand name and the model separated by a tab, with the plate number in
                // its own view.
                owncars_type_sel.setText(car.getBrand_name() + "\t" + car.getVehicle_model());
                owncars_label_sel.setText(car.getLicense_plate_number());
            }

        }
    }

    @Override
    public void initParms(Bundle parms) {
        // When no bundle is passed, type stays null, and initView then uses the non-wuliu title.
        if (parms != null) {
            type = parms.getString("type");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mycar_addtask;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        tvtitle = (TextView) findViewById(R.id.title_txt);
        txtqsd = (TextView) view.findViewById(R.id.mycar_addtask_driver_qsd);
        mycar_addtask_driver_mdd = (TextView) view
                .findViewById(R.id.mycar_addtask_driver_mdd);
        mycar_addtask_driver_tjd = (TextView) view
                .findViewById(R.id.mycar_addtask_driver_tjd);
        mycar_addtask_driver_tjd_img = (ImageView) view
                .findViewById(R.id.mycar_addtask_driver_tjd_img);
        mycar_addtask_driver_money = (EditText) view.findViewById(R.id.mycar_addtask_driver_money);
        mycar_addtask_driver_zw_value = (EditText) view.findViewById(R.id.mycar_addtask_driver_zw_value);
        mycar_addtask_driver_time = (TextView) view.findViewById(R.id.mycar_addtask_driver_time);
        mycar_addtask_driver_zw_jian = (ImageView) view
                .findViewById(R.id.mycar_addtask_driver_zw_jian);
        mycar_addtask_driver_zw_jia = (ImageView) view.findViewById(R.id.mycar_addtask_driver_zw_jia);

        select_car_mycar_lo = (LinearLayout) view.findViewById(R.id.select_car_mycar_lo);
        item_owncars_img_selmycar = (ImageView) view.findViewById(R.id.item_owncars_img_selmycar);
        owncars_wifitype_sel = (ImageView) view.findViewById(R.id.owncars_wifitype_sel);
        owncars_type_sel = (TextView) view.findViewById(R.id.owncars_type_sel);
        owncars_label_sel = (TextView) view.findViewById(R.id.owncars_label_sel);
        fb_dw_beizhu = (EditText) view.findViewById(R.id.fb_dw_beizhu);
        mycar_driver_btn_add = (TextView) view.findViewById(R.id.mycar_driver_btn_add);


        // The title is first set from the type field, then set again in the wuliu block below if
        // the intent extra says wuliu.
        if ("wuliu".equals(type)) {
            tvtitle.setText("我的物流");
        } else {
            tvtitle.setText(R.string.mycar_title);
        }
        txtqsd.setOnClickListener(this);
        mycar_selcartype_tv = (TextView) view.findViewById(R.id.mycar_selcartype_tv);
        mycar_selcartype_tv.setOnClickListener(this);
        mycar_addtask_driver_mdd.setOnClickListener(this);
        mycar_addtask_driver_tjd.setOnClickListener(this);
        mycar_addtask_driver_tjd_img.setOnClickListener(this);
        mycar_driver_btn_add.setOnClickListener(this);

        mycar_addtask_driver_time.setOnClickListener(this);
        mycar_addtask_driver_zw_jian.setOnClickListener(this);
        mycar_addtask_driver_zw_jia.setOnClickListener(this);

        // The tonnage controls are made visible and given click listeners only here. So the
        // fb_dw_jia and fb_dw_jian cases in widgetClick can be reached only in wuliu mode, and
        // only then is fb_dw_zhi bound.
        if ("wuliu".equals(getIntent().getStringExtra("type"))) {//如果是发布物流
            fb_lfm_danwei = (TextView) view.findViewById(R.id.fb_lfm_danwei);
            // Replaces the unit label text with the lifangdanwei_null string in wuliu mode.
            fb_lfm_danwei.setText(R.string.lifangdanwei_null);

            ImageView fb_dw_jian = (ImageView) view.findViewById(R.id.fb_dw_jian);
            fb_dw_zhi = (EditText) view.findViewById(R.id.fb_dw_zhi);
            ImageView fb_dw_jia = (ImageView) view.findViewById(R.id.fb_dw_jia);
            fb_dw_danwei = (TextView) view.findViewById(R.id.fb_dw_danwei);

            fb_dw_jian.setVisibility(View.VISIBLE);
            fb_dw_zhi.setVisibility(View.VISIBLE);
            fb_dw_jia.setVisibility(View.VISIBLE);
            fb_dw_danwei.setVisibility(View.VISIBLE);

            fb_dw_jian.setOnClickListener(this);
            fb_dw_jia.setOnClickListener(this);
            tvtitle.setText("我的物流");
        }


    }

    /**
     * 注册获取时间的广播
     */
    private void initBroadCast(Context context) {
        // Uses LocalBroadcastManager, so only broadcasts sent through it inside this app process
        // reach the receiver.
        LocalBroadcastManager lmr = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // 注册广播
        timeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts with "which" equal to 0 update the time field. A missing extra
                // defaults to -1 and is ignored, and a null "time" clears the field.
                if (intent.getIntExtra("which", -1) == 0) {
                    mycar_addtask_driver_time.setText(intent.getStringExtra("time") == null ? "" : intent.getStringExtra("time"));
                }
            }
        };
        lmr.registerReceiver(timeReceiver, intentFilter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        initBroadCast(this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before doBusiness has registered the
        // receiver.
        if (timeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(timeReceiver);
        }
        super.onDestroy();
    }

    private BroadcastReceiver timeReceiver;

    /**
     * Trims the text and returns 0 for a blank field. Any other text goes to Integer.parseInt, so
     * "5" gives 5 and a non-numeric value throws NumberFormatException.
     */
    private int parseCount(EditText et) {
        String s = et.getText().toString().trim();
        return "".equals(s) ? 0 : Integer.parseInt(s);
    }

    /**
     * Current tjd list. It is set by the 102 result, passed back to the chooser, and read by both
     * JSON builders; it is null until the first result arrives.
     */
    List<Tujingdian> mDatas;
    TextView mycar_driver_btn_add, fb_lfm_danwei, fb_dw_danwei;
    EditText fb_dw_zhi, fb_dw_beizhu;
    EditText mycar_addtask_driver_zw_value, mycar_addtask_driver_money;
    TextView mycar_addtask_driver_time, mycar_addtask_driver_mdd, txtqsd, mycar_addtask_driver_tjd;
    TextView owncars_type_sel, owncars_label_sel, tvtitle;
    TextView mycar_selcartype_tv;
    ImageView item_owncars_img_selmycar, owncars_wifitype_sel, mycar_addtask_driver_zw_jian,
            mycar_addtask_driver_zw_jia, mycar_addtask_driver_tjd_img;
    LinearLayout select_car_mycar_lo;


    String type;


    /**
     * Builds the type 1 payload into shunfeng_json. The loop condition checks maps for null, so a
     * null list gives an empty approah_list array.
     */
    private void valuetoJson(List<Tujingdian> maps) {//拼车Json
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("type", 1);
            mJSONObject.put("departure_place", txtqsd.getText().toString());
            mJSONObject.put("destination_place", mycar_addtask_driver_mdd.getText().toString());
            mJSONObject.put("amount", mycar_addtask_driver_money.getText().toString());
            mJSONObject.put("departure_time", mycar_addtask_driver_time.getText().toString());
            // seat is sent as an int, unlike the string values in the wuliu payload. panEmpty has
            // already rejected an empty zw field before this runs.
            mJSONObject.put("seat", Integer.parseInt(mycar_addtask_driver_zw_value.getText().toString()));
            mJSONObject.put("remarks", fb_dw_beizhu.getText().toString());
            mJSONObject.put("vehicle_id", Integer.parseInt(carid));
            mJSONObject.put("longitude", MyApplication.getString("longi"));
            mJSONObject.put("latitude", MyApplication.getString("lati"));

            JSONArray mJSONArray = new JSONArray();
            for (int i = 0; maps != null && i < maps.size(); i++) {
                JSONObject jj = new JSONObject();
                jj.put("location_1", maps.get(i).getLocation_1());
                jj.put("location_2", maps.get(i).getLocation_2());
                jj.put("longitude", maps.get(i).getLongitude());
                jj.put("latitude", maps.get(i).getLatitude());
                mJSONArray.put(jj);
            }
            mJSONObject.put("approah_list", mJSONArray);
            shunfeng_json = mJSONObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false at the first empty required field. The check is an exact comparison with "",
     * so a field holding only spaces counts as filled.
     */
    private Boolean panEmpty() {
        if ("".equals(txtqsd.getText().toString())) {
            return false;
        }
        if ("".equals(mycar_addtask_driver_mdd.getText().toString())) {
            return false;
        }
        if ("".equals(mycar_addtask_driver_money.getText().toString())) {
            return false;
        }
        if ("".equals(mycar_addtask_driver_time.getText().toString())) {
            return false;
        }
        if ("".equals(mycar_addtask_driver_zw_value.getText().toString())) {
            return false;
        }
        if ("".equals(carid)) {
            return false;
        }
        return true;
    }
}
