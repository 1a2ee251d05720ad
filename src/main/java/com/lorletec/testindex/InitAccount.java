/*
 * Saves a user's login fields into the app-wide MyApplication string settings that
 * IndexTableActivity reads for its tiles and title. The constructor only keeps the values.
 * initData writes them and sets the "1" key to "1" for role "2" and to "0" otherwise. initNetData
 * posts the user name and password to the "Login" endpoint and, when the reply succeeds, writes
 * the role, full name and phone it returns.
 */
package com.lorletec.testindex;

import android.content.Context;

import com.lorletec.application.MyApplication;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息，数据初始化类
 * 
 */
public class InitAccount {
	private String user_name;
	private String password;
	private Context mContext;
	private String user_role;
	private String fullname;

	public InitAccount(String user_name, String password, String user_role,
			String fullname) {
		this.user_name = user_name;
		this.password = password;
		this.user_role = user_role;
		this.fullname = fullname;
	}

	/**
	 * The "userrole" and "username" values written here are what IndexTableActivity.initView uses
	 * to choose the tile set and the title.
	 */
	public void initData() {
		MyApplication.setString("userid", user_name);
		MyApplication.setString("userpwd", password);
		MyApplication.setString("userrole", user_role);
		MyApplication.setString("username", fullname);
		// The constant comes first, so a null role stores "0" instead of throwing.
		if ("2".equals(user_role)) {
			MyApplication.setString("1", "1");
		} else {
			MyApplication.setString("1", "0");
		}
	}

	private void initNetData() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", user_name);
		params.put("password", password);
		// The request is asynchronous, so the settings change later, and only in onSuccess.
		HttpUtils.postAsyncHttp("Login", params, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

			}

			@Override
			public void onStart() {
				super.onStart();

			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				
				try {
					JSONObject jsonobject = new JSONObject(result);
					int state = jsonobject.getInt("state");

					// State 0 marks success; any other state leaves every setting unchanged.
					if (state == 0) {
						// "info" holds JSON as a string, so it is read as text and then parsed
						// again.
						JSONObject nd = new JSONObject(
								jsonobject.getString("info"));
						String userrole = nd.getString("user_role");
						String fullname = nd.getString("full_name");
						String phone = nd.getString("contact_phone");
						// 然后将用户id，密码，电话，user_role，fullname存储
						MyApplication.setString("userid",user_name);
						MyApplication.setString("userpwd", "123456");
						MyApplication.setString("contact_phone", phone);
						MyApplication.setString("userrole", userrole);
						MyApplication.setString("username", fullname);
						if ("2".equals(userrole)) {
							MyApplication.setString("1", "1");
						} else {
							MyApplication.setString("1", "0");
						}
					}

				} catch (JSONException e) {
					// All the getString reads happen before the first setString, so a missing key
					// or a malformed reply leaves the stored settings untouched.
					e.printStackTrace();
				}
			}

		});

	}
}
