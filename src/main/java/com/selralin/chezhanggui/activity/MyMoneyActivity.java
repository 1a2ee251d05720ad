/*
 * Wallet screen that shows the user's balance. The withdraw row opens DrawMoneyActivity, and the
 * title bar's right text "明细" opens TransactionRecordsActivity.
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

import java.util.Locale;

/**
 * 我的钱包界面
 *
 */
public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {
	
	@BindView(R.id.tv_price)
	TextView tvPrice;
	// 提现
	@BindView(R.id.ll_get_money)
	LinearLayout llGetMoney;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_my_money, "余额");
	}
	
	@Override
	protected void initView() {
		// Both the title-bar text and the withdraw row are sent to onClick below, which tells them
		// apart by view id.
		mTvTitleRight.setVisibility(View.VISIBLE);
		mTvTitleRight.setText("明细");
		setOnClickListeners(this, mTvTitleRight, llGetMoney);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.ll_get_money:
				openActivity(DrawMoneyActivity.class);
				break;
			case R.id.tv_title_right:
				// 交易记录
				openActivity(TransactionRecordsActivity.class);
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the balance is read again after returning from the withdraw or
		// records screens. With no user loaded, the text keeps its layout value.
		if(AppConfig.userVo != null){
			// Uses a fixed locale and two decimals, e.g. a balance of 12.5 shows as 12.50.
			tvPrice.setText(String.format(Locale.CHINA,"%.2f",AppConfig.userVo.balance));
		}
	}
	
}
