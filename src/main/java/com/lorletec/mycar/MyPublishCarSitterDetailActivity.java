/*
 * Shows one published ride-share entry read-only and lets its owner close it. initParms takes the
 * LogisticsOwner passed under "value" and keeps its id. initView then fills the departure,
 * destination, seat and remarks fields from that same object, disables the two edit texts and
 * hides the seat increment and decrement images. Tapping the bottom button goes through
 * widgetClick to closeSfc, which posts delete_passenger with the stored id and the saved
 * credentials, and finishes the activity once the server reports state 0.
 */
package com.lorletec.mycar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.LogisticsOwner;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishCarSitterDetailActivity extends BaseActivity {

    private TextView mypublishcar_addtask_ck_qsd, mypublishcar_addtask_ck_mdd, mypublishcar_sitter_btn_add;
    private EditText fbpublish_dw_ck_beizhu,   mypublishcar_addtask_ck_rs_value;
    private ImageView mypublishcar_addtask_ck_rs_jian, mypublishcar_addtask_ck_rs_jia;
    /**
     * Source record for every displayed field; it is set in initParms and must be non-null before
     * initView reads it.
     */
    private LogisticsOwner logisticsowner;
    /**
     * Id of the shown entry, sent as passenger_id when closing it.
     */
    private String id_2;
    @Override
    public void widgetClick(View v) {
        // Only the close button is matched; clicks on any other view fall through the switch
        // without effect.
        switch (v.getId()) {
            case R.id.mypublishcar_sitter_btn_add:
                closeSfc();
                break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getSerializable returns null when "value" is absent, so the getId call below
        // would then throw NullPointerException.
        logisticsowner = (LogisticsOwner)parms.getSerializable("value");
        id_2 = logisticsowner.getId();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mypublishcar_sitter_detail;
    }

    @Override
    public void initView(View view) {
        ((TextView)findViewById(R.id.title_txt)).setText("顺风车详情");
        mypublishcar_addtask_ck_qsd = (TextView) findViewById(R.id.mypublishcar_addtask_ck_qsd);
        mypublishcar_addtask_ck_mdd = (TextView) findViewById(R.id.mypublishcar_addtask_ck_mdd);
        mypublishcar_sitter_btn_add = (TextView) findViewById(R.id.mypublishcar_sitter_btn_add);
        mypublishcar_addtask_ck_rs_value = (EditText) findViewById(R.id.mypublishcar_addtask_ck_rs_value);
        fbpublish_dw_ck_beizhu = (EditText) findViewById(R.id.fbpublish_dw_ck_beizhu);
        mypublishcar_sitter_btn_add.setOnClickListener(this);
        mypublishcar_addtask_ck_qsd.setText(logisticsowner.getDeparture_place());
        mypublishcar_addtask_ck_mdd.setText(logisticsowner.getDestination_place());
        mypublishcar_addtask_ck_rs_value.setText(logisticsowner.getSeat());
        fbpublish_dw_ck_beizhu.setText(logisticsowner.getRemarks());
        // Disabling both edit texts and hiding the increment and decrement images turns the edit
        // layout into a read-only view; the seat field then gets an explicit white background.
        mypublishcar_addtask_ck_rs_value.setEnabled(false);
        fbpublish_dw_ck_beizhu.setEnabled(false);
        mypublishcar_addtask_ck_rs_jian = (ImageView) findViewById(R.id.mypublishcar_addtask_ck_rs_jian);
        mypublishcar_addtask_ck_rs_jia = (ImageView) findViewById(R.id.mypublishcar_addtask_ck_rs_jia);
        mypublishcar_addtask_ck_rs_jian.setVisibility(View.GONE);
        mypublishcar_addtask_ck_rs_jia.setVisibility(View.GONE);
        mypublishcar_addtask_ck_rs_value.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void closeSfc(){
        // 删除顺风车
        AjaxParams params3 = new AjaxParams();
        // The entry is identified only by the id captured in initParms; user_name and password are
        // the values saved in MyApplication under userid and userpwd.
        params3.put("passenger_id",id_2);
        params3.put("user_name", MyApplication.getString("userid"));
        params3.put("password", MyApplication.getString("userpwd"));
        HttpUtils.postAsyncHttp("delete_passenger", params3, new AjaxCallBack<String>(){
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A transport failure shows the message from the HTTP layer and leaves the
                // activity open.
                Toast.makeText(MyPublishCarSitterDetailActivity.this,strMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                try {
                    JSONObject object = new JSONObject(string);
                    // getInt throws JSONException when state is missing or not numeric, which
                    // lands in the catch below with the same failure toast as a non-zero state.
                    int state = object.getInt("state");
                    if (state == 0) {
                        Toast.makeText(MyPublishCarSitterDetailActivity.this, "成功关闭！", Toast.LENGTH_SHORT).show();
                        // Only state 0 closes the screen; for example a body of {"state":1} shows
                        // the failure toast and keeps the detail visible.
                        finish();
                    } else {
                        Toast.makeText(MyPublishCarSitterDetailActivity.this, "关闭失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyPublishCarSitterDetailActivity.this, "关闭失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
