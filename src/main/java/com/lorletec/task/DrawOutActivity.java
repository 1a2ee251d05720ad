/*
 * Form for publishing a trip. The user picks start and end places, times, a car, a fleet and
 * optional waypoints through other activities or date dialogs, and types a reason. widgetClick
 * launches each picker with its own request code, and onActivityResult writes the returned values
 * into the text views and the mDatas, mMotorcades and mTjds lists. The car list is first filled
 * from get_car_info. On submit, after a confirm dialog and checkInfo, the form is packed into one
 * JSON object and posted to add_task_user, with the submit button disabled until a reply or
 * failure arrives.
 */
package com.lorletec.task;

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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.adapter.ChooseCarAdapter;
import com.lorletec.adapter.ChooseMotorcadeAdapter;
import com.lorletec.application.MyApplication;
import com.lorletec.bean.CarChoose;
import com.lorletec.bean.ChooseCar;
import com.lorletec.bean.Fleet;
import com.lorletec.bean.Tujingdian;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.mybus.ChooseTjdActivity;
import com.lorletec.mycar.MyCarAddMapAddrActivity;
import com.lorletec.utils.GsonUtil;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.DateTimeDialog;
import com.lorletec.view.DateType;
import com.lorletec.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawOutActivity extends BaseActivity {

	private TextView tv_startplace;
	private TextView tv_endplace;
	/**
	 * Request codes for the pickers; CHOOSECFD is also the result code that the place replies are
	 * matched against.
	 */
	public final static int CHOOSECFD = 100;
	public final static int CHOOSEMDD = 101;
	public final static int CHOOSECAR = 1;
	public final static int ADDTJD = 0;
	public final static int CHOOSEMOTORCADE = 3;
	private TextView tv_starttime;
	private TextView tv_endtime;
	private ListView lv_car;
	private DateTimeDialog dialog;
	private TextView tv_tjd;
	private ImageView iv_add;
	private RelativeLayout rl_car;

	@Override
	public int bindLayout() {
		return R.layout.activity_drawout;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public void initView(final View view) {
		TextView textView = (TextView) findViewById(R.id.title_txt);
		textView.setText("我要出车");
		lv_car = (ListView) findViewById(R.id.lv_car);
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_startplace.setOnClickListener(this);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_endplace.setOnClickListener(this);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_starttime.setOnClickListener(this);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_endtime.setOnClickListener(this);
		tv_tjd = (TextView) findViewById(R.id.tv_tjd);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_add.setOnClickListener(this);
		rl_car = (RelativeLayout) findViewById(R.id.rl_car);
		rl_car.setOnClickListener(this);
		tv_draw_out = (TextView) findViewById(R.id.tv_draw_out);
		tv_draw_out.setOnClickListener(this);
		tv_size = (TextView) findViewById(R.id.tv_size);
		et_reason = (EditText) findViewById(R.id.et_reason);
		rb_oneway = (RadioButton) findViewById(R.id.rb_oneway);
		rl_motorcade = (RelativeLayout) findViewById(R.id.rl_motorcade);
		rl_motorcade.setOnClickListener(this);
		lv_motorcade = (ListView) findViewById(R.id.lv_motorcade);
		// Starts the car request now; its callback adds to mDatas, so mDatas must already exist
		// (it is created in initData) by the time the reply arrives.
		initCar();
		et_reason.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the typed length against the 300 limit that checkInfo enforces; for
				// example, 12 characters show as "12/300".
				tv_size.setText(s.length() + "/300");
			}
		});

	}

	private void initCar() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		HttpUtils.postAsyncHttp("get_car_info", params, new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorCode, String strMsg) {
				Log.i(getClass().getSimpleName(), strMsg);
				Toaster("网络异常");
			}

			@Override
			public void onSuccess(Object result) {
				Log.i(getClass().getSimpleName(), result.toString());
				try {
					JSONObject object = new JSONObject(result.toString());
					String info = object.getString("info");
					JSONArray array = new JSONArray(info);
					CarChoose carChoose = null;
					// Each car becomes a ChooseCar with state 0 and with brand and model joined by
					// one space, e.g. brand "A" and model "B" give "A B".
					for (int i = 0; i < array.length(); i++) {
						carChoose = GsonUtil.getGson().fromJson(array.getJSONObject(i).toString(), CarChoose.class);
						ChooseCar bean = new ChooseCar();
						bean.setVehicle_id(carChoose.getVehicle_id());
						bean.setBrand(carChoose.getBrand_name() + " " + carChoose.getVehicle_model());
						bean.setPlateNumber(carChoose.getLicense_plate_number());
						bean.setImg(carChoose.getBrand_image());
						bean.setState(0);
						mDatas.add(bean);
					}
					// A new adapter is made on each reply, bound to the shared mDatas list.
					adapter = new ChooseCarAdapter(DrawOutActivity.this);
					adapter.setmDatas(mDatas);
					lv_car.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
					Toaster("获取车辆信息失败");
				}

			}

		});
	}

	@Override
	public void doBusiness(Context mContext) {
		initData(mContext);
	}

	private void initData(Context mContext) {
		// mDatas is created only here; initCar's callback and the car-pick result both add to this
		// one list.
		mDatas = new ArrayList<ChooseCar>();

	}

	@Override
	public void widgetClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.tv_startplace:
				intent.setClass(DrawOutActivity.this, MyCarAddMapAddrActivity.class);
				startActivityForResult(intent, CHOOSECFD);
				break;
			case R.id.tv_endplace:
				intent.setClass(DrawOutActivity.this, MyCarAddMapAddrActivity.class);
				startActivityForResult(intent, CHOOSEMDD);
				break;
			case R.id.tv_starttime:
				// A new dialog on each click; confirming writes the date string straight into the
				// start field, and cancelling leaves the field unchanged.
				dialog = new DateTimeDialog(DrawOutActivity.this, DateType.YEAR_MONTH_DAY_HOUR_MINUTE);
				dialog.showDialog(new DateTimeDialog.OnConfirmClickListener() {

					@Override
					public void Click(View v, String date) {
						tv_starttime.setText(date);

					}
				}, new DateTimeDialog.OnCancelClickListener() {

					@Override
					public void Click(View v) {

					}
				});

				break;
			case R.id.tv_endtime:
				dialog = new DateTimeDialog(DrawOutActivity.this, DateType.YEAR_MONTH_DAY_HOUR_MINUTE);
				dialog.showDialog(new DateTimeDialog.OnConfirmClickListener() {

					@Override
					public void Click(View v, String date) {
						tv_endtime.setText(date);
					}
				}, new DateTimeDialog.OnCancelClickListener() {

					@Override
					public void Click(View v) {

					}
				});
				break;
			case R.id.rl_motorcade:
				// 跳到选择车队界面
				intent.setClass(DrawOutActivity.this, ChooseFleetUserActivity.class);

				// The fleet picker's answer is read back under request code CHOOSEMOTORCADE with
				// RESULT_OK, from the motorcade extra.
				startActivityForResult(intent, CHOOSEMOTORCADE);
				break;
			case R.id.iv_add:
				intent.setClass(DrawOutActivity.this, ChooseTjdActivity.class);
				// Waypoints are passed only when some exist; with none, the picker gets no tjd
				// extra.
				if (mTjds != null && mTjds.size() > 0) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("tjd", mTjds);
					intent.putExtras(bundle);
				}
				startActivityForResult(intent, ADDTJD);
				break;
			case R.id.rl_car:
				intent.setClass(DrawOutActivity.this, CarChooseActivity.class);
				startActivityForResult(intent, CHOOSECAR);
				break;
			case R.id.tv_draw_out:
				new MessageDialog(DrawOutActivity.this).show("此信息一经提交无法修改，如确认发布请点击出车按钮", "出车", new MessageDialog.OnConfirmClickListener() {

					@Override
					public void Click(View v) {

						// Runs only after the user confirms in the dialog; nothing is sent if
						// checkInfo fails.
						if (checkInfo()) {
							// Disabled to block a second submit while the request runs; both the
							// failure and the success callbacks enable it again.
							tv_draw_out.setClickable(false);
							try {
								JSONObject object = new JSONObject();
								object.put("departure_place", tv_startplace.getText().toString());
								object.put("destination_place", tv_endplace.getText().toString());
								object.put("departure_time", tv_starttime.getText().toString());
								object.put("arrival_time", tv_endtime.getText().toString());
								// task_type is 1 when rb_oneway is checked, otherwise 2.
								if (rb_oneway.isChecked()) {
									object.put("task_type", 1);
								} else {
									object.put("task_type", 2);
								}
								// Uses the first car in mDatas: after a pick in CarChooseActivity
								// that is the chosen car, otherwise the first car returned by
								// get_car_info.
								object.put("vehicle_id", Integer.parseInt(mDatas.get(0).getVehicle_id()));
								object.put("fleet_id", Integer.parseInt(mMotorcades.get(0).getId()));// 车队id

								object.put("car_causes", et_reason.getText().toString());
								// Waypoints are sent as an array of objects with both location
								// texts and the coordinates; with no waypoints, approah_list is
								// sent as an empty string instead.
								if (mTjds != null && mTjds.size() != 0) {
									JSONArray array = new JSONArray();
									JSONObject obj = null;
									for (Tujingdian bean : mTjds) {
										obj = new JSONObject();
										obj.put("location_1", bean.getLocation_1());
										obj.put("location_2", bean.getLocation_2());
										obj.put("longitude", bean.getLongitude());
										obj.put("latitude", bean.getLatitude());
										obj.put("arrival_time", "2016-02-18 16:28");
										array.put(obj);
									}
									object.put("approah_list", array);

								} else {
									object.put("approah_list", "");
								}

								AjaxParams params = new AjaxParams();
								params.put("user_name", MyApplication.getString("userid"));
								params.put("password", MyApplication.getString("userpwd"));
								// The whole form is sent as one JSON string in task_user_json,
								// alongside the stored credentials.
								params.put("task_user_json", object.toString());
								HttpUtils.postAsyncHttp("add_task_user", params, new AjaxCallBack<Object>() {

									@Override
									public void onFailure(Throwable t, int errorCode, String strMsg) {
										Toast.makeText(DrawOutActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
										Log.i(getClass().getSimpleName(), strMsg);
										tv_draw_out.setClickable(true);
									}

									@Override
									public void onSuccess(Object result) {
										Log.i(getClass().getSimpleName(), result.toString());
										try {
											JSONObject object = new JSONObject(result.toString());
											int state = object.getInt("state");
											// State 0 closes the screen; the server's info text is
											// shown as a toast in either case.
											if (state==0) {
												finish();
											}
											String info = object.getString("info");
											Toaster(info);
											tv_draw_out.setClickable(true);
											
										} catch (JSONException e) {
											e.printStackTrace();
											Toaster("提交失败");
											tv_draw_out.setClickable(true);
										}

									}

								});
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new MessageDialog.OnCancelClickListener() {

					@Override
					public void Click(View v) {

					}
				});
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Waypoint names are joined with arrows, e.g. three waypoints A, B and C read "A→B→C"; a
		// missing or empty list clears the label.
		if (resultCode == RESULT_OK && requestCode == ADDTJD) {
			mTjds = (ArrayList<Tujingdian>) data.getSerializableExtra("tjd");
			if (mTjds!=null&&mTjds.size()!=0) {
			    StringBuffer str=new StringBuffer();
			    for(int i=0;i<mTjds.size();i++){
			    	if (i==mTjds.size()-1) {
			    		str.append(mTjds.get(i).getLocation_1());
					}else {
						str.append(mTjds.get(i).getLocation_1()+"→");
					}
			    }
			    tv_tjd.setText(str.toString());
			}else {
				tv_tjd.setText("");
			}

		} else if (resultCode == CHOOSECFD && requestCode == CHOOSECFD) {
			// Both place requests are recognized by a result code equal to CHOOSECFD and read the
			// same qsd extra; the request code decides which field gets the text.
			String str = data.getStringExtra("qsd");
			tv_startplace.setText(str);
		} else if (resultCode == CHOOSECFD && requestCode == CHOOSEMDD) {
			String str = data.getStringExtra("qsd");
			tv_endplace.setText(str);
		} else if (requestCode == CHOOSECAR && resultCode == RESULT_OK) {
			// The chosen car replaces the list, so the trip is submitted with it.
			CarChoose car = (CarChoose) data.getSerializableExtra("Car");
			ChooseCar bean = new ChooseCar();
			bean.setVehicle_id(car.getVehicle_id());
			bean.setBrand(car.getBrand_name() + " " + car.getVehicle_model());
			bean.setPlateNumber(car.getLicense_plate_number());
			bean.setImg(car.getBrand_image());
			mDatas.clear();
			mDatas.add(bean);
			// The adapter exists only if the car request succeeded earlier; otherwise one is made
			// here.
			if (adapter == null) {
				adapter = new ChooseCarAdapter(this);
				adapter.setmDatas(mDatas);
				lv_car.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == CHOOSEMOTORCADE && resultCode == RESULT_OK) {
			// A fresh one-item list each time, so only the latest fleet is kept and sent as
			// fleet_id.
			mMotorcades = new ArrayList<Fleet>();
			Fleet fleet = (Fleet) data.getSerializableExtra("motorcade");
			mMotorcades.add(fleet);
			if (adapter3 == null) {
				adapter3 = new ChooseMotorcadeAdapter(this, mMotorcades);
				lv_motorcade.setAdapter(adapter3);
			} else {
				adapter3.setmDatas(mMotorcades);
				adapter3.notifyDataSetChanged();
			}

		}
	}

	private EditText et_reason;
	private TextView tv_size;
	private TextView tv_draw_out;
	private RadioButton rb_oneway;
	private RelativeLayout rl_motorcade;
	private ChooseCarAdapter adapter;
	/**
	 * The selected car list: every car from get_car_info until a manual pick, then just the picked
	 * car.
	 */
	private List<ChooseCar> mDatas;
	private ChooseMotorcadeAdapter adapter3;
	private ListView lv_motorcade;
	private List<Fleet> mMotorcades;
	/**
	 * Waypoints as last returned by ChooseTjdActivity; null until the first return.
	 */
	private ArrayList<Tujingdian> mTjds;

	private boolean checkInfo() {
		// Each field counts as unset while its text still equals its prompt, which is also the
		// toast shown; the checks run in order and stop at the first failure.
		if ("请选择出发地".equals(tv_startplace.getText().toString())) {
			Toaster("请选择出发地");
			return false;
		}
		if ("请选择目的地".equals(tv_endplace.getText().toString())) {
			Toaster("请选择目的地");
			return false;
		}
		if ("请选择出发时间".equals(tv_starttime.getText().toString())) {
			Toaster("请选择出发时间");
			return false;
		}
		if ("请选择到达时间".equals(tv_endtime.getText().toString())) {
			Toaster("请选择到达时间");
			return false;
		}

		// Not empty once get_car_info has returned cars, even if no car was picked by hand.
		if (mDatas == null || mDatas.size() == 0) {
			Toaster("请选择车辆");
			return false;
		}
		if (mMotorcades == null || mMotorcades.size() == 0) {
			Toaster("请选择车队");
			return false;
		}
		if (et_reason.getText().toString().length() > 300) {
			Toaster("具体出车事由内容过长");
			return false;
		}
		// The time pair is checked last, only after every other field has passed.
		if (!DateTimeDialog.isLegal(tv_starttime.getText().toString(), tv_endtime.getText().toString(), 5)) {
			Toaster("时间填写错误");
			return false;

		}
		return true;

	}
}
