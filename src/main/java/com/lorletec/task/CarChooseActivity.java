/*
 * Shows the logged-in user's vehicles in a list and returns the one the user picks. initParms
 * reads an optional "type" filter from the launch bundle. initView sets the title, hides the
 * search bar and attaches CarChooseItemClickListener. doBusiness posts the stored user id and
 * password to "get_user_car" and fills mDatas and the adapter when the reply arrives. Both fields
 * are package-visible because the listener reads them on a tap, so a selection can only work after
 * a successful reply has built the adapter.
 */
package com.lorletec.task;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.adapter.CarChooseAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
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

public class CarChooseActivity extends BaseActivity {
    private ListView list;
    /**
     * Holds the vehicles in the same order as the adapter rows, so a list position indexes it
     * directly; the click listener reads it.
     */
    List<CarChoose> mDatas;
    CarChooseAdapter adapter;
    /**
     * Filter: when it is "0", only vehicles whose device type is "3" are listed; any other value
     * lists every vehicle returned.
     */
    String type = "";

    @Override
    public void initParms(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choosecars;
    }

    @Override
    public void initView(final View view) {
        TextView title_txt = (TextView) this.findViewById(R.id.title_txt);
        title_txt.setText("车辆选择");

        //GONE即为隐藏了，其余的还是显示的
        LinearLayout carchoose_searchll = (LinearLayout) this.findViewById(R.id.carchoose_searchll);
        carchoose_searchll.setVisibility(View.GONE);

        list = (ListView) this.findViewById(R.id.list);
        // The listener keeps a reference to this activity so it can reach adapter and mDatas when
        // a row is tapped.
        list.setOnItemClickListener(new CarChooseItemClickListener(this));
    }


    @Override
    public void doBusiness(Context mContext) {
        // A fresh list on each doBusiness call, so a repeated call starts empty instead of
        // appending to earlier results.
        mDatas = new ArrayList<CarChoose>();
        AjaxParams params = new AjaxParams();
        params.put("user_name", MyApplication.getString("userid"));
        params.put("password", MyApplication.getString("userpwd"));
        //获取用户车辆id
        HttpUtils.postAsyncHttp("get_user_car", params, new AjaxCallBack<Object>() {


            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Only passes the failure to the base callback; the list is left unchanged and no
                // message is shown here.
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object t) {
                Log.i("wwww", t.toString());
                JSONObject dataobj;
                try {
                    // The reply must be a JSON object whose "info" field holds a JSON array,
                    // either as a string or as text that parses as one; Gson maps each element to
                    // a CarChoose.
                    dataobj = new JSONObject(t.toString());
                    String info = dataobj.getString("info");
                    JSONArray stationarr = new JSONArray(info);

                    for (int i = 0; i < stationarr.length(); i++) {
                        JSONObject obj = stationarr.getJSONObject(i);
                        CarChoose britem = GsonUtil.getGson().fromJson(obj.toString(), CarChoose.class);
                        // type为"0"时只保留设备类型为"3"的车辆
                        if (type.equals("0")) {
                            // Example: with type "0" and server items of device types "3", "1",
                            // "3", the first and third are kept, so list position 1 is the third
                            // server item.
                            if (britem.getDevice_type().equals("3")) {
                                mDatas.add(britem);
                            }

                        } else {
                            mDatas.add(britem);
                        }
                    }
                    // The adapter is created only after every item has been parsed; until then
                    // adapter stays null.
                    adapter = new CarChooseAdapter(mDatas, CarChooseActivity.this);
                    list.setAdapter(adapter);
                } catch (JSONException e) {
                    // On a parse error no adapter is set in this call, and a short failure toast
                    // is shown; items added before the error remain in mDatas.
                    e.printStackTrace();
                    Toast.makeText(CarChooseActivity.this, "获取车辆信息失败", Toast.LENGTH_SHORT).show();
                }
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
