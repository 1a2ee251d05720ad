/*
 * Edits an existing vehicle chosen by the "carId" intent extra. getHttpData loads its details from
 * the vehicle query endpoint into the inherited form fields. submit adds the same carId to the
 * parameters passed to it and posts them to the edit endpoint. A successful edit posts
 * CloseCarTypeEventBus on the default EventBus and then finishes this activity.
 */
package com.selralin.chezhanggui.activity;

import android.support.annotation.NonNull;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.MemberVehicleDetail;
import com.selralin.chezhanggui.eventbus.CloseCarTypeEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.CarNoteUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 编辑车型
 */
public class EditCarTypeActivity extends BaseCarTypeActivity {

    /**
     * Holds -1 when the launching intent has no "carId" extra; it is sent as a string with both
     * the query and the edit request.
     */
    private int carId;

    @Override
    protected void initView() {
        // Assigned before super.initView() so the id is already set for anything the base setup
        // starts.
        carId = getIntent().getIntExtra("carId", -1);
        super.initView();
    }

    @Override
    protected void getHttpData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("carId", String.valueOf(carId));

        EasyHttp.doPost(mContext, ServerURL.VEHICLE_QUERY, params, null, MemberVehicleDetail.class, false,
                new EasyHttp.OnEasyHttpDoneListener<MemberVehicleDetail>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<MemberVehicleDetail> o) {
                        // Each detail field is copied into its view. carNotes is kept raw in
                        // carNoteId, while its view shows the text CarNoteUtils builds from it.
                        MemberVehicleDetail detail = o.data;
                        tvBrandName.setText(detail.brandName);
                        tvCarSeriesName.setText(detail.carSeriesName);
                        tvCarTypeName.setText(detail.carTypeName);
                        tvProduceYear.setText(detail.produceYear);
                        tvBuyYear.setText(detail.buyYear);
                        etCarNo.setText(detail.carNo);
                        carNoteId = detail.carNotes;
                        tvCarNotes.setText(CarNoteUtils.getCarNoteStr(detail.carNotes));
                        etVin.setText(detail.vin);
                        etEngineNo.setText(detail.engineNo);
                        tvLastServiceDate.setText(detail.lastServiceDate);
                        etLastServiceKm.setText(detail.lastServiceKm);

                        // The dialog is dismissed on both outcomes, although this method does not
                        // show it.
                        LoadingDialog.dismissLoadingDialog();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMsg) {
                        ToastUtil.showToastDefault(mContext, errorMsg);
                        LoadingDialog.dismissLoadingDialog();
                    }
                });
    }

    @Override
    void submit(HashMap<String, String> params) {
        LoadingDialog.showLoadingDialog(mContext);
        // Puts carId into the given map, replacing any carId already there.
        params.put("carId", String.valueOf(carId));

        EasyHttp.doPost(mContext, ServerURL.VEHICLE_EDIT, params, null, Object.class, false,
                new EasyHttp.OnEasyHttpDoneListener<Object>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<Object> o) {
                        ToastUtil.showToastDefault(mContext, "编辑成功");
                        // The event is posted and the dialog dismissed before finish(); on failure
                        // the screen stays open with the entered values.
                        EventBus.getDefault().post(new CloseCarTypeEventBus());
                        LoadingDialog.dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onEasyHttpFailure(int errorCode, String errorMsg) {
                        ToastUtil.showToastDefault(mContext, errorMsg);
                        LoadingDialog.dismissLoadingDialog();
                    }
                });
    }

    @Override
    @NonNull
    protected String getTitleName() {
        return "编辑车型";
    }
}
