/*
 * Lists areas for the user to pick, taken from an Intent-supplied list or fetched from the server
 * when no list is passed. The previously chosen province and city, with their ids, are handed to
 * the adapter together with each row. The screen closes itself when a ProvinceCityAreaEventBus
 * event is posted, which it receives between register in onCreate and unregister in onDestroy.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.adapter.SelectAddressAreaAdapter;
import com.selralin.chezhanggui.entity.Area;
import com.selralin.chezhanggui.eventbus.ProvinceCityAreaEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SelectAddressAreaActivity extends BaseActivity {
    @BindView(R.id.rv_select_area_list)
    RecyclerView rvSelectAreaList;
    private SelectAddressAreaAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_area, "选择区域");
        EventBus.getDefault().register(this);
    }

    public void onEvent(ProvinceCityAreaEventBus event) {
        // Closing on this event takes the area screen off the stack once a full province, city and
        // area choice has been broadcast.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        List<Area> area = (List<Area>) intent.getSerializableExtra("area");
        // The ids are boxed and stay null when their extra is absent, so the adapter can tell "no
        // id" apart from a real id of 0.
        Long provinceId = null;
        if (intent.hasExtra("provinceId")) {
            provinceId = intent.getLongExtra("provinceId", 0L);
        }
        String province = intent.getStringExtra("province");
        Long cityId = null;
        if (intent.hasExtra("cityId")) {
            cityId = intent.getLongExtra("cityId", 0L);
        }
        String city = intent.getStringExtra("city");
        adapter = new SelectAddressAreaAdapter(this, null, R.layout.item_select_area, provinceId, province, cityId, city);
        rvSelectAreaList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelectAreaList.setAdapter(adapter);
        // A null "area" extra is the only case that triggers the network request; a passed list is
        // shown without one.
        if (area == null) {
            getHttpData();
        } else {
            adapter.mData.addAll(area);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取区域列表
     */
    private void getHttpData() {
        // Only the token is sent, so the server decides which areas to return.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.GETAREALIST,
                map, null, Area.class, true, new EasyHttp.OnEasyHttpDoneListener<List<Area>>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<List<Area>> listResultBean) {
                        // Appends to whatever the adapter already holds, so this is meant to run
                        // once per screen.
                        adapter.mData.addAll(listResultBean.data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEasyHttpFailure(int i, String s) {

                    }
                });
    }
}
