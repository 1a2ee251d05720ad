/*
 * What a login screen calls to log in and to detach.
 */
package com.selralin.chezhanggui.activity.login.loginmvp;

public interface LoginPresenter {
	void onLoginPressenter(String username, String password);

	void onDestory();
}
