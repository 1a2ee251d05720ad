/*
 * Shows and edits one published bus run, identified by the "bus_id" intent extra. doBusiness calls
 * initData, which posts get_mybus_detail, fills mTjds from the response's waypoint array and hands
 * the other fields to setTextView. Clicks open date dialogs or picker activities through
 * startActivityForResult. onActivityResult stores the picked car, driver or fleet as a one-element
 * list, or replaces the waypoints or a place. tv_modify builds a JSON payload from the views, the
 * picked lists or the ids loaded from the server, and posts update_bus. tv_delete asks for
 * confirmation and then posts delete_bus.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorletec.adapter.ChooseCarAdapter;
import com.lorletec.adapter.ChooseDriverAdapter;
import com.lorletec.adapter.ChooseMotorcadeAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
import com.lorletec.bean.ChooseCar;
import com.lorletec.bean.ChooseDriver;
import com.lorletec.bean.Fleet;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.mycar.MyCarAddMapAddrActivity;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.task.ChooseMotorCadeActivity;
import com.lorletec.task.DriverChooseActivity;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.lorletec.view.DateTimeDialog;
import com.lorletec.view.DateType;
import com.lorletec.view.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds three kinds of state: view references; single-item lists mDatas, mDrivers and mFleets,
 * which stay null until the matching picker returns; and the vehicle, driver and fleet ids from
 * the detail response, which are used while no new pick exists.
 */
public class MyPublishDetailActivity extends BaseActivity {

	private TextView tv_endplace;
	private TextView tv_startplace;
	private TextView tv_start;
	private TextView tv_end;
	private TextView tv_starttime;
	private DateTimeDialog dialog;
	private ImageView iv_add;
	private RelativeLayout rl_car;
	private RelativeLayout rl_drive;
	private ListView lv_car;
	/**
	 * Non-null only after CHOOSECAR returns, and then it holds exactly one car; tv_modify uses
	 * that null check to choose between the picked car and vehicle_id.
	 */
	private List<ChooseCar> mDatas;
	private ChooseCarAdapter adapter;
	private TextView tv_car;
	private TextView tv_driver;
	private ListView lv_driver;
	private ChooseDriverAdapter adapter2;
	private List<ChooseDriver> mDrivers;
	private String bus_id;
	private ListView lv_fleet;
	private RelativeLayout rl_fleet;
	private List<Fleet> mFleets;
	private ChooseMotorcadeAdapter adapter3;
	private TextView tv_fleet;
	private EditText et_reason;
	private TextView tv_size;
	private TextView tv_endtime;
	private TextView tv_modify;
	/**
	 * Ordered waypoint list; its order is both the arrow chain shown in tv_tjd and the order of
	 * approah_list sent on save.
	 */
	private List<Tujingdian> mTjds;
	/**
	 * Request codes for startActivityForResult. CHOOSECFD is also the result code the place picker
	 * must return for onActivityResult to accept either place.
	 */
	public static final int ADDTJD = 0;
	private TextView tv_tjd;
	public static final int CHOOSECAR = 1;
	public static final int CHOOSEDRIVE = 2;
	public static final int CHOOSEFLEET = 3;
	public static final int CHOOSECFD = 100;
	public static final int CHOOSEMDD = 101;
	private TextView tv_delete;
	/**
	 * These three ids are filled from the detail response as strings and later converted with
	 * Integer.parseInt when no new pick overrides them.
	 */
	private String vehicle_id;
	private String driver_id;
	private String fleet_id;
	private ImageView iv_barCode; 
	
	@Override
	public int bindLayout() {
		return R.layout.activity_mypublish_detail;
	}

