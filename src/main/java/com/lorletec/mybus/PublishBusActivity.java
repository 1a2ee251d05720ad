/*
 * Publishes a bus trip. The user picks departure and destination places, a list of route points
 * returned under key tjd, a day range, departure and arrival times, one vehicle, and (unless the
 * flag stored under key "1" is "0") one fleet and one driver, then types a reason. Each pick
 * either starts another activity with a request code, with the result applied in onActivityResult,
 * or opens a DateTimeDialog that writes into a TextView. The TextViews double as state: their
 * placeholder texts mark unset values, and checkInfo and the publish branch read them back before
 * posting one JSON object to add_bus.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.ToastUtil;
import com.lorletec.view.DateTimeDialog;
import com.lorletec.view.DateTimeDialog.OnCancelClickListener;
import com.lorletec.view.DateTimeDialog.OnConfirmClickListener;
import com.lorletec.view.DateType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布班车
 * 
 */
public class PublishBusActivity extends BaseActivity {

	/**
	 * Request codes for startActivityForResult. CHOOSECFD is also the result code onActivityResult
	 * expects from the map picker for both place requests.
	 */
	public static final int ADDTJD = 0;
	public static final int CHOOSECAR = 1;
	public static final int CHOOSEDRIVE = 2;
	public static final int CHOOSEFLEET = 3;
	public static final int CHOOSECFD = 100;
	public static final int CHOOSEMDD = 101;

	private EditText et_reason;
	private TextView tv_size;
	private ImageView iv_add;
	private TextView tv_starttime;
	private TextView tv_endtime;
	private TextView tv_tjd;
	private DateTimeDialog dialog;
	private RelativeLayout rl_car;
	private TextView tv_startplace;
	private TextView tv_endplace;
	private TextView tv_start;
	private TextView tv_end;
	private TextView tv_publish;
	private ListView lv_car;
	private ListView lv_driver;
	/**
	 * Route points last returned by ChooseTjdActivity. They are sent back to it when the add icon
	 * is tapped again, so the picker can start from the current list.
	 */
	private ArrayList<Tujingdian> mTjds;
	/**
	 * Chosen vehicle. It is null until the first pick, then replaced by a one-element list on each
	 * pick, so index 0 is the vehicle posted.
	 */
	private List<ChooseCar> mDatas;
	/**
	 * Chosen driver. It holds at most one item, and choosing a new fleet resets it to an empty
	 * list.
	 */
	private List<ChooseDriver> mDrivers;
	private ChooseCarAdapter adapter;
	private RelativeLayout rl_drive;
	private ChooseDriverAdapter adapter2;
	private RelativeLayout rl_fleet;
	private ListView lv_fleet;
	/**
	 * Chosen fleet, as a one-element list. Index 0 supplies fleet_id both for the driver picker
	 * and for the post.
	 */
	private List<Fleet> mMotorcades;
	private ChooseMotorcadeAdapter adapter3;

	@Override
	public int bindLayout() {
		return R.layout.activity_publishbus;
	}

	@Override
	public View bindView() {
		return null;
	}

