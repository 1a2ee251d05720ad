/*
 * Lets the user add or edit one fuel record for a car: oil type, current mileage and amount, plus
 * the previous mileage and amount when a previous log exists. onCreate reads the car id and an
 * optional existing record. initView then fills the form from that record or loads the car's last
 * log through getHttpData. When the previous-mileage row is shown, Calculate must run first and
 * then reveals Save; otherwise Save shows directly. Save validates with checkInput, posts the
 * newParams form through create or edit, and closes with RESULT_OK on success.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.LastCarLog;
import com.selralin.chezhanggui.entity.OilRecordDtl;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;
import com.selralin.chezhanggui.view.dialog.SelectYearDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 车辆记录：加油编辑、重新计算等
 */
public class CarRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Oil-type choices handed to the selector dialog together with the oil-type text view.
     */
    private final String[] gasoline = {"0#", "90#", "92#", "95#", "98#"};

    @BindView(R.id.ll_select_gasoline_type)
    LinearLayout llSelectGasolineType;

    @BindView(R.id.tv_default_gasoline_type)
    TextView tvDefaultGasolineType;

    @BindView(R.id.edt_before_distance)
    EditText edtBeforeDistance;

    @BindView(R.id.edt_current_distance)
    EditText edtCurrentDistance;

    @BindView(R.id.edt_before_user_money)
    EditText edtBeforeUserMoney;

    @BindView(R.id.edt_current_user_money)
    EditText edtCurrentUserMoney;

    @BindView(R.id.tv_gasoline)
    TextView tvGasoline;

    @BindView(R.id.ll_gasoline)
    LinearLayout llGasoline;

    @BindView(R.id.btn_calculate)
    Button btnCalculate;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.ll_before_distance)
    LinearLayout llBeforeDistance;

    @BindView(R.id.ll_before_user_money)
    LinearLayout llBeforeUserMoney;


    /**
     * Car whose record is added or edited; it is sent with every request.
     */
    private int carId;
    /**
     * Holds the existing record when editing and is null when adding. It also picks the title and
     * whether Save calls create or edit.
     */
    @Nullable
    private OilRecordDtl oilRecordDtl;
    /**
     * Previous mileage as loaded. checkInput uses it as a lower bound for an edited previous
     * mileage, and it stays null when no previous log is known.
     */
    @Nullable
    private Double originalLastMileage;//上次里程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a carId extra no request can be built, so the screen closes at once.
        if (!intent.hasExtra("carId")) {
            finish();
            return;
        }
        carId = intent.getIntExtra("carId", 0);
        oilRecordDtl = (OilRecordDtl) intent.getSerializableExtra("OilRecordDtl");
        // The title reads add record when no record was passed and edit record otherwise.
        setContentViewWithDefaultTitle(R.layout.activity_car_record, oilRecordDtl == null ? "新增记录" : "编辑记录");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, llSelectGasolineType, btnCalculate, btnSave);
        if (oilRecordDtl == null) {
            getHttpData();
        } else {
            // A missing or zero previous mileage counts as no previous log, so only Save is
            // offered. compareTo is used so that 0 and 0.00 both match.
            if (oilRecordDtl.lastMileage == null || oilRecordDtl.lastMileage.compareTo(BigDecimal.ZERO) == 0) {//没有上次里程
                btnCalculate.setVisibility(View.GONE);
                btnSave.setVisibility(View.VISIBLE);
            } else {
                llBeforeDistance.setVisibility(View.VISIBLE);
                edtBeforeDistance.setText(String.valueOf(oilRecordDtl.lastMileage));
                llBeforeUserMoney.setVisibility(View.VISIBLE);
                edtBeforeUserMoney.setText(String.valueOf(oilRecordDtl.lastOilAmount));
                llGasoline.setVisibility(View.VISIBLE);
                // The stored per-kilometre figure is shown as is until Calculate replaces it.
                tvGasoline.setText(String.valueOf(oilRecordDtl.moneyPerKM));
                btnCalculate.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);
                if (oilRecordDtl.lastMileage != null) {
                    originalLastMileage = oilRecordDtl.lastMileage.doubleValue();
                }
            }
            tvDefaultGasolineType.setText(oilRecordDtl.oilType);
            edtCurrentDistance.setText(String.valueOf(oilRecordDtl.mileage));
            edtCurrentUserMoney.setText(String.valueOf(oilRecordDtl.oilAmount));
        }
    }

    private void getHttpData() {
        // Hides all optional rows and both buttons while the request runs, so neither button can
        // act on stale data.
        resetView();
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("carId", "" + carId);
        EasyHttp.doPost(mContext, ServerURL.CARMAINTENNANCE_LAST_CARLOG, params, null, LastCarLog.class, false, new EasyHttp.OnEasyHttpDoneListener<LastCarLog>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<LastCarLog> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                // No data, or a carId of 0, means the car has no previous log, so the flow skips
                // Calculate and goes straight to Save.
                if (resultBean.data == null || resultBean.data.carId == 0) {
                    btnCalculate.setVisibility(View.GONE);
                    btnSave.setVisibility(View.VISIBLE);
                } else {
                    edtBeforeDistance.setText(String.valueOf(resultBean.data.lastMileage));
                    llBeforeDistance.setVisibility(View.VISIBLE);
                    edtBeforeUserMoney.setText(String.valueOf(resultBean.data.lastOilAmount));
                    llBeforeUserMoney.setVisibility(View.VISIBLE);
                    // Clears the result so it must be calculated again from the loaded values.
                    tvGasoline.setText("");
                    llGasoline.setVisibility(View.VISIBLE);
                    btnCalculate.setVisibility(View.VISIBLE);
                    btnSave.setVisibility(View.GONE);
                    originalLastMileage = resultBean.data.lastMileage;
                }
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                ToastUtil.showToastDefault(mContext, error);
                // After a failure, resetView leaves neither Calculate nor Save visible.
                resetView();
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    private void resetView() {
        llBeforeDistance.setVisibility(View.GONE);
        edtBeforeDistance.setText("");
        llBeforeUserMoney.setVisibility(View.GONE);
        edtBeforeUserMoney.setText("");
        llGasoline.setVisibility(View.GONE);
        tvGasoline.setText("");
        btnCalculate.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        //防止快速重复点击
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // handleClick runs when the view is null, when the aspect's isDoubleClick flag is set, or
        // when isFastDoubleClick(v) returns false; otherwise the click is dropped. After each
        // handled click the flag is reset to false.
        if (v == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(v)) {
            handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_gasoline_type:
                new SelectYearDialog(mContext, gasoline, tvDefaultGasolineType).show();
                break;
            case R.id.btn_calculate:
                if (checkInput()) {
                    // checkInput has already parsed these fields. Because the before row is
                    // visible whenever Calculate is, it has also ensured current is greater than
                    // before, so the divisor is positive.
                    double before = Double.valueOf(edtBeforeDistance.getText().toString());
                    double current = Double.valueOf(edtCurrentDistance.getText().toString());
                    double money = Double.valueOf(edtCurrentUserMoney.getText().toString());
                    // Amount per unit of distance. For example, 300 spent between 1000 and 1500
                    // gives 300 / 500 = 0.60, shown with two decimals.
                    double gasoline = money / (current - before);
                    tvGasoline.setText(String.format("%.2f", gasoline));
                    // Save appears only after a successful calculation.
                    btnCalculate.setVisibility(View.GONE);
                    btnSave.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_save:
                if (checkInput()) {
                    if (oilRecordDtl == null) {
                        create();
                    } else {
                        edit(oilRecordDtl.billdtlId);
                    }
                }
                break;
        }
    }

    /**
     * Checks, in this order, oil type, current mileage, previous mileage when its row is visible,
     * current amount, and previous amount when its row is visible. The first failure shows one
     * toast and returns false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(tvDefaultGasolineType.getText().toString())) {
            ToastUtil.showToastDefault(mContext, "请选择油品类型");
            return false;
        }
        Double currentDistance = checkDoubleTextViewValid(edtCurrentDistance, "当前里程");
        if (currentDistance == null) {
            return false;
        }
        if (llBeforeDistance.getVisibility() == View.VISIBLE) {
            Double beforeDistance = checkDoubleTextViewValid(edtBeforeDistance, "上次里程");
            if (beforeDistance == null) {
                return false;
            }
            //上次里程不能小于原有的上次里程
            if (originalLastMileage != null && beforeDistance < originalLastMileage) {
                ToastUtil.showToastDefault(mContext, "请检查上次里程，需大于之前里程");
                return false;
            }
            // Equal mileages are rejected too, which keeps the Calculate division away from zero.
            if (currentDistance <= beforeDistance) {
                ToastUtil.showToastDefault(mContext, "当前里程必须大于上次里程");
                return false;
            }
        }

        if (checkDoubleTextViewValid(edtCurrentUserMoney, "本次加油金额") == null) {
            return false;
        }
        if (llBeforeUserMoney.getVisibility() == View.VISIBLE) {
            if (checkDoubleTextViewValid(edtBeforeUserMoney, "上次加油金额") == null) {
                return false;
            }
        }

        return true;
    }

    @Nullable
    private Double checkDoubleTextViewValid(@NonNull TextView textView, @NonNull String info) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToastDefault(mContext, "请输入" + info);
            return null;
        }
        double data;
        try {
            data = Double.valueOf(text);
        } catch (Exception e) {
            ToastUtil.showToastDefault(mContext, info + "格式不正确");
            return null;
        }
        if (data <= 0) {
            ToastUtil.showToastDefault(mContext, info + "必须大于0");
            return null;
        }
        return data;
    }

    /**
     * Sends the raw text of every field, including the previous mileage and amount even when their
     * rows are hidden. After resetView those fields hold empty strings.
     */
    private HashMap<String, String> newParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppConfig.userVo.token);
        params.put("carId", "" + carId);
        params.put("oilType", "" + tvDefaultGasolineType.getText().toString());
        params.put("lastMileage", "" + edtBeforeDistance.getText().toString());
        params.put("mileage", "" + edtCurrentDistance.getText().toString());
        params.put("lastOilAmount", "" + edtBeforeUserMoney.getText().toString());
        params.put("oilAmount", "" + edtCurrentUserMoney.getText().toString());
        return params;
    }

    private void create() {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = newParams();
        // addTime is today's date as yyyy-MM-dd in the device's default time zone; edit sends no
        // such field.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        params.put("addTime", "" + ft.format(date));
        EasyHttp.doPost(mContext, ServerURL.CARMAINTENNANCE_SAVECAR_LOG, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener() {
            @Override
            public void onEasyHttpSuccess(ResultBean resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "新增成功");
                // RESULT_OK tells the calling screen that a record was saved before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                // The screen stays open on failure so the user can retry with the same input.
                ToastUtil.showToastDefault(mContext, error);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

    /**
     * 编辑记录
     *
     * @param billdtlId 记录id
     */
    private void edit(int billdtlId) {
        LoadingDialog.showLoadingDialog(mContext);
        HashMap<String, String> params = newParams();
        // Identifies the record being edited, on top of the shared form fields.
        params.put("billdtlId", String.valueOf(billdtlId));
        EasyHttp.doPost(mContext, ServerURL.CARMAINTENNANCE_EDIT_CAR_LOG, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener() {
            @Override
            public void onEasyHttpSuccess(ResultBean resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "编辑成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String error) {
                ToastUtil.showToastDefault(mContext, error);
                LoadingDialog.dismissLoadingDialog();
            }
        });
    }

}
