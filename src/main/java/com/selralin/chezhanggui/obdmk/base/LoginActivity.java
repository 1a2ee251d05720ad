/*
 * Logs a user in through two chained services. Submit first checks that both fields are non-empty,
 * then initBokeData posts the account and password. A reply with rspCode "1000" saves the
 * credentials and user data to SharedPreferenceManager and only then calls loginData for the
 * second login. A state of 0 from that call sets the AppConfig login flags, initializes
 * InitAccount and opens IndexActivity2. Both requests go through the shared URLConstants.queue
 * with what = 1, and every outcome re-enables the submit button in onFinish.
 */
package com.selralin.chezhanggui.obdmk.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorletec.testindex.InitAccount;
import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.baselibrary.util.SharedPreferenceManager;
import com.selralin.chezhanggui.obdmk.main.IndexActivity2;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.MyUtils;
import com.selralin.chezhanggui.obdmk.utils.URLConstants;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登陆界面
 *
 */
public class LoginActivity extends BaseActivity {

    /**
     * Account and password inputs; init pre-fills them from the values saved after a successful
     * first-step login.
     */
    private EditText login_edt_account;
    private EditText login_edt_pwd;
    private TextView login_txt_forgetpwd;
    private TextView login_txt_register;
    private TextView login_txt_activelogin;

    private Button login_btn_submit;

    @Override
    public void click(int id) {
        if (id == R.id.login_btn_submit) {
            if (MyUtils.isEmpty(login_edt_account, login_edt_pwd)) {
                MyUtils.showSnackBar(login_btn_submit, "账号密码不能为空！");
            } else {
                initBokeData();
            }
        } else if (id == R.id.login_txt_activelogin) {
            // Blocks a second submit while the quick-login screen opens; onResume makes the button
            // clickable again on return.
            login_btn_submit.setClickable(false);
            skipToActivity(LoginActivityActive.class, false);
        }
    }

    @Override
    public void getIntentData(Intent intent) {
    }

    @Override
    public void initViews(Bundle savedInstanceState, ViewDataBinding dataBinding) {
        login_edt_account = (EditText) findViewById(R.id.login_edt_account);
        login_edt_pwd = (EditText) findViewById(R.id.login_edt_pwd);
        login_txt_forgetpwd = (TextView) findViewById(R.id.login_txt_forgetpwd);
        login_txt_register = (TextView) findViewById(R.id.login_txt_register);
        login_txt_activelogin = (TextView) findViewById(R.id.login_txt_activelogin);
        login_btn_submit = (Button) findViewById(R.id.login_btn_submit);
    }


    @Override
    public void init() {
        // getString is given "" as its default, so the null check only matters if the manager can
        // still return null; the password is restored only when a saved account exists.
        if (SharedPreferenceManager.getString("useraccount", "") != null
                && !SharedPreferenceManager.getString("useraccount", "").isEmpty()) {
            login_edt_account.setText(SharedPreferenceManager.getString("useraccount", ""));
            login_edt_pwd.setText(SharedPreferenceManager.getString("userpwd", ""));
        }
        login_btn_submit.setOnClickListener(this);
        login_txt_activelogin.setOnClickListener(this);
    }


    /**
     * Second login step, reached only from initBokeData after its rspCode is "1000", so the
     * account it reads is the one just saved.
     */
    private void loginData() {
        AjaxParams params = new AjaxParams();
        params.put("user_name", login_edt_account.getText().toString());
        params.put("password", "YOUR_PASSWORD");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.service.example:8980/SER/Login",
                RequestMethod.POST);
        request.add(params.getmMaps());
        URLConstants.queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                MyUtils.showSnackBar(login_btn_submit, "正在登陆");
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    if (response != null) {
                        // A null response or an empty body ends here with no message; onFinish
                        // still runs and re-enables the button.
                        if (!response.get().toString().isEmpty()) {
                            JSONObject obj = response.get();
                            if (obj.getInt("state") == 0) {
                                // "info" is read as a string and parsed again as JSON; a missing
                                // key or malformed text throws JSONException and shows the
                                // parse-error message.
                                JSONObject info = new JSONObject(obj.getString("info"));
                                String fullName = info.getString("full_name");
                                String userRole = info.getString("user_role");
                                SharedPreferenceManager.setString("username", fullName);
                                // 车队平台已登录：首页的车队、OBD 功能可用，车队接口使用同一账号
                                AppConfig.waiisLogin = true;
                                AppConfig.obdlogin = true;
                                // The user name and password come from this request's own
                                // parameter map, together with the role and full name from the
                                // reply.
                                new InitAccount(params.getmMaps().get("user_name"), params.getmMaps().get("password"),
                                        userRole, fullName).initData();
                                MyUtils.showSnackBar(login_btn_submit, "登陆成功！");
                                // The boolean passed to skipToActivity differs from the one used
                                // at the quick-login link.
                                skipToActivity(IndexActivity2.class, true);
                            } else {
                                MyUtils.showSnackBar(login_btn_submit, "登陆失败，账号或密码错误！");
                            }
                        }
                    }
                } catch (JSONException e) {
                    MyUtils.showSnackBar(login_btn_submit, "登陆失败，数据解析错误！");
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Shows the raw response text as the error message.
                MyUtils.showSnackBar(login_btn_submit, response.toString());
            }

            @Override
            public void onFinish(int what) {
                login_btn_submit.setClickable(true);
            }
        });
    }

    /**
     * First login step; any failure stops the chain before loginData runs.
     */
    private void initBokeData() {//用户波克办登陆验证
        AjaxParams params = new AjaxParams();
        params.put("account", login_edt_account.getText().toString());
        params.put("password", login_edt_pwd.getText().toString());
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://app.service.example/app-buy/login.action",
                RequestMethod.POST);
        request.add(params.getmMaps());

        URLConstants.queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
                MyUtils.showSnackBar(login_btn_submit, "正在登陆");
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    if (response != null) {
                        if (!response.get().toString().isEmpty()) {
                            JSONObject obj = response.get();
                            // rspCode is compared as text, so a reply of "1000" passes and any
                            // other code, such as "1001", shows the wrong-credentials message.
                            if (obj.getString("rspCode").equals("1000")) {
                                String userCode = obj.getJSONObject("data").getString("userCode");
                                String userName = obj.getJSONObject("data").getString("userName");
                                String userNickname = obj.getJSONObject("data").getString("userNickname");

                                // The account and password are read again from the fields at reply
                                // time, not from the values that were sent.
                                SharedPreferenceManager.setString("userpwd", login_edt_pwd.getText().toString());
                                SharedPreferenceManager.setString("useraccount", login_edt_account.getText().toString());
                                SharedPreferenceManager.setString("userCode", userCode);
                                SharedPreferenceManager.setString("userName", userName);
                                SharedPreferenceManager.setString("userNickname",userNickname);

                                // Chains the second request; this listener's onFinish still fires
                                // for the first request, independently of the second one.
                                loginData();
                            } else {
                                MyUtils.showSnackBar(login_btn_submit, "登陆失败，账号或密码错误！");
                            }
                        }
                    }
                } catch (JSONException e) {
                    MyUtils.showSnackBar(login_btn_submit, "登陆失败，数据解析错误！");
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                MyUtils.showSnackBar(login_btn_submit, response.toString());
            }

            @Override
            public void onFinish(int what) {
                login_btn_submit.setClickable(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the button not yet being assigned by initViews.
        if (login_btn_submit != null) {
            login_btn_submit.setClickable(true);
        }
    }

    @Override
    public int bindlayout() {
        return R.layout.obdmk_activity_login;
    }


}
