/*
 * Screen where the user picks one of their cars. Its overrides are hooks for BaseActivity:
 * bindlayout supplies the layout, initViews finds the title bar and list view, and init starts
 * loading. Loading posts the stored account name and password on the shared request queue;
 * CarListResponseListener fills carlist and alerlist and binds them to alert_listview when the
 * reply arrives, and CarItemClickListener handles the chosen row.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.bean.AlertListviewBean;
import com.selralin.chezhanggui.obdmk.bean.MyCarBean;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.URLConstants;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

import java.util.ArrayList;

public class ChooseCarActivity extends BaseActivity {

    private ImageView title_model_back;
    private TextView title_model_name;
    /**
     * Package-private so the response and click listeners can bind and disable it.
     */
    ListView alert_listview;

    /**
     * Parallel to alerlist: index i in each describes the same car.
     */
    ArrayList<MyCarBean> carlist;
    ArrayList<AlertListviewBean> alerlist;

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding viewDataBinding) {
        title_model_back = (ImageView)findViewById(R.id.title_model_back);
        // Back arrow handling is given to ChooseCarBackClickListener, which receives this
        // activity.
        title_model_back.setOnClickListener(new ChooseCarBackClickListener(this));
        title_model_name = (TextView)findViewById(R.id.title_model_name);
        title_model_name.setText("车辆选择");
        alert_listview = (ListView)findViewById(R.id.alert_listview);
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_view_choosecar_listview;
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public void init() {
        initCarList();
    }

    @Override
    public void click(int id) {

    }

    private void initCarList() {
        //车辆列表
        carlist = new ArrayList<>();
        // Both lists are created anew on each load, so rows start from empty rather than appending
        // to earlier results.
        alerlist = new ArrayList<>();
        // Credentials come from shared preferences with empty defaults, so with nothing saved
        // empty strings are posted.
        String userAccount = SharedPreferenceManager.getString("useraccount","");
        String userPwd = SharedPreferenceManager.getString("userpwd","");
        AjaxParams params = new AjaxParams();
        params.put("user_name",userAccount);
        params.put("password",userPwd);
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.fleet-portal.example:8980/SER/get_user_car", RequestMethod.POST);
        // getmMaps supplies the collected parameters as the request's form fields.
        request.add(params.getmMaps());
        // Queued with what code 1; the reply goes to CarListResponseListener, which fills the
        // lists created above.
        URLConstants.queue.add(1,request,new CarListResponseListener(this));
    }
}
