/*
 * Screen for changing the payment password: the user enters a phone number, SMS code, ID number,
 * the old password and the new password twice. Both buttons go through one click handler, and each
 * sends a request only when the phone field is non-empty and passes VerificationUtil.checkMobile.
 * The code button posts the phone and session token. On success it locks the phone field and the
 * button and starts a 60-second countdown that unlocks them. Submit posts every field plus the
 * token and closes the screen on success; each request shows a loading dialog that both of its
 * callbacks dismiss.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.VerificationUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class UpdatePayPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_v_code)
    EditText edtVCode;
    @BindView(R.id.btn_v_code)
    Button btnVCode;
    @BindView(R.id.edt_id_card_no)
    EditText edtIdCardNo;
    @BindView(R.id.edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_true_new_password)
    EditText edtTrueNewPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set to true once a code request succeeds; nothing shown here reads it or resets it.
     */
    boolean isSent;
    /**
     * Kept so onDestroy can cancel it; a new timer replaces it each time a code is sent.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_update_pay_password, "修改支付密码");
    }

    @Override
    protected void onDestroy() {
        // Null until the first successful code request; cancelling stops onTick and onFinish from
        // touching views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        setOnClickListeners(this, btnVCode, btnSubmit);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only the phone is checked on the device; the code, ID number and passwords are
                // sent exactly as typed, even if empty, and any server rejection arrives as the
                // toast in onEasyHttpFailure.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号码");
                } else if (!VerificationUtil.checkMobile(edtPhone.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "手机号码格式不正确");
                } else {
                    getHttpSubmit();
                }
                break;
            case R.id.btn_v_code:
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号码");
                } else if (!VerificationUtil.checkMobile(edtPhone.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "手机号码格式不正确");
                } else {
                    sendVCode();
                }
                break;
        }
    }

    /**
     * Sends the whole form in one request; the old, new and confirmation passwords are compared by
     * the server, not here.
     */
    private void getHttpSubmit() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", edtPhone.getText().toString());
        params.put("vcode", edtVCode.getText().toString());
        params.put("originPwd", edtOldPassword.getText().toString());
        params.put("newPwd", edtNewPassword.getText().toString());
        params.put("confirmPwd", edtTrueNewPassword.getText().toString());
        params.put("certificateNo", edtIdCardNo.getText().toString());
        // AppConfig.userVo must be non-null here, or this line throws before any request is made.
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.CHANGE_PAY_PASSWORD, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> res) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "修改成功");
                // The screen closes only on success; on failure it stays open with the entered
                // values, so the user can correct them and submit again.
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * Requests an SMS code for the entered phone; the countdown starts only after the server
     * accepts the request.
     */
    private void sendVCode() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", edtPhone.getText().toString());
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.CHANGEPAYPWD, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> res) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "操作成功");
                // Passes 60000 ms as the total run and 1000 ms as the tick step, so the button
                // counts down once per second for one minute.
                getVCodeDelay(1000 * 60, 1000);
                // The phone field stays disabled until onFinish, so the number cannot be changed
                // while the sent code is still counting down.
                edtPhone.setEnabled(false);
                btnVCode.setClickable(false);
                // The selected state is cleared again in onFinish.
                btnVCode.setSelected(true);
                isSent = true;
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    /**
     * The first argument is the timer's total duration and the second is the tick period, matching
     * CountDownTimer's constructor order.
     */
    private void getVCodeDelay(int interval, int delay) {
        countDownTimer = new CountDownTimer(interval, delay) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example, 42500 ms left shows as "42s".
                btnVCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Restores every state that the success callback in sendVCode changed, so another
                // code can be requested.
                btnVCode.setSelected(false);
                btnVCode.setText("获取验证码");
                edtPhone.setEnabled(true);
                btnVCode.setClickable(true);
            }
        };

        countDownTimer.start();
    }
}