	/**
	 * Looks up every widget and registers this activity as click listener on the views whose ids
	 * are handled in widgetClick. The ListViews only show selections and get no listener.
	 */
	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("发布班车");
		lv_car = (ListView) findViewById(R.id.lv_car);
		lv_driver = (ListView) findViewById(R.id.lv_driver);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_add.setOnClickListener(this);
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_starttime.setOnClickListener(this);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		tv_endtime.setOnClickListener(this);
		tv_tjd = (TextView) findViewById(R.id.tv_tjd);
		rl_car = (RelativeLayout) findViewById(R.id.rl_car);
		rl_car.setOnClickListener(this);
		rl_drive = (RelativeLayout) findViewById(R.id.rl_drive);
		rl_drive.setOnClickListener(this);
		tv_startplace = (TextView) findViewById(R.id.tv_startplace);
		tv_endplace = (TextView) findViewById(R.id.tv_endplace);
		tv_startplace.setOnClickListener(this);
		tv_endplace.setOnClickListener(this);
		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_start.setOnClickListener(this);
		tv_end = (TextView) findViewById(R.id.tv_end);
		tv_end.setOnClickListener(this);
		tv_publish = (TextView) findViewById(R.id.tv_publish);
		tv_publish.setOnClickListener(this);
		et_reason = (EditText) findViewById(R.id.et_reason);
		tv_size = (TextView) findViewById(R.id.tv_size);
		rl_fleet = (RelativeLayout) findViewById(R.id.rl_fleet);
		rl_fleet.setOnClickListener(this);
		lv_fleet = (ListView) findViewById(R.id.lv_fleet);
	}

	@Override
	public void doBusiness(Context mContext) {

		// Keeps the counter in step with the reason text. For example, 12 typed characters show
		// "12/300"; checkInfo enforces the same 300 limit.
		et_reason.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				tv_size.setText(s.length() + "/300");
			}
		});

		// 隐藏司机和车队选择
		if (MyApplication.getString("1").equals("0")) {
			lv_driver.setVisibility(View.GONE);
			rl_drive.setVisibility(View.GONE);
			lv_fleet.setVisibility(View.GONE);
			rl_fleet.setVisibility(View.GONE);
		}

	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public void widgetClick(View v) {
		// One Intent is built per click. Only the branches that start an activity give it a target
		// class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_add:
			intent.setClass(this, ChooseTjdActivity.class);
			// The previous list is passed only when it is non-empty, so on the first open the
			// picker gets no tjd extra.
			if (mTjds != null && mTjds.size() > 0) {
				Bundle data = new Bundle();
				data.putSerializable("tjd", mTjds);
				intent.putExtras(data);
			}
			startActivityForResult(intent, ADDTJD);
			break;
		case R.id.tv_starttime:

			// The departure time can only be picked after both the start and end days are set,
			// because the confirm handler compares against both.
			if ("选择起始时间".equals(tv_start.getText().toString())) {
				Toast.makeText(getApplicationContext(), "请选择起始时间",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if ("选择终止时间".equals(tv_end.getText().toString())) {
				Toast.makeText(getApplicationContext(), "请选择终止时间",
						Toast.LENGTH_SHORT).show();
				return;
			}

			dialog = new DateTimeDialog(this, DateType.YEAR_MONTH_DAY_HOUR_MINUTE);
			dialog.showDialog(new OnConfirmClickListener() {

				@Override
				public void Click(View v, String time) {
					// Only the day part is compared: the pattern parses the leading yyyy-MM-dd of
					// the picked "yyyy-MM-dd HH:mm" text. A time on the start or end day is
					// therefore accepted at any hour. If any parse throws, the trace is printed
					// and the time is still shown.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date d1 = format.parse(tv_start.getText().toString());
						Date d2 = format.parse(time);
						Date d3 = format.parse(tv_end.getText().toString());
						if (d2.before(d1)) {
							Toast.makeText(getApplicationContext(),
									 "选择时间不能小于起始时间",Toast.LENGTH_SHORT).show();
							return;
						}
						if (d2.after(d3)) {
							Toast.makeText(getApplicationContext(), "选择时间不能大于终止时间",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tv_starttime.setText(time);
				}
			}, new OnCancelClickListener() {

				@Override
				public void Click(View v) {

				}
			});

			break;
		case R.id.tv_endtime:

			// The arrival time needs a departure time first, since it is checked against it at
			// minute precision.
			if ("请选择出发时间".equals(tv_starttime.getText().toString())) {
				Toast.makeText(getApplicationContext(), "请选择出发时间",
						Toast.LENGTH_SHORT).show();
				return;
			}

			dialog = new DateTimeDialog(this,
					DateType.YEAR_MONTH_DAY_HOUR_MINUTE);
			dialog.showDialog(new OnConfirmClickListener() {

				@Override
				public void Click(View v, String time) {
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm");
					SimpleDateFormat format2 = new SimpleDateFormat(
							"yyyy-MM-dd");
					try {
						// d1 and d4 compare full date and minute, so arrival must not be earlier
						// than departure; equal times pass. date_2 and d3 compare only days, so
						// arrival must fall on or before the end day.
						Date d1 = format.parse(time);
						Date d4 = format.parse(tv_starttime.getText()
								.toString());
						Date d3 = format2.parse(tv_end.getText().toString());
						Date date_2 = format2.parse(time);
						if (d4.after(d1)) {
							Toast.makeText(getApplicationContext(),
									 "选择时间不能小于出发时间",Toast.LENGTH_SHORT).show();
							return;
						}
						if (date_2.after(d3)) {
							Toast.makeText(getApplicationContext(), "选择时间不能大于终止时间",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tv_endtime.setText(time);
				}
			}, new OnCancelClickListener() {

				@Override
				public void Click(View v) {

				}
			});
			break;
		case R.id.rl_car:
			intent.setClass(PublishBusActivity.this, CarChooseActivity.class);
			startActivityForResult(intent, CHOOSECAR);
			break;
		case R.id.rl_drive:
			// The driver list is filtered by fleet, so a fleet has to be chosen first; its id is
			// passed as fleet_id.
			if (mMotorcades == null || mMotorcades.size() == 0) {
				ToastUtil.toast(this, "请先选择车队");
				return;
			}

			intent.setClass(PublishBusActivity.this, DriverChooseActivity.class);
			intent.putExtra("fleet_id", mMotorcades.get(0).getId());
			startActivityForResult(intent, CHOOSEDRIVE);
			break;
		case R.id.tv_startplace:
			// Both places use the same map picker and are told apart only by request code,
			// CHOOSECFD for the departure place and CHOOSEMDD for the destination.
			intent.setClass(PublishBusActivity.this, MyCarAddMapAddrActivity.class);
			startActivityForResult(intent, CHOOSECFD);
			break;
		case R.id.tv_endplace:
			intent.setClass(PublishBusActivity.this, MyCarAddMapAddrActivity.class);
			startActivityForResult(intent, CHOOSEMDD);
			break;
		case R.id.tv_start:

			dialog = new DateTimeDialog(this, DateType.YEAR_MONTH_DAY);
			dialog.showDialog(new OnConfirmClickListener() {

				@Override
				public void Click(View v, String time) {

					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

					try {
						// Yesterday-or-earlier is rejected and today is allowed. rightNow is moved
						// back one day, and the picked day parses to midnight. Example: at 15:00
						// on the 10th, rightNow becomes the 9th at 15:00; picking the 9th
						// (midnight) is before it and is refused, while picking the 10th passes.
						Calendar rightNow = Calendar.getInstance();
						Calendar date = Calendar.getInstance();
						Date d1 = new Date();
						Date d2 = format.parse(time);
						rightNow.setTime(d1);
						date.setTime(d2);
						rightNow.add(Calendar.DAY_OF_MONTH, -1);
						if (rightNow.after(date)) {
							Toast.makeText(getApplicationContext(),
									"选择时间不能小于当前时间",
									Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}

					tv_start.setText(time);
				}
			}, new OnCancelClickListener() {

				@Override
				public void Click(View v) {

				}
			});

			break;
		case R.id.tv_end:

			// The end day is validated against the start day, so the start day must be picked
			// first.
			if ("选择起始时间".equals(tv_start.getText().toString())) {
				Toast.makeText(getApplicationContext(), "请选择起始时间",
						Toast.LENGTH_SHORT).show();
				return;
			}

			dialog = new DateTimeDialog(this, DateType.YEAR_MONTH_DAY);
			dialog.showDialog(new OnConfirmClickListener() {

				@Override
				public void Click(View v, String time) {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					try {
						// rightNow is computed here, but only d3 and d2 decide. An end day equal
						// to the start day passes, and one before it is refused.
						Calendar rightNow = Calendar.getInstance();
						Calendar date = Calendar.getInstance();
						Date d1 = new Date();
						Date d2 = format.parse(time);
						Date d3 = format.parse(tv_start.getText().toString());
						rightNow.setTime(d1);
						date.setTime(d2);
						rightNow.add(Calendar.DAY_OF_MONTH, -1);
						if (d3.after(d2)) {
							Toast.makeText(getApplicationContext(),
									 "选择时间不能小于开始时间",Toast.LENGTH_SHORT).show();
							return;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					tv_end.setText(time);
				}
			}, new OnCancelClickListener() {
				@Override
				public void Click(View v) {

				}
			});

			break;
		case R.id.rl_fleet:
			intent.setClass(PublishBusActivity.this, ChooseMotorCadeActivity.class);
			startActivityForResult(intent, CHOOSEFLEET);
			break;
		case R.id.tv_publish:
			// The button is made unclickable before the request so repeated taps cannot post
			// twice. Every failure path below makes it clickable again.
			boolean checkInfo = checkInfo();
			if (checkInfo) {
				tv_publish.setClickable(false);
				// 向服务器发送请求
				try {
					JSONObject data = new JSONObject();

					data.put("departure_place", tv_startplace.getText()
							.toString());
					data.put("destination_place", tv_endplace.getText()
							.toString());
					data.put("departure_date", tv_start.getText().toString());
					data.put("closing_date", tv_end.getText().toString());
					data.put("departure_time", tv_starttime.getText()
							.toString());
					data.put("arrival_time", tv_endtime.getText().toString());
					// A vehicle id that is not numeric throws here. The outer catch then
					// re-enables the button and shows the failure toast.
					data.put("vehicle_id",
							Integer.parseInt(mDatas.get(0).getVehicle_id()));
					if (MyApplication.getString("1").equals("0")) {
						data.put("driver_id", 0);
						data.put("fleet_id", 0);
					} else {
						data.put("driver_id",
								Integer.parseInt(mDrivers.get(0).getId()));
						data.put("fleet_id",
								Integer.parseInt(mMotorcades.get(0).getId()));
					}
					data.put("car_causes", et_reason.getText().toString());

					JSONArray array = new JSONArray();
					// mTjds is non-empty here because checkInfo requires tv_tjd to have text, and
					// that text is only set when a non-empty list comes back.
					for (Tujingdian tjd : mTjds) {
						JSONObject tjd_temp = new JSONObject();
						tjd_temp.put("location_1", tjd.getLocation_1());
						tjd_temp.put("location_2", tjd.getLocation_2());
						tjd_temp.put("longitude", tjd.getLongitude());
						tjd_temp.put("latitude", tjd.getLatitude());
						tjd_temp.put("arrival_time", "2016-02-18 16:28");
						array.put(tjd_temp);
					}
					data.put("approah_list", array);

					AjaxParams params = new AjaxParams();
					// Credentials go as separate form fields, and the whole trip goes as a single
					// JSON string under bus_json.
					params.put("user_name", MyApplication.getString("userid"));
					params.put("password", MyApplication.getString("userpwd"));
					params.put("bus_json", data.toString());
					HttpUtils.postAsyncHttp("add_bus", params,
							new AjaxCallBack<Object>() {

								@Override
								public void onSuccess(Object t) {
									// The reply must be JSON with both state and info. A missing
									// key throws JSONException and is handled like a failed
									// publish; only state "0" counts as success and closes the
									// screen.
									Log.i(getClass().getSimpleName(), t.toString());
									try {
										JSONObject data = new JSONObject(t
												.toString());
										String state = data.getString("state");
										String info = data.getString("info");

										if ("0".equals(state)) {
											finish();
											ToastUtil.toast(PublishBusActivity.this, "发布成功");
										} else {
											tv_publish.setClickable(true);
											ToastUtil.toast(PublishBusActivity.this, "发布失败");
										}
									} catch (JSONException e) {
										e.printStackTrace();
										tv_publish.setClickable(true);
										ToastUtil.toast(PublishBusActivity.this, "发布失败");
									}

								}

								@Override
								public void onFailure(Throwable t, int errorNo,
										String strMsg) {
									ToastUtil.toast(PublishBusActivity.this, "网络异常");
									Log.i(getClass().getSimpleName(), strMsg);
									tv_publish.setClickable(true);
								}

							});
				} catch (Exception e) {
					e.printStackTrace();
					tv_publish.setClickable(true);
					ToastUtil.toast(PublishBusActivity.this, "发布失败");
				}

			}

			break;
		default:
			break;
		}
	}

	/**
	 * 检测发布班车信息
	 */
	private boolean checkInfo() {

		// Parses the start and end days up front for the range checks further down. If a parse
		// throws (for example on a placeholder), the calendars keep their creation time. The
		// placeholder checks for each day run before the comparison that uses it, so unset days
		// are reported as unset.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		Calendar rightNow = Calendar.getInstance();
		Calendar date_1 = Calendar.getInstance();
		Calendar date_2 = Calendar.getInstance();
		try {
			Date d1 = new Date();
			Date d2 = format.parse(tv_start.getText().toString());
			Date d3 = format.parse(tv_end.getText().toString());
			rightNow.setTime(d1);
			rightNow.add(Calendar.DAY_OF_MONTH, -1);
			date_1.setTime(d2);
			date_2.setTime(d3);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		if ("请选择出发地".equals(tv_startplace.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请选择出发地");
			return false;
		}
		if ("请选择目的地".equals(tv_endplace.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请选择目的地");
			return false;
		}
		if (TextUtils.isEmpty(tv_tjd.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请选择途经点");
			return false;
		}
		if ("选择起始时间".equals(tv_start.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请选择起始时间");
			return false;
		}
		
		// The same rule as the start-day dialog applies, because rightNow was moved back one day:
		// a start day of today passes and yesterday fails.
		if (rightNow.after(date_1)) {
			Toast.makeText(getApplicationContext(), "选择时间不能小于当前时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if ("选择终止时间".equals(tv_end.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请选择终止时间");
			return false;
		}
		
		// Equal start and end days pass; only an end day before the start day is rejected.
		if (date_1.after(date_2)) {
			Toast.makeText(getApplicationContext(), "选择时间不能小于开始时间", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if ("请选择出发时间".equals(tv_starttime.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请选择出发时间");
			return false;
		}
		if ("请选择到达时间".equals(tv_endtime.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请选择到达时间");
			return false;
		}
		if (mDatas == null || mDatas.size() == 0) {
			ToastUtil.toast(PublishBusActivity.this, "请选择车辆");
			return false;
		}
		// Fleet and driver are required only when the key "1" flag is not "0", matching what the
		// publish branch sends.
		if (!MyApplication.getString("1").equals("0")) {
			if (mMotorcades == null || mMotorcades.size() == 0) {
				ToastUtil.toast(PublishBusActivity.this, "请先选择车队");
				return false;
			}
			if (mDrivers == null || mDrivers.size() == 0) {
				ToastUtil.toast(PublishBusActivity.this, "请选择司机");
				return false;
			}
		}
		if (TextUtils.isEmpty(et_reason.getText().toString())) {
			ToastUtil.toast(PublishBusActivity.this, "请填写具体出车事由");
			return false;
		}
		// This repeats the 300-character limit shown by the counter in doBusiness.
		if (et_reason.getText().toString().length() > 300) {
			ToastUtil.toast(PublishBusActivity.this, "具体出车事由内容过长");
			return false;
		}

		// The final checks delegate to DateTimeDialog.isLegal, first on the day pair and then on
		// the departure and arrival times, with a different last argument for each pair.
		if (!DateTimeDialog.isLegal(tv_start.getText().toString(), tv_end
				.getText().toString(), 2)) {
			Toaster("时间填写错误");
			return false;
		}

		if (!DateTimeDialog.isLegal(tv_starttime.getText().toString(),
				tv_endtime.getText().toString(), 5)) {
			Toaster("时间填写错误");
			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each branch matches both the request code and the expected result code. Any other
		// combination, including a cancelled pick, leaves the current selection unchanged.
		if (resultCode == RESULT_OK && requestCode == ADDTJD) {
			mTjds = (ArrayList<Tujingdian>) data.getSerializableExtra("tjd");
			// An empty or missing list clears the label. That makes checkInfo refuse to publish
			// until route points are chosen again.
			if (mTjds == null || mTjds.size() == 0) {
				tv_tjd.setText("");
				return;
			}
			StringBuffer sb = new StringBuffer();
			// Joins the first location of each point with arrows and no trailing arrow. For
			// example, points A, B and C give "A→B→C", and a single point gives just "A".
			for (int i = 0; i < mTjds.size(); i++) {
				if (i == mTjds.size() - 1) {
					sb.append(mTjds.get(i).getLocation_1());
				} else {
					sb.append(mTjds.get(i).getLocation_1() + "→");
				}
			}
			tv_tjd.setText(sb.toString());

		} else if (resultCode == CHOOSECFD && requestCode == CHOOSECFD) {
			String address = data.getStringExtra("qsd");
			tv_startplace.setText(address);
		} else if (resultCode == CHOOSECFD && requestCode == CHOOSEMDD) {
			String address = data.getStringExtra("qsd");
			tv_endplace.setText(address);
		} else if (requestCode == CHOOSECAR && resultCode == RESULT_OK) {
			// The returned CarChoose is copied into a ChooseCar, with brand and model joined by a
			// space, so the adapter can show it. The adapter is created once and later refreshed
			// with the new one-element list.
			mDatas = new ArrayList<ChooseCar>();
			CarChoose car = (CarChoose) data.getSerializableExtra("Car");
			ChooseCar car2 = new ChooseCar();
			car2.setVehicle_id(car.getVehicle_id());
			car2.setBrand(car.getBrand_name() + " " + car.getVehicle_model());
			car2.setPlateNumber(car.getLicense_plate_number());
			car2.setImg(car.getBrand_image());
			car2.setState(0);
			mDatas.add(car2);
			if (adapter == null) {
				adapter = new ChooseCarAdapter(PublishBusActivity.this);
				adapter.setmDatas(mDatas);
				lv_car.setAdapter(adapter);
			} else {
				adapter.setmDatas(mDatas);
				adapter.notifyDataSetChanged();
			}

		} else if (requestCode == CHOOSEDRIVE && resultCode == RESULT_OK) {
			mDrivers = new ArrayList<ChooseDriver>();
			ChooseDriver drive = (ChooseDriver) data.getSerializableExtra("drive");
			mDrivers.add(drive);
			if (adapter2 == null) {
				adapter2 = new ChooseDriverAdapter(PublishBusActivity.this);
				adapter2.setmDatas(mDrivers);
				lv_driver.setAdapter(adapter2);
			} else {
				adapter2.setmDatas(mDrivers);
				adapter2.notifyDataSetChanged();
			}

		} else if (requestCode == CHOOSEFLEET && resultCode == RESULT_OK) {
			mMotorcades = new ArrayList<Fleet>();
			Fleet moto = (Fleet) data.getSerializableExtra("motorcade");
			mMotorcades.add(moto);
			// A driver chosen for the previous fleet is cleared and must be chosen again.
			mDrivers = new ArrayList<ChooseDriver>();
			if (adapter2 != null) {
				adapter2.setmDatas(mDrivers);
				adapter2.notifyDataSetChanged();
			}
			// Creating the fleet adapter passes the list through its constructor, while later
			// picks use setmDatas and notify the list to refresh.
			if (adapter3 == null) {
				adapter3 = new ChooseMotorcadeAdapter(PublishBusActivity.this,mMotorcades);
				lv_fleet.setAdapter(adapter3);
			} else {
				adapter3.setmDatas(mMotorcades);
				adapter3.notifyDataSetChanged();
			}
		}
	}
}
