/*
 * Lets the user create a temporary fleet by entering a name and picking a vehicle. Picking a
 * vehicle opens CarChooseActivity with request code 203, and onActivityResult stores the chosen
 * vehicle_id and shows its brand and model. The create button checks both inputs with isEmpty,
 * disables itself and runs initNetData. initNetData first asks fleet_is_exist whether the name is
 * free, and only then posts build_fleet with the stored user credentials. A state of 0 from
 * build_fleet closes the screen, while a taken name, a non-zero state or a network failure
 * re-enables the button so the user can try again.
 */
package com.lorletec.myteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建临时车队
 */
public class CreateTemTeamActivity extends BaseActivity {

	private EditText createtemteam_edtxt;
	private TextView myteam_createteam_btn;
	private TextView txttitle;
	private TextView create_temteam_selcartype_tv;
	private ImageView create_temteam_selcartype_img;
	/**
	 * Id of the chosen vehicle. It stays empty until a car is picked, which keeps isEmpty from
	 * passing.
	 */
	private String vehicle_id = "";

	@Override
	public int bindLayout() {
		return R.layout.activity_createtemteam;
	}

	@Override
	public void initView(View view) {
		createtemteam_edtxt = (EditText) this
				.findViewById(R.id.edittext_myteam_createtemteam);
		myteam_createteam_btn = (TextView) this
				.findViewById(R.id.myteam_createteam_btn);
		create_temteam_selcartype_tv = (TextView) this
				.findViewById(R.id.create_temteam_selcartype_tv);
		myteam_createteam_btn.setOnClickListener(this);
		create_temteam_selcartype_tv.setOnClickListener(this);
		txttitle = (TextView) findViewById(R.id.title_txt);
		txttitle.setText("创建临时车队");
		create_temteam_selcartype_img = (ImageView) this
				.findViewById(R.id.create_temteam_selcartype_img);
		create_temteam_selcartype_img.setOnClickListener(this);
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
		switch (v.getId()) {
		case R.id.myteam_createteam_btn:
			if (isEmpty()) {
				// Disabled before the request so repeated taps cannot start a second chain of
				// requests. The failure branches in initNetData turn it back on.
				myteam_createteam_btn.setClickable(false);
				initNetData();
			}
			break;
		case R.id.create_temteam_selcartype_tv:
			// The text and the icon both open the same chooser under request code 203, which
			// onActivityResult matches.
			Intent intent = new Intent();
			intent.setClass(this, CarChooseActivity.class);
			startActivityForResult(intent, 203);
			break;
		case R.id.create_temteam_selcartype_img:
			Intent intent1 = new Intent();
			intent1.setClass(this, CarChooseActivity.class);
			startActivityForResult(intent1, 203);
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			Intent data) {
		// With null data, vehicle_id and the label keep their earlier values.
		if (data != null) {
			if (requestCode == 203) {
				Bundle mBundle = data.getExtras(); // 获取bundle数据
				CarChoose car = (CarChoose) mBundle.getSerializable("Car");
				// Overwrites any earlier choice. The label joins brand and model with no
				// separator, so brand "A" and model "B1" show as "AB1".
				vehicle_id = car.getVehicle_id();
				create_temteam_selcartype_tv.setText(car.getBrand_name()
						+ car.getVehicle_model());
			}
		}
	}

	/**
	 * Two chained requests: build_fleet is sent only from inside the success callback of
	 * fleet_is_exist, and only when that check returns state 0. A name the server reports as
	 * existing therefore never reaches build_fleet.
	 */
	private void initNetData() {
		AjaxParams params0 = new AjaxParams();
		params0.put("fleet_name", createtemteam_edtxt.getText().toString());
		HttpUtils.postAsyncHttp("fleet_is_exist", params0,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject obj = new JSONObject(t);
							int a = obj.getInt("state");
							if (a == 0) {
								AjaxParams params = new AjaxParams();
								// Credentials are read from MyApplication under the keys userid
								// and userpwd and sent as user_name and password.
								String userid = MyApplication.getString("userid");
								String userpwd = MyApplication
										.getString("userpwd");
								params.put("user_name", userid);

								params.put("password", userpwd);
								params.put("fleet_name",
										createtemteam_edtxt.getText()
												.toString());
								// An empty vehicle_id cannot reach this point, because isEmpty
								// blocks the click until a car is chosen.
								params.put("vehicle_id", vehicle_id);

								HttpUtils.postAsyncHttp("build_fleet", params,
										new AjaxCallBack<String>() {
											@Override
											public void onSuccess(String t) {
												try {
													JSONObject obj = new JSONObject(
															t);
													int a = obj.getInt("state");
													if (a == 0) {
														// A state of 0 closes the screen, and the toast
														// still uses this activity as its context.
														finish();
														Toast.makeText(
																CreateTemTeamActivity.this,
																"添加成功",
																Toast.LENGTH_SHORT)
																.show();
													} else {
														// Any non-zero state from build_fleet re-enables the
														// button and reports failure.
														myteam_createteam_btn
																.setClickable(true);
														Toast.makeText(
																CreateTemTeamActivity.this,
																"添加失败",
																Toast.LENGTH_SHORT)
																.show();
													}
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}

											@Override
											public void onFailure(
													Throwable t, int errorNo,
													String strMsg) {
												// A network failure of build_fleet re-enables the
												// button and shows the message supplied by the
												// callback.
												myteam_createteam_btn
														.setClickable(true);
												Toast.makeText(
														CreateTemTeamActivity.this,
														strMsg,
														Toast.LENGTH_SHORT)
														.show();
											}

										});
							} else {
								// Any non-zero state from fleet_is_exist is treated as the name
								// already being taken.
								myteam_createteam_btn.setClickable(true);
								Toast.makeText(CreateTemTeamActivity.this,
										"该车队名已存在，请输入其他车队名",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A network failure of the name check re-enables the button and shows the
						// callback's message.
						myteam_createteam_btn.setClickable(true);
						Toast.makeText(CreateTemTeamActivity.this, strMsg,
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * Returns true only when both the fleet name and vehicle_id are non-empty. For example, a
	 * typed name with no car chosen shows the toast and returns false. The text is not trimmed, so
	 * a name of only spaces passes.
	 */
	private Boolean isEmpty() {
		if (("").equals(createtemteam_edtxt.getText().toString())
				|| ("").equals(vehicle_id)) {
			Toast.makeText(this, "请填写完整信息！", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void doBusiness(Context mContext) {
	}
}
