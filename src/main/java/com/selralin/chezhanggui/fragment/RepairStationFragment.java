/*
 * Lists either service stations or stores, depending on a boolean argument, and refreshes them
 * with one POST per getHttpData call. The filters come from static fields of RepairStationActivity
 * and AppConfig, read when the request starts, so their values at that moment are what the server
 * sees. initView fixes the mode and creates only the matching adapter. The callbacks then refill
 * that adapter and post a ResetRepairStationDataEvent whenever the result is empty.
 */
package com.selralin.chezhanggui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.repairstation.RepairStationActivity;
import com.selralin.chezhanggui.adapter.RepairStationAdapter;
import com.selralin.chezhanggui.adapter.RepairStoreAdapter;
import com.selralin.chezhanggui.entity.StationInfo;
import com.selralin.chezhanggui.entity.Store;
import com.selralin.chezhanggui.eventbus.ResetRepairStationDataEvent;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修站列表页（RepairStationActivity 第一页）：按距离和服务类型列出服务站，
 * 非选择维修站时列出提供服务的店铺。筛选条件取自 RepairStationActivity 的静态字段。
 */
public class RepairStationFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * True shows stations and false shows stores. The mode is read once in initView, and only the
     * adapter for that mode is ever created, so the other one stays null.
     */
    public boolean isRepairStation = true;
    RepairStationAdapter stationAdapter;
    RepairStoreAdapter storeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_repair_station);
    }

    @Override
    protected void initView() {
        // No arguments, or arguments without the key, both leave the default of true.
        if (getArguments() != null) {
            isRepairStation = getArguments().getBoolean(RepairStationActivity.ISREPAIRSTATION, true);
        }
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        if (isRepairStation) {
            stationAdapter = new RepairStationAdapter(mContext, null, R.layout.item_repair_station);
            rvList.setAdapter(stationAdapter);
        } else {
            storeAdapter = new RepairStoreAdapter(mContext, null, R.layout.item_repair_station);
            rvList.setAdapter(storeAdapter);
        }
    }

    /**
     * 请求参数与地图页相同：服务类型、经纬度和距离
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The service type id is sent only when a type has been picked; otherwise the field is
        // left out of the request entirely.
        if (RepairStationActivity.mPlatServiceType != null) {
            params.put("platServiceTypeId", RepairStationActivity.mPlatServiceType.id + "");
        }
        if (!AppConfig.userInfoIsEmpty()) {
            params.put("token", AppConfig.userVo.token);
        }
        // Coordinates are sent in their string form, so a longitude of 116.4 goes as "116.4". If
        // mStrDistance is null, the form encoder writes the field with an empty value,
        // "distance=".
        params.put("lng", AppConfig.longitude + "");
        params.put("lat", AppConfig.latitude + "");
        params.put("distance", RepairStationActivity.mStrDistance);
        return params;
    }

    @Override
    public void getHttpData() {
        // No login check is made here: the token is optional, and the request goes out either way.
        LoadingDialog.showLoadingDialog(mContext);
        // The mode decides the endpoint, the element class the reply is parsed into, and which
        // adapter the callback fills; otherwise the two branches match.
        if (isRepairStation) {
            EasyHttp.doPost(mContext, ServerURL.STATION_GET_STATION_INFO, getParams(), null,
                    StationInfo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<StationInfo>>() {
                        @Override
                        public void onEasyHttpSuccess(ResultBean<List<StationInfo>> resultBean) {
                            LoadingDialog.dismissLoadingDialog();
                            stationAdapter.mData.clear();
                            if (resultBean.data != null) {
                                stationAdapter.mData.addAll(resultBean.data);
                            }
                            stationAdapter.notifyDataSetChanged();
                            // An empty result, whether from an empty list or from null data, posts
                            // a ResetRepairStationDataEvent on the default EventBus.
                            if (stationAdapter.mData.isEmpty()) {
                                EventBus.getDefault().post(new ResetRepairStationDataEvent());
                            }
                        }

                        @Override
                        public void onEasyHttpFailure(int code, String msg) {
                            LoadingDialog.dismissLoadingDialog();
                            // A failure keeps the previous rows in place and only reports the
                            // message.
                            ToastUtil.showToastOnce(mContext, msg);
                        }
                    });
        } else {
            EasyHttp.doPost(mContext, ServerURL.STATION_GET_STATION_INFO_BY_TYPE, getParams(), null,
                    Store.class, true, new EasyHttp.OnEasyHttpDoneListener<List<Store>>() {
                        @Override
                        public void onEasyHttpSuccess(ResultBean<List<Store>> resultBean) {
                            LoadingDialog.dismissLoadingDialog();
                            storeAdapter.mData.clear();
                            if (resultBean.data != null) {
                                storeAdapter.mData.addAll(resultBean.data);
                            }
                            storeAdapter.notifyDataSetChanged();
                            // The same rule holds as in the station branch: when no stores are
                            // found, the reset event is posted.
                            if (storeAdapter.mData.isEmpty()) {
                                EventBus.getDefault().post(new ResetRepairStationDataEvent());
                            }
                        }

                        @Override
                        public void onEasyHttpFailure(int code, String msg) {
                            LoadingDialog.dismissLoadingDialog();
                            ToastUtil.showToastOnce(mContext, msg);
                        }
                    });
        }
    }
}
