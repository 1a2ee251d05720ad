/*
 * Binds a new mobile number in two steps: the user requests a code for the new number, then
 * submits it together with the old number and code passed in by the previous screen. sendVCode
 * requests the code and, on success, starts a 60-second countdown and locks the number field; Next
 * calls verifyVcode only after a send has succeeded, as tracked by isSent. Clicks pass through
 * onClickAdvice and the shared SingleClickAspect before onClickBody, and onDestroy cancels the
 * countdown.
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
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.VerificationUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设置新手机号码
 */
public class SetNewPhoneBindActivity extends BaseActivity implements View.OnClickListener {

    // Join point of onClick, handed to SingleClickAspect
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    @BindView(R.id.edt_login_username)
    EditText edtLoginUsername;
    @BindView(R.id.edt_forget_code)
    EditText edtForgetCode;
    @BindView(R.id.btn_register_code)
    Button btnRegisterCode;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;

    /**
     * Old number and its code, read from the launching intent's oldPhone and oldCode extras in
     * initView; each is null if its extra is absent, and both are sent unchanged in verifyVcode.
     */
    String oldPhone;
    String oldCode;
    /**
     * Set true only after a code request succeeds and never reset, so Next is blocked only until
     * the first successful send.
     */
    boolean isSent;
    /**
     * Holds the running countdown so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    static {
        Factory factory = new Factory("SetNewPhoneBindActivity.java", SetNewPhoneBindActivity.class);
        ON_CLICK_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.selralin.chezhanggui.activity.SetNewPhoneBindActivity", "android.view.View", "v", "", "void"), 59);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_set_new_phone, "绑定手机号");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch this
        // screen's button and field after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, btnRegisterCode, btnRegisterNext);
        oldPhone = getIntent().getStringExtra("oldPhone");
        oldCode = getIntent().getStringExtra("oldCode");
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_PART, this, this, v);
        onClickAdvice(v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click handler unless SingleClickAspect sees a fast repeated click on the same view
    private void onClickAdvice(View v, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // Same gate as the other click handlers: the body runs unless isFastDoubleClick flags the
        // view while isDoubleClick is false, and the flag is cleared after each handled click.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            onClickBody(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void onClickBody(View v) {
        switch (v.getId()) {
            case R.id.btn_register_code:
                // A code request first checks for an empty field and then the number format with
                // VerificationUtil.checkMobile, so an empty field gets its own prompt before the
                // format check.
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号码");
                } else if (!VerificationUtil.checkMobile(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "手机号码格式不正确");
                } else {
                    sendVCode();
                }
                break;
            case R.id.btn_register_next:
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号");
                } else if (TextUtils.isEmpty(edtForgetCode.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入验证码");
                } else if (!isSent) {
                    ToastUtil.showToastDefault(mContext, "请发送验证码");
                } else {
                    verifyVcode();
                }
                break;

        }
    }

    private void verifyVcode() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> map = new HashMap<>();
        // The request carries both pairs, the old phone and code from the intent and the new phone
        // and code from the fields, plus the session token.
        map.put("phone", oldPhone);
        map.put("vcode", oldCode);
        map.put("newPhone", edtLoginUsername.getText().toString());
        map.put("newVCode", edtForgetCode.getText().toString());
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.VERIFY_VCODE, map, null, HashMap.class, false, new EasyHttp.OnEasyHttpDoneListener<HashMap<String, String>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<HashMap<String, String>> result) {
                LoadingDialog.dismissLoadingDialog();
                // Success only shows a toast; the screen stays open.
                ToastUtil.showToastDefault(mContext, "完成");
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, msg);
            }
        });
    }

    private void sendVCode() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", edtLoginUsername.getText().toString());
        map.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.CHANGE_MOBILE, map, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "操作成功");
                // 60,000 ms in 1,000 ms steps gives about one label update per second for a
                // minute.
                getVCodeDelay(60000, 1000);
                // Locking the field keeps the typed number equal to the one the code was sent to
                // while the countdown runs; the button is made unclickable and selected so it
                // cannot start another send meanwhile.
                edtLoginUsername.setEnabled(false);
                btnRegisterCode.setClickable(false);
                btnRegisterCode.setSelected(true);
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
     * timer and interval are in milliseconds; the new timer replaces the field, so onDestroy
     * cancels the latest one.
     */
    private void getVCodeDelay(int timer, int interval) {
        //参数1：总长时间；参数2：时间间隔
        countDownTimer = new CountDownTimer(timer, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                //剩余时间，用毫秒值表示
                btnRegisterCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                //结束时调用
                btnRegisterCode.setSelected(false);
                btnRegisterCode.setText("获取验证码");
                edtLoginUsername.setEnabled(true);
                btnRegisterCode.setClickable(true);
            }
        };
        //调用方法，启动倒计时
        countDownTimer.start();
    }
}
