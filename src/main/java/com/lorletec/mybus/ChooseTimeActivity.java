/*
 * Shows the activity_choosetime layout and nothing more. Every other base-activity hook is empty,
 * so the screen has no logic of its own.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

public class ChooseTimeActivity extends BaseActivity {


	@Override
	public int bindLayout() {
		return R.layout.activity_choosetime;
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public void doBusiness(Context mContext) {
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public View bindView() {
		return null;
	}
}