	@Override
	public void initView(View view) {

		((TextView) findViewById(R.id.title_txt)).setText("班车");
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_startplace.setOnClickListener(this);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_endplace.setOnClickListener(this);
		tv_tjd = (TextView) findViewById(R.id.tv_tjd);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_add.setOnClickListener(this);
		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_start.setOnClickListener(this);
		tv_end = (TextView) findViewById(R.id.tv_end);
		tv_end.setOnClickListener(this);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_starttime.setOnClickListener(this);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_endtime.setOnClickListener(this);
		rl_car = (RelativeLayout) findViewById(R.id.rl_car);
		rl_car.setOnClickListener(this);
		rl_drive = (RelativeLayout) findViewById(R.id.rl_drive);
		rl_drive.setOnClickListener(this);
		lv_car = (ListView) findViewById(R.id.lv_car);
		lv_driver = (ListView) findViewById(R.id.lv_driver);
		// bus_id is sent with every request this screen makes (detail, update, delete) and is the
		// first part of the barcode content; it is null if the extra is absent.
		bus_id = getIntent().getStringExtra("bus_id");
		tv_car = (TextView) findViewById(R.id.tv_car);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		lv_fleet = (ListView) findViewById(R.id.lv_fleet);
		rl_fleet = (RelativeLayout) findViewById(R.id.rl_fleet);
		rl_fleet.setOnClickListener(this);
		tv_fleet = (TextView) findViewById(R.id.tv_fleet);
		et_reason = (EditText) findViewById(R.id.et_reason);
		tv_size = (TextView) findViewById(R.id.tv_size);
		tv_modify = (TextView) findViewById(R.id.tv_modify);
		tv_modify.setOnClickListener(this);
		tv_delete = (TextView) findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(this);
		iv_barCode = (ImageView) findViewById(R.id.iv_barCode);
		iv_barCode.setOnClickListener(this);
		
		// Keeps tv_size as a character counter out of 300; afterTextChanged runs last with the new
		// text, so typing a third character ends with "3/300". The counter also updates when
		// setTextView fills the field programmatically.
		et_reason.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tv_size.setText(s.length() + "/300");
			}

