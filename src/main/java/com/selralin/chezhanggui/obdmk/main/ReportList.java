/*
 * Fetches one vehicle's fault-test records from the server and lists them with their test dates,
 * and opens ReportDetail when a row is tapped. The plate number stored by getIntentData is sent as
 * license_plate_number by initNetData, which init starts. initNetData reads carlabel when it runs,
 * so it sends whatever value had been stored by then. On a successful reply, each record becomes a
 * ReportBean with month/year and day labels, and the list is handed to the adapter. The same list
 * is later indexed by the item-click handler.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.obdmk.adapter.ReoportAdapter;
import com.selralin.chezhanggui.obdmk.bean.ReportBean;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;
import com.selralin.chezhanggui.obdmk.utils.URLConstants;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * obd-reportlist
 */
public class ReportList extends BaseActivity {
    /**
     * tips is hidden when the server reports at least one record, and shown when it reports none
     * or when parsing throws a JSONException.
     */
    private TextView title_model_name,tips;
    private ImageView title_model_back;
    private ListView listview_error_diary;
    private ReoportAdapter reoportAdapter;
 /**
  * Recreated on every initNetData call; the item-click handler indexes it by row position, so it
  * must hold the same items the adapter shows.
  */
 ArrayList<ReportBean> list;
    /**
     * Defaults to the empty string and is used both as the query filter and as the extra forwarded
     * to ReportDetail.
     */
    String carlabel="";
    @Override
    public void getIntentData(Intent intent) {
        if (intent!=null){
            // Assumes the intent carries an extras Bundle; getString returns null if the key is
            // absent.
            carlabel=intent.getExtras().getString("carlabel");
        }

    }

    /**
     * Only guzhangitem is handled; it opens ReportDetail without the carlabel and res extras that
     * a list-row tap passes.
     */
    @Override
    public void click(int id) {
        switch (id) {
            case R.id.guzhangitem:
                skipToActivity(ReportDetail.class, false);
                break;
        }
    }


    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_report_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding binding) {
        title_model_back = (ImageView) findViewById(R.id.title_model_back);
        title_model_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_model_name = (TextView) findViewById(R.id.title_model_name);
        title_model_name.setText("故障日志");

        listview_error_diary = (ListView) findViewById(R.id.listview_error_diary);
        listview_error_diary.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ReportList.this, ReportDetail.class);
                intent.putExtra("carlabel",carlabel);
                // res carries the message_code of the tapped record, because setRes is filled from
                // that field during parsing.
                intent.putExtra("res",list.get(position).getRes());
                startActivity(intent);
            }
        });
        tips = (TextView) findViewById(R.id.tips);


    }

    @Override
    public void init() {
        initNetData();
    }



    ///与服务器交互
    private void initNetData() {

         // A fresh list is built for each fetch, so reloads replace the rows rather than appending
         // to them.
         list = new ArrayList<>();
        AjaxParams   ajaxParams = new AjaxParams();
        ajaxParams.put("license_plate_number", carlabel);
        // Only the first page of at most 50 records is requested, so older records are never
        // loaded.
        ajaxParams.put("pageSize", "50");
        ajaxParams.put("pageIndex", "1");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.example:8980/SER/get_car_test", RequestMethod.POST);
        request.add(ajaxParams.getmMaps());//参数
        URLConstants.queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {

                    // A null response or empty JSON text leaves the screen unchanged, including
                    // the current visibility of tips.
                    if (response != null && !response.get().toString().isEmpty()) {

                        JSONObject jsonObject = response.get();
                        Log.i("values", jsonObject.toString());
                        // total only chooses between the list and the tips text; the loop below
                        // walks the length of info instead.
                        int total = jsonObject.getInt("total");
                        if (total > 0) {
                            tips.setVisibility(View.GONE);
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("info"));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                String test_time = jsonArray.getJSONObject(i).getString("test_time");
                                String message_code = jsonArray.getJSONObject(i).getString("message_code");

                                // test_time must be at least 10 characters in yyyy-MM-dd order:
                                // characters 0–3 give the year, 5–6 the month, and 8–9 the day.
                                String year = test_time.substring(0, 4);

                                String month = test_time.substring(5, 7);

                                String date = test_time.substring(8, 10);
                                ReportBean reportBean = new ReportBean();


                                // The label puts the month first, then the year, each followed by
                                // its unit character.
                                reportBean.setYear_month(month + "月/" + year + "年");
                                reportBean.setDate(date + "日");
                                reportBean.setRes(message_code);


                                list.add(reportBean);

                            }
                            // The first successful load creates and attaches the adapter; later
                            // loads swap in the new list and refresh.
                            if (reoportAdapter == null) {
                                reoportAdapter = new ReoportAdapter(list, ReportList.this);
                                listview_error_diary.setAdapter(reoportAdapter);
                            } else {
                                reoportAdapter.setList(list);
                                reoportAdapter.notifyDataSetChanged();
                            }
                        }else {
                            tips.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // Any records added before the failing one stay in list, but the adapter is
                    // not updated with them.
                    Log.e("values", "parse report list failed", e);
                    tips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // The failure text is shown in a snackbar anchored to the back button; the list
                // keeps its previous contents.
                MyUtils.showSnackBar(title_model_back, response.toString());

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
