/*
 * A screen where the user fills in a vehicle's details, attaches a driving-licence photo and binds
 * the car to their account on the server. Brand, vehicle type, device type and model are chosen in
 * other activities started for a result, and onActivityResult copies each returned name/id pair
 * into fields that panEmpty later checks. Date fields are filled from DateTimeDialog or from a
 * local broadcast. doBusiness must run before any camera shot, because createFloder prepares the
 * output file and imageUri that takePhoto and the camera result rely on. Submitting validates the
 * form and uploads the photo, and only the upload's success callback posts the fields to
 * "bind_car", so the two requests run in that order.
 */
package com.lorletec.owncars;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;
import com.selralin.chezhanggui.utils.FileUtils;
import com.lorletec.view.DateTimeDialog;
import com.lorletec.view.DateTimeDialog.OnCancelClickListener;
import com.lorletec.view.DateTimeDialog.OnConfirmClickListener;
import com.lorletec.view.DateType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOwnCarActivity extends BaseActivity {
	/**
	 * Labels that are filled from pickers, dialogs or broadcasts rather than typed. Most of them
	 * are also click targets, and widgetClick switches on their ids.
	 */
	private TextView owncars_addcar_cartype, owncars_addcar_machtype,
			owncars_addcar_xubao, owncars_addcar_baoyang,
			owncars_addcar_nianjian, owncars_addcar_year,
			owncars_addcar_carpinpai, owncars_addcar_carxinghao,
			owncars_addcar_buydate, btn_next;
	/**
	 * Typed fields. Every one except owncars_addcar_bxgs and owncars_addcar_bxdh must be non-empty
	 * for panEmpty to pass.
	 */
	private EditText owncars_addcar_machnum, owncars_addcar_simnum,
			owncars_addcar_licheng, owncars_addcar_chepai,
			owncars_addcar_vin, owncars_addcar_fadongji,
			owncars_addcar_pailiang, owncars_addcar_bxgs, owncars_addcar_bxdh;
	/**
	 * Chosen names and server ids, where an empty string means nothing has been chosen yet.
	 * panEmpty requires the ids, not the names, and the ids are what the bind request sends.
	 */
	private String res = "", cartypr = "", cartyprid = "", machtype = "",
			machtypeid = "", carbranddetail = "", carbranddetailid = "";
	/**
	 * value/valueid hold the last picker result with result code 100 and are copied into the type,
	 * device or model pair picked by request code. carid is the brand id from result code 20 and
	 * gates the model picker.
	 */
	private String value = "", valueid = "", carid = "";
	ImageView owncar_btn_uploadimg;
	/**
	 * True while a licence image is displayed. It decides whether the photo-source dialog offers a
	 * delete entry.
	 */
	Boolean isimg = false;
	/**
	 * The camera receives this Uri as EXTRA_OUTPUT. createFloder sets it from output.
	 */
	private Uri imageUri;
	/**
	 * Value of the "info" field returned by the upload, sent as driving_license_photo in the bind
	 * request.
	 */
	private String driving_license_photo;
	/**
	 * Local path of the chosen or captured image. Null or empty means no photo, and that blocks
	 * submission.
	 */
	private String driving_license_photo_bd;
	/**
	 * Camera output file created by createFloder. A successful camera result is decoded from this
	 * path.
	 */
	private File output;
	Uri outputFileUri;

	@Override
	public int bindLayout() {
		return R.layout.activity_owncar_addcar1;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public void initView(View view) {
		TextView mTitle = (TextView) view.findViewById(R.id.title_txt);
		mTitle.setText(R.string.bindcars);
		
		btn_next = (TextView) view.findViewById(R.id.owncar_addcar_btn_next);
		btn_next.setOnClickListener(this);

		owncars_addcar_cartype = (TextView) view
				.findViewById(R.id.owncars_addcar_cartype);
		owncars_addcar_machtype = (TextView) view
				.findViewById(R.id.owncars_addcar_machtype);
		owncars_addcar_xubao = (TextView) view
				.findViewById(R.id.owncars_addcar_xubao);
		owncars_addcar_baoyang = (TextView) view
				.findViewById(R.id.owncars_addcar_baoyang);
		owncars_addcar_nianjian = (TextView) view
				.findViewById(R.id.owncars_addcar_nianjian);
		owncars_addcar_year = (TextView) view
				.findViewById(R.id.owncars_addcar_year);
		owncars_addcar_carpinpai = (TextView) view
				.findViewById(R.id.owncars_addcar_carpinpai);
		owncars_addcar_carxinghao = (TextView) view
				.findViewById(R.id.owncars_addcar_carxinghao);
		owncars_addcar_buydate = (TextView) view
				.findViewById(R.id.owncars_addcar_buydate);
		owncars_addcar_machnum = (EditText) view
				.findViewById(R.id.owncars_addcar_machnum);
		owncars_addcar_simnum = (EditText) view
				.findViewById(R.id.owncars_addcar_simnum);
		owncars_addcar_licheng = (EditText) view
				.findViewById(R.id.owncars_addcar_licheng);
		owncars_addcar_chepai = (EditText) view
				.findViewById(R.id.owncars_addcar_chepai);
		owncars_addcar_vin = (EditText) view
				.findViewById(R.id.owncars_addcar_vin);
		owncars_addcar_fadongji = (EditText) view
				.findViewById(R.id.owncars_addcar_fadongji);
		owncars_addcar_pailiang = (EditText) view
				.findViewById(R.id.owncars_addcar_pailiang);

		// 保险公司
		owncars_addcar_bxgs = (EditText) view
				.findViewById(R.id.owncars_addcar_bxgs);
		// 保险公司电话
		owncars_addcar_bxdh = (EditText) view
				.findViewById(R.id.owncars_addcar_bxdh);
		// 限制排量输入：只能有一个点，点不能在第一位或第三位，数值不能大于200
		owncars_addcar_pailiang.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Runs before each edit, against the text as it stands. If the text already holds
				// a second dot, the last character is dropped, so "1.2." becomes "1.2". The
				// setText call re-enters the watchers with the shorter text.
				if (owncars_addcar_pailiang.getText().toString().indexOf(".") >= 0) {
					// 出现第二个点时
					if (owncars_addcar_pailiang.getText().toString()
							.indexOf(".", owncars_addcar_pailiang.getText()
									.toString().indexOf(".") + 1) > 0) {
						owncars_addcar_pailiang.setText(owncars_addcar_pailiang
								.getText().toString()
								.substring(0, owncars_addcar_pailiang
										.getText().toString().length() - 1));// 删掉最后一个字符
						owncars_addcar_pailiang.setSelection(owncars_addcar_pailiang
								.getText().toString().length());// 光标到最后面
					}
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Returning early on empty text keeps Double.parseDouble from ever seeing "".
				if (owncars_addcar_pailiang.getText().toString().isEmpty()) {
					return;
				}

				// 点在第一位或第三位，或者值大于200时，删掉最后一个字符
				if (owncars_addcar_pailiang.getText().toString().indexOf(".") == 0
						|| owncars_addcar_pailiang.getText().toString()
								.indexOf(".") == 2
						|| Double.parseDouble(owncars_addcar_pailiang.getText()
								.toString()) > 200) {
					// Trimming one character fires this watcher again on the shorter text, so the
					// checks repeat until the text passes. "12." (dot at index 2) becomes "12",
					// and "201" (over 200) becomes "20". A leading "." is caught by the index test
					// before parseDouble is reached, because "||" stops at the first true operand.
					owncars_addcar_pailiang.setText(owncars_addcar_pailiang
							.getText()
							.toString()
							.substring(
									0,
									owncars_addcar_pailiang.getText()
											.toString().length() - 1));
					// setText moves the cursor, so it is put back after the last character so
					// typing can continue.
					owncars_addcar_pailiang.setSelection(owncars_addcar_pailiang
							.getText().toString().length());
				}
			}

		});
		owncar_btn_uploadimg = (ImageView) view
				.findViewById(R.id.owncar_btn_uploadimg);
		owncar_btn_uploadimg.setOnClickListener(this);
		owncars_addcar_carpinpai.setOnClickListener(this);
		owncars_addcar_cartype.setOnClickListener(this);
		owncars_addcar_machtype.setOnClickListener(this);
		owncars_addcar_xubao.setOnClickListener(this);
		owncars_addcar_baoyang.setOnClickListener(this);
		owncars_addcar_nianjian.setOnClickListener(this);
		owncars_addcar_year.setOnClickListener(this);
		owncars_addcar_buydate.setOnClickListener(this);
		owncars_addcar_carxinghao.setOnClickListener(this);
		owncars_addcar_buydate.addTextChangedListener(new TextWatcher() {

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
				// Rejects purchase dates later than now. The text is parsed as yyyy-MM-dd and
				// compared with the current time, so picking tomorrow clears the field and shows a
				// toast. Clearing re-enters this watcher, where "" fails to parse and the
				// empty-text test stops a second clear.
				Date current = new Date(System.currentTimeMillis());
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				try {
					date = sdf.parse(s.toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!owncars_addcar_buydate.getText().toString().equals("")
						& date.compareTo(current) > 0) {
					owncars_addcar_buydate.setText("");
					Toaster("不能大于当前时间，请选择正确的时间！");
				}
			}
		});
		owncars_addcar_xubao.addTextChangedListener(new TextWatcher() {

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
				// Same future-date check as the purchase date, applied to owncars_addcar_xubao.
				Date current = new Date(System.currentTimeMillis());
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				try {
					date = sdf.parse(s.toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!owncars_addcar_xubao.getText().toString().equals("")
						& date.compareTo(current) > 0) {
					owncars_addcar_xubao.setText("");
					Toaster("不能大于当前时间，请选择正确的时间！");
				}
			}
		});
		owncars_addcar_baoyang.addTextChangedListener(new TextWatcher() {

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
				// Same future-date check, applied to owncars_addcar_baoyang.
				Date current = new Date(System.currentTimeMillis());
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				try {
					date = sdf.parse(s.toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!owncars_addcar_baoyang.getText().toString().equals("")
						& date.compareTo(current) > 0) {
					owncars_addcar_baoyang.setText("");
					Toaster("不能大于当前时间，请选择正确的时间！");
				}
			}
		});
		owncars_addcar_nianjian.addTextChangedListener(new TextWatcher() {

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
				// Same future-date check, applied to owncars_addcar_nianjian.
				Date current = new Date(System.currentTimeMillis());
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				try {
					date = sdf.parse(s.toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (!owncars_addcar_nianjian.getText().toString().equals("")
						& date.compareTo(current) > 0) {
					owncars_addcar_nianjian.setText("");
					Toaster("不能大于当前时间，请选择正确的时间！");
				}
			}
		});
	}

	@Override
	public void doBusiness(Context mContext) {
		// Registers the date receiver and creates the camera output file. The photo flow depends
		// on the file and imageUri existing before takePhoto runs.
		initBroadCast(this);
		createFloder("carceoimg");
	}

	/**
	 * Listens on the local broadcast bus for CART_BROADCAST intents and writes the "time" extra
	 * into the field chosen by the "which" extra: 0 xubao, 1 baoyang, 2 nianjian, 3 year, 4
	 * buydate. A missing "which" counts as 0, a missing "time" writes "", and any other number is
	 * ignored. Dates written this way still pass through the future-date watchers, except for
	 * year.
	 */
	private void initBroadCast(Context mContext) {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(mContext);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CART_BROADCAST");
		localBroadcastManager.registerReceiver(timeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int which = intent.getIntExtra("which", 0);
				String time = "";
				if (which == 0) {
					owncars_addcar_xubao.setText(intent.getStringExtra("time") != null ? intent
							.getStringExtra("time") : time);
				} else if (intent.getIntExtra("which", 0) == 1) {
					owncars_addcar_baoyang
							.setText(intent.getStringExtra("time") != null ? intent
									.getStringExtra("time") : time);
				} else if (intent.getIntExtra("which", 0) == 2) {
					owncars_addcar_nianjian
							.setText(intent.getStringExtra("time") != null ? intent
									.getStringExtra("time") : time);
				} else if (intent.getIntExtra("which", 0) == 3) {
					owncars_addcar_year.setText(intent.getStringExtra("time") != null ? intent
							.getStringExtra("time") : time);
				} else if (intent.getIntExtra("which", 0) == 4) {
					owncars_addcar_buydate.setText(intent
							.getStringExtra("time") != null ? intent
							.getStringExtra("time") : time);
				}
			}
		}, filter);
	}

	/**
	 * Kept so that onDestroy unregisters the same instance that initBroadCast registered.
	 */
	private BroadcastReceiver timeReceiver;

	@Override
	protected void onDestroy() {
		// The null check covers teardown before doBusiness has registered anything.
		if (timeReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(timeReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Picker results arrive in two forms: result code 20 carries a brand name and id, and 100
		// carries a type name and id. The request code then decides which field pair receives
		// them. Without a data intent, no picker field changes.
		if (intent != null) {
			if (resultCode == 20) {
				res = intent.getExtras().get("carname").toString();
				carid = intent.getExtras().get("carid").toString();
			} else if (resultCode == 100) {
				value = intent.getExtras().getString("cartypename");
				valueid = intent.getExtras().getString("cartypeid");

			}
			switch (requestCode) {
			case 1:
				res = res;
				carid = carid;
				// A new brand blanks the model label, because models are listed per brand id.
				owncars_addcar_carpinpai.setText(res);
				owncars_addcar_carxinghao.setText("");
				break;
			// Request 2 is the vehicle-type list, 3 the device-type list and 4 the model list. All
			// three read value/valueid, so they depend on the picker returning result code 100.
			case 2:
				cartypr = value;
				cartyprid = valueid;
				owncars_addcar_cartype.setText(cartypr);
				break;
			case 3:
				machtype = value;
				machtypeid = valueid;
				owncars_addcar_machtype.setText(machtype);
				break;
			case 4:
				carbranddetail = value;
				carbranddetailid = valueid;
				owncars_addcar_carxinghao.setText(carbranddetail);
				break;
			default:
				break;
			}
		}
		// Camera results are handled outside the null-intent test, since a capture written to
		// EXTRA_OUTPUT may come back with no data intent. The image is read back from output
		// instead.
		if (requestCode == CONSULT_DOC_CAMERA) {
			if (resultCode == RESULT_OK) {
				Bitmap bm = BitmapFactory.decodeFile(output.getAbsolutePath());
				owncar_btn_uploadimg.setImageBitmap(bm);
				isimg = true;
				driving_license_photo_bd = output.getAbsolutePath();
			}
		} else if (requestCode == CONSULT_DOC_PICTURE) {
			if (resultCode == RESULT_OK && intent!= null) {
				Uri uri = intent.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Resolves the picked content Uri to a file path through the MediaStore DATA
				// column, because the upload is built from a File.
				Cursor cursor = getContentResolver().query(uri, proj, null,
						null, null);
				// 获取图片路径所在列的索引
				int column_index = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				// 将光标移至开头
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				String photo_path = cursor.getString(column_index);
				driving_license_photo_bd = photo_path;
				bindImg(photo_path);

				cursor.close();
			}
		}
	}

	@Override
	public void widgetClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.owncar_addcar_btn_next:
			// Submission goes ahead only when panEmpty accepts the form and a local photo path
			// exists.
			if (panEmpty()) {
				// 已选择行驶证图片
				if (this.driving_license_photo_bd != null && !"".equals(this.driving_license_photo_bd)) {
					Toast.makeText(this, "正在提交..",
							Toast.LENGTH_SHORT).show();
					// Stops repeated taps from starting parallel uploads. The button is made
					// clickable again only in the onFailure handlers.
					btn_next.setClickable(false);

					AjaxParams params1 = new AjaxParams();

					try {
						// If building the request throws FileNotFoundException, the catch below
						// only logs it. Nothing is sent and btn_next stays unclickable.
						params1.put("img", new File(
								driving_license_photo_bd));
						HttpUtils.postAsyncHttp("getUpload", params1,
								new AjaxCallBack<Object>() {
									@Override
									public void onFailure(Throwable t, int strMsg,
											String msg) {
										btn_next.setClickable(true);
									}
									@Override
									public void onSuccess(Object t) {
										try {
											JSONObject jObject = new JSONObject(
													t.toString());
											String stateString = jObject
													.getString("state");
											// State "0" means the upload stored the photo and
											// "info" holds its reference. For any other state or
											// unparsable JSON, driving_license_photo keeps its
											// previous value and the bind request below is still
											// sent.
											if ("0".equals(stateString)) {
												driving_license_photo = jObject
														.getString("info");
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
										AjaxParams params = new AjaxParams();
										// The bind request carries the account credentials from
										// MyApplication, the picker ids, and every form field as
										// typed.
										params.put("user_name",
												MyApplication.getString("userid"));
										params.put("password",
												MyApplication.getString("userpwd"));
										params.put("vehicle_type_id",
												cartyprid);
										params.put("device_type",
												machtypeid);
										params.put("equipment_number",
												owncars_addcar_machnum
														.getText().toString());
										params.put("sim_card_number",
												owncars_addcar_simnum.getText()
														.toString());
										params.put("corrected_kilometers",
												owncars_addcar_licheng.getText()
														.toString());
										params.put("renewal_date",
												owncars_addcar_xubao.getText()
														.toString());
										params.put("last_maintenance_date",
												owncars_addcar_baoyang.getText()
														.toString());
										params.put("annual_inspection_date",
												owncars_addcar_nianjian.getText()
														.toString());
										params.put("license_plate_number",
												owncars_addcar_chepai.getText()
														.toString());
										params.put("brand_id", carid);
										params.put("vehicle_brand_model_id",
												carbranddetailid);
										params.put("particular_year",
												owncars_addcar_year.getText()
														.toString());
										params.put("frame_number_vin",
												owncars_addcar_vin.getText()
														.toString());
										params.put("engine_number",
												owncars_addcar_fadongji.getText()
														.toString());
										params.put("purchase_date",
												owncars_addcar_buydate.getText()
														.toString());
										params.put("last_maintenance_mileage",
												"12345");
										params.put("pailiang",
												owncars_addcar_pailiang.getText()
														.toString());
										params.put("insurance_company",
												owncars_addcar_bxgs.getText()
														.toString());
										params.put("insurance_company_tel",
												owncars_addcar_bxdh.getText()
														.toString());
										params.put("code", "12345");
										params.put("driving_license_photo",
												driving_license_photo);

										// Sent only from the upload's success callback, so the
										// photo reference is settled before binding.
										HttpUtils.postAsyncHttp("bind_car",
												params, new AjaxCallBack<Object>() {
													@Override
													public void onSuccess(Object t) {
														try {
															JSONObject jObject = new JSONObject(
																	t.toString());
															// Only the presence of "state" matters: any value
															// opens OwncarsActivity. A missing key or a non-JSON
															// body ends in the catch, with no navigation and the
															// button still disabled.
															jObject.getString("state");

															Intent intent = new Intent(
																	AddOwnCarActivity.this,
																	OwncarsActivity.class);
															// CLEAR_TOP closes every activity above an existing
															// OwncarsActivity in the task, this screen included.
															intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
															startActivity(intent);
														} catch (JSONException e) {
															e.printStackTrace();
														}
													}

													@Override
													public void onFailure(Throwable t,
															int strMsg, String msg) {
														btn_next.setClickable(true);
													}
												});
									}
								});
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
				} else {
					Toast.makeText(this, "请上传行驶证！",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.owncars_addcar_carpinpai:
			// Pickers use request codes 1 to 4, matched by the switch in onActivityResult.
			intent.setClass(AddOwnCarActivity.this, SearchCarActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.owncars_addcar_cartype:
			intent.setClass(AddOwnCarActivity.this, SelectCarTypeActivity.class);
			// SelectCarTypeActivity shows one of three lists, chosen by viewtype: 0 for vehicle
			// types (request 2), 1 for device types (request 3) and 2 for the models of a brand
			// (request 4).
			intent.putExtra("viewtype", 0);
			startActivityForResult(intent, 2);
			break;
		case R.id.owncars_addcar_machtype:
			intent.setClass(AddOwnCarActivity.this, SelectCarTypeActivity.class);
			intent.putExtra("viewtype", 1);
			startActivityForResult(intent, 3);
			break;
		case R.id.owncars_addcar_xubao:
			// Each date field opens a DateTimeDialog and writes the confirmed string, which then
			// goes through that field's future-date watcher. Cancel leaves the field unchanged.
			DateTimeDialog datetimeDialog = new DateTimeDialog(this,
					DateType.YEAR_MONTH_DAY);
			datetimeDialog.showDialog(new OnConfirmClickListener() {
				@Override
				public void Click(View v, String strDateTime) {
					owncars_addcar_xubao.setText(strDateTime);
				}
			}, new OnCancelClickListener() {
				@Override
				public void Click(View v) {
				}
			});
			break;
		case R.id.owncars_addcar_year:
			// Year-only dialog. This field has no future-date watcher.
			DateTimeDialog datetimeDialog1 = new DateTimeDialog(this,
					DateType.YEAR);
			datetimeDialog1.showDialog(new DateTimeDialog.OnConfirmClickListener() {

				@Override
				public void Click(View v, String strDateTime) {
					owncars_addcar_year.setText(strDateTime);
				}
			}, new DateTimeDialog.OnCancelClickListener() {

				@Override
				public void Click(View v) {
				}
			});
			break;
		case R.id.owncars_addcar_buydate:
			DateTimeDialog datetimeDialog2 = new DateTimeDialog(this,
					DateType.YEAR_MONTH_DAY);
			datetimeDialog2.showDialog(new OnConfirmClickListener() {
				@Override
				public void Click(View v, String strDateTime) {
					owncars_addcar_buydate.setText(strDateTime);
				}
			}, new OnCancelClickListener() {
				@Override
				public void Click(View v) {
				}
			});
			break;
		case R.id.owncars_addcar_baoyang:
			DateTimeDialog _datetimeDialog2 = new DateTimeDialog(this,
					DateType.YEAR_MONTH_DAY);
			_datetimeDialog2.showDialog(new OnConfirmClickListener() {
				@Override
				public void Click(View v, String strDateTime) {
					owncars_addcar_baoyang.setText(strDateTime);
				}
			}, new OnCancelClickListener() {
				@Override
				public void Click(View v) {
				}
			});
			break;
		case R.id.owncars_addcar_nianjian:
			DateTimeDialog _datetimeDialog = new DateTimeDialog(this,
					DateType.YEAR_MONTH_DAY);
			_datetimeDialog.showDialog(new OnConfirmClickListener() {
				@Override
				public void Click(View v, String strDateTime) {
					owncars_addcar_nianjian.setText(strDateTime);
				}
			}, new OnCancelClickListener() {
				@Override
				public void Click(View v) {
				}
			});
			break;
		case R.id.owncars_addcar_carxinghao:
			// The model list needs a brand id, so the model picker stays blocked until a brand has
			// been chosen.
			if (carid == null || carid.equals("")) {
				Toast.makeText(AddOwnCarActivity.this, "请先选择车辆品牌！",
						Toast.LENGTH_SHORT).show();
			} else {
				intent.setClass(AddOwnCarActivity.this,
						SelectCarTypeActivity.class);
				intent.putExtra("viewtype", 2);
				intent.putExtra("carid", carid);
				startActivityForResult(intent, 4);
			}
			break;
		case R.id.owncar_btn_uploadimg:
			// With an image shown, the menu has three entries whose indices equal SELECT_PICTURE,
			// SELECT_CAMERA and SELECT_DELETE. Without one, only the album and camera are offered.
			if (isimg) {
				String[] uploadPhoto = new String[] { "相册", "相机", "删除" };
				AlertDialog.Builder builder;
				AlertDialog alertDialog;
				builder = new AlertDialog.Builder(AddOwnCarActivity.this,
						AlertDialog.THEME_HOLO_LIGHT);
				builder.setTitle("选择图片来源");
				// 设置一个下拉的列表选择项
				builder.setItems(uploadPhoto,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (which == SELECT_PICTURE) {
									Intent openAlbumIntent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(openAlbumIntent,
											CONSULT_DOC_PICTURE);
								} else if (which == SELECT_CAMERA) {
									Intent openCameraIntent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
									startActivityForResult(openCameraIntent,
											CONSULT_DOC_CAMERA);

								} else if (which == SELECT_DELETE) {
									// Delete resets the image and clears the local path, so the
									// next submit asks for a licence photo again.
									isimg = false;
									deleteImg();
								}
							}
						});
				alertDialog = builder.create();
				alertDialog.show();
			} else {
				String[] uploadPhoto = new String[] { "相册", "相机" };
				AlertDialog.Builder builder;
				AlertDialog alertDialog;
				builder = new AlertDialog.Builder(AddOwnCarActivity.this,
						AlertDialog.THEME_HOLO_LIGHT);
				builder.setTitle("选择图片来源");
				// 设置一个下拉的列表选择项
				builder.setItems(uploadPhoto,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Any index other than SELECT_PICTURE in this two-entry menu means
								// the camera.
								if (which == SELECT_PICTURE) {
									choosePic();
								} else {
									takePhoto();
								}
							}
						});
				alertDialog = builder.create();
				alertDialog.show();
			}

			break;
		default:
			break;
		}
	}

	// 图片请求码
	public final static int CONSULT_DOC_CAMERA = 1001;
	public final static int CONSULT_DOC_PICTURE = 1000;

	/**
	 * Positions of the entries in the photo-source dialog.
	 */
	private int SELECT_PICTURE = 0, SELECT_CAMERA = 1, SELECT_DELETE = 2;

	// 在外部存储中创建拍照输出文件
	public void createFloder(String path) {
		// The folder is created directly under the external storage root, and the file is named
		// with the current millisecond timestamp.
		File parent = Environment.getExternalStorageDirectory();
		File parpath = new File(parent, path);
		if (!parpath.exists()) {
			parpath.mkdir();
		}
		// createFloder is called once from doBusiness, so every camera capture in this activity
		// writes to the same file.
		String fileName = System.currentTimeMillis() + ".jpg";
		output = new File(parpath, fileName);
		if (output.exists()) {
			output.delete();
		}
		try {
			// A createNewFile failure is only logged; output and imageUri are still assigned.
			output.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This is the Uri that takePhoto and the permission callback give the camera as
		// EXTRA_OUTPUT.
		imageUri = FileUtils.fromFile(this, output);
	}

	private void choosePic() {
		// The album needs read access. Without it, the permission request uses code 0, and
		// onRequestPermissionsResult opens the album once access is granted.
		if (ContextCompat.checkSelfPermission(AddOwnCarActivity.this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(AddOwnCarActivity.this,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
					0);
		} else {
			Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(openAlbumIntent, CONSULT_DOC_PICTURE);
		}
	}

	private void takePhoto() {
		// The camera path needs both read and write storage access, requested together under code
		// 1.
		if (ContextCompat.checkSelfPermission(AddOwnCarActivity.this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(AddOwnCarActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat
					.requestPermissions(
							AddOwnCarActivity.this,
							new String[] {
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							1);
		} else {
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, CONSULT_DOC_CAMERA);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Code 0 resumes choosePic's album pick when read access is granted. An empty results
		// array counts as denial.
		if (requestCode == 0) {
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(AddOwnCarActivity.this, "您禁止了读取相册！",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent openAlbumIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(openAlbumIntent, CONSULT_DOC_PICTURE);
			}
		}
		if (requestCode == 1) {
			// Code 1 needs both results granted, in the order they were requested, before the
			// camera starts with imageUri as output.
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(openCameraIntent, CONSULT_DOC_CAMERA);
			} else {
				Toast.makeText(AddOwnCarActivity.this, "您禁止了拍照！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Shows a gallery image from its file path and marks an image as present, so the next tap on
	 * the image offers delete.
	 */
	private void bindImg(String imgUrl) {
		// 显示图片
		Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
		owncar_btn_uploadimg.setImageBitmap(bitmap);
		isimg = true;
	}

	/**
	 * Restores the placeholder and empties the local path. The caller resets isimg.
	 */
	private void deleteImg() {
		owncar_btn_uploadimg.setImageResource(R.drawable.owncars_addphoto);
		driving_license_photo_bd = "";
	}

	/**
	 * Returns true only when every required picker id and field is non-empty and the VIN passes
	 * CheckVinCode.verifyVIN. Otherwise it shows one toast and returns false. The insurance fields
	 * and the photo are not checked here.
	 */
	private Boolean panEmpty() {
		String vin_code = owncars_addcar_vin.getText().toString();
		if (owncars_addcar_vin.getText().toString().equals("")
				|| cartyprid.equals("") || machtypeid.equals("")
				|| owncars_addcar_pailiang.getText().toString().equals("")
				|| owncars_addcar_machnum.getText().toString().equals("")
				|| owncars_addcar_simnum.getText().toString().equals("")
				|| owncars_addcar_licheng.getText().toString().equals("")
				|| owncars_addcar_xubao.getText().toString().equals("")
				|| owncars_addcar_baoyang.getText().toString().equals("")
				|| owncars_addcar_nianjian.getText().toString().equals("")
				|| owncars_addcar_chepai.getText().toString().equals("")
				|| carid.equals("") || carbranddetailid.equals("")
				|| owncars_addcar_year.getText().toString().equals("")
				|| owncars_addcar_vin.getText().toString().equals("")
				|| owncars_addcar_fadongji.getText().toString().equals("")
				|| owncars_addcar_buydate.getText().toString().equals("")) {
			Toast.makeText(AddOwnCarActivity.this, "请将信息填写完整！",
					Toast.LENGTH_SHORT).show();
			return false;
		}else {
			//判断vin码
			if(CheckVinCode.verifyVIN(vin_code)){
				return true;
			}else{
			Toast.makeText(AddOwnCarActivity.this, "输入的VIN码无效！",
					Toast.LENGTH_SHORT).show();
			return false;
			}
		}
	}
}
