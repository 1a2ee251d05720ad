/*
 * Screen for binding a car to the user's account: the user fills text fields, picks dates and a
 * year, picks entries from a shared list dialog, uploads a licence photo, then submits everything
 * in one POST. The brand comes back from SearchCarActivity through onActivityResult with request
 * code 1. Car types and models come from GET requests, while terminal types come from a fixed
 * list. All three lists reuse one dialog, one adapter and the alertListviewBeanArrayList field,
 * and seltype tells AlertItemClickListener which name/id pair a tapped row fills. Submitting needs
 * a successful photo upload first, and all requests share one NoHttp queue that is stopped in
 * onDestroy.
 */
package com.selralin.chezhanggui.obdmk.mycar;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.adapter.AlertListviewAdapter;
import com.selralin.chezhanggui.obdmk.bean.AlertListviewBean;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.ChoosePictures;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewCarActivity extends BaseActivity {
    private ImageView title_model_back;
    private TextView title_model_name;
    TextView txt_cartype, txt_machinetype, txt_carmodel;
    private TextView txt_carbrand, txt_caryear;
    private EditText edt_obdnumber, edt_vin, edt_fadongji, edt_chepai, edt_sim, edt_baoxiantel, edt_baoxiangongsi, edt_licheng;
    private TextView txt_baoxian, txt_baoyang, txt_nianjian, txt_buy;
    private ImageView uploadimg;
    private ChoosePictures choosePictures;
    private Button btn_tijiao;

    /**
     * Which list the shared dialog is showing: 0 = car type, 1 = terminal type, 2 = model; set by
     * showAlert and read by AlertItemClickListener when a row is tapped.
     */
    int seltype = 0;
    /**
     * Server path returned by the photo upload; it stays empty until an upload reports state 0,
     * and submitting is refused while it is empty.
     */
    private String picpath = "";
    //选择品牌id和name
    private String brand_id = "";
    private String brand_name = "";
    /**
     * Package-private because AlertItemClickListener writes these; cartype_id is sent as
     * vehicle_type_id and model_id as vehicle_brand_model_id.
     */
    String cartype_name = "";
    String cartype_id = "";
    String model_name = "";
    String model_id = "";

    /**
     * machine_id is sent as device_type; it holds one of the fixed ids from getMachineType.
     */
    String machine_name = "";
    String machine_id = "";


    /**
     * Content view of the shared list dialog, inflated once in initViews and holding
     * alert_listview.
     */
    private View mview;
    AlertDialog alertDialog;
    private ListView alert_listview;
    private NumberPicker alert_number_picker;

    private AlertListviewAdapter alertListviewAdapter;
    /**
     * List currently behind the dialog; the item listener looks rows up here by position, so it
     * has to match what the adapter shows.
     */
    ArrayList<AlertListviewBean> alertListviewBeanArrayList;

    /**
     * Every request in this screen goes through this one queue with what = 1.
     */
    RequestQueue queue = NoHttp.newRequestQueue();

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_add_new_car;
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    /**
     * Handles clicks by view id for the views that init registers with this activity.
     */
    @Override
    public void click(int viewid) {
        if (viewid == R.id.txt_baoxian) {
            pickDate(txt_baoxian);
        } else if (viewid == R.id.txt_baoyang) {
            pickDate(txt_baoyang);
        } else if (viewid == R.id.txt_nianjian) {
            pickDate(txt_nianjian);
        } else if (viewid == R.id.txt_buy) {
            pickDate(txt_buy);
        } else if (viewid == R.id.uploadimg) {
            // A new ChoosePictures is made on each tap, and the result and permission callbacks
            // forward to the most recent instance.
            choosePictures = new ChoosePictures(this, false, true);
            choosePictures.showPopWindow(uploadimg);
        } else if (viewid == R.id.btn_tijiao) {
            // Every listed field must be non-empty; edt_baoxiantel and edt_baoxiangongsi are not
            // checked, so they are the optional fields the message refers to.
            if (MyUtils.isEmpty(txt_cartype, txt_machinetype, txt_carbrand, txt_carmodel, txt_caryear, edt_obdnumber, edt_vin, edt_fadongji, edt_chepai, edt_sim, edt_licheng, txt_baoxian, txt_baoyang, txt_nianjian, txt_buy)) {
                MyUtils.showSnackBar(btn_tijiao, "除了选填项，其他信息请填写完整！");
            } else if (picpath.isEmpty()) {
                MyUtils.showSnackBar(btn_tijiao, "请上传行驶证！");
            } else {
                // Disabled to block repeat submits until bindCarData's request finishes.
                btn_tijiao.setClickable(false);
                bindCarData();
            }
        } else if (viewid == R.id.txt_cartype) {
            showAlert(txt_cartype);
        } else if (viewid == R.id.txt_machinetype) {
            showAlert(txt_machinetype);
        } else if (viewid == R.id.txt_carbrand) {
            // Request code 1 is the code onActivityResult checks to read brand_id and brand_name.
            skipToActivity(SearchCarActivity.class, 1);
        } else if (viewid == R.id.txt_carmodel) {
            // The model list is queried by brand_id, so a brand has to be chosen first.
            if (MyUtils.isEmpty(txt_carbrand)) {
                MyUtils.showSnackBar(btn_tijiao, "请先选择品牌！");
            } else {
                showAlert(txt_carmodel);
            }
        } else if (viewid == R.id.txt_caryear) {
            showYearAlert();
        }
    }

    /**
     * Binds the views and builds the single list dialog that showAlert reuses for all three
     * selections.
     */
    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding viewDataBinding) {
        title_model_back = (ImageView) findViewById(R.id.title_model_back);
        title_model_back.setOnClickListener(new BackClickListener(this));
        title_model_name = (TextView) findViewById(R.id.title_model_name);
        title_model_name.setText("绑定车辆");
        txt_cartype = (TextView) findViewById(R.id.txt_cartype);
        txt_machinetype = (TextView) findViewById(R.id.txt_machinetype);
        txt_carbrand = (TextView) findViewById(R.id.txt_carbrand);
        txt_carmodel = (TextView) findViewById(R.id.txt_carmodel);
        txt_caryear = (TextView) findViewById(R.id.txt_caryear);
        edt_obdnumber = (EditText) findViewById(R.id.edt_obdnumber);
        edt_vin = (EditText) findViewById(R.id.edt_vin);
        edt_fadongji = (EditText) findViewById(R.id.edt_fadongji);
        edt_chepai = (EditText) findViewById(R.id.edt_chepai);
        edt_sim = (EditText) findViewById(R.id.edt_sim);
        edt_baoxiantel = (EditText) findViewById(R.id.edt_baoxiantel);
        edt_baoxiangongsi = (EditText) findViewById(R.id.edt_baoxiangongsi);
        edt_licheng = (EditText) findViewById(R.id.edt_licheng);
        txt_baoxian = (TextView) findViewById(R.id.txt_baoxian);
        txt_baoyang = (TextView) findViewById(R.id.txt_baoyang);
        txt_nianjian = (TextView) findViewById(R.id.txt_nianjian);
        txt_buy = (TextView) findViewById(R.id.txt_buy);
        uploadimg = (ImageView) findViewById(R.id.uploadimg);
        btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
        // Inflated with no parent because it becomes the dialog's content view.
        mview = LayoutInflater.from(this).inflate(R.layout.obdmk_view_alert_listview, null);
        alert_listview = (ListView) mview.findViewById(R.id.alert_listview);
        alert_listview.setOnItemClickListener(new AlertItemClickListener(this));
        alertDialog = new AlertDialog.Builder(this).setView(mview).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
    }

    @Override
    public void init() {
        txt_baoxian.setOnClickListener(this);
        txt_baoyang.setOnClickListener(this);
        txt_nianjian.setOnClickListener(this);
        txt_buy.setOnClickListener(this);
        uploadimg.setOnClickListener(this);
        txt_cartype.setOnClickListener(this);
        txt_machinetype.setOnClickListener(this);
        txt_carbrand.setOnClickListener(this);
        txt_carmodel.setOnClickListener(this);
        txt_caryear.setOnClickListener(this);
        btn_tijiao.setOnClickListener(this);
    }

    //选择日期
    private void pickDate(final View tview) {
        // The dialog opens on today's date; today's parts are kept as finals so the callback can
        // compare the picked date with them.
        Calendar calendar = Calendar.getInstance();
        final int years = calendar.get(Calendar.YEAR);
        final int months = calendar.get(Calendar.MONTH);
        final int days = calendar.get(Calendar.DAY_OF_MONTH);
        //month为月份变量从0开始所以实际会比我们电脑当前月份小1,我们要显示的时候应该追加月份为month+1
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            //view就是DatePickerDialog里面的实例，year,month,day是选中的日期
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Both strings given to MyUtils.dateBj use the 0-based month, so they match each
                // other, and only the shown text adds 1: picking day 5 of the third month in year
                // Y passes Y-2-5 and shows Y-3-5. If dateBj returns false, the field keeps its old
                // text.
                if (MyUtils.dateBj(year + "-" + month + "-" + dayOfMonth, years + "-" + months + "-" + days, AddNewCarActivity.this)) {
                    ((TextView) tview).setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }
        }, years, months, days);
        datePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the brand search; any other code goes to ChoosePictures, which returns the
        // chosen image file or null.
        if (requestCode == 1) {
            // With no returned data the previous brand stays as it was.
            if (data != null) {
                brand_id = data.getExtras().getString("brand_id");
                brand_name = data.getExtras().getString("brand_name");
                txt_carbrand.setText(brand_name);
            }
        } else {
            File file = choosePictures.setonActivityResult(requestCode, resultCode, data);
            if (file != null) {
                uploadImg(file);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes permission results on so ChoosePictures can continue the pick it started.
        choosePictures.setonRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //选择年份
    private void showYearAlert() {
        // 获取要显示的当前年份
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A new picker dialog is built on each call; alert_number_picker keeps the latest one for
        // the confirm callback.
        View view = LayoutInflater.from(mContext).inflate(R.layout.obdmk_view_number_picker, null);
        alert_number_picker = (NumberPicker) view.findViewById(R.id.alert_number_picker);
        // 初始化数据
        alert_number_picker.setMinValue(2000);
        alert_number_picker.setMaxValue(year);
        alert_number_picker.setValue(year);
        // Keeps the picker's inner text field from taking focus, so the value changes only by
        // scrolling and no keyboard opens.
        alert_number_picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        new AlertDialog.Builder(this).setView(view).setPositiveButton("确认选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                txt_caryear.setText(alert_number_picker.getValue() + "");
            }
        }).create().show();
    }


    //显示选择框
    private void showAlert(View view) {
        // seltype is set before the list loads so a tapped row writes into the matching fields.
        if (view == txt_cartype) {
            seltype = 0;
            getCarType();
        } else if (view == txt_machinetype) {
            seltype = 1;
            getMachineType();
        } else if (view == txt_carmodel) {
            seltype = 2;
            getCarModel();
        }
        // The dialog opens right away; for car type and model the rows arrive later, when the
        // request's onSucceed refreshes the adapter.
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            alertDialog = new AlertDialog.Builder(this).setView(mview).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create();
            alertDialog.show();
        }
    }

    //获取车辆类型
    private void getCarType() {
        // A fresh list is assigned before the request, and the response fills this same object.
        alertListviewBeanArrayList = new ArrayList<>();
        AjaxParams ajaxParams = new AjaxParams();
        // Asks for the first page with up to 100 types.
        ajaxParams.put("pageSize", "100");
        ajaxParams.put("pageIndex", "1");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.service.example:8980/SER/get_vehicle_typeList", RequestMethod.GET);
        request.add(ajaxParams.getmMaps());
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    if (response != null && !response.get().toString().isEmpty()) {
                        JSONObject rootJson = response.get();
                        // Runs total times, reading row i from the info string parsed as a JSON
                        // array; any JSONException ends the work silently and the adapter is left
                        // unchanged.
                        for (int i = 0; i < rootJson.getInt("total"); i++) {
                            JSONArray brandJsonArray = new JSONArray(rootJson.getString("info"));
                            String cartype_name = brandJsonArray.getJSONObject(i).getString("vehicle_type_name");
                            String cartype_id = brandJsonArray.getJSONObject(i).getString("vehicle_type_id");
                            AlertListviewBean alertListviewBean = new AlertListviewBean();
                            alertListviewBean.setName(cartype_name);
                            alertListviewBean.setId(cartype_id);
                            alertListviewBeanArrayList.add(alertListviewBean);
                        }
                        // The adapter is created on the first load of any list; later loads swap
                        // its list and notify it.
                        if (alertListviewAdapter == null) {
                            alertListviewAdapter = new AlertListviewAdapter(alertListviewBeanArrayList, AddNewCarActivity.this);
                            alert_listview.setAdapter(alertListviewAdapter);
                        } else {
                            alertListviewAdapter.setList(alertListviewBeanArrayList);
                            alertListviewAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Shows the failed response's string form in a snackbar.
                MyUtils.showSnackBar(btn_tijiao, response.toString());
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //获取终端类型
    private void getMachineType() {
        // A fixed list of four terminal types with ids 3, 2, 1 and 6; no request is made, so the
        // adapter updates at once.
        alertListviewBeanArrayList = new ArrayList<>();
        AlertListviewBean alertListviewBean = new AlertListviewBean();
        alertListviewBean.setName("GRPS模块");
        alertListviewBean.setId("3");
        AlertListviewBean alertListviewBean2 = new AlertListviewBean();
        alertListviewBean2.setName("蓝牙模块");
        alertListviewBean2.setId("2");
        AlertListviewBean alertListviewBean3 = new AlertListviewBean();
        alertListviewBean3.setName("无");
        alertListviewBean3.setId("1");
        AlertListviewBean alertListviewBean4 = new AlertListviewBean();
        alertListviewBean4.setName("其他");
        alertListviewBean4.setId("6");
        alertListviewBeanArrayList.add(alertListviewBean);
        alertListviewBeanArrayList.add(alertListviewBean2);
        alertListviewBeanArrayList.add(alertListviewBean3);
        alertListviewBeanArrayList.add(alertListviewBean4);
        if (alertListviewAdapter == null) {
            alertListviewAdapter = new AlertListviewAdapter(alertListviewBeanArrayList, AddNewCarActivity.this);
            alert_listview.setAdapter(alertListviewAdapter);
        } else {
            alertListviewAdapter.setList(alertListviewBeanArrayList);
            alertListviewAdapter.notifyDataSetChanged();
        }
    }

    //获取车辆型号
    private void getCarModel() {
        alertListviewBeanArrayList = new ArrayList<>();
        AjaxParams ajaxParams = new AjaxParams();
        // brand_id is the value returned by the brand search in onActivityResult.
        ajaxParams.put("brand_id", brand_id);
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.service.example:8980/SER/get_vehicle_modelList", RequestMethod.GET);
        request.add(ajaxParams.getmMaps());
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    if (response != null && !response.get().toString().isEmpty()) {
                        JSONObject rootJson = response.get();
                        // Same total/info response shape as the car type list, with fields model
                        // and id.
                        for (int i = 0; i < rootJson.getInt("total"); i++) {
                            JSONArray brandJsonArray = new JSONArray(rootJson.getString("info"));
                            String cartype_name = brandJsonArray.getJSONObject(i).getString("model");
                            String cartype_id = brandJsonArray.getJSONObject(i).getString("id");
                            AlertListviewBean alertListviewBean = new AlertListviewBean();
                            alertListviewBean.setName(cartype_name);
                            alertListviewBean.setId(cartype_id);
                            alertListviewBeanArrayList.add(alertListviewBean);
                        }
                        if (alertListviewAdapter == null) {
                            alertListviewAdapter = new AlertListviewAdapter(alertListviewBeanArrayList, AddNewCarActivity.this);
                            alert_listview.setAdapter(alertListviewAdapter);
                        } else {
                            alertListviewAdapter.setList(alertListviewBeanArrayList);
                            alertListviewAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                MyUtils.showSnackBar(btn_tijiao, response.toString());
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //上传图片
    private void uploadImg(File file) {
        AjaxParams ajaxParams = new AjaxParams();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.service.example:8980/SER/getUpload", RequestMethod.POST);
        // The picked image file is attached under the field name img.
        request.add("img", file);
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    if (response != null && !response.get().toString().isEmpty()) {
                        JSONObject rootJson = response.get();
                        // State 0 marks success, and info holds the stored path that bindCarData
                        // later sends as driving_license_photo.
                        if (rootJson.getInt("state") == 0) {
                            picpath = rootJson.getString("info");
                            MyUtils.showSnackBar(btn_tijiao, "图片上传成功！");
                        } else {
                            MyUtils.showSnackBar(btn_tijiao, "图片上传发生未知错误，请重新上传！");
                        }
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                MyUtils.showSnackBar(btn_tijiao, response.toString());
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    //绑定车辆数据
    private void bindCarData() {
        AjaxParams ajaxParams = new AjaxParams();
        // Account name saved under useraccount, or empty if none is stored.
        ajaxParams.put("user_name", SharedPreferenceManager.getString("useraccount", ""));
        ajaxParams.put("password", "123456");
        // These ids come from the list selections made through AlertItemClickListener and from the
        // brand search.
        ajaxParams.put("vehicle_type_id", cartype_id);
        ajaxParams.put("device_type", machine_id);
        ajaxParams.put("equipment_number", edt_obdnumber.getText().toString());
        ajaxParams.put("sim_card_number", edt_sim.getText().toString());
        ajaxParams.put("corrected_kilometers", edt_licheng.getText().toString());//矫正后里程
        ajaxParams.put("renewal_date", txt_baoxian.getText().toString());
        ajaxParams.put("last_maintenance_date", txt_baoyang.getText().toString());
        ajaxParams.put("annual_inspection_date", txt_nianjian.getText().toString());
        ajaxParams.put("license_plate_number", edt_chepai.getText().toString());
        ajaxParams.put("brand_id", brand_id);
        ajaxParams.put("vehicle_brand_model_id", model_id);
        ajaxParams.put("particular_year", "");
        ajaxParams.put("frame_number_vin", edt_vin.getText().toString());
        ajaxParams.put("engine_number", edt_fadongji.getText().toString());
        ajaxParams.put("purchase_date", txt_buy.getText().toString());
        ajaxParams.put("last_maintenance_mileage", "12345");//上一次保养里程
        ajaxParams.put("code", "12345");
        ajaxParams.put("driving_license_photo", picpath);//行驶证图片url
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.service.example:8980/SER/bind_car", RequestMethod.POST);
        request.add(ajaxParams.getmMaps());
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    if (response != null && !response.get().toString().isEmpty()) {
                        JSONObject rootJson = response.get();
                        // State 0 closes the screen; any other state keeps the form so the user
                        // can retry.
                        if (rootJson.getInt("state") == 0) {
                            MyUtils.showSnackBar(btn_tijiao, "提交成功！");
                            finish();
                        } else {
                            MyUtils.showSnackBar(btn_tijiao, "提交发生未知错误，请与管理员联系！");
                        }
                    }
                } catch (JSONException e) {
                    // Unlike the list loaders, a parse error here is reported to the user.
                    MyUtils.showSnackBar(btn_tijiao, "提交发生未知错误，请与管理员联系！");
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                MyUtils.showSnackBar(btn_tijiao, response.toString());
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure alike, so the submit button is always re-enabled.
                btn_tijiao.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue when the screen is destroyed.
        queue.stop();
        super.onDestroy();
    }
}
