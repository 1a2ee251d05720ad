/*
 * Shows alarm records for the chosen car. initView sets the title and shows the car label stored
 * under "selcarlabel", or a prompt when none is stored. It makes the label open ChooseCarMy and
 * places a WarningFragment into the warning_content container.
 */
package com.lorletec.warning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;

/**
 * 警报信息：所选车辆的报警列表（WarningFragment），点车牌换车（ChooseCarMy，选完回到这里）
 */
public class WarningListActivity extends BaseActivity {

	@Override
	public void widgetClick(View v) {
		int id = v.getId();
		if (id == R.id.title_img) {
			finish();
		} else if (id == R.id.warning_tv_car) {
			startActivity(new Intent(this, ChooseCarMy.class));
		}
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_warning_list;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("警报信息");
		findViewById(R.id.title_img).setOnClickListener(this);
		TextView car = (TextView) findViewById(R.id.warning_tv_car);
		// The label is read only here, when the view is set up.
		String label = MyApplication.getString("selcarlabel");
		car.setText(TextUtils.isEmpty(label) ? "请选择车辆" : label);
		car.setOnClickListener(this);
		// replace swaps out any fragment already in the container rather than stacking a second
		// one.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.warning_content, new WarningFragment(0)).commit();
	}
}
