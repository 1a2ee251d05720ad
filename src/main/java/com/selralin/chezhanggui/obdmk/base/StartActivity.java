/*
 * Shows the obdmk_activity_start welcome layout, with no views or click handling wired. Its only
 * logic is in getIntentData, which sets BaseActivity's back-key and exit-on-repeated-back flags.
 */
package com.selralin.chezhanggui.obdmk.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;

/**
 *程序开始欢迎界面
 *
 */
public class StartActivity extends BaseActivity {
	@Override
	public void click(int id) {
	}

	@Override
	public int bindlayout() {
		return R.layout.obdmk_activity_start;
	}

	@Override
	public void initViews(Bundle savedInstanceState, ViewDataBinding dataBinding) {
	}

	@Override
	public void init() {

	}

	@Override
	public void getIntentData(Intent intent) {
		isBack=false;//是否允许手机回退键返回
		isExit=true;//是否允许连续再按回退键退出程序
	}

}
