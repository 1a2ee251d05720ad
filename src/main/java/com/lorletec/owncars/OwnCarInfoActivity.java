/*
 * Shows one vehicle's details and lets the user unbind it after entering a verification code. The
 * screen first fills from the intent extras in initParms and initView. Each onResume then asks
 * get_car_detail for the SIM, VIN, device number and device type and overwrites those views.
 * Unbinding goes in order: the unbind view opens a popup and creates a 60-second TimeCounter;
 * tapping the timer text requests a code through check_code and starts the countdown; OK compares
 * the typed text with the stored code field before posting del_car. The fields code, timecount and
 * popupWindow are shared by these steps, and the popup handlers assume the unbind click has
 * already created the last two.
 */
package com.lorletec.owncars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnCarInfoActivity extends BaseActivity{
	LinearLayout owncars_carinfo_p;
	TextView tv;
	private String vehicle_id,license_plate_number,cartype;
	private TextView owncar_info_unbindcar;
	private TextView owncar_detail_carlabel,owncar_detail_cartype,owncar_detail_wifitype,owncar_detail_obdnum,owncar_info_changeobd;
	private TextView owncar_detail_simnum,owncar_detail_vinnum;
	private TextView popwindow_cancel_btn,popwindow_ok_btn,popwindow_timercount,yanzheng_code,unbindinfo;
	private PopupWindow popupWindow;
	private String device_type="";
	private String obdnum;
	private TextView tv_chongzhi;

	@Override
	public void widgetClick(View v) {
		// Dispatches every click by view id; the popup's buttons are also given this activity as
		// listener, so their clicks arrive here too.
		int id = v.getId();
		if (id == R.id.owncar_info_unbindcar) {
			View inflate = LayoutInflater.from(this).inflate(R.layout.activity_popwindow_unbindcar, null);
			popwindow_cancel_btn=(TextView) inflate.findViewById(R.id.popwindow_cancel_btn);
			popwindow_timercount=(TextView) inflate.findViewById(R.id.popwindow_timercount);
			popwindow_ok_btn=(TextView) inflate.findViewById(R.id.popwindow_ok_btn);
			yanzheng_code=(TextView) inflate.findViewById(R.id.yanzheng_code);
			unbindinfo=(TextView) inflate.findViewById(R.id.unbindinfo);
			unbindinfo.setText("是否向该车辆绑定手机发送验证码?");
			popwindow_cancel_btn.setOnClickListener(this);
			popwindow_timercount.setOnClickListener(this);
			popwindow_ok_btn.setOnClickListener(this);
			// -1 for width and height fills the screen, and the focusable flag lets the code field
			// inside the popup take keyboard input.
			popupWindow = new PopupWindow(inflate, -1, -1,true);
			popupWindow.setOutsideTouchable(true);
			// The root layout is only the anchor token; CENTER gravity places the full-screen
			// popup.
			popupWindow.showAtLocation(owncars_carinfo_p, Gravity.CENTER, -1, -1);
			// The counter is created for each dialog but not started here; it starts only when the
			// timer text is tapped.
			timecount=new TimeCounter(60000, 1000);
		} else if (id == R.id.owncar_info_changeobd) {
			//更换设备
			Intent intent = new Intent(this, ChangeObdActivity.class);
			intent.putExtra("vehicle_id", vehicle_id);
			startActivity(intent);
		} else if (id == R.id.popwindow_cancel_btn) {
			// Cancelling first stops further ticks from writing into views of the popup being
			// dismissed.
			timecount.cancel();
			popupWindow.dismiss();
		} else if (id == R.id.popwindow_timercount) {
			// getMatch is asynchronous, so the countdown starts at once, not when the code
			// arrives; a failed request stops it again in onFailure.
			getMatch();
			timecount.start();
		} else if (id == R.id.popwindow_ok_btn) {
			// code stays "" until check_code succeeds, so an empty input would equal it; the
			// isEmpty check rejects that case.
			if (code.equals(yanzheng_code.getText().toString())&&!yanzheng_code.getText().toString().isEmpty()) {
				AjaxParams params = new AjaxParams();
				params.put("user_name", MyApplication.getString("userid"));
				params.put("password", MyApplication.getString("userpwd"));
				params.put("vehicle_id", vehicle_id);
				params.put("code", code);
				// State 0 in the reply means the car was unbound; any other state carries a
				// message in info.
				HttpUtils.postAsyncHttp("del_car", params, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject js=new JSONObject(t);
							int state = js.getInt("state");
							if(state==0){
								Toast.makeText(OwnCarInfoActivity.this, "成功解除绑定！", Toast.LENGTH_LONG).show();
								timecount.cancel();
								popupWindow.dismiss();
								// Finishing returns to the screen that opened this one;
								// OwncarsActivity reloads its list in onRestart, so the removed
								// car disappears.
								finish();
							}else{
								Toast.makeText(OwnCarInfoActivity.this, js.getString("info"), Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							// Unparseable replies are only logged, and the popup stays open.
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						Toast.makeText(OwnCarInfoActivity.this, strMsg, Toast.LENGTH_LONG).show();
					}
				});
			}else{
				Toast.makeText(this, "验证码不正确！", Toast.LENGTH_LONG).show();
			}
		} else if (id == R.id.tv_chongzhi) {
			//第三方界面链接
			Intent intent1=new Intent();
			intent1.putExtra("goodsId", "2745821");
			intent1.putExtra("specId", "2746007");
			intent1.putExtra("goodsType", "商品");
			// The target is found by action string and default category; startActivity throws
			// ActivityNotFoundException if nothing on the device handles it.
			intent1.setAction("com.selralin.chezhanggui.activity.ShopDetailActivity");
			intent1.addCategory(Intent.CATEGORY_DEFAULT);
			startActivity(intent1);
		}
	}
	@Override
	public void initParms(Bundle parms) {
		// Missing extras come back as null; device_type arrives already turned into a label by
		// OwncarsActivity, for example "GPRS".
		vehicle_id = parms.getString("vehicle_id");
		license_plate_number = parms.getString("license_plate_number");
		cartype = parms.getString("cartype");
		device_type = parms.getString("device_type");
		obdnum=parms.getString("obdnum");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_owncar_info;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		tv = (TextView) view.findViewById(R.id.title_txt);
		tv.setText("我的车辆");

		// Kept as the anchor view for the unbind popup.
		owncars_carinfo_p=(LinearLayout) view.findViewById(R.id.owncars_carinfo_p);
		owncar_info_unbindcar=(TextView) view.findViewById(R.id.owncar_info_unbindcar);
		owncar_detail_carlabel=(TextView) view.findViewById(R.id.owncar_detail_carlabel);
		owncar_detail_cartype=(TextView) view.findViewById(R.id.owncar_detail_cartype);
		owncar_detail_wifitype=(TextView) view.findViewById(R.id.owncar_detail_wifitype);
		owncar_detail_obdnum=(TextView) view.findViewById(R.id.owncar_detail_obdnum);
		owncar_info_changeobd=(TextView) view.findViewById(R.id.owncar_info_changeobd);
		owncar_detail_simnum=(TextView) view.findViewById(R.id.owncar_detail_simnum);
		owncar_detail_vinnum=(TextView) view.findViewById(R.id.owncar_detail_vinnum);
		
		owncar_info_unbindcar.setOnClickListener(this);
		// These initial values stand until getDetailInfo replaces the device number and type with
		// server values.
		owncar_detail_carlabel.setText(license_plate_number);
		owncar_detail_cartype.setText(cartype);
		owncar_detail_wifitype.setText(device_type+"");
		owncar_detail_obdnum.setText(obdnum);
		
		owncar_info_changeobd.setOnClickListener(this);
		
		// Looked up on the activity rather than on the passed view.
		tv_chongzhi=(TextView) findViewById(R.id.tv_chongzhi);
		tv_chongzhi.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void doBusiness(Context mContext) {
	}
	/**
	 * Holds the latest code issued by check_code; "" means none has arrived yet.
	 */
	private TimeCounter timecount;
	private String code="";
	private void getMatch() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		HttpUtils.postAsyncHttp("check_code", params, new AjaxCallBack<String>(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jj=new JSONObject(t);
					int state = jj.getInt("state");
					if(state==0){
						// The server returns the expected code in info; OK compares the user's
						// input against it.
						code = jj.getString("info");
					}else{
						Toast.makeText(OwnCarInfoActivity.this,jj.getString("info"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(OwnCarInfoActivity.this, strMsg, Toast.LENGTH_LONG).show();
				timecount.cancel();
				// Calling onFinish directly restores the "request again" text and clickability
				// without waiting out the minute.
				timecount.onFinish();
			}
		});
	}
	
	
	/**
	 * 倒计时定义
	 */
	// millisInFuture   倒数的时间
	// countDownInterval  倒计时间隔
	private class TimeCounter extends CountDownTimer {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			popwindow_timercount.setText("重新获取验证码");
			popwindow_timercount.setClickable(true);
		}
		@Override
		public void onTick(final long millisUntilFinished) {
			unbindinfo.setText("已向该车辆绑定手机发送验证码！");
			// Disabled on every tick so another code cannot be requested during the countdown.
			popwindow_timercount.setClickable(false);
			// The counter is created on the main thread, so its callbacks already run there and
			// runOnUiThread applies the text at once; for example 42500 ms left shows "42s".
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					popwindow_timercount.setText(millisUntilFinished/1000+"s");
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, such as coming back from ChangeObdActivity, so a
		// replaced device number shows.
		getDetailInfo();
	}
	
	private void getDetailInfo() {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		params.put("vehicle_id", vehicle_id);
		HttpUtils.postAsyncHttp("get_car_detail", params, new AjaxCallBack<String>(){
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject jj = new JSONObject(t);
					int state = jj.getInt("state");
					if (state == 0) {
						// kept local so the verification code received for unbinding is not overwritten
						String info = jj.getString("info");
						// info holds a JSON array in string form, and only its first element is
						// read.
						JSONArray arr = new JSONArray(info);
						JSONObject jobj = arr.getJSONObject(0);
						owncar_detail_simnum.setText(jobj.getString("sim_card_number") + "");
						owncar_detail_vinnum.setText(jobj.getString("frame_number_vin") + "");
						owncar_detail_obdnum.setText(jobj.getString("equipment_number") + "");
						// Same code-to-label mapping as OwncarsActivity; a code other than 3, 2, 1
						// or 6 leaves the label that came from the extras.
						if(jobj.getString("device_type").equals("3")){
							owncar_detail_wifitype.setText("GPRS");
						}else if(jobj.getString("device_type").equals("2")){
							owncar_detail_wifitype.setText("蓝牙");
						}else if(jobj.getString("device_type").equals("1")){
							owncar_detail_wifitype.setText("无");
						}else if(jobj.getString("device_type").equals("6")){
							owncar_detail_wifitype.setText("其他");
						}
					} else {
						Toast.makeText(OwnCarInfoActivity.this, jj.getString("info"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failures are silent here; the views keep their values from the extras.
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
}
