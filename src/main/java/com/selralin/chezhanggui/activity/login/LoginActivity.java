/*
 * Handles the login screen. A submit first checks that both fields are non-empty, then hands the
 * trimmed values to LoginPresenterImpl, which answers through LoginView's onLoginValidateSuccess.
 * On success the credentials are saved under the same preference keys LoadingActivity reads for
 * automatic login. Events are posted, HomeActivity is opened, the push alias is set and this
 * screen finishes. init uses the views found in initViews, so initViews has to run first.
 */
package com.selralin.chezhanggui.activity.login;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.activity.HomeActivity;
import com.selralin.chezhanggui.activity.login.loginmvp.LoginPresenterImpl;
import com.selralin.chezhanggui.activity.login.loginmvp.LoginView;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.eventbus.OnLoginSuccessEventBus;
import com.selralin.chezhanggui.eventbus.RefreshShopCarEventBus;
import com.selralin.chezhanggui.fragment.tab.MineFragment;
import com.selralin.chezhanggui.obdmk.base.LoginActivityActive;
import com.selralin.chezhanggui.utils.PreferencesManager;
import com.selralin.chezhanggui.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * 描述：登录Activity
 */
public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Created in init with this activity as its view; the submit branch of click relies on it.
     */
    private LoginPresenterImpl loginPresenter;
    /**
     * 手机号
     */
    private EditText login_edt_account;
    /**
     * 密码
     */
    private EditText login_edt_pwd;
    /**
     * 忘记密码
     */
    private TextView login_txt_forgetpwd;
    /**
     * 注册
     */
    private TextView login_txt_register;
    /**
     * 登录
     */
    private Button login_btn_submit;
    /**
     * 激活登录
     */
    private TextView login_txt_activelogin;

    @Override
    public void click(int id) {
        if (id == R.id.login_btn_submit) {
            // The account is checked first, so with both fields empty only the account prompt
            // appears.
            if (TextUtils.isEmpty(login_edt_account.getText().toString().trim())) {
                ToastUtil.showToastDefault(mContext, "请输入会员名/手机号");
            } else if (TextUtils.isEmpty(login_edt_pwd.getText().toString().trim())) {
                ToastUtil.showToastDefault(mContext, "请输入密码");
            } else {
                loginPresenter.onLoginPressenter(login_edt_account.getText().toString().trim(), login_edt_pwd.getText().toString().trim());
            }
        } else if (id == R.id.login_txt_forgetpwd) {
            openActivity(ForgetPasswordActivity.class);
        } else if (id == R.id.login_txt_register) {
            openActivity(RegisterActivity.class);
        } else if (id == R.id.login_txt_activelogin) {
            skipToActivity(LoginActivityActive.class, false);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding mBinding) {
        login_edt_account = (EditText) findViewById(R.id.login_edt_account);
        login_edt_pwd = (EditText) findViewById(R.id.login_edt_pwd);
        login_txt_forgetpwd = (TextView) findViewById(R.id.login_txt_forgetpwd);
        login_txt_register = (TextView) findViewById(R.id.login_txt_register);
        login_txt_activelogin = (TextView) findViewById(R.id.login_txt_activelogin);
        login_btn_submit = (Button) findViewById(R.id.login_btn_submit);
    }

    @Override
    public void init() {
        loginPresenter = new LoginPresenterImpl(mContext, this);
        PreferencesManager sp = PreferencesManager.getInstance(mContext);
        // Fields are pre-filled only when an account is stored; the password is then set to
        // whatever is saved, possibly empty.
        if (!sp.get("account", "").isEmpty()) {
            login_edt_account.setText(sp.get("account", ""));
            login_edt_pwd.setText(sp.get("password", ""));
        }
        login_btn_submit.setOnClickListener(this);
        login_txt_activelogin.setOnClickListener(this);
        login_txt_forgetpwd.setOnClickListener(this);
        login_txt_register.setOnClickListener(this);
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_login;
    }

    protected void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    @Override
    public void getIntentData(Intent intent) {

    }

    /**
     * Saves the text as typed, without the trim used for the login request. LoadingActivity posts
     * these stored values on later launches.
     */
    private void putInShare() {
        PreferencesManager sp = PreferencesManager.getInstance(mContext);
        sp.put("account", login_edt_account.getText().toString());
        sp.put("password", login_edt_pwd.getText().toString());
    }

    @Override
    public void onLoginValidateSuccess() {
        putInShare();
        AppConfig.isLogin = true;
        // Three events go out on the default EventBus so screens subscribed to them can react to
        // the login.
        EventBus.getDefault().post(new MineFragment.RefreshUserImageEvent(""));
        EventBus.getDefault().post(new RefreshShopCarEventBus());
        EventBus.getDefault().post(new OnLoginSuccessEventBus());
        //刷新页面，登录后跳转到首页
        //跳转主页
        openActivity(HomeActivity.class);
        //激光推送
        JPushInterface.setAlias(mContext, login_edt_account.getText().toString().trim(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {}
        });
        // Finishing after opening home keeps back navigation from returning to this screen.
        finish();
    }
}
