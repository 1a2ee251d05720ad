/*
 * Shows read-only details for one vehicle whose id arrives in the "carId" intent extra. Loading
 * first initialises the car notes through CarNoteUtils. Only when that succeeds is the vehicle
 * query posted, so getCarNoteStr can turn the returned notes into text. A failure at either step
 * dismisses the loading dialog.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.MemberVehicleDetail;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.CarNoteUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

public class CarTypeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_car_type_detail_brand_name)
    TextView tvBrandName;//品牌
    @BindView(R.id.tv_car_type_detail_car_series_name)
    TextView tvCarSeriesName;//车系
    @BindView(R.id.tv_car_type_detail_car_type_name)
    TextView tvCarTypeName;//车型
    @BindView(R.id.tv_car_type_detail_produce_year)
    TextView tvProduceYear;//生产年份
    @BindView(R.id.tv_car_type_detail_buy_year)
    TextView tvBuyYear;//购入年份
    @BindView(R.id.tv_car_type_detail_car_no)
    TextView tvCarNo;//车牌号
    @BindView(R.id.tv_car_type_detail_car_notes)
    TextView tvCarNotes;//车辆注意
    @BindView(R.id.tv_car_type_detail_vin)
    TextView tvVin;//车架号vin
    @BindView(R.id.tv_car_type_detail_engine_no)
    TextView tvEngineNo;//发动机编码
    @BindView(R.id.tv_car_type_detail_last_service_date)
    TextView tvLastServiceDate;//上次保养日期
    @BindView(R.id.tv_car_type_detail_last_service_km)
    TextView tvLastServiceKm;//上次保养公里

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_car_type_detail, "车型详情");
    }

    @Override
    protected void initView() {
        // A missing extra gives -1, which is still sent to the server as "-1".
        int carId = getIntent().getIntExtra("carId",-1);
        getHttpData(carId);
    }

    private void getHttpData(int carId) {
        LoadingDialog.showLoadingDialog(mContext);
        // The detail request waits for the notes to load, because its success handler formats
        // carNotes through CarNoteUtils.
        CarNoteUtils.initCarNotes(this, new CarNoteUtils.Callback() {
            @Override
            public void onSuccess() {
                getData(carId);
            }

            @Override
            public void onFail() {
                // If the notes fail to load, no detail request is made and the screen keeps its
                // empty fields.
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    private void getData(int carId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        // The id goes into the form as a decimal string.
        params.put("carId", String.valueOf(carId));
        EasyHttp.doPost(mContext, ServerURL.VEHICLE_QUERY, params, null, MemberVehicleDetail.class, false, new EasyHttp.OnEasyHttpDoneListener<MemberVehicleDetail>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<MemberVehicleDetail> result) {
                // Each field of the response is copied into its TextView; a null string field
                // shows as empty text.
                MemberVehicleDetail data = result.data;
                tvBrandName.setText(data.brandName);
                tvCarSeriesName.setText(data.carSeriesName);
                tvCarTypeName.setText(data.carTypeName);
                tvProduceYear.setText(data.produceYear);
                tvBuyYear.setText(data.buyYear);
                tvCarNo.setText(data.carNo);
                // carNotes is shown through CarNoteUtils rather than directly.
                tvCarNotes.setText(CarNoteUtils.getCarNoteStr(data.carNotes));
                tvVin.setText(data.vin);
                tvEngineNo.setText(data.engineNo);
                tvLastServiceDate.setText(data.lastServiceDate);
                tvLastServiceKm.setText(data.lastServiceKm);
                // The loading dialog is dismissed only after every field is filled.
                LoadingDialog.dismissLoadingDialog();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                // On failure the server message is shown and the fields stay empty.
                ToastUtil.showToastDefault(mContext, msg);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }
}
