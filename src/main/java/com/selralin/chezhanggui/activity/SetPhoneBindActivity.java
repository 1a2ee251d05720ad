/*
 * Screen where the user enters their current phone number, requests a verification code for it,
 * and then passes the number and code on to SetNewPhoneBindActivity. Button clicks enter onClick,
 * which builds an AspectJ join point and runs the single-click advice, and that advice calls
 * handleClick. A successful code request starts a 60-second countdown that locks the phone field
 * and code button and sets isSent, which the next button requires. onDestroy cancels the
 * countdown.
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

public class SetPhoneBindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Join-point descriptor for onClick, built once in the static initializer and reused by every
     * click to create the JoinPoint handed to the advice.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.edt_login_username)
    EditText edtLoginUsername;
    @BindView(R.id.edt_forget_code)
    EditText edtForgetCode;
    @BindView(R.id.btn_register_code)
    Button btnRegisterCode;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    /**
     * Set only by a successful code request and never cleared here, so the next button stays
     * allowed after the countdown ends.
     */
    boolean isSent;
    /**
     * Kept so onDestroy can cancel it; stays null until a code request succeeds, and each later
     * successful request replaces it.
     */
    private CountDownTimer timer;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SetPhoneBindActivity.java", SetPhoneBindActivity.class);
        // Describes the public onClick(View v) returning void, so Factory.makeJP can build
        // matching join points from it.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.SetPhoneBindActivity",
                        "android.view.View", "v", "", "void"), 56);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_set_phone_bind, "修改手机绑定");
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its onTick and onFinish no longer touch this screen's
        // buttons and field after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected void initView() {
        // Only these two buttons route to onClick, and handleClick's switch covers exactly their
        // ids.
        setOnClickListeners(this, btnRegisterCode, btnRegisterNext);

    }

    // Clicks pass through SingleClickAspect, which drops fast repeated clicks on the same view
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The cast relies on Factory.makeJP returning an implementation that is also a
        // ProceedingJoinPoint.
        onClickSingleClickAdvice(this, v, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickSingleClickAdvice(SetPhoneBindActivity activity, View v, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        // Takes the first View among the join point's arguments, which with the arguments built in
        // onClick is v itself.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no View argument there is nothing to throttle, so the click always runs and the
        // aspect's isDoubleClick flag is cleared.
        if (clickedView == null) {
            activity.handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // The click runs if isDoubleClick is already set or if isFastDoubleClick returns false for
        // this view; otherwise it is dropped silently. Resetting the flag afterwards means a set
        // flag lets only one click through.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            activity.handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register_code:
                // Checks run in order, each failure showing its own toast: empty number first,
                // then format through VerificationUtil.checkMobile; only a number passing both
                // reaches sendVCode.
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号码");
                } else if (!VerificationUtil.checkMobile(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "手机号码格式不正确");
                } else {
                    sendVCode();
                }
                break;
            case R.id.btn_register_next:
                // Checks the number, then a non-empty code, then isSent, stopping at the first
                // failure; the code is not checked here but forwarded as "oldCode" with
                // "oldPhone".
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号");
                } else if (TextUtils.isEmpty(edtForgetCode.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入验证码");
                } else if (!isSent) {
                    ToastUtil.showToastDefault(mContext, "请发送验证码");
                } else {
                    Intent intent = new Intent(mContext, SetNewPhoneBindActivity.class);
                    intent.putExtra("oldPhone", edtLoginUsername.getText().toString());
                    intent.putExtra("oldCode", edtForgetCode.getText().toString());
                    startActivity(intent);
                }
                break;
        }
    }


    private void sendVCode() {
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", edtLoginUsername.getText().toString());
        // AppConfig.userVo must be non-null here, or reading its token throws
        // NullPointerException.
        params.put("token", AppConfig.userVo.token);
        EasyHttp.doPost(mContext, ServerURL.CHANGE_MOBILE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "操作成功");
                // 60 * 1000 ms in 1000 ms ticks gives a 60-second countdown shown on the code
                // button.
                getVCodeDelay(60 * 1000, 1000);
                // Locks the number that received the code and blocks another request until
                // onFinish re-enables both.
                edtLoginUsername.setEnabled(false);
                btnRegisterCode.setClickable(false);
                btnRegisterCode.setSelected(true);
                isSent = true;
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String reason) {
                // Failure leaves isSent and the controls unchanged, so the user can correct the
                // number and try again.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, reason);
            }
        });
    }

    private void getVCodeDelay(int totalTime, int ticTime) {

        // totalTime and ticTime are in milliseconds and passed straight to CountDownTimer.
        timer = new CountDownTimer(totalTime, ticTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 400 ms remaining shows "59s".
                btnRegisterCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button's idle text and unlocks the field and button; isSent stays
                // true.
                btnRegisterCode.setSelected(false);
                btnRegisterCode.setText("获取验证码");
                edtLoginUsername.setEnabled(true);
                btnRegisterCode.setClickable(true);
            }
        };
        timer.start();
    }
}
