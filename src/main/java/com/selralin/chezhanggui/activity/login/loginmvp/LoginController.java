/*
 * Contract for logging in, where the callback only reports success.
 */
package com.selralin.chezhanggui.activity.login.loginmvp;

public interface LoginController {

	void login(String username, String password, onLoginController onLoginController);
	interface onLoginController{
		void onSucess();
	}
}
