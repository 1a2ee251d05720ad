/*
 * Drives a password-recovery screen where the user enters a phone number, requests a verification
 * code, then submits that code. Clicks on the two buttons go through onClick, which builds a join
 * point and passes it to onClickAdvice; the advice drops a click that SingleClickAspect reports as
 * a fast repeat and otherwise calls handleClick. handleClick checks the fields and calls sendVCode
 * or verifyVcode, and each posts to the server through EasyHttp behind a loading dialog. A
 * successful send starts a countdown and sets isSent, which the submit path requires; a successful
 * verify passes the phone and tempToken to FindPwdSettinPasswordActivity and closes this screen.
 */
package com.selralin.chezhanggui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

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

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static description of onClick, filled once by the static initializer and reused to build
     * every click's join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.btn_register_code)
    Button btnRegisterCode;
    @BindView(R.id.edt_forget_code)
    EditText edtForgetCode;
    @BindView(R.id.edt_login_username)
    EditText edtLoginUsername;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;

    /**
     * Set only after a code request succeeds and never reset, so after one send the next button
     * stays usable even once the countdown ends.
     */
    boolean isSent;

    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private CountDownTimer vCodeTimer;

    static {
        // Has to run before any click, because makeJP reads onClickStaticPart.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ForgetPasswordActivity.java", ForgetPasswordActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.login.ForgetPasswordActivity",
                        "android.view.View", "v", "", "void"), 54);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_forget_password,"\u5fd8\u8bb0\u5bc6\u7801");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to views of a destroyed activity.
        if (vCodeTimer != null) {
            vCodeTimer.cancel();
            vCodeTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, btnRegisterCode,btnRegisterNext);
    }

    @Override
    public void onClick(View view) {
        // The join point carries the clicked view as its only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAdvice(this, view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Single-click advice: ignores a click on a view that follows too quickly after the previous one
    private static void onClickAdvice(ForgetPasswordActivity activity, View view, SingleClickAspect aspect,
            ProceedingJoinPoint joinPoint) {
        // Takes the first View argument; when there is none, the click is handled at once and the
        // aspect's flag is cleared.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            activity.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
            return;
        }
        // A click is handled when the aspect's isDoubleClick flag is set or when isFastDoubleClick
        // does not report this view as clicked too recently; the flag is cleared after handling,
        // so an allowed repeat covers one click only, and any other click is dropped without
        // feedback.
        if (SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            activity.handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                // Checks run in order (phone, code, then whether a code was sent), and only the
                // first failing check shows its toast; the phone text is tested here without
                // trimming.
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                } else if (TextUtils.isEmpty(edtForgetCode.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                } else if (!isSent){
                    ToastUtil.showToastDefault(mContext, "\u8bf7\u53d1\u9001\u9a8c\u8bc1\u7801");
                }else {
                    verifyVcode();
                }
                break;
            case R.id.btn_register_code:
                // A phone that is blank after trimming gets the empty-field toast; otherwise the
                // untrimmed text must pass VerificationUtil.checkMobile before a code is
                // requested.
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString().trim())) {
                    ToastUtil.showToastDefault(mContext, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
                }else if (!VerificationUtil.checkMobile(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
                } else {
                    sendVCode();
                }
                break;
            default:
                break;
        }
    }

    private void verifyVcode() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        LoadingDialog.showLoadingDialog(mContext, "\u52a0\u8f7d\u4e2d...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", edtLoginUsername.getText().toString());
        params.put("vcode", edtForgetCode.getText().toString());
        // The response data is read as a string map, from which only the tempToken entry is used.
        EasyHttp.doPost(mContext, ServerURL.FINDPWD_VERIFY_VCODE, params, null, HashMap.class, false, new EasyHttp.OnEasyHttpDoneListener<HashMap<String,String>>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<HashMap<String,String>> hashMapResultBean) {
                LoadingDialog.dismissLoadingDialog();
                String token = hashMapResultBean.data.get("tempToken");
                Intent intent = new Intent(mContext, FindPwdSettinPasswordActivity.class);
                intent.putExtra("phone",edtLoginUsername.getText().toString());
                intent.putExtra("tempToken",token);
                startActivity(intent);
                // Finishing removes this screen, so Back from the next screen does not return
                // here.
                finish();
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,msg);
            }
        });
    }


    private void sendVCode() {
        LoadingDialog.showLoadingDialog(mContext, "\u52a0\u8f7d\u4e2d...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", edtLoginUsername.getText().toString());
        // No result type is given, since only success or failure matters for sending a code.
        EasyHttp.doPost(mContext, ServerURL.FIND_PWD, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {

            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,"\u64cd\u4f5c\u6210\u529f");
                // Locking the phone field keeps it matching the number the code went to, and the
                // unclickable, selected button blocks repeat requests until the countdown's
                // onFinish undoes these changes.
                getVCodeDelay(60000, 1000);
                edtLoginUsername.setEnabled(false);
                btnRegisterCode.setClickable(false);
                btnRegisterCode.setSelected(true);
                isSent = true;
            }

            @Override
            public void onEasyHttpFailure(int code, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,msg);
            }
        });
    }

    /**
     * i is the total duration and j the tick interval, both in milliseconds.
     */
    private void getVCodeDelay(int i, int j) {
        vCodeTimer = new CountDownTimer(i, j) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 45300 ms remaining displays as 45s.
                btnRegisterCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button and phone field so a new code can be requested for a
                // possibly edited number.
                btnRegisterCode.setSelected(false);
                btnRegisterCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                edtLoginUsername.setEnabled(true);
                btnRegisterCode.setClickable(true);
            }
        }.start();
    }

}
