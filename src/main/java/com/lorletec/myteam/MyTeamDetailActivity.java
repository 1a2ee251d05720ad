/*
 * Shows one fleet's details and lets the user open its member list, request a vehicle change or
 * apply to leave. The fleet id comes from the "id" parameter, and the company, fleet name and
 * number come from intent extras. The remaining fields come from get_company_fleet_detail, whose
 * first info entry fills the manager, plate, car type, OBD number, join time and join nature, and
 * sets isManager. Choosing a car under request code 203 stores carid and immediately posts
 * apply_change_vehicle, while the exit dialog's confirm button posts apply_quit_fleet. Each
 * request sends the stored user credentials and re-issues itself from the callback's refreshData
 * hook.
 */
package com.lorletec.myteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.MyMessageDialog;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamDetailActivity extends BaseActivity {

	private TextView txt_myteam_detail_comname;
	private TextView txt_myteam_detail_teamname;
	private TextView txt_myteam_detail_teamnumber;
	private TextView myteam_teamers_cdcy;
	private TextView myteam_detail_application_exit;
	private TextView myteam_detail_application_change;

	private TextView txt_title;
	/**
	 * Fleet id read from parms key "id". It is sent as fleet_id by every request and passed on to
	 * the member list.
	 */
	private String id_2;
	private TextView txt_myteam_detail_teammanager;
	private TextView txt_myteam_detail_teamcarlabel;
	private TextView txt_myteam_detail_teamcartype;
	private TextView txt_myteam_detail_obd;
	private TextView txt_myteam_detail_jointime;
	private TextView txt_myteam_detail_joinnature;
	/**
	 * Vehicle id picked in CarChooseActivity, set just before applicationChange reads it.
	 */
	private String carid;
	/**
	 * Filled from is_manager in the detail response. It stays null until that response succeeds,
	 * so opening the member list earlier passes a null ismanager extra.
	 */
	private String isManager;
	private LinearLayout linearlayout_nature;
	private LinearLayout linearlayout_jointime;
	private LinearLayout linearlayout_cartype;
	private LinearLayout linearlayout_carlabel;
	private LinearLayout linearlayout_carobd;

	@Override
	public int bindLayout() {
		return R.layout.activity_myteam_detail;
	}

	@Override
	public void initView(View view) {
		txt_title = (TextView) findViewById(R.id.title_txt);
		txt_title.setText(R.string.myteam_title);

		txt_myteam_detail_comname = (TextView) findViewById(R.id.txt_myteam_detail_comname);
		txt_myteam_detail_teamname = (TextView) findViewById(R.id.txt_myteam_detail_teamname);
		txt_myteam_detail_teamnumber = (TextView) findViewById(R.id.txt_myteam_detail_teamnumber);
		myteam_teamers_cdcy = (TextView) findViewById(R.id.myteam_teamers_cdcy);
		myteam_teamers_cdcy.setOnClickListener(this);

		txt_myteam_detail_teammanager = (TextView) findViewById(R.id.txt_myteam_detail_teammanager);
		txt_myteam_detail_teamcarlabel = (TextView) findViewById(R.id.txt_myteam_detail_teamcarlabel);
		txt_myteam_detail_teamcartype = (TextView) findViewById(R.id.txt_myteam_detail_teamcartype);
		txt_myteam_detail_obd = (TextView) findViewById(R.id.txt_myteam_detail_obd);
		txt_myteam_detail_jointime = (TextView) findViewById(R.id.txt_myteam_detail_jointime);
		txt_myteam_detail_joinnature = (TextView) findViewById(R.id.txt_myteam_detail_joinnature);

		myteam_detail_application_exit = (TextView) findViewById(R.id.myteam_detail_application_exit);
		myteam_detail_application_exit.setOnClickListener(this);
		myteam_detail_application_change = (TextView) findViewById(R.id.myteam_detail_application_change);
		myteam_detail_application_change.setOnClickListener(this);
		linearlayout_nature = (LinearLayout) findViewById(R.id.linearlayout_nature);
		linearlayout_jointime = (LinearLayout) findViewById(R.id.linearlayout_jointime);
		linearlayout_cartype = (LinearLayout) findViewById(R.id.linearlayout_cartype);
		linearlayout_carlabel = (LinearLayout) findViewById(R.id.linearlayout_carlabel);
		linearlayout_carobd = (LinearLayout) findViewById(R.id.linearlayout_carobd);
		// A role of "2" hides the vehicle and membership rows and both application buttons, while
		// any other role leaves them visible. The stored role is compared directly, so it must not
		// be null.
		String role = MyApplication.getString("userrole");
		if (role.equals("2")) {
			linearlayout_nature.setVisibility(View.GONE);
			linearlayout_jointime.setVisibility(View.GONE);
			linearlayout_cartype.setVisibility(View.GONE);
			linearlayout_carlabel.setVisibility(View.GONE);
			linearlayout_carobd.setVisibility(View.GONE);
			myteam_detail_application_exit.setVisibility(View.GONE);
			myteam_detail_application_change.setVisibility(View.GONE);
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.myteam_teamers_cdcy:
			// The member list receives fleet_id and ismanager as string extras.
			Intent intent = new Intent(MyTeamDetailActivity.this,
					MyTeamerActivity.class);
			intent.putExtra("fleet_id", id_2);
			intent.putExtra("ismanager", isManager);
			startActivity(intent);
			break;
		case R.id.myteam_detail_application_change:
			Intent intent1 = new Intent();
			intent1.setClass(this, CarChooseActivity.class);
			startActivityForResult(intent1, 203);
			break;
		case R.id.myteam_detail_application_exit:
			// Nothing is sent unless the user confirms, because the cancel listener does nothing.
			MyMessageDialog mymessage = new MyMessageDialog(this);
			mymessage.setTitle("提醒").setMessage("您确定要申请退出车队吗")
					.setNegativeButton("取消", new MyMessageDialog.OnCancelClickListener() {
						@Override
						public void Click(View v) {

						}
					}).setPositiveButton("确认", new MyMessageDialog.OnConfirmClickListener() {
						@Override
						public void Click(View v) {
							applicationExit();
						}
					}).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (requestCode == 203) {
				// A result under 203 sends the change request at once, with no confirmation step.
				CarChoose car = (CarChoose) data.getSerializableExtra("Car");
				carid = car.getVehicle_id();
				applicationChange();
			}
		}
	}

	@Override
	public void initParms(Bundle parms) {
		// The cast assumes the "id" value is a String.
		id_2 = (String) parms.get("id");
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void doBusiness(Context mContext) {
		// Relies on initView having bound the three text views. These extras fill the header
		// before the network response arrives.
		Bundle bundle = this.getIntent().getExtras();
		String comname = bundle.getString("Comname");
		String teamname = bundle.getString("Teamname");
		String teamnumber = bundle.getString("Teamnumber");
		txt_myteam_detail_comname.setText(comname);
		txt_myteam_detail_teamname.setText(teamname);
		txt_myteam_detail_teamnumber.setText(teamnumber);
		initNetData();
	}

	/**
	 * Posts apply_quit_fleet for this fleet with the stored credentials. Only state 0 gets a
	 * success toast, and other states show nothing.
	 */
	private void applicationExit() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("fleet_id", id_2);
		HttpUtils.postAsyncHttpNotice("apply_quit_fleet", params,
				new CallBack(this) {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(MyTeamDetailActivity.this, strMsg,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject obj = new JSONObject(t.toString());
							int state = obj.getInt("state");
							if (state == 0) {
								Toast.makeText(MyTeamDetailActivity.this,
										"申请成功！", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void refreshData() {
						super.refreshData();
						// Resends the quit request, reading the credentials and id_2 again.
						applicationExit();
					}
				});
	}

	/**
	 * Requires carid to have been set by onActivityResult. Failures are left to the CallBack base
	 * behaviour, with no toast added here.
	 */
	private void applicationChange() {
		AjaxParams params = new AjaxParams();
		params.put("fleet_id", id_2);
		params.put("vehicle_id", carid);
		String userid = MyApplication.getString("userid");
		String userpwd = MyApplication.getString("userpwd");
		params.put("user_name", userid);
		params.put("password", userpwd);
		HttpUtils.postAsyncHttpNotice("apply_change_vehicle", params,
				new CallBack(this) {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);

						try {
							JSONObject obj = new JSONObject(t.toString());
							int state = obj.getInt("state");
							if (state == 0) {
								Toast.makeText(MyTeamDetailActivity.this,
										"申请成功！", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void refreshData() {
						super.refreshData();
						// Resends the change request using the current carid.
						applicationChange();
					}
				});
	}

	/**
	 * Loads the fleet detail. Only the first element of the info array is used, and an empty array
	 * leaves the views as the intent extras set them.
	 */
	private void initNetData() {
		AjaxParams params = new AjaxParams();
		params.put("fleet_id", id_2);
		String userid = MyApplication.getString("userid");
		String userpwd = MyApplication.getString("userpwd");
		params.put("user_name", userid);
		params.put("password", userpwd);
		HttpUtils.postAsyncHttpNotice("get_company_fleet_detail", params,
				new CallBack(this) {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(MyTeamDetailActivity.this, strMsg,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject obj = new JSONObject(t.toString());
							int state = obj.getInt("state");
							// Logs the raw response under the tag myteamdetail before the state
							// check.
							Log.i("myteamdetail", t.toString());
							if (state == 0) {
								// info holds a JSON array in string form, so it is read as a
								// string and parsed again.
								JSONArray array = new JSONArray(obj
										.getString("info"));
								if (array.length() > 0) {
									String fleetid = array.getJSONObject(0)
											.getString("fleet_id");
									String fleetnumber = array.getJSONObject(0)
											.getString("fleet_number");
									String fleetname = array.getJSONObject(0)
											.getString("fleet_name");
									String company_name = array.getJSONObject(0)
											.getString("company_name");
									String managername = array.getJSONObject(0)
											.getString("full_name");
									String joinDate = array.getJSONObject(0)
											.getString("join_time");
									String joinNature = array.getJSONObject(0)
											.getString("nature2");
									String licenseplatenumber = array
											.getJSONObject(0).getString(
													"license_plate_number");
									String carbrand = array.getJSONObject(0)
											.getString("brand_name");
									String carmodel = array.getJSONObject(0)
											.getString("model");
									String carOBDnumber = array.getJSONObject(0)
											.getString("equipment_number");
									// This local shadows the field, hence the qualified assignment
									// below.
									String isManager = array.getJSONObject(0)
											.getString("is_manager");

									// Every value is read before any view is updated, so a missing
									// key throws before any text changes.
									txt_myteam_detail_teammanager
											.setText(managername);
									txt_myteam_detail_teamcarlabel
											.setText(licenseplatenumber);
									txt_myteam_detail_teamcartype
											.setText(carbrand + carmodel);
									txt_myteam_detail_obd.setText(carOBDnumber);
									txt_myteam_detail_jointime.setText(joinDate);
									// A join nature of "1" shows 挂靠, and any other value, such as
									// "2", shows 内部.
									txt_myteam_detail_joinnature.setText(joinNature
											.equals("1") ? "挂靠" : "内部");
									MyTeamDetailActivity.this.isManager = isManager;
								}

							}
						} catch (JSONException e) {
							// A malformed response or missing key is only printed, which leaves
							// the views and isManager unchanged.
							e.printStackTrace();
						}
					}

					@Override
					public void refreshData() {
						super.refreshData();
						// Resends the detail request with the current id_2 and credentials.
						initNetData();
					}
				});
	}
}
