/*
 * Lists the fleets linked to the logged-in user and returns the one picked. doBusiness calls
 * initData, which posts the stored credentials to "get_fleet_id_user". On success it reads
 * "total"; when that is nonzero it parses the "info" array into Fleet objects, builds a
 * ChooseMotorcadeAdapter with setShow(true) and attaches it. ChooseFleetUserItemClickListener
 * reads adapter and mDatas, so a selection works only after a nonzero reply.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorletec.adapter.ChooseMotorcadeAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.Fleet;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseFleetUserActivity extends BaseActivity {

    private ListView list;
    /**
     * Same order as the adapter rows, so the click listener can index it by list position.
     */
    List<Fleet> mDatas;
    ChooseMotorcadeAdapter adapter;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choosemotorcade;
    }

    @Override
    public void initView(final View view) {

        TextView title_txt = (TextView) this.findViewById(R.id.title_txt);
        title_txt.setText("车队选择");

        list = (ListView) this.findViewById(R.id.list);
        list.setOnItemClickListener(new ChooseFleetUserItemClickListener(this));

    }


    @Override
    public void doBusiness(Context mContext) {
        initData();
    }


    private void initData() {

        // Reset on every load, so a repeated call does not duplicate rows.
        mDatas = new ArrayList<>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password",  MyApplication.getString("userpwd"));
        HttpUtils.postAsyncHttp("get_fleet_id_user", params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                Logger(t.toString());
                JSONObject dataobj;
                try {
                    dataobj = new JSONObject(t.toString());
                    int total = dataobj.getInt("total");
                    // When total is 0, "info" is never read and no adapter is set, so the list
                    // stays empty and taps have no adapter to use.
                    if (total != 0) {
                        String info = dataobj.getString("info");
                        JSONArray stationarr = new JSONArray(info);

                        for (int i = 0; i < stationarr.length(); i++) {
                            JSONObject obj = stationarr.getJSONObject(i);
                            Fleet britem = GsonUtil.getGson()
                                    .fromJson(obj.toString(), Fleet.class);
                            mDatas.add(britem);
                        }
                        // The adapter is built only after all items are parsed.
                        adapter = new ChooseMotorcadeAdapter(
                                ChooseFleetUserActivity.this, mDatas);
                        adapter.setShow(true);
                        list.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    // A parse error only prints the stack trace, with no toast, unlike a network
                    // failure below.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure logs the message and shows a short toast; the list is left as
                // it was.
                Logger(strMsg);
                Toaster("网络异常");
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
