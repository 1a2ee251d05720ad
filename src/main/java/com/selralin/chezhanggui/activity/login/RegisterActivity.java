/*
 * First step of sign-up. The user enters a mobile number, requests a verification code, accepts
 * the user agreement and submits the code. A successful code request starts a 60-second countdown,
 * locks the number field and code button, and sets isSent. The Next button is enabled only while
 * the agreement box is checked. Every click goes through onClickAdvice, which drops fast repeats,
 * before handleClick dispatches by view id. A verified code yields a tempToken, which is passed
 * with the phone number to SettinPasswordActivity before this screen finishes.
 */
package com.selralin.chezhanggui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    // onClick 的切点信息，供 SingleClickAspect 使用
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.edt_login_username)
    EditText edtLoginUsername;
    @BindView(R.id.edt_forget_code)
    EditText edtForgetCode;
    @BindView(R.id.btn_register_code)
    Button  btnRegisterCode;
    @BindView(R.id.cb_register_green)
    CheckBox     cbRegisterGreen;
    @BindView(R.id.tv_register_describe)
    TextView     tvRegisterDescribe;
    @BindView(R.id.ll_register_green)
    LinearLayout llRegisterGreen;
    @BindView(R.id.btn_register_next)
    Button       btnRegisterNext;

    /**
     * Agreement dialog content, inflated once in onCreate and reused by every showAgreementDialog
     * call, so its WebView keeps the page it loaded between openings.
     */
    private LinearLayout inflate;
    /**
     * Set true only in sendVCode's success callback and never cleared here, so once a send has
     * succeeded the Next check keeps passing even after the countdown ends.
     */
    boolean isSent;//验证码是否发送
    /**
     * Assigned on each successful send and kept so onDestroy can cancel a countdown that is still
     * running.
     */
    private CountDownTimer countDownTimer;

    static {
        // Describes the onClick method once for the class, so each click can build its join point
        // from this shared static part.
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.login.RegisterActivity",
                        "android.view.View", "v", "", "void"), 89);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_register, "注册");
        // Inflated with no parent; showAgreementDialog attaches it to a dialog and detaches it
        // again on dismiss.
        inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.user_agreements_dialog_layout, null);
        WebView agreements = (WebView) inflate.findViewById(R.id.wv_agreements);
        // The agreement page starts loading when the screen is created, before the user opens the
        // dialog.
        agreements.loadUrl("http://www.app-host.example/$site/agreements/user-agreements.html");
        // The box cannot be toggled by tapping it; its state changes only through the
        // llRegisterGreen row and the dialog's confirm button.
        cbRegisterGreen.setClickable(false);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, btnRegisterCode, llRegisterGreen, btnRegisterNext);
        // Keeps the Next button in step with the agreement box: enabled and clickable when
        // checked, disabled with selected set to true when unchecked.
        cbRegisterGreen.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                btnRegisterNext.setEnabled(true);
                btnRegisterNext.setClickable(true);
                btnRegisterNext.setSelected(false);
            } else {
                btnRegisterNext.setEnabled(false);
                btnRegisterNext.setClickable(false);
                btnRegisterNext.setSelected(true);
            }
        });
        // A CompoundButton calls its listener only when the state actually changes, so if the box
        // is already unchecked this call does not run the listener above.
        cbRegisterGreen.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        // Wraps this call in a join point whose only argument is the clicked view, then hands it
        // to the single-click check.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAdvice(view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防止快速重复点击，由 SingleClickAspect 决定是否执行点击处理
     */
    private void onClickAdvice(View view, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        // Takes the first View among the join point's arguments; here that is the view passed to
        // onClick.
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // The click is handled if there is no view, if the aspect's isDoubleClick flag is set, or
        // if isFastDoubleClick reports no fast repeat for this view; otherwise it is dropped. The
        // flag is reset after each handled click.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            // Checks run in order: empty number, then format via VerificationUtil.checkMobile.
            // Only a number that passes both triggers a request.
            case R.id.btn_register_code://获取验证码
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号码");
                } else if (!VerificationUtil.checkMobile(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "手机号码格式不正确");
                } else {
                    sendVCode();//发送验证码
                }
                break;
            case R.id.btn_register_next://下一步
                if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入手机号");
                } else if (TextUtils.isEmpty(edtForgetCode.getText().toString())) {
                    ToastUtil.showToastDefault(mContext, "请输入验证码");
                } else if (!isSent) {
                    ToastUtil.showToastDefault(mContext, "请发送验证码");
                } else {
                    verifyVcode();//验证码校验

                }
                break;
            // Tapping the row unchecks a checked box at once, but checking it always goes through
            // the agreement dialog.
            case R.id.ll_register_green://同意用户协议
                if (cbRegisterGreen.isChecked()) {
                    cbRegisterGreen.setChecked(false);
                } else {
                    showAgreementDialog();
                }
                break;
        }
    }

    /**
     * 展示协议对话框
     */
    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The buttons are looked up in the shared inflate view, so each call replaces the
        // listeners set by the previous call.
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        builder.setView(inflate);
        // A View can have only one parent; detaching inflate whenever the dialog closes lets the
        // next setView reuse it instead of throwing IllegalStateException.
        builder.setOnDismissListener(dialogInterface -> ((ViewGroup) inflate.getParent()).removeView(inflate));// 移除inflate
        final AlertDialog dialog = builder.create();
        dialog.show();
        btn_cancel.setOnClickListener(view -> dialog.dismiss());

        ((Button) inflate.findViewById(R.id.btn_config)).setOnClickListener(view -> {
            dialog.dismiss();
            cbRegisterGreen.setChecked(true);
        });
    }

    /**
     * 验证码校验
     */
    private void verifyVcode() {
        // Posts the phone number and typed code to VERIFY_VCODE and expects a string map as the
        // response data.
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", edtLoginUsername.getText().toString());
        params.put("vcode", edtForgetCode.getText().toString());
        EasyHttp.doPost(mContext, ServerURL.VERIFY_VCODE, params, null, HashMap.class, false, new EasyHttp.OnEasyHttpDoneListener<HashMap<String, String>>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<HashMap<String, String>> result) {
                LoadingDialog.dismissLoadingDialog();
                // Besides the phone number, tempToken is the only value carried forward;
                // SettinPasswordActivity reads both extras under these same keys.
                String tempToken = result.data.get("tempToken");
                Intent intent = new Intent(mContext, SettinPasswordActivity.class);
                intent.putExtra("phone", edtLoginUsername.getText().toString());
                intent.putExtra("tempToken", tempToken);
                startActivity(intent);
                // Finishing removes this screen, so going back from the password step does not
                // return here.
                finish();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMessage);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVCode() {
        // The loading dialog is dismissed in both callbacks, so either outcome leaves it closed.
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", edtLoginUsername.getText().toString());
        EasyHttp.doPost(mContext, ServerURL.REGISTER, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, "操作成功");
                // Starts a 60000 ms countdown that ticks every 1000 ms. While it runs, the number
                // field is disabled and the code button is unclickable and shown as selected.
                getVCodeDelay(60000, 1000);
                edtLoginUsername.setEnabled(false);
                btnRegisterCode.setClickable(false);
                btnRegisterCode.setSelected(true);
                isSent = true;

            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMessage) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMessage);
            }
        });
    }

    /**
     * 获取验证码 按钮 延时
     */
    private void getVCodeDelay(int time, int countDownInterval) {
        // onTick shows whole seconds left, truncated by integer division, so 42500 ms remaining
        // displays as 42s. onFinish undoes the locks set in sendVCode's success callback.
        countDownTimer = new CountDownTimer(time, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                btnRegisterCode.setText(millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                btnRegisterCode.setSelected(false);
                btnRegisterCode.setText("获取验证码");
                edtLoginUsername.setEnabled(true);
                btnRegisterCode.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching this activity's views
        // after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
