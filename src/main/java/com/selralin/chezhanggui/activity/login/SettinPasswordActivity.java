/*
 * Second step of sign-up. It takes the phone number and tempToken passed in by RegisterActivity,
 * has the user enter a password twice, and submits all three to REGISTER_FINISH. Clicks go through
 * onClickAdvice, which drops fast repeats, before handleClick validates the fields. On success it
 * opens LoginActivity and finishes.
 */
package com.selralin.chezhanggui.activity.login;

import android.os.Bundle;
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
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SettinPasswordActivity extends BaseActivity implements View.OnClickListener {

    // onClick 的切点信息，供 SingleClickAspect 使用
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.edt_login_password)
    EditText edtLoginPassword;
    @BindView(R.id.edt_forget_passwordtwo)
    EditText edtForgetPasswordtwo;
    @BindView(R.id.btn_register_finish)
    Button btnRegisterFinish;

    /**
     * Both are copied from the starting intent in initView and are null if the intent lacks the
     * extra.
     */
    String tempToken;
    String phone;

    static {
        Factory factory = new Factory("SettinPasswordActivity.java", SettinPasswordActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selralin.chezhanggui.activity.login.SettinPasswordActivity",
                        "android.view.View", "v", "", "void"), 52);
    }

    @Override
    public void onClick(View view) {
        // Builds a join point carrying the clicked view and passes it to the single-click check
        // below.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAdvice(view, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 防止快速重复点击，由 SingleClickAspect 决定是否执行点击处理
     */
    private void onClickAdvice(View view, SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // Runs handleClick unless the view counts as a fast repeat while the aspect's
        // isDoubleClick flag is clear; the flag is reset after each handled click.
        if (clickedView == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(clickedView)) {
            handleClick(view);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect,
                    false);
        }
    }

    private void handleClick(View view) {
        switch (view.getId()){
            case R.id.btn_register_finish:
                // Checks stop at the first failure: empty first field, empty second field, first
                // field under 8 characters after trimming, then an exact match of the untrimmed
                // texts. With "abcd1234" and "abcd1234 " the length check passes but the match
                // fails. With "abcd123 " in both fields, the trimmed length of 7 is rejected.
                if (TextUtils.isEmpty(edtLoginPassword.getText().toString())){
                    ToastUtil.showToastDefault(mContext, "请输入密码");
                }else if (TextUtils.isEmpty(edtForgetPasswordtwo.getText().toString())){
                    ToastUtil.showToastDefault(mContext, "请再次输入秘密");
                }else if (edtLoginPassword.getText().toString().trim().length()<8){
                    ToastUtil.showToastDefault(mContext, "密码不能少于8位");
                }else if (!edtLoginPassword.getText().toString().equals(edtForgetPasswordtwo.getText().toString())){
                    ToastUtil.showToastDefault(mContext, "两次密码输入不一致");
                }else {
                    getRegister();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_setting_password,"设置密码");
    }

    @Override
    protected void initView() {
        setOnClickListeners(this,btnRegisterFinish);
       // The keys match those set by RegisterActivity when it starts this screen.
       tempToken = getIntent().getStringExtra("tempToken");
        phone= getIntent().getStringExtra("phone");
    }

    public void getRegister(){
        LoadingDialog.showLoadingDialog(mContext, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone",phone);
        // The password sent is the second field trimmed; since the untrimmed fields had to match
        // exactly, this equals the first field trimmed.
        params.put("password",edtForgetPasswordtwo.getText().toString().trim());
        params.put("tempToken",tempToken);
        EasyHttp.doPost(mContext, ServerURL.REGISTER_FINISH, params, null,null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> result) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,"注册成功");
                // Finishing after opening LoginActivity removes the password screen, so going back
                // does not reopen it.
                openActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onEasyHttpFailure(int errorCode, String errorMessage) {
                // On failure it only closes the loader and shows the server's message; the fields
                // keep their values for another attempt.
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext, errorMessage);
            }
        });
    }
}
