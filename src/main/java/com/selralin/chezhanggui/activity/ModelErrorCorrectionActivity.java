/*
 * Lets the user report an error in a vehicle model, identified by a VIN passed in the intent.
 * initView shows the VIN when one is present. Tapping submit checks that the trimmed description
 * is not empty, then posts it with the user's token and the stored longitude and latitude. A
 * successful post shows a toast and closes the screen; a failure shows a failure toast and keeps
 * the screen open.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ModelErrorCorrectionActivity extends BaseActivity {


    @BindView(R.id.tv_model_vin_code)
    TextView tvModelVinCode;
    @BindView(R.id.edit_model_error_correction_description)
    EditText editModelErrorCorrectionDescription;
    @BindView(R.id.btn_error_submit)
    Button btnErrorSubmit;
    private String VIN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_model_error_correction, "车型纠错");
    }

    @Override
    protected void initView() {
        VIN = getIntent().getStringExtra("VinCode");
        // Without a VinCode extra, the label keeps the text set in the layout.
        if (VIN != null) {
            tvModelVinCode.setText("VIN码 : " + VIN);
        }
    }

    @OnClick(R.id.btn_error_submit)
    public void onViewClicked() {
        // Text made only of whitespace counts as empty, because it is trimmed before the check.
        if (TextUtils.isEmpty(editModelErrorCorrectionDescription.getText().toString().trim())) {
            ToastUtil.showToastDefault(mContext, "纠错信息不能为空");
        } else {
            LoadingDialog.showLoadingDialog(mContext);
            Map<String, String> map = new HashMap<>();
            map.put("token", AppConfig.userVo.token);
            map.put("VinCode", VIN);
            map.put("ErrorInfo", editModelErrorCorrectionDescription.getText().toString().trim());
            map.put("longitude", "" + AppConfig.longitude);
            map.put("latitude", "" + AppConfig.latitude);
            // The response body is read as a plain Object; only success or failure matters here.
            EasyHttp.doPost(mContext, ServerURL.VIN_ERROR_RECOVERY, map, null, Object.class, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
                @Override
                public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                    ToastUtil.showToastDefault(mContext, "提交成功!", Gravity.CENTER);
                    // The screen closes only on success, so after a failure the user can edit the
                    // text and submit again.
                    finish();
                    LoadingDialog.dismissLoadingDialog();
                }

                @Override
                public void onEasyHttpFailure(int code, String message) {
                    LoadingDialog.dismissLoadingDialog();
                    ToastUtil.showToastDefault(mContext, "提交失败", Gravity.CENTER);
                }
            });
        }
    }
}
