/*
 * Handles quick login with a phone number and an SMS verification code. Tapping the code text
 * posts the phone number; a successful reply starts a 60-second countdown that locks the code
 * button and the phone field. Submit posts the phone and code and parses the reply data as a
 * UserVo, and on success onLoginValidateSuccess marks the app as logged in. It then posts two
 * EventBus refresh events, opens HomeActivity, registers the trimmed phone as the JPush alias and
 * closes this screen. onDestroy cancels any running countdown.
 */
package com.selralin.chezhanggui.obdmk.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.entity.UserVo;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.fragment.tab.MineFragment;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 快捷登录
 *
 */

public class LoginActivityActive extends BaseActivity {
    private Button login_btn_submit;
    private ImageView login_back_img;

    private TextView login_txt_yzm;
    private EditText login_edt_pwd, login_edt_account;
    /**
     * Stays null until the first successful code request; each later successful request replaces
     * it.
     */
    private CountDownTimer vCodeTimer;


    @Override
    public void click(int id) {
        if (id == R.id.login_btn_submit) {
            login();
        } else if (id == R.id.login_back_img) {
            finish();
        } else if (id == R.id.login_txt_yzm) {
            sendVCode(login_edt_account.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops onTick and onFinish from updating views after the activity is gone.
        if (vCodeTimer != null) {
            vCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding dataBinding) {
        login_btn_submit = (Button) findViewById(R.id.login_btn_submit);
        login_back_img = (ImageView) findViewById(R.id.login_back_img);
        login_txt_yzm = (TextView) findViewById(R.id.login_txt_yzm);

        login_edt_pwd = (EditText) findViewById(R.id.login_edt_pwd);
        login_edt_account = (EditText) findViewById(R.id.login_edt_account);

        // Starts the code button in the same selected state that the countdown's onFinish
        // restores.
        login_txt_yzm.setSelected(true);
    }

    @Override
    public void init() {
        login_btn_submit.setOnClickListener(this);
        login_back_img.setOnClickListener(this);
        login_txt_yzm.setOnClickListener(this);
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void sendVCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        LoadingDialog.showLoadingDialog(this);

        // A loading dialog is shown first, and both callbacks dismiss it before showing the server
        // text.
        EasyHttp.doPost(this, ServerURL.POST_VALIDATECODE, params, null, null, false,
                new EasyHttp.OnEasyHttpDoneListener<String>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<String> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        Toast.makeText(LoginActivityActive.this, resultBean.rspDesc, Toast.LENGTH_SHORT).show();
                        getVCodeDelay();
                    }

                    @Override
                    public void onEasyHttpFailure(int rspCode, String message) {
                        LoadingDialog.dismissLoadingDialog();
                        Toast.makeText(LoginActivityActive.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 动态密码登陆
     */
    private void login() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", login_edt_account.getText().toString());
        params.put("vcode", login_edt_pwd.getText().toString());

        LoadingDialog.showLoadingDialog(this);

        // The UserVo.class argument matches the listener's type, so resultBean.data arrives as a
        // UserVo and is stored in AppConfig.userVo.
        EasyHttp.doPost(this, ServerURL.POST_DYNAMICLOGIN, params, null, UserVo.class, false,
                new EasyHttp.OnEasyHttpDoneListener<UserVo>() {
                    @Override
                    public void onEasyHttpSuccess(ResultBean<UserVo> resultBean) {
                        LoadingDialog.dismissLoadingDialog();
                        Toast.makeText(LoginActivityActive.this, resultBean.rspDesc, Toast.LENGTH_SHORT).show();
                        AppConfig.userVo = resultBean.data;
                        // Quick login clears the fleet/OBD flag, unlike the password login, which
                        // sets it to true.
                        AppConfig.obdlogin = false;
                        onLoginValidateSuccess();
                    }

                    @Override
                    public void onEasyHttpFailure(int rspCode, String message) {
                        LoadingDialog.dismissLoadingDialog();
                        Toast.makeText(LoginActivityActive.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取验证码之后的倒计时
     */
    private void getVCodeDelay() {
        // Locks the phone field so that the code and phone stay paired until the countdown ends.
        login_txt_yzm.setSelected(false);
        login_txt_yzm.setEnabled(false);

        login_edt_account.setEnabled(false);
        login_edt_account.setSelected(false);

        // Runs 60000 ms in 1000 ms ticks; integer division shows 42300 ms left as "42s".
        vCodeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                login_txt_yzm.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                login_txt_yzm.setEnabled(true);
                login_txt_yzm.setText("重新获取");
                login_txt_yzm.setSelected(true);

                login_edt_account.setEnabled(true);
            }
        }.start();
    }

    /**
     * 登录验证成功。
     */
    public void onLoginValidateSuccess() {
        // Set before the events are posted, so subscribers that refresh on them see the logged-in
        // state.
        AppConfig.isLogin = true;
        EventBus.getDefault().post(new MineFragment.RefreshUserImageEvent(""));

        EventBus.getDefault().post(new RefreshShopCarEventBus());

        startActivity(new Intent(this, HomeActivity.class));
        // The alias is the phone text trimmed at this moment; the callback ignores the result
        // code.
        JPushInterface.setAlias(mContext, login_edt_account.getText().toString().trim(), new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }


        });
        finish();

    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_login_active;
    }

}