			@Override
			public void afterTextChanged(Editable s) {
				tv_size.setText(s.length() + "/300");

			}
		});

		// When the value stored under key "1" is "0", the driver and fleet rows and lists are
		// hidden; tv_modify checks the same value and sends 0 for both ids in that case.
		if (MyApplication.getString("1").equals("0")) {
			lv_driver.setVisibility(View.GONE);
			rl_drive.setVisibility(View.GONE);
			lv_fleet.setVisibility(View.GONE);
			rl_fleet.setVisibility(View.GONE);
		}
	}

	@Override
	public void doBusiness(Context mContext) {
		initData();

	}

	private void initData() {
		// Created before the request so the list is non-null even if the request fails;
		// setTextView, the waypoint editor and tv_modify all iterate it.
		mTjds = new ArrayList<>();
		final AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("bus_id", bus_id);
		// Asynchronous; views keep their layout defaults until onSuccess runs, and the ids stay
		// null until then.
		HttpUtils.postAsyncHttp("get_mybus_detail", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Log.i(getClass().getSimpleName(), strMsg);
						ToastUtil.toast(MyPublishDetailActivity.this, "网络异常");
					}

					@Override
					public void onSuccess(Object t) {
						Log.i(getClass().getSimpleName(), t.toString());
						try {
							// The "info" value is read as a string and parsed again, so the nested
							// payload is handled whether it arrives as an object or as a
							// JSON-encoded string.
							JSONObject object = new JSONObject(t.toString());
							String info = object.getString("info");
							JSONObject object2 = new JSONObject(info);
							String plateNumber = object2
									.getString("license_plate_number");
							String startPlace = object2
									.getString("departure_place");
							String endPlace = object2
									.getString("destination_place");
							String startTime = object2
									.getString("departure_date");
							String endTime = object2.getString("closing_date");
							String starthms = object2
									.getString("departure_time");
							String endhms = object2.getString("arrival_time");
							String info_reason = object2
									.getString("bus_car_causes");
							String fleet_name = object2.getString("fleet_name");
							String driverName = object2.getString("driver");
							// If any key above is missing, getString throws before these
							// assignments, the catch only prints the trace, and the ids keep their
							// previous values.
							fleet_id = object2.getString("fleet_id");
							driver_id = object2.getString("driver_id");
							vehicle_id = object2.getString("vehicle_id");
							
							final JSONArray array2 = object2
									.getJSONArray("bus_approach");
							// Each bus_approach element is deserialized with Gson into a
							// Tujingdian and appended, keeping the server's order.
							for (int i = 0; i < array2.length(); i++) {
								JSONObject object3 = array2.getJSONObject(i);
								Tujingdian tjd = GsonUtil.getGson().fromJson(
										object3.toString(),
										Tujingdian.class);
								mTjds.add(tjd);
							}
							setTextView(plateNumber, startPlace, endPlace,
									startTime, endTime, starthms, endhms,
									info_reason, fleet_name, driverName);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	protected void setTextView(String plateNumber, String startPlace,
			String endPlace, String startTime, String endTime, String starthms,
			String endhms, String info_reason, String fleet_name,
			String driverName) {
		tv_startplace.setText(startPlace);
		tv_endplace.setText(endPlace);
		// Joins location_1 values with arrows and no trailing arrow: three waypoints A, B, C give
		// "A→B→C"; an empty list gives empty text. onActivityResult repeats this join after the
		// waypoint editor returns.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < mTjds.size(); i++) {
			if (i == mTjds.size() - 1) {
				sb.append(mTjds.get(i).getLocation_1());
			} else {
				sb.append(mTjds.get(i).getLocation_1() + "→");
			}
		}
		tv_tjd.setText(sb.toString());
		tv_start.setText(DateTimeDialog.StringToFormat(startTime, 2));
		tv_end.setText(DateTimeDialog.StringToFormat(endTime, 2));
		tv_starttime.setText(DateTimeDialog.StringToFormat(starthms, 5));
		tv_endtime.setText(DateTimeDialog.StringToFormat(endhms, 5));
		// Label, four tabs, then the loaded value. A later pick resets the row to the bare label
		// because the chosen item is then shown in the list below it.
		tv_car.setText("车辆选择" + "\t\t\t\t" + plateNumber);
		
		tv_fleet.setText("车队选择" + "\t\t\t\t" + fleet_name);
		tv_driver.setText("司机选择" + "\t\t\t\t" + driverName);

		et_reason.setText(info_reason);
	}

	@Override
	public void widgetClick(View v) {
		// One Intent is shared by whichever case launches an activity; the barcode case builds its
		// own.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_startplace:
			intent.setClass(this, MyCarAddMapAddrActivity.class);
			// Both places use the same picker; only the request code tells onActivityResult which
			// field receives the address.
			startActivityForResult(intent, CHOOSECFD);
			break;
		case R.id.tv_endplace:
			intent.setClass(this, MyCarAddMapAddrActivity.class);
			startActivityForResult(intent, CHOOSEMDD);
			break;
		case R.id.iv_add:
			intent.setClass(this, ModifyTjdActivity.class);
			// The current list is passed to the editor, which is expected to return the full
			// replacement list under the same "tjd" key.
			intent.putExtra("tjd", (Serializable) mTjds);
			startActivityForResult(intent, ADDTJD);
			break;
		case R.id.tv_start:
			// Each date or time click builds a new dialog; confirming writes the chosen string
			// straight into the field, and that text is what tv_modify sends. Cancel leaves the
			// field unchanged.
			dialog = new DateTimeDialog(this, DateType.YEAR_MONTH_DAY);
			dialog.showDialog(new DateTimeDialog.OnConfirmClickListener() {

				@Override
				public void Click(View view, String str) {
					tv_start.setText(str);
				}
			}, new DateTimeDialog.OnCancelClickListener() {

				@Override
				public void Click(View view) {

				}
			});
			break;
		case R.id.tv_end:
			dialog = new DateTimeDialog(this, DateType.YEAR_MONTH_DAY);
			dialog.showDialog(new DateTimeDialog.OnConfirmClickListener() {

				@Override
				public void Click(View view, String str) {
					tv_end.setText(str);

				}
			}, new DateTimeDialog.OnCancelClickListener() {

				@Override
				public void Click(View view) {

				}
			});
			break;
		case R.id.tv_starttime:
			dialog = new DateTimeDialog(this,
					DateType.YEAR_MONTH_DAY_HOUR_MINUTE);
			dialog.showDialog(new DateTimeDialog.OnConfirmClickListener() {

				@Override
				public void Click(View view, String str) {
					tv_starttime.setText(str);
				}
			}, new DateTimeDialog.OnCancelClickListener() {

				@Override
				public void Click(View view) {

				}
			});
			break;
		case R.id.tv_endtime:
			dialog = new DateTimeDialog(this,
					DateType.YEAR_MONTH_DAY_HOUR_MINUTE);
			dialog.showDialog(new DateTimeDialog.OnConfirmClickListener() {

				@Override
				public void Click(View view, String str) {
					tv_endtime.setText(str);
				}
			}, new DateTimeDialog.OnCancelClickListener() {

				@Override
				public void Click(View view) {

				}
			});
			break;
		case R.id.rl_car:
			intent.setClass(this, CarChooseActivity.class);
			startActivityForResult(intent, CHOOSECAR);
			break;
		case R.id.rl_drive:
			// The driver picker needs a fleet id. It takes fleet_id from the loaded detail first,
			// then the first picked fleet, and otherwise shows a toast asking for a fleet first.
			// fleet_id is null only until the detail load succeeds.
			if (fleet_id == null) {
				if ((mFleets != null) && (mFleets.size() != 0)) {
					intent.setClass(this, DriverChooseActivity.class);
					intent.putExtra("fleet_id", mFleets.get(0).getId());
					startActivityForResult(intent, CHOOSEDRIVE);
				} else {
					ToastUtil.toast(this, "请先选择车队");
				}
			} else {
				intent.setClass(this, DriverChooseActivity.class);
				intent.putExtra("fleet_id", fleet_id);
				startActivityForResult(intent, CHOOSEDRIVE);
			}
			break;
		case R.id.rl_fleet:
			intent.setClass(this, ChooseMotorCadeActivity.class);
			startActivityForResult(intent, CHOOSEFLEET);
			break;
		case R.id.tv_modify: 
			// Disabled so repeated taps don't post duplicate updates. Every failure path below
			// re-enables it; success finishes the activity instead.
			tv_modify.setClickable(false);
			try {
				JSONObject object = new JSONObject();
				object.put("departure_place", tv_startplace.getText().toString());
				object.put("destination_place", tv_endplace.getText().toString());
				object.put("departure_date", tv_start.getText().toString());
				object.put("closing_date", tv_end.getText().toString());
				object.put("departure_time", tv_starttime.getText().toString());
				object.put("arrival_time", tv_endtime.getText().toString());
				// A picked car overrides the loaded vehicle_id. A null or non-numeric id makes
				// parseInt throw, which the outer catch turns into the failure toast before any
				// request is sent.
				object.put(
						"vehicle_id",
						Integer.parseInt((mDatas == null) ? vehicle_id : mDatas.get(0).getVehicle_id()));
				
				if (MyApplication.getString("1").equals("0")) {
					object.put("driver_id", 0);
					object.put("fleet_id", 0);
				} else {
					// As with the car, a picked driver or fleet replaces the loaded id; each list
					// holds one element, so index 0 is the pick.
					object.put(
							"driver_id",
							Integer.parseInt((mDrivers == null) ? driver_id : mDrivers.get(0).getId()));
					object.put("fleet_id",
							Integer.parseInt((mFleets == null) ? fleet_id : mFleets.get(0)
									.getId()));
				}
				object.put("car_causes", et_reason.getText().toString());
				JSONArray array2 = new JSONArray();
				// Each waypoint is written with its two location texts and coordinates, in list
				// order.
				for (Tujingdian tjd : mTjds) {
					JSONObject object2 = new JSONObject();
					object2.put("location_1", tjd.getLocation_1());
					object2.put("location_2", tjd.getLocation_2());
					object2.put("longitude", tjd.getLongitude());
					object2.put("latitude", tjd.getLatitude());
					object2.put("arrival_time", "2016-02-18 16:28");
					array2.put(object2);
				}
				object.put("approah_list", array2);
				final AjaxParams params = new AjaxParams();
				params.put("user_name", MyApplication.getString("userid"));
				params.put("password", MyApplication.getString("userpwd"));
				params.put("bus_id", bus_id);
				// The whole edit travels as one JSON string in bus_json, alongside the credentials
				// and bus_id.
				params.put("bus_json", object.toString());

				HttpUtils.postAsyncHttp("update_bus", params,
						new AjaxCallBack<Object>() {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								ToastUtil.toast(MyPublishDetailActivity.this,
										"网络异常");
								Log.i(getClass().getSimpleName(), strMsg);
								tv_modify.setClickable(true);
							}

							@Override
							public void onSuccess(Object t) {
								Log.i(getClass().getSimpleName(), t.toString());
								try {
									JSONObject object = new JSONObject(t.toString());
									String state = object.getString("state");
									// The value is discarded, but a response without "info" still
									// throws and lands in the catch below.
									object.getString("info");
									// state is compared as a string here, while the delete path
									// reads it with getInt. Any state other than "0" re-enables
									// the button without a message.
									if ("0".equals(state)) { 
										finish();
										ToastUtil.toast(
												MyPublishDetailActivity.this,
												"保存成功");
									}else {
										tv_modify.setClickable(true);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									tv_modify.setClickable(true);
									ToastUtil.toast(MyPublishDetailActivity.this, "保存失败");
								}
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
				tv_modify.setClickable(true);
				ToastUtil.toast(MyPublishDetailActivity.this, "保存失败");
			}
			break;
			
		case R.id.tv_delete:
			// Deletion happens only after the user confirms; cancel closes the dialog and does
			// nothing else.
			new MessageDialog(this).show("是否确认删除班车",
					new MessageDialog.OnConfirmClickListener() {

						@Override
						public void Click(View view) {
							AjaxParams params = new AjaxParams();
							params.put("user_name", MyApplication.getString("userid"));
							params.put("password", MyApplication.getString("userpwd"));
							params.put("bus_id", bus_id);
							HttpUtils.postAsyncHttp("delete_bus", params,
									new AjaxCallBack<Object>() {
										@Override
										public void onFailure(Throwable t,
												int errorNo, String strMsg) {
											Log.i(getClass().getSimpleName(),
													strMsg);
											ToastUtil.toast(
													MyPublishDetailActivity.this,
													"网络异常");
										}

										@Override
										public void onSuccess(Object t) {
											Log.i(getClass().getSimpleName(),
													t.toString());
											try {
												JSONObject object = new JSONObject(
														t.toString());
												int state = object
														.getInt("state");
												// The activity finishes only when state is 0, but
												// the server's info text is shown as a toast in
												// every response that parses.
												if (state == 0) {
													finish();
												}
												String info = object
														.getString("info");
												ToastUtil.toast(
														MyPublishDetailActivity.this,
														info);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
						}
					}, new MessageDialog.OnCancelClickListener() {

						@Override
						public void Click(View view) {

						}
					});
			break;
		case R.id.iv_barCode:
			// Content is bus_id, a semicolon, then tv_car's current text, including its label. For
			// example, bus_id "12" with the loaded row gives "12;" followed by the label, four
			// tabs and the plate.
			String contentString = bus_id + ";" + tv_car.getText().toString();
			Intent intent1 = new Intent(this,BarCodeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("barcode", contentString);
			intent1.putExtras(bundle);
			startActivity(intent1);
			break;			
		default:
			break;
		}
	}

	/**
	 * No start parameters are read here; bus_id comes from the intent in initView.
	 */
	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The waypoint result replaces mTjds wholesale and rebuilds the arrow chain the same way
		// setTextView does.
		if (resultCode == RESULT_OK && requestCode == ADDTJD) {
			mTjds = (ArrayList<Tujingdian>) data.getSerializableExtra("tjd");
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mTjds.size(); i++) {
				if (i == mTjds.size() - 1) {
					sb.append(mTjds.get(i).getLocation_1());
				} else {
					sb.append(mTjds.get(i).getLocation_1() + "→");
				}
			}
			tv_tjd.setText(sb.toString());
			return;
		} else if (resultCode == CHOOSECFD && requestCode == CHOOSECFD) {
			String address = data.getStringExtra("qsd");
			if (address != null) {
				tv_startplace.setText(address);
			}
			return;
		} else if (resultCode == CHOOSECFD && requestCode == CHOOSEMDD) {
			String address = data.getStringExtra("qsd");
			if (address != null) {
				tv_endplace.setText(address);
			}
			return;
		} else if (requestCode == CHOOSECAR && resultCode == RESULT_OK) {
			// Copies the picked CarChoose into a one-item ChooseCar list. From here on mDatas is
			// non-null, so saving uses this car's vehicle id.
			mDatas = new ArrayList<ChooseCar>();
			CarChoose car = (CarChoose) data.getSerializableExtra("Car");
			ChooseCar car2 = new ChooseCar();
			car2.setVehicle_id(car.getVehicle_id());
			car2.setBrand(car.getBrand_name() + " " + car.getVehicle_model());
			car2.setPlateNumber(car.getLicense_plate_number());
			car2.setImg(car.getBrand_image());
			car2.setState(0);
			mDatas.add(car2);
			adapter = new ChooseCarAdapter(this);
			adapter.setmDatas(mDatas);
			lv_car.setAdapter(adapter);
			tv_car.setText("车辆选择");
		} else if (requestCode == CHOOSEDRIVE && resultCode == RESULT_OK) {
			// A fresh one-item list and adapter on each pick, so a second pick replaces the first.
			mDrivers = new ArrayList<ChooseDriver>();
			ChooseDriver driver = (ChooseDriver) data
					.getSerializableExtra("drive");
			mDrivers.add(driver);
			adapter2 = new ChooseDriverAdapter(this);
			adapter2.setmDatas(mDrivers);
			lv_driver.setAdapter(adapter2);
			tv_driver.setText("司机选择");
		} else if (requestCode == CHOOSEFLEET && resultCode == RESULT_OK) {
			mFleets = new ArrayList<Fleet>();
			Fleet r = (Fleet) data.getSerializableExtra("motorcade");
			mFleets.add(r);
			// The fleet adapter is created once and then refilled; mFleets becoming non-null makes
			// saving and the driver picker use this fleet.
			if (adapter3 == null) {
				adapter3 = new ChooseMotorcadeAdapter(this, mFleets);
				lv_fleet.setAdapter(adapter3);
			} else {
				adapter3.setmDatas(mFleets);
				adapter3.notifyDataSetChanged();
			}
			tv_fleet.setText("车队选择");
		}
	}

	@Override
	public View bindView() {
		return null;
	}
}
