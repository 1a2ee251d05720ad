/*
 * Implemented by a login screen so it is told when login succeeds.
 */
package com.selralin.chezhanggui.activity.login.loginmvp;

public interface LoginView {

	void onLoginValidateSuccess();
}
