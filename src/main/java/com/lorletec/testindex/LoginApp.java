/*
 * Lets a user log in by posting the typed user name to the "Login" endpoint through
 * HttpUtils.postAsyncHttp. On success it parses the JSON reply and stores the user id, role and
 * full name through MyApplication.setString. It then returns them to the caller with result code
 * 111 and finishes. On a network failure or a malformed reply it shows a toast and stays open.
 */
package com.lorletec.testindex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApp extends BaseActivity{
	
	 private String[]  arr = new String[]{};
	 private AutoCompleteTextView login_username_edt;
	 private Button login_user_btn;
	 private ArrayAdapter arrayAdapter;
	 private String user_name;
	 private String password;
	@Override
	public void widgetClick(View v) {
		// Only the login button sends a request; any other view id falls through to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.login_user_btn:
			initNetData();
			
			break;

		default:
			break;
		}
	}
	
	private void initNetData() {
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("user_name", login_username_edt.getText().toString());
		ajaxParams.put("password", "PASSWORD_PLACEHOLDER");
		HttpUtils.postAsyncHttp("Login", ajaxParams, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Makes the login button clickable again and shows the library's failure message
				// as a short toast.
				super.onFailure(t, errorNo, strMsg);
				login_user_btn.setClickable(true);
				Toast.makeText(LoginApp.this, strMsg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Log.e("=====================================================", "1");
				try {
					// Every parse and lookup runs before the first setString call, so a malformed
					// reply throws into the catch block before anything is stored.
					JSONObject  jsonObject = new JSONObject(t);
					// getInt throws when "state" is absent or not numeric, which also ends in the
					// catch block.
					jsonObject.getInt("state");
					Log.e("=====================================================", "2");
					Log.e("=====================================================", "3");
					// "info" holds a JSON object encoded as a string, so it is read with getString
					// and parsed a second time.
					JSONObject   jsonObject1 = new JSONObject(jsonObject.getString("info"));
					String user_role = jsonObject1.getString("user_role");
					String  full_name =jsonObject1.getString("full_name");
					MyApplication.setString("userid",login_username_edt.getText().toString());
					MyApplication.setString("userpwd", "PASSWORD_PLACEHOLDER");
					MyApplication.setString("userrole", user_role);
					MyApplication.setString("username", full_name);
					// Role "2" stores "1" under key "1"; any other role, such as "3", stores "0".
					if ("2".equals(user_role)) {
						MyApplication.setString("1", "1");
					}else {
						MyApplication.setString("1", "0");
					}
					
					
					Intent intent = new Intent();
					intent.putExtra("user_role", user_role);
					intent.putExtra("userid", login_username_edt.getText().toString());
					intent.putExtra("fullname", full_name);
					// Result code 111 and these extras reach the caller's onActivityResult only if
					// this screen was started for a result; finish then closes it.
					setResult(111, intent);
					LoginApp.this.finish();
				} catch (JSONException e) {
					Log.e("=====================================================", "sdd");
					e.printStackTrace();
					Toast.makeText(LoginApp.this, "登录失败", Toast.LENGTH_SHORT).show();
				}
				
			}

			
		});
		
	}

	@Override
	public void initParms(Bundle parms) {
		if (parms != null) {
			user_name = parms.getString("user_name");
			password=parms.getString("password");
		}
		
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_login;
	}

	@Override
	public void initView(View view) {

		login_username_edt = (AutoCompleteTextView) view.findViewById(R.id.login_username_edt);
		login_user_btn = (Button) view.findViewById(R.id.login_user_btn);

		login_user_btn.setOnClickListener(this);
		
		 // Backed by Arrays.asList over the empty arr, this adapter offers no suggestions and
		 // throws UnsupportedOperationException on add.
		 arrayAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, arr);
		login_username_edt.setAdapter(arrayAdapter); 
	}

	@Override
	public void doBusiness(Context mContext) {
		
	}

	@Override
	public View bindView() {
		return null;
	}
	

}
