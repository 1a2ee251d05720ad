/*
 * Lets the user compose a private message with a title, a recipient account picked on a separate
 * contact screen, and body text, and sends them in one POST when the title-bar send icon is
 * tapped. initView shows that icon and routes it and the recipient view to onClick, which filters
 * repeated clicks before handleClick either validates the form or launches the picker. The picked
 * account comes back through onActivityResult into the recipient view, whose text is also the
 * value posted. On success all three fields are cleared so a new message can be written.
 */
package com.selralin.chezhanggui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import java.util.HashMap;

public class WritePrivateMessageActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Holds the recipient account, set only from the contact picker result and cleared after a
	 * successful send; validation and the request both read its trimmed text.
	 */
	@BindView(R.id.tv_get_message_account) TextView tvGetMessageAccount;
	@BindView(R.id.edt_title) EditText edtTitle;
	@BindView(R.id.edt_content) EditText edtContent;

	/**
	 * Passed with the picker launch and matched again in onActivityResult to tell that result
	 * apart from any other.
	 */
	private static final int REQUEST_CODE_SELECT_RECIPIENT = 0x01;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewWithDefaultTitle(R.layout.activity_write_private_message, "写私信");
	}

	@Override
	protected void initView() {
		// The title bar's right icon doubles as the send button; its id iv_title_right is the case
		// handleClick matches for sending.
		mIvTitleRight.setVisibility(View.VISIBLE);
		mIvTitleRight.setImageResource(R.drawable.fasong);

		setOnClickListeners(this, mIvTitleRight, tvGetMessageAccount);
	}

	@Override
	public void onClick(View v) {
		// Ignore a repeated click on the same view within a short interval
		SingleClickAspect aspect = SingleClickAspect.aspectOf();
		// handleClick runs when the aspect's isDoubleClick flag is set or isFastDoubleClick
		// reports false for this view; the flag is then reset to false, so a set flag lets only
		// one click through.
		if (v == null
				|| SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
				|| !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(v)) {
			handleClick(v);
			SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
		}
	}

	private void handleClick(View v) {
		switch (v.getId()) {
			case R.id.iv_title_right:
				// Checks go title, recipient, content, and only the first missing one is reported;
				// whitespace-only input counts as empty because each value is trimmed first.
				if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
					ToastUtil.showToastDefault(mContext, "请输入标题");
				} else if (TextUtils.isEmpty(tvGetMessageAccount.getText().toString().trim())) {
					ToastUtil.showToastDefault(mContext, "请选择收件人账号");
				} else if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
					ToastUtil.showToastDefault(mContext, "请输入内容");
				} else {
					sendHttp();
				}
				break;
			case R.id.tv_get_message_account:
				Intent intent = new Intent(WritePrivateMessageActivity.this, SelectContactActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SELECT_RECIPIENT);
				break;
		}
	}

	/**
	 * 发信请求
	 */
	private void sendHttp() {
		// Both callbacks dismiss this dialog, so it closes whether the send succeeds or fails.
		LoadingDialog.showLoadingDialog(mContext);
		HashMap<String, String> params = new HashMap<>();
		params.put("token", AppConfig.userVo.token);
		// The request carries the same trimmed strings that validation checked.
		params.put("recipient", tvGetMessageAccount.getText().toString().trim());
		params.put("title", edtTitle.getText().toString().trim());
		params.put("content", edtContent.getText().toString().trim());
		EasyHttp.doPost(mContext, ServerURL.NEW_MEAASAGE, params, null, null, false, new EasyHttp.OnEasyHttpDoneListener<Object>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<Object> resultBean) {
				ToastUtil.showToastDefault(mContext, "发送成功");
				edtTitle.setText("");
				tvGetMessageAccount.setText("");
				edtContent.setText("");
				LoadingDialog.dismissLoadingDialog();
			}
			@Override
			public void onEasyHttpFailure(int errCode, String msg) {
				ToastUtil.showToastDefault(mContext, msg);
				LoadingDialog.dismissLoadingDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Cancelled results return early, leaving any recipient chosen earlier in place.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CODE_SELECT_RECIPIENT) {
			if (data != null) {
				// The picker returns the account under the extra key code; if that extra is absent
				// the result is null, which TextView.setText shows as empty text.
				String code = data.getStringExtra("code");
				tvGetMessageAccount.setText(code);
			}
		}
	}
}
