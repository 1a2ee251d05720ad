/*
 * Second step of resetting the pay password: the screen reads the phone and temporary token passed
 * in by the previous step. On submit it posts them with the two password entries and the signed-in
 * user's token. A loading dialog covers the request. Success shows a toast and closes the screen,
 * while failure shows the server's message and leaves the screen open for another try.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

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

public class ResetPayPasswordTwoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_true_password)
    EditText edtTruePassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Both come from the launching intent in initView and stay null if that intent did not carry
     * them.
     */
    String phone;
    String tempToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_reset_pay_password_two, "设置支付密码");
    }


    @Override
    protected void initView() {
        setOnClickListeners(this, btnSubmit);

        phone = getIntent().getStringExtra("phone");
        tempToken = getIntent().getStringExtra("tempToken");
    }

    // Fast repeated clicks are filtered out by SingleClickAspect.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                getHttpSubmit();
                break;
        }
    }

    private void getHttpSubmit() {
        // Shown before the request and dismissed in both callbacks, so neither outcome leaves it
        // on screen.
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("tempToken", tempToken);
        // Both entries are sent exactly as typed; no comparison or length check happens before the
        // request.
        params.put("newPwd", edtPassword.getText().toString());
        params.put("confirmPwd", edtTruePassword.getText().toString());
        // Needs AppConfig.userVo to be set, since its token is read directly here.
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.RESETPAYPASSWORD_SECOND_STEP, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> bean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "设置成功");
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

}
