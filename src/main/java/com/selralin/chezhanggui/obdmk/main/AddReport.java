/*
 * Collects a vehicle inspection report and posts it to a server. Intent extras set five system
 * flags, which initViews turns into 正常/异常 labels. Taps on checklist rows open a choice dialog
 * whose listener classes write the chosen state back into that row, and the two date rows open a
 * date picker. Submitting checks that phone, plate and mileage are filled, joins the phone,
 * mileage, dates and all row labels into one '&'-separated string, and sends it with the plate and
 * phone as a NoHttp POST; a reply with state 0 closes the screen.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReport extends BaseActivity {
    private ImageView title_model_back;
    private TextView title_model_name;
    private EditText edt_dianhua, edt_chepaihao, edt_licheng, edt_pinjia, edt_youqingtishi;
    private TextView txt_xingshizheng, txt_qimian, txt_dipanxitong, txt_kongtiao, txt_donglixitong, txt_xudianchi;
    private TextView txt_jiyou, txt_lengqueye, txt_bolishui, txt_shachepian, txt_taiya, txt_baoxianriqi;
    private TextView txt_luntai, txt_dianqixitong, txt_cheshenxitong, txt_qita;
    private Button btn_tijiao;
    /**
     * Reused for every submit; subMitData clears it first so a retry after a failed request does
     * not append to the previous report.
     */
    private StringBuffer stringbuffer = new StringBuffer();
    /**
     * Each screen instance creates its own queue here, and onDestroy stops it.
     */
    RequestQueue queue = NoHttp.newRequestQueue();
    /**
     * Flags for the five system rows: true shows 正常 and false shows 异常 in red. They stay true when
     * getIntentData receives no intent.
     */
    private Boolean donglixitong_bl = true, dipan_bl = true, dianqi_bl = true, cheshen_bl = true, qita_bl = true;

    @Override
    public void getIntentData(Intent intent) {
        // Bundle.getBoolean returns false for an absent key, so any of the five extras missing
        // from a non-null intent marks that system as abnormal.
        if (intent != null) {
            donglixitong_bl = intent.getExtras().getBoolean("dongli");
            dianqi_bl = intent.getExtras().getBoolean("dianqi");
            cheshen_bl = intent.getExtras().getBoolean("cheshen");
            dipan_bl = intent.getExtras().getBoolean("dipan");
            qita_bl = intent.getExtras().getBoolean("qita");
        }
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_addreport_cartest;
    }

    @Override
    protected void onDestroy() {
        // Stops this screen's request queue before the activity is torn down.
        queue.stop();
        super.onDestroy();
    }

    @Override
    public void init() {

    }

    @Override
    public void click(int viewid) {
        // Click handler for every view registered in initViews; it routes each row to the dialog
        // that matches its kind.
        switch (viewid) {
            case R.id.txt_kongtiao:
                showAlert(txt_kongtiao);
                break;
            case R.id.txt_jiyou:
                showAlert(txt_jiyou);
                break;
            case R.id.lengqueye:
                showAlert(txt_lengqueye);
                break;
            case R.id.txt_bolishui:
                showAlert(txt_bolishui);
                break;
            case R.id.txt_shachepian:
                showAlert(txt_shachepian);
                break;
            case R.id.txt_taiya:
                showAlert(txt_taiya);
                break;
            case R.id.txt_qimian:
                showAlert(txt_qimian);
                break;
            case R.id.txt_xudianchi:
                showAlert(txt_xudianchi);
                break;
            case R.id.txt_luntai:
                showAlert(txt_luntai);
                break;
            // The five system rows are registered but ignored here, so they keep the state taken
            // from the intent.
            case R.id.txt_donglixitong:
            case R.id.txt_dipanxitong:
            case R.id.txt_dianqixitong:
            case R.id.txt_cheshenxitong:
            case R.id.txt_qita:
                break;
            case R.id.btn_tijiao:
                // Disabled before validation so a second tap cannot start another request; it is
                // enabled again on failed validation or in the request's onFinish.
                btn_tijiao.setClickable(false);
                // Only phone, plate and mileage are required; every other row is sent with
                // whatever text it currently shows.
                if (MyUtils.isEmpty(edt_dianhua, edt_chepaihao, edt_licheng)) {
                    Toast.makeText(this, "电话,车牌,里程不能为空", Toast.LENGTH_SHORT).show();
                    btn_tijiao.setClickable(true);
                } else {
                    subMitData();
                }
                break;
            case R.id.txt_baoxianriqi:
                showDate(txt_baoxianriqi);
                break;
            case R.id.txt_xingshizheng:
                showDate(txt_xingshizheng);

        }
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding binding) {
        title_model_back = findViewById(R.id.title_model_back);
        title_model_back.setOnClickListener(new BackClickListener(this));
        title_model_name = findViewById(R.id.title_model_name);
        title_model_name.setText("填写报告");
        edt_dianhua = findViewById(R.id.edt_dianhua);
        edt_chepaihao = findViewById(R.id.edt_chepai);
        edt_licheng = findViewById(R.id.edt_licheng);
        edt_pinjia = findViewById(R.id.edt_pinjia);
        edt_youqingtishi = findViewById(R.id.edt_youqingtishi);
        txt_kongtiao = findViewById(R.id.txt_kongtiao);
        txt_kongtiao.setOnClickListener(this);
        txt_jiyou = findViewById(R.id.txt_jiyou);
        txt_jiyou.setOnClickListener(this);
        txt_lengqueye = findViewById(R.id.lengqueye);
        txt_lengqueye.setOnClickListener(this);
        txt_bolishui = findViewById(R.id.txt_bolishui);
        txt_bolishui.setOnClickListener(this);
        txt_shachepian = findViewById(R.id.txt_shachepian);
        txt_shachepian.setOnClickListener(this);
        txt_taiya = findViewById(R.id.txt_taiya);
        txt_taiya.setOnClickListener(this);
        txt_qimian = findViewById(R.id.txt_qimian);
        txt_qimian.setOnClickListener(this);
        txt_xudianchi = findViewById(R.id.txt_xudianchi);
        txt_xudianchi.setOnClickListener(this);
        txt_luntai = findViewById(R.id.txt_luntai);
        txt_luntai.setOnClickListener(this);
        txt_donglixitong = findViewById(R.id.txt_donglixitong);
        // Labels for the system rows are derived once from the intent flags, before any user
        // input.
        txt_donglixitong.setText(donglixitong_bl ? "正常" : "异常");
        txt_donglixitong.setOnClickListener(this);
        txt_dipanxitong = findViewById(R.id.txt_dipanxitong);
        txt_dipanxitong.setText(dipan_bl ? "正常" : "异常");
        txt_dipanxitong.setOnClickListener(this);
        txt_dianqixitong = findViewById(R.id.txt_dianqixitong);
        txt_dianqixitong.setText(dianqi_bl ? "正常" : "异常");
        txt_dianqixitong.setOnClickListener(this);
        txt_cheshenxitong = findViewById(R.id.txt_cheshenxitong);
        txt_cheshenxitong.setText(cheshen_bl ? "正常" : "异常");
        txt_cheshenxitong.setOnClickListener(this);
        txt_qita = findViewById(R.id.txt_qita);
        txt_qita.setText(qita_bl ? "正常" : "异常");
        // Only abnormal systems get a colour here; normal ones keep the layout's text colour.
        if (!donglixitong_bl) {
            txt_donglixitong.setTextColor(Color.RED);
        }
        if (!dipan_bl) {
            txt_dipanxitong.setTextColor(Color.RED);
        }
        if (!dianqi_bl) {
            txt_dianqixitong.setTextColor(Color.RED);
        }
        if (!cheshen_bl) {
            txt_cheshenxitong.setTextColor(Color.RED);
        }
        if (!qita_bl) {
            txt_qita.setTextColor(Color.RED);
        }
        txt_qita.setOnClickListener(this);
        btn_tijiao = findViewById(R.id.btn_tijiao);
        btn_tijiao.setOnClickListener(this);
        txt_xingshizheng = findViewById(R.id.txt_xingshizheng);
        txt_xingshizheng.setOnClickListener(this);
        txt_baoxianriqi = findViewById(R.id.txt_baoxianriqi);
        txt_baoxianriqi.setOnClickListener(this);
    }

    /**
     * 选择时间
     */
    private void showDate(TextView tv) {
        // The picker opens on today's date, and those same values are the baseline the chosen date
        // is checked against.
        Calendar cal = Calendar.getInstance();
        int myear = cal.get(Calendar.YEAR);
        int mmonth = cal.get(Calendar.MONTH);
        int mday = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //与当天日期比较，通过后才显示所选日期
                if (MyUtils.dateBj(year + "-" + month + "-" + dayOfMonth, myear + "-" + mmonth + "-" + mday, AddReport.this)) {
                    // DatePicker months are zero-based, so the label adds one: picking the fifth
                    // day of March gives month 2 and shows year-3-5, while the comparison above
                    // passes both dates with raw months so they stay consistent.
                    tv.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                }
            }
        }, myear, mmonth, mday);
        datePickerDialog.show();

    }


    /**
     * 选择故障项状态：正常，或异常并填写原因
     */
    private void showAlert(TextView tv) {
        // Builds a new dialog on each tap; all three listeners get the same target row, so
        // whichever is used last sets its text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.obdmk_alertview_choose, null);
        TextView txt_ok = view.findViewById(R.id.txt_choose_ok);
        TextView txt_no = view.findViewById(R.id.txt_choose_no);
        EditText edt_choose_reason = view.findViewById(R.id.edt_choose_reason);
        LinearLayout ll_choose = view.findViewById(R.id.ll_choose);
        Button btn_submit = view.findViewById(R.id.btn_choose_submit);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The OK choice closes the dialog at once, while the other choice only reveals the reason
        // area; the row becomes abnormal only when the reason is submitted.
        txt_ok.setOnClickListener(new ChooseOkListener(AddReport.this, tv, alertDialog, ll_choose));
        txt_no.setOnClickListener(new ChooseNoListener(this, ll_choose));
        btn_submit.setOnClickListener(new SubmitReasonListener(AddReport.this, tv, edt_choose_reason, alertDialog));
    }

    /**
     * 提交信息,通过NoHttp提交到服务器
     */
    private void subMitData() {
        // Emptied first because the buffer is a field and still holds the text of any earlier
        // submit attempt.
        stringbuffer.setLength(0);
        // Builds twenty values joined by '&' in fixed order: phone, mileage, the two dates, the
        // nine checklist rows, the five system rows, then comment and tip; the plate number is
        // sent as its own parameter instead.
        stringbuffer.append(edt_dianhua.getText().toString() + "&");
        stringbuffer.append(edt_licheng.getText().toString() + "&");
        stringbuffer.append(txt_xingshizheng.getText().toString() + "&");
        stringbuffer.append(txt_baoxianriqi.getText().toString() + "&");
        stringbuffer.append(txt_qimian.getText().toString() + "&");
        stringbuffer.append(txt_kongtiao.getText().toString() + "&");
        stringbuffer.append(txt_xudianchi.getText().toString() + "&");
        stringbuffer.append(txt_jiyou.getText().toString() + "&");
        stringbuffer.append(txt_lengqueye.getText().toString() + "&");
        stringbuffer.append(txt_bolishui.getText().toString() + "&");
        stringbuffer.append(txt_shachepian.getText().toString() + "&");
        stringbuffer.append(txt_taiya.getText().toString() + "&");
        stringbuffer.append(txt_luntai.getText().toString() + "&");
        stringbuffer.append(txt_donglixitong.getText().toString() + "&");
        stringbuffer.append(txt_dipanxitong.getText().toString() + "&");
        stringbuffer.append(txt_dianqixitong.getText().toString() + "&");
        stringbuffer.append(txt_cheshenxitong.getText().toString() + "&");
        stringbuffer.append(txt_qita.getText().toString() + "&");
        // Empty optional fields are replaced with placeholder text (暂无评价, 暂无提示) so no position in
        // the string is blank; the last value has no trailing separator.
        stringbuffer.append(edt_pinjia.getText().toString().isEmpty() ? "暂无评价&" : edt_pinjia.getText().toString() + "&");
        stringbuffer.append(edt_youqingtishi.getText().toString().isEmpty() ? "暂无提示" : edt_youqingtishi.getText().toString());
        AjaxParams params = new  AjaxParams();
        params.put("license_plate_number", edt_chepaihao.getText().toString());//车牌号
        params.put("message_code", stringbuffer.toString());//检测数据
        // The phone number goes under the key type as well as at the start of message_code.
        params.put("type", edt_dianhua.getText().toString());//电话号码
        params.put("point", "100");
        params.put("percent", "75");
        Log.i("myinfo", params.toString());
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.vendor.example:8980/SER/record_car_test", RequestMethod.POST);
        // Adds every entry collected by AjaxParams as a request parameter.
        request.add(params.getmMaps());
        // The what value 1 is handed back to each callback; onFinish restores the submit button
        // after success and failure alike.
        queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    if (response != null) {
                        String myinfo = response.get().toString();
                        if (!myinfo.isEmpty()) {
                            // Only a state of 0 counts as success and closes the screen; any other
                            // value keeps the form open so the user can retry.
                            if (response.get().getInt("state") == 0) {
                                MyUtils.showSnackBar(edt_chepaihao, "提交成功！");
                                finish();
                            } else {
                                MyUtils.showSnackBar(edt_chepaihao, "提交发生未知错误，请与管理员联系！");
                            }
                        }

                    }

                } catch (JSONException e) {
                    // getInt throws when state is missing or not a number, and that case is
                    // reported with the same message as a non-zero state.
                    Log.i("myinfo", e.toString());
                    MyUtils.showSnackBar(edt_chepaihao, "提交发生未知错误，请与管理员联系！");
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Log.i("myinfo", response.toString());
                // The failed response's string form is shown to the user as is.
                MyUtils.showSnackBar(edt_chepaihao, response.toString());
            }

            @Override
            public void onFinish(int what) {
                // Runs after success or failure and pairs with the disable in click.
                btn_tijiao.setClickable(true);
            }
        });

    }

}
