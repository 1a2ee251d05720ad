/*
 * Turns the server's car-list reply into two lists held by ChooseCarActivity, carlist of MyCarBean
 * records and alerlist of display rows, then binds the rows to the activity's list view and
 * installs CarItemClickListener. Only onSucceed does work; the start, failure and finish callbacks
 * are empty. Both lists are appended in the same iteration and skipped together, which keeps row
 * position i in the adapter equal to index i in carlist.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.widget.Toast;

import com.selralin.chezhanggui.obdmk.adapter.AlertListviewAdapter;
import com.selralin.chezhanggui.obdmk.bean.AlertListviewBean;
import com.selralin.chezhanggui.obdmk.bean.MyCarBean;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarListResponseListener implements OnResponseListener<JSONObject> {

    /**
     * Activity whose lists and list view this listener fills; CarItemClickListener reads them back
     * through this field.
     */
    final ChooseCarActivity activity;
    CarListResponseListener(ChooseCarActivity activity){
        this.activity = activity;
    }


    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<JSONObject> response) {
        try {
            // A null response or an empty JSON body skips all parsing, so the list view gets no
            // adapter.
            if (response != null && !response.get().toString().isEmpty()) {
                JSONObject object = response.get();
                // The loop runs total times and indexes the info array by i, so total must not
                // exceed the array's length; otherwise getJSONObject throws and the catch below
                // runs, with earlier rows already in both lists but no adapter set.
                int list_length = object.getInt("total");

                for(int i=0;i<list_length;i++) {
                    // getString returns the info value as text, which JSONArray then parses, so it
                    // works whether the server sends an array or a string holding one.
                    JSONArray datalist = new JSONArray(object.getString("info"));
                    String carbrand = datalist.getJSONObject(i).getString("brand_name");
                    String car_id = datalist.getJSONObject(i).getString("vehicle_id");
                    datalist.getJSONObject(i).getString("vehicle_model");
                    String type = datalist.getJSONObject(i).getString("device_type");
                    String carlabel = datalist.getJSONObject(i).getString("license_plate_number");
                    datalist.getJSONObject(i).getString("equipment_number");
                    MyCarBean bean = new MyCarBean();
                    //type 3: GPRS; 2: 蓝牙; 1: 无; 6: 其他
                    if (type.equals("3")) {
                        bean.setCar_brand(carbrand);
                        bean.setCar_label(carlabel);
                        bean.setCar_device_type("GPRS");
                        bean.setCar_id(car_id);
                        activity.carlist.add(bean);
                    } else if (type.equals("2")) {
                        bean.setCar_brand(carbrand);
                        bean.setCar_label(carlabel);
                        bean.setCar_device_type("蓝牙");
                        bean.setCar_id(car_id);
                        activity.carlist.add(bean);
                    } else if (type.equals("1")) {
                        bean.setCar_brand(carbrand);
                        bean.setCar_label(carlabel);
                        bean.setCar_device_type("无");
                        bean.setCar_id(car_id);
                        activity.carlist.add(bean);
                    } else if (type.equals("6")) {
                        bean.setCar_brand(carbrand);
                        bean.setCar_label(carlabel);
                        bean.setCar_device_type("其他");
                        bean.setCar_id(car_id);
                        activity.carlist.add(bean);
                    } else {
                        continue; // 不识别的终端类型：两个列表都不列出，点击的行号才对应 carlist
                    }
                    // Reached only for recognised device types, so each bean added above gets
                    // exactly one display row.
                    AlertListviewBean a = new AlertListviewBean();
                    // Brand B, device type 2 and plate P give the row text B【蓝牙】【P】; the plate
                    // also serves as the row id.
                    a.setName(carbrand + "【"+bean.getCar_device_type()+"】【" + bean.getCar_label()+"】");
                    a.setId(bean.getCar_label());
                    activity.alerlist.add(a);
                }
                // Adapter and click listener are set after the loop, once both lists are complete.
                activity.alert_listview.setAdapter(new AlertListviewAdapter(activity.alerlist,activity));
                activity.alert_listview.setOnItemClickListener(new CarItemClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing key or malformed info array ends parsing here and shows a short
            // parse-failure toast.
            Toast.makeText(activity, "车辆列表数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed request shows nothing and leaves the list empty.
     */
    @Override
    public void onFailed(int what, Response<JSONObject> response) {
    }

    @Override
    public void onFinish(int what) {
    }
}
