/*
 * Lets a logged-in user change the password in two steps: enter a phone number and get a
 * verification code, then continue to UpdatePasswordNextActivity with the phone and code. The
 * send-code click checks the phone, posts it with the current session token, and on success starts
 * a 60-second countdown that locks the phone field and the code button. isSent is what lets the
 * next step go ahead. The countdown timer is shared by sendVCode, getVCodeDelay and onDestroy.
 */
package com.selralin.chezhanggui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.activity.UpdatePasswordNextActivity;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClick;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.utils.VerificationUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.edt_login_username)
	EditText edtLoginUsername;
	@BindView(R.id.edt_forget_code)
	EditText edtForgetCode;
	@BindView(R.id.btn_register_code)
	Button btnRegisterCode;
	@BindView(R.id.btn_register_next)
	Button btnRegisterNext;

	/**
	 * Set only in the send-code success callback and never cleared, so it stays true after the
	 * countdown ends.
	 */
	boolean isSent;

	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_forget_password, "修改密码");
	}

	@Override
	protected void initView() {
		setOnClickListeners(this, btnRegisterCode, btnRegisterNext);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating views of an activity that has already been
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@SingleClick
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_register_code:
				// The empty check trims the text, but the format check below gets the untrimmed
				// text.
				if (TextUtils.isEmpty(edtLoginUsername.getText().toString().trim())) {
					ToastUtil.showToastDefault(mContext, "请输入手机号");
				} else if (!VerificationUtil.checkMobile(edtLoginUsername.getText().toString())) {
					ToastUtil.showToastDefault(mContext, "手机号码格式不正确");
				} else {
					sendVCode();
				}
				break;
			case R.id.btn_register_next:
				// Unlike the send branch, these emptiness checks do not trim the text.
				if (TextUtils.isEmpty(edtLoginUsername.getText().toString())) {
					ToastUtil.showToastDefault(mContext, "请输入手机号");
				} else if (TextUtils.isEmpty(edtForgetCode.getText().toString())) {
					ToastUtil.showToastDefault(mContext, "请输入验证码");
				} else if (!isSent) {
					ToastUtil.showToastDefault(mContext, "请发送验证码");
				} else {
					Intent intent = new Intent(UpdatePasswordActivity.this, UpdatePasswordNextActivity.class);
					intent.putExtra("phone", edtLoginUsername.getText().toString());
					intent.putExtra("vcode", edtForgetCode.getText().toString());
					startActivity(intent);
					// Finishing removes this screen, so going back from the next step does not
					// return here.
					finish();
				}
				break;
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendVCode(){
		LoadingDialog.showLoadingDialog(mContext, "加载中...");
		Map<String, String> params = new HashMap<>();
		params.put("phone", edtLoginUsername.getText().toString());
		// Reads the token set on login, so AppConfig.userVo must already be non-null or this
		// throws NullPointerException.
		params.put("token",AppConfig.userVo.token);
		EasyHttp.doPost(mContext, ServerURL.CHANGELOGINPWD, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<Object> result) {
				LoadingDialog.dismissLoadingDialog();
				ToastUtil.showToastDefault(mContext, "操作成功");
				// 60000 ms total with 1000 ms ticks, so the code cannot be requested again for
				// about a minute.
				getVCodeDelay(60000, 1000);
				// Locking the phone field keeps the number passed to the next step the same as the
				// one the code was sent to.
				edtLoginUsername.setEnabled(false);
				btnRegisterCode.setClickable(false);
				btnRegisterCode.setSelected(true);
				isSent = true;
			}

			@Override
			public void onEasyHttpFailure(int retCode, String retInfo) {
				LoadingDialog.dismissLoadingDialog();
				ToastUtil.showToastDefault(mContext, retInfo);
			}
		});
	}


	/**
	 * 倒计时获取验证码
	 *
	 * @param time  倒计时总时长（毫秒）
	 * @param time2 每次刷新的间隔（毫秒）
	 */
	private void getVCodeDelay(int time, int time2) {
		countDownTimer = new CountDownTimer(time, time2) {
			@Override
			public void onTick(long millisUntilFinished){

				// Integer division truncates, so 45500 ms remaining shows "45s".
				btnRegisterCode.setText(millisUntilFinished/1000 + "s");
			}

			@Override
			public void onFinish(){

				// Undoes the locks set in the send success callback so a new code can be
				// requested.
				btnRegisterCode.setSelected(false);
				btnRegisterCode.setText("获取验证码");
				edtLoginUsername.setEnabled(true);
				btnRegisterCode.setClickable(true);
			}
		}.start();
	}
}
