/*
 * Forwards login requests to LoginControllerImpl, passing itself as the callback so that a
 * successful login reaches the LoginView. onDestory drops the view, so a late response does
 * nothing.
 */
package com.selralin.chezhanggui.activity.login.loginmvp;

import android.content.Context;

public class LoginPresenterImpl implements LoginPresenter, LoginController.onLoginController {

	LoginView loginView;
	LoginController loginController;

	public LoginPresenterImpl(Context context, LoginView loginView) {
		this.loginView = loginView;
		loginController = new LoginControllerImpl(context);
	}

	@Override
	public void onLoginPressenter(String username, String password) {
		loginController.login(username, password,this);
	}

	@Override
	public void onDestory() {
		loginView = null;
	}

	@Override
	public void onSucess() {
		// 界面可能已在登录返回前销毁
		if (loginView != null) {
			loginView.onLoginValidateSuccess();
		}
	}
}
