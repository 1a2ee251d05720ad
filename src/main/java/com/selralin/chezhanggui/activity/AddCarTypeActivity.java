/*
 * Adds a car type to the user's vehicles. It loads the chosen type's brand, series and name for
 * display. On submit it posts the form together with that type id. Success broadcasts
 * CloseCarTypeEventBus, which closes AddCarTypeChooseActivity, and then finishes this screen.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.CarType;
import com.selralin.chezhanggui.eventbus.CloseCarTypeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：添加车型
 */
public class AddCarTypeActivity extends BaseCarTypeActivity {

    private String carTypeID;

    @Override
    protected void initView() {
        // Stored before super.initView() because getHttpData and submit both send this id.
        carTypeID = getIntent().getStringExtra("carTypeId");
        super.initView();
    }

    @Override
    protected void getHttpData() {
        Map<String, String> parames = new HashMap<>();
        // The token is added only when it is non-empty, so the request can go out without it.
        if (!TextUtils.isEmpty(AppConfig.userVo.token)) {
            parames.put("token", AppConfig.userVo.token);
        }
        parames.put("carTypeId", carTypeID);
        EasyHttp.doPost(mContext, ServerURL.GET_CAR_INFO, parames, null, CarType.class, false, new EasyHttp.OnEasyHttpDoneListener<CarType>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<CarType> mResultBean) {
                CarType carType = mResultBean.data;
                tvBrandName.setText(carType.carBrand);
                tvCarSeriesName.setText(carType.carClassify);
                tvCarTypeName.setText(carType.carTypeName);

                // The dialog is dismissed here and in the failure callback, but this method never
                // shows it.
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorInfo) {
                ToastUtil.showToastDefault(mContext, errorInfo);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    @Override
    void submit(HashMap<String, String> stringMap) {
        LoadingDialog.showLoadingDialog(mContext);
        // The caller's map is changed in place: carType is added to the fields it already holds.
        stringMap.put("carType", carTypeID);
        EasyHttp.doPost(mContext, ServerURL.VEHICLE_ADD, stringMap, null, null, true, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> mResultBean) {
                ToastUtil.showToastDefault(mContext, "添加成功");
                // The event is posted before finish(), so the chooser screen closes along with
                // this one.
                EventBus.getDefault().post(new CloseCarTypeEventBus());
                LoadingDialog.dismissLoadingDialog();
                finish();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorInfo) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorInfo);
            }
        });
    }

    @Override
    @NonNull
    protected String getTitleName() {
        return "新增车型";
    }
}
