/*
 * Shows the details of one temporary fleet and lets the user leave or disband it. The caller
 * passes the fleet id in the launch bundle, and doBusiness then posts get_temporary_fleet_detail
 * and fills the text views from the first entry of the reply's info array. That reply also stores
 * ismanager, which sets the label of the bottom button and decides, on click, whether
 * exit_temporary_fleet or dissolve_temporary_fleet is posted. A successful answer to either
 * request closes the page. Each request sends the stored user id, password and fleet id.
 */
package com.lorletec.myteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.CallBack;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 我的车队详情页
 */
public class MyTemTeamDetailActivity extends BaseActivity {

	private TextView txttitle;//当前页标题
	/**
	 * Set once in initParms and then used as the key for every request on this page and for the
	 * member list page.
	 */
	private String fleet_id;//车队id

	private TextView txt_mytemteam_detail_teamname,// 车队名称
			txt_mytemteam_detail_teamnumber,// 车队编号
			txt_mytemteam_detail_fullname,// 管理者姓名
			txt_mytemteam_detail_carlabel,// 车牌号
			txt_mytemteam_detail_cartype,// 车型
			txt_mytemteam_detail_obd,// OBD
			txt_mytemteam_detail_jointime,// 加入时间
			txt_mytemteam_detail_statep;// 临时车队的 挂靠或者内部状态

	private TextView mytemteam_teamers_cdcy,// 查看车队成员
			mytemteam_teamers_off;// 退出或者解散车队

	/**
	 * Stays null until the detail reply arrives, then holds the reply's is_manager text as
	 * received, which is not limited to "0" or "1".
	 */
	private String ismanager;// 是否是管理员 1是 0否
	
	@Override
	public void widgetClick(View v) {
		int id = v.getId();
		if (id == R.id.mytemteam_teamers_cdcy) {
			Intent intent = new Intent(this, MyTeamerActivity.class);
			// 将车队id传值到车队成员页
			intent.putExtra("fleet_id", fleet_id);
			// The member list page gets the same fleet id and manager flag, so it sees the same
			// role as this page, or null if the details have not loaded yet.
			intent.putExtra("ismanager", ismanager);

			startActivity(intent);
		} else if (id == R.id.mytemteam_teamers_off) {
			// 是否是管理员 1是 0不是 0是退出车队，1是解散车队
			if (ismanager == null) {
				// Until the detail reply has set ismanager the button does nothing, so a tap
				// during loading sends no request.
				return;
			}
			// Only the exact text "0" means leave; any other value takes the disband path. For
			// example, is_manager "2" leaves the button label unchanged but still calls
			// dissolveTeam.
			if (ismanager.equals("0")) {
				// 退出车队
				exitTeam();
			} else {
				// 解散车队
				dissolveTeam();
			}
		}
	}

	@Override
	public void initParms(Bundle parms) {
		// The launching Intent must carry fleet_id, or get returns null and toString throws a
		// NullPointerException; any extra type is accepted because it is turned into text.
		fleet_id = parms.get("fleet_id").toString();
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_mytemteam_detail;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		txttitle = (TextView) findViewById(R.id.title_txt);
		txttitle.setText("我的车队");
		txt_mytemteam_detail_teamname = (TextView) findViewById(R.id.txt_mytemteam_detail_teamname);// 车队名称
		txt_mytemteam_detail_teamnumber = (TextView) findViewById(R.id.txt_mytemteam_detail_teamnumber);// 车队编号
		txt_mytemteam_detail_fullname = (TextView) findViewById(R.id.txt_mytemteam_detail_fullname);// 管理者姓名
		txt_mytemteam_detail_carlabel = (TextView) findViewById(R.id.txt_mytemteam_detail_carlabel);// 车牌号
		txt_mytemteam_detail_cartype = (TextView) findViewById(R.id.txt_mytemteam_detail_cartype);// 车型
		txt_mytemteam_detail_obd = (TextView) findViewById(R.id.txt_mytemteam_detail_obd);// OBD
		txt_mytemteam_detail_jointime = (TextView) findViewById(R.id.txt_mytemteam_detail_jointime);// 加入时间
		txt_mytemteam_detail_statep = (TextView) findViewById(R.id.txt_mytemteam_detail_statep);// 临时车队的
																								// 挂靠或者内部状态

		mytemteam_teamers_cdcy = (TextView) findViewById(R.id.mytemteam_teamers_cdcy);// 查看车队成员
		mytemteam_teamers_cdcy.setOnClickListener(this);
		mytemteam_teamers_off = (TextView) findViewById(R.id.mytemteam_teamers_off);// 退出或者解散车队
		mytemteam_teamers_off.setOnClickListener(this);
	}

	@Override
	public void doBusiness(Context mContext) {
		// Loading starts here; until onSuccess runs, the views keep their layout text and
		// ismanager stays null.
		initNetData();
	}

