/*
 * Posts the account and password to the login URL and parses the response as a UserVo. On success
 * it stores the user globally, clears the OBD login flag and notifies the callback. On failure it
 * shows the server message and does not call back. The loading dialog is dismissed in both
 * outcomes.
 */
package com.selralin.chezhanggui.activity.login.loginmvp;

import android.content.Context;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.UserVo;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

public class LoginControllerImpl implements LoginController {

	String username, password;
	Context context;

	public LoginControllerImpl(Context context) {
		this.context = context;
	}

	@Override
	public void login(String username, String password, onLoginController onLoginController) {
		this.username = username;
		this.password = password;

		LoadingDialog.showLoadingDialog(context);
		HashMap<String, String> params = new HashMap<>();
		params.put("account", username);
		params.put("password", password);
		EasyHttp.doPost(context, ServerURL.LOGIN, params, null, UserVo.class, false, new EasyHttp.OnEasyHttpDoneListener<UserVo>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<UserVo> result) {
				// 登录的时候，如果是OBD模式，退出obd模式，进入正常模式
				LoadingDialog.dismissLoadingDialog();
				// This stored user supplies the token that UpdatePasswordActivity sends later.
				AppConfig.userVo = result.data;
				AppConfig.obdlogin = false;
				onLoginController.onSucess();
			}

			@Override
			public void onEasyHttpFailure(int retCode, String retInfo) {
				LoadingDialog.dismissLoadingDialog();
				ToastUtil.showToastDefault(context, retInfo);
			}
		});
	}
}
