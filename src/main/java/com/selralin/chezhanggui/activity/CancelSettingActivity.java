/*
 * Shows one store's name and its current marking (default store or priority sort) from intent
 * extras, and lets the user set or clear either marking through two text buttons. Each button's
 * label doubles as the state: handleClick reads the label to choose between settingStore and
 * settingCanceStore, both of which post to ServerURL.SET_SEARCHCOND. On success the labels and
 * status text are rewritten so the next click does the opposite, and a DefaultEventBus carrying 0,
 * 1 or 2 is posted on the default EventBus. onClickTag is written by each click and read when a
 * set request succeeds.
 */
package com.selralin.chezhanggui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selralin.chezhanggui.AppConfig;
import com.selralin.chezhanggui.BaseActivity;
import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.ServerURL;
import com.selralin.chezhanggui.entity.DefaultStorVo;
import com.selralin.chezhanggui.eventbus.DefaultEventBus;
import com.selralin.chezhanggui.net.EasyHttp;
import com.selralin.chezhanggui.net.ResultBean;
import com.selralin.chezhanggui.utils.SingleClickAspect;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.selralin.chezhanggui.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelSettingActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_stor_name)
	TextView tvStorName;
	@BindView(R.id.tv_store_state)
	TextView tvStoreState;
	@BindView(R.id.tv_setting_cancel_default_store)
	TextView tvSettingCancelDefaultStore;
	@BindView(R.id.tv_setting_cancel_priority_store)
	TextView tvSettingCancelPriorityStore;
	@BindView(R.id.layout_cancel_show)
	LinearLayout layoutCancelShow;
	private String StorName;
	/**
	 * Filled from the intent extra "StroeID" in initView and sent as storeID in every request.
	 */
	private String StroeID;
	/**
	 * Either "default" or "sort", set by handleClick before a request; settingStore's success
	 * handler reads it to choose which marking to show and which event number to post.
	 */
	String onClickTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_cancel_setting, "设定店铺");
		// Both action labels route through onClick below, so the repeated-click filter applies to
		// each.
		setOnClickListeners(this, tvSettingCancelDefaultStore, tvSettingCancelPriorityStore);
	}

	@Override
	protected void initView() {
		StorName = getIntent().getStringExtra("StorName");
		StroeID = getIntent().getStringExtra("StroeID");
		// Names the store's current marking; a value matching neither case leaves the layout's own
		// status text, visibility and button labels unchanged.
		String Flage = getIntent().getStringExtra("Flage");
		tvStorName.setText(StorName);
		switch (Flage) {
			// Priority sort is active, so the buttons offer "set default store" and "cancel
			// priority sort".
			case "设置为优先排序":
				tvStoreState.setText(Flage);
				tvStoreState.setVisibility(View.VISIBLE);
				tvSettingCancelDefaultStore.setText("设置默认店铺");
				tvSettingCancelPriorityStore.setText("取消优先排序");
				break;
			// Default store is active, so the labels swap: cancel default, set priority sort.
			case "设置为默认店铺":
				tvStoreState.setText(Flage);
				tvStoreState.setVisibility(View.VISIBLE);
				tvSettingCancelDefaultStore.setText("取消默认店铺");
				tvSettingCancelPriorityStore.setText("设置优先排序");
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// Ignores fast repeated clicks on the same view, as decided by SingleClickAspect
		SingleClickAspect aspect = SingleClickAspect.aspectOf();
		// handleClick runs when the view is null, when the aspect's isDoubleClick field is already
		// true, or when isFastDoubleClick(view) reports no fast repeat; the field is then reset to
		// false.
		if (view == null
				|| SingleClickAspect.ajc$inlineAccessFieldGet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect)
				|| !SingleClickAspect.ajc$inlineAccessMethod$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isFastDoubleClick(view)) {
			handleClick(view);
			SingleClickAspect.ajc$inlineAccessFieldSet$com_selralin_chezhanggui_utils_SingleClickAspect$com_selralin_chezhanggui_utils_SingleClickAspect$isDoubleClick(aspect, false);
		}
	}

	private void handleClick(View view) {
		switch (view.getId()) {
			case R.id.tv_setting_cancel_default_store:
				onClickTag = "default";
				// The label, not a stored flag, picks the action: "设置默认店铺" means set with
				// searchType 1, any other text means cancel with operation 1; the priority button
				// below does the same with searchType 2.
				if (tvSettingCancelDefaultStore.getText().toString().trim().contains("设置默认店铺")) {
					settingStore(1);
				} else {
					settingCanceStore(1, 1);
				}
				break;
			case R.id.tv_setting_cancel_priority_store:
				onClickTag = "sort";
				if (tvSettingCancelPriorityStore.getText().toString().trim().contains("设置优先排序")) {
					settingStore(2);
				} else {
					settingCanceStore(2, 1);
				}
				break;
		}
	}

	/**
	 * type is sent as searchType, "1" for default store or "2" for priority sort as chosen in
	 * handleClick; the loading dialog shown here is dismissed on both success and failure.
	 */
	private void settingStore(int type) {
		LoadingDialog.showLoadingDialog(mContext);
		Map<String, String> params = new HashMap<>();
		params.put("token", AppConfig.userVo.token);
		params.put("storeID", StroeID);
		params.put("searchType", type + "");
		EasyHttp.doPost(mContext, ServerURL.SET_SEARCHCOND, params, null, DefaultStorVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<DefaultStorVo>>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<List<DefaultStorVo>> result) {
				// The status reappears even if it started hidden, and setting one marking turns
				// the other button back to its set form, so only one marking is shown at a time.
				tvStoreState.setVisibility(View.VISIBLE);
				if (onClickTag.equals("default")) {
					tvStoreState.setText("设置为默认店铺");
					tvSettingCancelDefaultStore.setText("取消默认店铺");
					tvSettingCancelPriorityStore.setText("设置优先排序");
					EventBus.getDefault().post(new DefaultEventBus(1));
				} else {
					tvStoreState.setText("设置为优先排序");
					tvSettingCancelDefaultStore.setText("设置默认店铺");
					tvSettingCancelPriorityStore.setText("取消优先排序");
					EventBus.getDefault().post(new DefaultEventBus(2));
				}
				LoadingDialog.dismissLoadingDialog();
			}

			@Override
			public void onEasyHttpFailure(int code, String msg) {
				LoadingDialog.dismissLoadingDialog();
				ToastUtil.showToastDefault(mContext, msg);
			}
		});
	}

	/**
	 * Sends the same fields as settingStore plus operation, which handleClick always passes as 1;
	 * no loading dialog is shown here.
	 */
	private void settingCanceStore(int type, int operation) {
		Map<String, String> params = new HashMap<>();
		params.put("token", AppConfig.userVo.token);
		params.put("storeID", StroeID);
		params.put("searchType", type + "");
		params.put("operation", operation + "");
		EasyHttp.doPost(mContext, ServerURL.SET_SEARCHCOND, params, null, DefaultStorVo.class, true, new EasyHttp.OnEasyHttpDoneListener<List<DefaultStorVo>>() {
			@Override
			public void onEasyHttpSuccess(ResultBean<List<DefaultStorVo>> result) {
				// A cancel of either type returns both labels to their set form and hides the
				// status, then posts event 0.
				tvStoreState.setVisibility(View.GONE);
				tvSettingCancelDefaultStore.setText("设置默认店铺");
				tvSettingCancelPriorityStore.setText("设置优先排序");
				EventBus.getDefault().post(new DefaultEventBus(0));
			}

			@Override
			public void onEasyHttpFailure(int code, String msg) {
				// On failure the labels stay as they were, so the same action can be tried again.
				ToastUtil.showToastDefault(mContext, msg);
			}
		});
	}
}
