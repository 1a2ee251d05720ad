/*
 * Runs the first step of resetting the pay password: the user enters a phone number, requests a
 * verification code, types it in and submits. Clicks on the two buttons pass the SingleClickAspect
 * check and reach handleClick, which validates the input before calling sendVCode or
 * getHttpSubmit. A successful code request sets isSent and starts a 60-second CountDownTimer that
 * locks the phone field and the code button. Submitting is refused until isSent is true. A
 * successful submit passes the phone and a server-issued tempToken to ResetPayPasswordTwoActivity
 * and closes this screen.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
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
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.VerificationUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_v_code)
    EditText edtVCode;
    @BindView(R.id.btn_v_code)
    Button btnVCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set only after the server accepts a code request, and never cleared. One successful request
     * therefore allows submitting for the rest of this screen's life.
     */
    boolean isSent;

    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer vCodeTimer;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("ResetPayPasswordActivity.java", ResetPayPasswordActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.ResetPayPasswordActivity",
                "android.view.View", "view", "", "void"), 55);
    }

    @Override
    public void onClick(View view) {
        // Each click builds a new join point carrying the clicked view, which the check below
        // reads back.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickWithSingleClickCheck(this, view, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Runs the click unless it is a fast repeat on the same view
    private static final void onClickWithSingleClickCheck(ResetPayPasswordActivity activity, View view, JoinPoint point,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        Object[] args = proceedingPoint.getArgs();
        int length = args.length;
        int i = 0;
        View clickedView;
        while (true) {
            if (i >= length) {
                clickedView = null;
                break;
            }
            Object arg = args[i];
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
            i++;
        }
        // No View argument, so the click runs without the repeat check.
        if (clickedView == null) {
            handleClick(activity, view, proceedingPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // Otherwise the click runs only if the aspect's isDoubleClick flag is set or
        // isFastDoubleClick returns false for this view. The flag is reset afterwards.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            handleClick(activity, view, proceedingPoint);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private static final void handleClick(ResetPayPasswordActivity activity, View view, JoinPoint point) {
        // Only btn_v_code and btn_submit are handled. Any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_v_code:
                // Emptiness is checked before format, so an empty field gets its own message
                // rather than the format error.
                if (TextUtils.isEmpty(activity.edtPhone.getText().toString())) {
                    ToastUtil.showToastDefault(activity.mContext, "请输入手机号码");
                } else if (!VerificationUtil.checkMobile(activity.edtPhone.getText().toString())) {
                    ToastUtil.showToastDefault(activity.mContext, "手机号码格式不正确");
                } else {
                    activity.sendVCode();
                }
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(activity.edtPhone.getText().toString())) {
                    ToastUtil.showToastDefault(activity.mContext, "请输入手机号");
                } else if (TextUtils.isEmpty(activity.edtVCode.getText().toString())) {
                    ToastUtil.showToastDefault(activity.mContext, "请输入验证码");
                } else if (!activity.isSent) {
                    ToastUtil.showToastDefault(activity.mContext, "请发送验证码");
                } else {
                    activity.getHttpSubmit();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_reset_pay_password, "设置支付密码");
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no tick or finish callback touches the button after
        // the activity is gone.
        if (vCodeTimer != null) {
            vCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Both buttons route to onClick, so both go through the repeat-click check.
        setOnClickListeners(this, btnVCode, btnSubmit);
    }

    /**
     * 第一步向服务器提交数据
     */
    private void getHttpSubmit() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", edtPhone.getText().toString());
        map.put("vcode", edtVCode.getText().toString());
        // AppConfig.userVo must be non-null here, or this line throws.
        map.put("token", AppConfig.userVo.token);
        // HashMap.class tells EasyHttp how to read the response data, from which tempToken is
        // taken.
        EasyHttp.doPost(mContext, ServerURL.RESET_PAY_PASSWORD_FIRST_STEP, map, null, HashMap.class, false, new EasyHttp.OnEasyHttpDoneListener<HashMap<String, String>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<HashMap<String, String>> tResultBean) {
                LoadingDialog.dismissLoadingDialog();
                String tempToken = tResultBean.data.get("tempToken");
                Intent intent = new Intent(mContext, ResetPayPasswordTwoActivity.class);
                // The phone is read again from the field when the response arrives, not taken from
                // the request map.
                intent.putExtra("phone", edtPhone.getText().toString());
                intent.putExtra("tempToken", tempToken);
                startActivity(intent);
                // Finishing removes this step from the back stack, so Back from step two does not
                // return here.
                finish();
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorInfo) {
                // Failure only closes the dialog and shows the server's message. The fields keep
                // their input so the user can retry.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorInfo);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVCode() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", edtPhone.getText().toString());
        // 获取token
        map.put("token", AppConfig.userVo.token);
        // No response type is given, because only success or failure is used.
        EasyHttp.doPost(mContext, ServerURL.CHANGEPAYPWD, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> tResultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "操作成功");
                // 60,000 ms in 1,000 ms steps gives roughly sixty ticks of the countdown.
                getVCodeDelay(60 * 1000, 1000);
                // The phone field stays locked during the countdown, so it cannot be edited until
                // onFinish unlocks it.
                edtPhone.setEnabled(false);
                btnVCode.setClickable(false);
                // Selected marks the button as counting down; onFinish clears it.
                btnVCode.setSelected(true);
                isSent = true;
            }

            @Override
            public void onEasyHttpFailure(int statusCode, String errorInfo) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorInfo);
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void getVCodeDelay(int millisInFuture, int countDownInterval) {
        // Stored in the field so onDestroy can cancel it.
        vCodeTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds the remaining time down; for example, 59,400 ms shows
                // 59s.
                btnVCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button and the phone field to how they were before the code
                // request.
                btnVCode.setSelected(false);
                btnVCode.setText("获取验证码");
                edtPhone.setEnabled(true);
                btnVCode.setClickable(true);
            }
        }.start();
    }

}