	// 初始化
	private void initNetData() {
		// 临时车队详情接口
		final AjaxParams httpParams = new AjaxParams();
		httpParams.put("user_name", MyApplication.getString("userid"));
		httpParams.put("password", MyApplication.getString("userpwd"));
		httpParams.put("fleet_id", fleet_id);

		HttpUtils.postAsyncHttpNotice("get_temporary_fleet_detail", httpParams,
				new CallBack(MyTemTeamDetailActivity.this) {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void refreshData() {
						super.refreshData();
						// A refresh repeats the same detail query with the current fleet_id.
						initNetData();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The failure message is shown with the fleet id appended, e.g. message
						// "timeout" and id "12" show as "timeout12".
						Toast.makeText(MyTemTeamDetailActivity.this,
								strMsg + fleet_id, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject obj1 = new JSONObject(t.toString());
							int state = obj1.getInt("state");

							// A state other than 0, or an empty info array, leaves the page
							// unchanged and ismanager null, so the bottom button does nothing.
							if (state == 0) {
								JSONArray obj2 = new JSONArray(obj1
										.getString("info"));

								if (obj2.length() > 0) {
									// 车队id
									obj2.getJSONObject(0).getString("fleet_id");
									// 车队编号
									String fleetnumber = obj2.getJSONObject(0)
											.getString("fleet_number");
									// 车队名称
									String fleetname = obj2.getJSONObject(0)
											.getString("fleet_name");
									// 姓名全称
									String fullname = obj2.getJSONObject(0)
											.getString("full_name");
									// 加入时间
									String jointime = obj2.getJSONObject(0)
											.getString("join_time");
									// nature 挂靠车队 还是 内部车队，1挂靠，其余为内部
									String nature = obj2.getJSONObject(0)
											.getString("nature");
									// is_manager 是否是管理员，0不是 1是
									String ismanagerd = obj2.getJSONObject(0)
											.getString("is_manager");
									// 车辆品牌
									String brand_name = obj2.getJSONObject(0)
											.getString("brand_name");
									// 车型
									String model = obj2.getJSONObject(0)
											.getString("model");
									// OBD
									String equipment_number = obj2
											.getJSONObject(0).getString(
													"equipment_number");
									// 车牌号
									String license_plate_number = obj2
											.getJSONObject(0).getString(
													"license_plate_number");

									// A plate sent as the text "null" is shown as empty.
									license_plate_number = license_plate_number
											.equals("null") ? "" : license_plate_number;
									// 品牌或车型为空时不显示车牌号
									String carlabel = brand_name.equals("null") ? ""
											: license_plate_number;
									// The plate shows only when brand and model are both present:
									// brand "X1", model "null", plate "A123" gives carlabel "A123"
									// after the brand check and "" after this one.
									carlabel = model.equals("null") ? "" : carlabel;

									// 赋值
									txt_mytemteam_detail_teamname
											.setText(fleetname);// 车队名称
									txt_mytemteam_detail_teamnumber
											.setText(fleetnumber);// 车队编号
									txt_mytemteam_detail_fullname
											.setText(fullname);// 管理者姓名
									txt_mytemteam_detail_carlabel
											.setText(carlabel);// 车牌号
									txt_mytemteam_detail_cartype
											.setText(brand_name + model);// 车型
									txt_mytemteam_detail_obd
											.setText(equipment_number);// OBD
									txt_mytemteam_detail_jointime
											.setText(jointime);// 加入时间
									// Only nature "1" reads as 挂靠; every other value shows 内部.
									if (nature.equals("1")) {
										txt_mytemteam_detail_statep
												.setText("挂靠");// 临时车队的
																// 挂靠或者内部状态
									} else {
										txt_mytemteam_detail_statep
												.setText("内部");// 临时车队的
																// 挂靠或者内部状态
									}

									// Stored before the label changes so the next click sees the
									// new role; a value other than "0" or "1" updates ismanager
									// but keeps the button's previous text.
									ismanager = ismanagerd;
									if ("0".equals(ismanagerd)) {
										mytemteam_teamers_off
												.setText("退出车队");
									} else if ("1".equals(ismanagerd)) {
										mytemteam_teamers_off
												.setText("解散车队");
									}
								}
							}
						} catch (JSONException e) {
							// A malformed reply is only logged, and the views keep whatever they
							// showed before.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 解散车队
	 */
	private void dissolveTeam() {
		// 解散车队接口
		final AjaxParams httpParams = new AjaxParams();
		httpParams.put("user_name", MyApplication.getString("userid"));
		httpParams.put("password", MyApplication.getString("userpwd"));
		httpParams.put("fleet_id", fleet_id);

		HttpUtils.postAsyncHttpNotice("dissolve_temporary_fleet", httpParams,
				new CallBack(MyTemTeamDetailActivity.this) {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void refreshData() {
						super.refreshData();
						// A refresh reloads the fleet details; it does not repeat the disband
						// request.
						initNetData();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(MyTemTeamDetailActivity.this,
								strMsg + fleet_id, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject obj1 = new JSONObject(t.toString());
							int state = obj1.getInt("state");

							// Only state 0 closes the page; any other state leaves it open with no
							// message.
							if (state == 0) {
								// 成功解散车队
								finish();
								Toast.makeText(MyTemTeamDetailActivity.this,
										"车队成功解散！", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/***
	 * 退出车队
	 */
	private void exitTeam() {

		// 退出车队
		final AjaxParams httpParams = new AjaxParams();
		httpParams.put("user_name", MyApplication.getString("userid"));
		httpParams.put("password", MyApplication.getString("userpwd"));
		httpParams.put("fleet_id", fleet_id);

		HttpUtils.postAsyncHttpNotice("exit_temporary_fleet", httpParams,
				new CallBack(MyTemTeamDetailActivity.this) {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void refreshData() {
						super.refreshData();
						// As in dissolveTeam, a refresh reloads the details instead of repeating
						// the exit request.
						initNetData();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(MyTemTeamDetailActivity.this,
								strMsg + fleet_id, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							JSONObject obj1 = new JSONObject(t.toString());
							int state = obj1.getInt("state");

							// Only state 0 closes the page and shows the toast; any other state
							// changes nothing.
							if (state == 0) {
								// 成功退出车队
								finish();
								Toast.makeText(MyTemTeamDetailActivity.this,
										"成功退出临时车队！", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
