/*
 * Activity subclass that leaves every BaseActivity hook empty: layout id 0, no bound view, no
 * click handling and no startup work.
 */
package com.lorletec.myteam;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorletec.bluetooth.BaseActivity;

public class MyTeamAddFleetChooseCar extends BaseActivity {

	@Override
	public int bindLayout() {
		return 0;
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void doBusiness(Context mContext) {

	}

}
