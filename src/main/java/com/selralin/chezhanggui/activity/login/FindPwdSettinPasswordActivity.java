/*
 * Final step of password recovery: takes a new password twice and posts it together with the phone
 * number and temporary token handed over by the previous screen. initView reads those two intent
 * extras and wires the finish button; onClick filters repeated clicks, handleClick validates, and
 * findPasswod sends the reset. On success the user is taken to the login screen and this activity
 * finishes; on failure the server's message is shown and the form keeps what was typed.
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

/**
 * 设置新密码
 */

public class FindPwdSettinPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_login_password) EditText edtLoginPassword;
    @BindView(R.id.edt_forget_passwordtwo) EditText edtForgetPasswordtwo;
    @BindView(R.id.btn_register_finish) Button btnRegisterFinish;
    /**
     * tempToken and phone are read from intent extras in initView and posted unchanged; a missing
     * extra puts null into the request map.
     */
    String tempToken;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_setting_password, "设置密码");
    }

    @Override
    protected void initView() {
        btnRegisterFinish.setText("完成");
        setOnClickListeners(this, btnRegisterFinish);
        tempToken = getIntent().getStringExtra("tempToken");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void onClick(View v) {
        // Ignore a repeated click on the same view within a short interval
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // handleClick runs when isDoubleClick is set or isFastDoubleClick reports false for this
        // view, and the flag is then reset to false.
        if (v == null
                || SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
                || !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(v)) {
            handleClick(v);
            SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
        }
    }

    private void handleClick(View v) {
        if (v.getId() == R.id.btn_register_finish){
            // Checks run in this order: both fields filled, the first at least 8 characters long,
            // then both equal. Lengths use the trimmed text that is sent, so "abc 1234" counts as 8
            // characters.
            if (TextUtils.isEmpty(edtLoginPassword.getText().toString())){
                ToastUtil.showToastDefault(mContext,"请输入密码");
            }else if (TextUtils.isEmpty(edtForgetPasswordtwo.getText().toString())){
                ToastUtil.showToastDefault(mContext,"请再次输入秘密");
            }else if (edtLoginPassword.getText().toString().trim().length() < 8){
                ToastUtil.showToastDefault(mContext,"密码不能少于8位");
            }else if (!edtLoginPassword.getText().toString().equals(edtForgetPasswordtwo.getText().toString())){
                ToastUtil.showToastDefault(mContext,"两次密码输入不一致");
            }else {
                findPasswod();
            }
        }
    }

    public void findPasswod(){
        // Both callbacks dismiss this dialog before showing their toast.
        LoadingDialog.showLoadingDialog(mContext,"加载中...");
        Map<String,String> params = new HashMap<>();
        params.put("phone",phone);
        // Both password fields are sent trimmed, as pwd and confirmPwd.
        params.put("pwd",edtLoginPassword.getText().toString().trim());
        params.put("confirmPwd",edtForgetPasswordtwo.getText().toString().trim());
        params.put("tempToken",tempToken);
        EasyHttp.doPost(mContext, ServerURL.RESET_PWD, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
            @Override
            public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,"完成");
                // Opening LoginActivity and then calling finish removes this screen from the back
                // stack, so Back does not return to the reset form.
                openActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onEasyHttpFailure(int errCode, String msg) {
                LoadingDialog.dismissLoadingDialog();
                ToastUtil.showToastDefault(mContext,msg);
            }
        });
    }
}
