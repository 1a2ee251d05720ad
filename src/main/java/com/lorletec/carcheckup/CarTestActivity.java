/*
 * Runs a car check screen that collects fault codes, either from a Bluetooth Low Energy adapter
 * or, for a car picked from a list, from a server. It then sorts the codes into five groups,
 * scores them and shows them row by row. On the Bluetooth path, a scan picks a device. The GATT
 * callbacks then step through enabling notifications, a reset command, an initialization command
 * and an info command, with progress held in shared flags and in StringBuffers filled by
 * onCharacteristicChanged. A reused TimeCounter resends any stage that has not finished within 20
 * seconds. A start tap sends the fault query, and the finished reply (or a server reply built to
 * look like one) travels by local broadcast to mGattUpdateReceiver. That receiver fills the five
 * lists; getFaultCode fetches descriptions; startAnimation hands off to two threads whose Handler
 * messages drive the progress bar and startRotate.
 */
package com.lorletec.carcheckup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.adapter.CarTestAdapter;
import com.lorletec.bean.CarChoose;
import com.lorletec.bean.Description;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.task.CarChooseActivity;
import com.lorletec.utils.HttpUtils;
import com.lorletec.view.MyListView;
import com.lorletec.view.SaundProgressBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Handler field below is an anonymous inner subclass that holds a reference to this activity;
 * the annotation silences the lint warning raised for that pattern.
 */
@SuppressLint("HandlerLeak")
public class CarTestActivity extends BaseActivity {

	private ImageView iv_share;
	private SaundProgressBar bar;
	private TextView tv_start;
	private ImageView iv_left_1;
	private ImageView iv_left_2;
	private ImageView iv_left_3;
	private ImageView iv_left_4;
	private ImageView iv_left_5;
	private ImageView iv_right1;
	private ImageView iv_right2;
	private ImageView iv_right3;
	private ImageView iv_right4;
	private ImageView iv_right5;
	private ImageView iv_dlxt;
	private ImageView iv_csxt;
	private ImageView iv_dqsb;
	private ImageView iv_dpxt;
	private ImageView iv_qt;
	private TextView tv_text1;
	private TextView tv_text2;
	private TextView tv_text3;
	private TextView tv_text4;
	private TextView tv_text5;
	private TextView tv_right1;
	private TextView tv_right2;
	private TextView tv_right3;
	private TextView tv_right4;
	private TextView tv_right5;
	private MyListView list1;
	private MyListView list2;
	private MyListView list3;
	private MyListView list4;
	private MyListView list5;
	private LinearLayout ll1;
	private LinearLayout ll2;
	private LinearLayout ll3;
	private LinearLayout ll4;
	private LinearLayout ll5;
	private RotateAnimation rotateAnimation1;
	private RotateAnimation rotateAnimation2;
	private RotateAnimation rotateAnimation3;
	private RotateAnimation rotateAnimation4;
	private RotateAnimation rotateAnimation5;
	private Animation animation;
	private ImageView iv_qc2;
	private TextView tv_result;
	TextView tv_info;
	/**
	 * Filled by setEnable from the discovered service. sendErrorOrder, sendVinOrder, setFuwei and
	 * sendCsh all iterate this list, so service discovery and setEnable must have run before any
	 * of them.
	 */
	private List<BluetoothGattCharacteristic> gattCharacteristics;
	private List<BluetoothGattService> listservice;
	private BluetoothGattService service;
	/**
	 * Written by onConnectionStateChange on the Bluetooth callback thread and by destoryBlue, and
	 * read on the UI thread in widgetClick to gate the start button and the relink entry.
	 */
	private boolean connected = false;
	/**
	 * Milliseconds scanLeDevice lets the scan run before it stops the scan and shows the device
	 * list.
	 */
	private final int SCAN_PERIOD = 3000;
	PopupWindow popupWindow;
	/**
	 * Check score: the receiver resets it to 100 for each new result, and startRotate lowers it
	 * once per fault, by a weight that depends on the group.
	 */
	private int mark = 100;
	/**
	 * Collects the reply to the fault query. onCharacteristicChanged appends to it only while
	 * vin_code is null and this is non-null, and nulls it once the complete reply is broadcast, so
	 * later notifications are dropped until the next start tap.
	 */
	private StringBuffer buffer = null;
	/**
	 * The five fault groups are rebuilt by the receiver for every result. getFaultCode relies on
	 * their sizes and order staying unchanged until the server answer arrives.
	 */
	private List<Description> powertrainFaults;
	private List<Description> chassisFaults;
	private List<Description> bodyFaults;
	private List<Description> networkFaults;
	private List<Description> otherFaults;
	/**
	 * Comma-joined codes with a trailing comma; getFaultCode strips the last character before
	 * sending.
	 */
	private StringBuffer fault_code;
	/**
	 * Raw description text from the server reply; its first and last characters are cut off before
	 * it is split on commas.
	 */
	private String src;
	private TextView title_txt;
	private RelativeLayout title_layout;
	private TextView tv_bg;
	/**
	 * Screen positions of the five left status icons, used as targets for the fly-in animation in
	 * startAnimation.
	 */
	private int[] location1;
	private int[] location2;
	private int[] location3;
	private int[] location4;
	private int[] location5;
	/**
	 * Zero until onWindowFocusChanged reads it, and zero again if that lookup fails;
	 * startAnimation adds it to every vertical target offset.
	 */
	private int statusBarHeight;
	private PopupWindow pw;
	private TextView link_to_bluetooth;
	private TextView choose_other_gprs;
	/**
	 * While this is non-null, notifications after initialization are treated as the info reply and
	 * the fault buffer is not filled; nulling it switches routing to buffer.
	 */
	private StringBuffer vin_code;
	/**
	 * Stage flags set in onCharacteristicChanged: isReset once the reset reply is complete, isInit
	 * once initialization succeeds. Both are cleared when the user relinks Bluetooth.
	 */
	private Boolean isInit = false;
	private Boolean isReset = false;
	private Boolean isSn = false;
	/**
	 * A single countdown shared by all four setup stages; each stage cancels it, sets its type and
	 * restarts it, so only the newest stage is watched.
	 */
	private TimeCounter timecount;
	/**
	 * Car id returned by CarChooseActivity and sent by initGprsData; empty until a car has been
	 * chosen.
	 */
	private String vehicle_id = "";
	/**
	 * True selects the Bluetooth path. It becomes false once a car is picked in onActivityResult,
	 * and nothing shown here sets it back to true.
	 */
	private Boolean isBlue = true;
	/**
	 * Reused for every server reply and emptied with setLength(0) before each rebuild.
	 */
	private StringBuffer errorcode = new StringBuffer();
	/**
	 * sb gathers every notification from the start of setup until initialization succeeds; reset
	 * gathers notifications only until the reset reply is recognised.
	 */
	private StringBuffer sb;
	private StringBuffer reset;
	/**
	 * Stage-done markers, 0 or 1, for enable, reset, initialization and info. TimeCounter.onFinish
	 * resends a stage only while its marker is still 0, and relinking sets them back to 0.
	 */
	private int sn = 0;
	private int fw = 0;
	private int csh = 0;
	private int vinm = 0;
	private int gzm = 0;

	/**
	 * Routes clicks by view id to the share menu, the start button, the title menu and the title
	 * menu's two entries. The ll1 to ll5 rows also register this listener, but no branch here
	 * matches their ids.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.iv_share) {
			View contentView = getLayoutInflater().inflate(
					R.layout.dropdownlist, null);
			ListView dropDownList = (ListView) contentView
					.findViewById(R.id.drop_list);
			// Menu positions 0, 1 and 2 map to clear(), the share chooser and other() in
			// onItemClick, so the array order and the position checks must change together.
			String[] strArr = { "清除故障码", "分享", "数据流" };
			dropDownList.setAdapter(new ArrayAdapter<String>(this,
					R.layout.item_dropdown, strArr));

			// The popup is created on the first click only and reused after that, so the size and
			// background set here apply to every later showing.
			if (popupWindow == null) {
				popupWindow = new PopupWindow(contentView, 250,
						LayoutParams.WRAP_CONTENT, true);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				Drawable drawable = new ColorDrawable(
						Color.parseColor("#ffffff"));
				popupWindow.setBackgroundDrawable(drawable);
			}
			popupWindow.showAsDropDown(iv_share, 0, 0);
			dropDownList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (position == 0) {
								clear();
								closeWindow();
							} else if (position == 1) {
								// Shares fixed placeholder text through the system chooser; the
								// result of the check is not included.
								Intent textIntent = new Intent(
										Intent.ACTION_SEND);
								textIntent.setType("text/*");
								textIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
								textIntent.putExtra(Intent.EXTRA_TEXT,
										"This is a Test");
								startActivity(Intent.createChooser(textIntent,
										"分享到"));
								closeWindow();
							} else {
								other();
								closeWindow();
							}
						}

						private void closeWindow() {
							if (popupWindow != null && popupWindow.isShowing()) {
								popupWindow.dismiss();
							}
						}
					});
		} else if (v.getId() == R.id.tv_start) {
			// Bluetooth is selected but no GATT link is up. The single & gives the same result as
			// && here, because both operands are plain booleans once isBlue is unboxed.
			if (isBlue & !connected) {
				Toaster("请先连接蓝牙设备或者选择已绑定GPRS的车辆！");
			} else {
				// Clearing vin_code and giving buffer a fresh StringBuffer makes
				// onCharacteristicChanged route the coming reply into buffer; sendErrorOrder then
				// writes the query.
				if (isBlue && connected && isInit) {
					tv_start.setText("正在检测");
					vin_code = null;
					buffer = new StringBuffer();
					bar.setMax(100);
					bar.setProgress(0);
					bar.setVisibility(View.VISIBLE);
					sendErrorOrder();
				} else if (isBlue && !isInit) {
					Toaster("请等待初始化完成，再进行体检！");
				} else if (!isBlue) {
					initGprsData();
					tv_start.setText("正在检测");
					vin_code = null;
					bar.setMax(100);
					bar.setProgress(0);
					bar.setVisibility(View.VISIBLE);
				} else {
					tv_start.setText("正在检测");
					vin_code = null;
					buffer = new StringBuffer();
					bar.setMax(100);
					bar.setProgress(0);
					bar.setVisibility(View.VISIBLE);
					sendErrorOrder();
				}
			}
		} else if (v.getId() == R.id.title_txt) {
			// Built once. Both entries use this activity as their click listener, so their taps
			// come back into widgetClick by id.
			if (pw == null) {
				View contentView = getLayoutInflater().inflate(
						R.layout.popwindow_checkcar_selectcar, null);
				link_to_bluetooth = (TextView) contentView
						.findViewById(R.id.link_to_bluetooth);
				choose_other_gprs = (TextView) contentView
						.findViewById(R.id.choose_other_gprs);
				link_to_bluetooth.setOnClickListener(this);
				choose_other_gprs.setOnClickListener(this);
				// -2 is LayoutParams.WRAP_CONTENT, used for both width and height.
				pw = new PopupWindow(contentView, -2, -2, true);
				pw.setTouchable(true);
				pw.setOutsideTouchable(true);
				Drawable drawable = new ColorDrawable(
						Color.parseColor("#ffffff"));
				pw.setBackgroundDrawable(drawable);
			}
			pw.showAsDropDown(title_layout, 0, 0);
		} else if (v.getId() == R.id.link_to_bluetooth) {
			// A relink starts from scratch: the retry timer is cancelled, stage markers are
			// cleared and any GATT link is closed. Every setup buffer gets a fresh StringBuffer,
			// and because vin_code is non-null again, the later info reply is routed into it. The
			// device lists must exist before scanLeDevice, since the scan callback adds to them.
			if (timecount != null) {
				timecount.cancel();
			}
			isInit = false;
			isReset = false;
			sn = 0;
			fw = 0;
			csh = 0;
			vinm = 0;
			destoryBlue();
			pw.dismiss();
			mDeviceList = new ArrayList<String>();
			nameList = new ArrayList<String>();
			buffer = new StringBuffer();
			vin_code = new StringBuffer();
			sb = new StringBuffer();
			reset = new StringBuffer();
			// mBluetoothAdapter is null when doBusiness found no Bluetooth adapter, so no scan is
			// attempted.
			if (mBluetoothAdapter == null) {
				Toaster("设备不支持蓝牙4.0");
			} else if (!connected) {
				scanLeDevice(true);
			} else {
				Toaster("当前设备已连接蓝牙！");
			}
		} else if (v.getId() == R.id.choose_other_gprs) {
			pw.dismiss();
			Intent intent = new Intent();
			intent.setClass(this, CarChooseActivity.class);
			intent.putExtra("type", "0");
			// Request code 203 is the one onActivityResult matches; the "type" extra is read by
			// the chooser screen.
			startActivityForResult(intent, 203);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request 203 that carry data are handled; the "Car" extra is expected to
		// be a CarChoose. Accepting a car switches later start taps to the server path. The
		// Bluetooth enable prompt uses request code 1, which is not handled here.
		if (data != null && requestCode == 203) {
			Bundle b = data.getExtras();
			CarChoose carChoose = (CarChoose) b.getSerializable("Car");
			vehicle_id = carChoose.getVehicle_id();
			title_txt.setText(carChoose.getBrand_name()
					+ carChoose.getVehicle_model());
			isBlue = false;
		}
	}

	/**
	 * Address of the device picked in the scan dialog; other() needs it, and destoryBlue leaves it
	 * set.
	 */
	String address;

	/**
	 * Opens the data-stream screen for the last picked device, passing its address in the bundle.
	 */
	final void other() {
		if (address == null) {
			Toaster("请先连接蓝牙设备");
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("address", address);
			startActivity(DataStreamActivity.class, bundle);
		}
	}

	/**
	 * Requires mScanning, which becomes true when a scan starts and is never cleared here, plus a
	 * live GATT object.
	 */
	final void clear() {
		if (mScanning && mBluetoothGatt != null) {
			clearErrorCode();
		} else {
			Toaster("请先连接蓝牙设备");
		}
	}

	@SuppressLint("NewApi")
	private void destoryBlue() {
		// Nothing to release when no link was made. When it returns here, connected keeps its
		// current value.
		if (mBluetoothGatt == null) {
			return;
		}
		connected = false;

		mBluetoothGatt.disconnect();
		mBluetoothGatt.close();
		// Nulling the field lets TimeCounter.onFinish and clear() see that no link exists.
		mBluetoothGatt = null;
		if (mBluetoothAdapter == null) {
			return;
		}
		mBluetoothAdapter.stopLeScan(null);
	}

	/**
	 * Writes the clear command to every characteristic of the fixed service whose value can be
	 * set. A dialog appears for each write the stack accepts for sending, before any reply from
	 * the adapter. This needs service discovery to have found that service.
	 */
	private void clearErrorCode() {
		service = mBluetoothGatt.getService(UUID
				.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
		for (BluetoothGattCharacteristic gattCharacteristic : service
				.getCharacteristics()) {
			if (gattCharacteristic.setValue("atfcdtc\r\n")) {
				if (mBluetoothGatt.writeCharacteristic(gattCharacteristic)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this,
							AlertDialog.THEME_HOLO_LIGHT);
					builder.setMessage("故障码强制清除成功，但您仍需注意车辆安全");
					builder.create().show();
				}
			}
		}
	}

	/**
	 * Makes the left icons and score visible, then reads the on-screen positions of the five left
	 * icons and the five system icons. Each system icon slides by the difference between the two
	 * positions. For example, an icon at y=400 with its target at y=900 and a 50-pixel status bar
	 * gets a toY of 900 - 400 + 50 = 550. Fill-after is not set, so each icon snaps back to its
	 * place when its slide ends.
	 */
	private void startAnimation() {
		iv_left_1.setVisibility(View.VISIBLE);
		iv_left_2.setVisibility(View.VISIBLE);
		iv_left_3.setVisibility(View.VISIBLE);
		iv_left_4.setVisibility(View.VISIBLE);
		iv_left_5.setVisibility(View.VISIBLE);
		tv_result.setVisibility(View.VISIBLE);

		location1 = new int[2];
		location2 = new int[2];
		location3 = new int[2];
		location4 = new int[2];
		location5 = new int[2];

		iv_left_1.getLocationOnScreen(location1);
		iv_left_2.getLocationOnScreen(location2);
		iv_left_3.getLocationOnScreen(location3);
		iv_left_4.getLocationOnScreen(location4);
		iv_left_5.getLocationOnScreen(location5);

		int[] locationA = new int[2];
		int[] locationB = new int[2];
		int[] locationC = new int[2];
		int[] locationD = new int[2];
		int[] locationE = new int[2];

		iv_dlxt.getLocationOnScreen(locationA);
		iv_csxt.getLocationOnScreen(locationB);
		iv_dqsb.getLocationOnScreen(locationC);
		iv_dpxt.getLocationOnScreen(locationD);
		iv_qt.getLocationOnScreen(locationE);

		Animation translateAnimation1 = new TranslateAnimation(
				Animation.ABSOLUTE, 1, Animation.ABSOLUTE, location1[0]
						- locationA[0], Animation.ABSOLUTE, 1,
				Animation.ABSOLUTE, location1[1] - locationA[1]
						+ statusBarHeight);
		translateAnimation1.setDuration(1000);
		translateAnimation1.setZAdjustment(Animation.ZORDER_TOP);
		// The index passed to MyAnimation tells onAnimationEnd which row label to restore. Index
		// 4, on iv_qt, also starts the scan threads, so the whole timeline begins when the fifth
		// slide ends.
		translateAnimation1.setAnimationListener(new MyAnimation(0));
		iv_dlxt.startAnimation(translateAnimation1);
		Animation translateAnimation2 = new TranslateAnimation(
				Animation.ABSOLUTE, 1, Animation.ABSOLUTE, location2[0]
						- locationB[0], Animation.ABSOLUTE, 1,
				Animation.ABSOLUTE, location2[1] - locationB[1]
						+ statusBarHeight);
		translateAnimation2.setDuration(1000);
		translateAnimation2.setZAdjustment(Animation.ZORDER_TOP);
		translateAnimation2.setAnimationListener(new MyAnimation(1));
		iv_csxt.startAnimation(translateAnimation2);
		Animation translateAnimation3 = new TranslateAnimation(
				Animation.ABSOLUTE, 1, Animation.ABSOLUTE, location3[0]
						- locationC[0], Animation.ABSOLUTE, 1,
				Animation.ABSOLUTE, location3[1] - locationC[1]
						+ statusBarHeight);
		translateAnimation3.setDuration(1000);
		translateAnimation3.setZAdjustment(Animation.ZORDER_TOP);
		translateAnimation3.setAnimationListener(new MyAnimation(2));
		iv_dqsb.startAnimation(translateAnimation3);
		Animation translateAnimation4 = new TranslateAnimation(
				Animation.ABSOLUTE, 1, Animation.ABSOLUTE, location4[0]
						- locationD[0], Animation.ABSOLUTE, 1,
				Animation.ABSOLUTE, location4[1] - locationD[1]
						+ statusBarHeight);
		translateAnimation4.setDuration(1000);
		translateAnimation4.setZAdjustment(Animation.ZORDER_TOP);
		translateAnimation4.setAnimationListener(new MyAnimation(3));
		iv_dpxt.startAnimation(translateAnimation4);
		Animation translateAnimation5 = new TranslateAnimation(
				Animation.ABSOLUTE, 1, Animation.ABSOLUTE, location5[0]
						- locationE[0], Animation.ABSOLUTE, 1,
				Animation.ABSOLUTE, location5[1] - locationE[1]
						+ statusBarHeight);
		translateAnimation5.setDuration(1000);
		translateAnimation5.setZAdjustment(Animation.ZORDER_TOP);
		translateAnimation5.setAnimationListener(new MyAnimation(4));
		iv_qt.startAnimation(translateAnimation5);

		// This animation keeps running until startRotate's final step clears it.
		animation = AnimationUtils.loadAnimation(this, R.anim.cartest_animation);
		iv_qc2.startAnimation(animation);
	}

	// animation finish listener
	private class MyAnimation implements AnimationListener {

		/**
		 * Row index 0 to 4, matching tv_text1 to tv_text5.
		 */
		private int which;

		public MyAnimation(int which) {
			this.which = which;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			switch (which) {
			case 0:
				tv_text1.setTextColor(getResources().getColor(
						R.color.dark_gray2));
				tv_text1.setText("动力系统");
				tv_right1.setText("");
				break;
			case 1:
				tv_text2.setTextColor(getResources().getColor(
						R.color.dark_gray2));
				tv_text2.setText("车身系统");
				tv_right2.setText("");
				break;
			case 2:
				tv_text3.setTextColor(getResources().getColor(
						R.color.dark_gray2));
				tv_text3.setText("电气设备");
				tv_right3.setText("");
				break;
			case 3:
				tv_text4.setTextColor(getResources().getColor(
						R.color.dark_gray2));
				tv_text4.setText("底盘系统");
				tv_right4.setText("");
				break;
			case 4:
				tv_text5.setTextColor(getResources().getColor(
						R.color.dark_gray2));
				tv_text5.setText("其他");
				tv_right5.setText("");

				// Both threads only post messages to handler, so every view change they cause runs
				// on the main thread.
				new Thread(runnable).start();
				new Thread(runnable2).start();
				break;
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

	/**
	 * Posts what=2 with 0, 20, 40, 60, 80 and 100 and sleeps 2 seconds after each post.
	 * startRotate therefore gets its six steps at roughly 0, 2, 4, 6, 8 and 10 seconds.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				for (int i = 0; i <= 100; i = i + 20) {
					handler.sendMessage(handler.obtainMessage(2, i));
					Thread.sleep(2000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Posts 101 progress values, 100 ms apart, so the bar reaches 100 after about 10 seconds, in
	 * step with the last startRotate message.
	 */
	Runnable runnable2 = new Runnable() {

		@Override
		public void run() {
			try {
				for (int i = 0; i <= 100; i++) {
					handler.sendMessage(handler.obtainMessage(1, i));
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public int bindLayout() {
		return R.layout.activity_car_test;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);

		bar = (SaundProgressBar) findViewById(R.id.bar);

		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_start.setOnClickListener(this);

		iv_left_1 = (ImageView) findViewById(R.id.iv_left_1);
		iv_left_2 = (ImageView) findViewById(R.id.iv_left_2);
		iv_left_3 = (ImageView) findViewById(R.id.iv_left_3);
		iv_left_4 = (ImageView) findViewById(R.id.iv_left_4);
		iv_left_5 = (ImageView) findViewById(R.id.iv_left_5);

		iv_right1 = (ImageView) findViewById(R.id.iv_right1);
		iv_right2 = (ImageView) findViewById(R.id.iv_right2);
		iv_right3 = (ImageView) findViewById(R.id.iv_right3);
		iv_right4 = (ImageView) findViewById(R.id.iv_right4);
		iv_right5 = (ImageView) findViewById(R.id.iv_right5);

		iv_dlxt = (ImageView) findViewById(R.id.iv_dlxt);
		iv_csxt = (ImageView) findViewById(R.id.iv_csxt);
		iv_dqsb = (ImageView) findViewById(R.id.iv_dqsb);
		iv_dpxt = (ImageView) findViewById(R.id.iv_dpxt);
		iv_qt = (ImageView) findViewById(R.id.iv_qt);

		tv_text1 = (TextView) findViewById(R.id.tv_text1);
		tv_text2 = (TextView) findViewById(R.id.tv_text2);
		tv_text3 = (TextView) findViewById(R.id.tv_text3);
		tv_text4 = (TextView) findViewById(R.id.tv_text4);
		tv_text5 = (TextView) findViewById(R.id.tv_text5);

		tv_right1 = (TextView) findViewById(R.id.tv_right1);
		tv_right2 = (TextView) findViewById(R.id.tv_right2);
		tv_right3 = (TextView) findViewById(R.id.tv_right3);
		tv_right4 = (TextView) findViewById(R.id.tv_right4);
		tv_right5 = (TextView) findViewById(R.id.tv_right5);

		list1 = (MyListView) findViewById(R.id.list1);
		list2 = (MyListView) findViewById(R.id.list2);
		list3 = (MyListView) findViewById(R.id.list3);
		list4 = (MyListView) findViewById(R.id.list4);
		list5 = (MyListView) findViewById(R.id.list5);

		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll4 = (LinearLayout) findViewById(R.id.ll4);
		ll5 = (LinearLayout) findViewById(R.id.ll5);
		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);
		ll3.setOnClickListener(this);
		ll4.setOnClickListener(this);
		ll5.setOnClickListener(this);

		tv_info = (TextView) findViewById(R.id.tv_info);

		iv_qc2 = (ImageView) findViewById(R.id.iv_qc2);

		tv_result = (TextView) findViewById(R.id.tv_result);

		tv_bg = (TextView) findViewById(R.id.tv_bg);

		title_layout = (RelativeLayout) findViewById(R.id.title_layout);
		title_txt = (TextView) findViewById(R.id.title_txt);
		title_txt.setOnClickListener(this);
	}

	@Override
	public void initParms(Bundle parms) {

	}

	/**
	 * Null when the device has no Bluetooth; scanLeDevice and destoryBlue depend on this being
	 * checked first.
	 */
	BluetoothAdapter mBluetoothAdapter;
	/**
	 * The current link: set when a device is picked from the scan dialog and nulled by
	 * destoryBlue.
	 */
	BluetoothGatt mBluetoothGatt;
	private boolean mScanning;

	@Override
	public void doBusiness(Context mContext) {
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();

		// 检查设备上是否支持蓝牙
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
		}

		// 打开蓝牙设备
		if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, 1);
		}

		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
				.getInstance(CarTestActivity.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.wincrosoft.ACTION_GATT_CONNECTED");
		filter.addAction("com.wincrosoft.ACTION_GATT_DISCONNECTED");
		filter.addAction("com.wincrosoft.ACTION_GATT_SERVICES_DISCOVERED");
		filter.addAction("com.wincrosoft.ACTION_DATA_AVAILABLE");
		filter.addAction("com.wincrosoft.EXTRA_DATA");
		localBroadcastManager.registerReceiver(mGattUpdateReceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		destoryBlue();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(CarTestActivity.this)
				.unregisterReceiver(mGattUpdateReceiver);
		if (timecount != null) {
			timecount.cancel();
		}
		destoryBlue();
	}

	/**
	 * 扫描蓝牙设备
	 * 
	 * @param enable
	 */
	private void scanLeDevice(final boolean enable) {
		// With enable true, the stop task is posted before the scan starts. The Handler is created
		// on the calling UI thread, so the dialog is built there after SCAN_PERIOD. With enable
		// false, the scan only stops.
		if (enable) {
			// 停止扫描蓝牙设备的计时器
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					if (mDeviceList.size() != 0) {
						Builder builder = new AlertDialog.Builder(
								CarTestActivity.this);
						builder.setTitle("请选择设备");
						// The dialog shows nameList, while the click handler reads the address
						// from mDeviceList at the same position. For example, tapping row 1
						// connects to mDeviceList[1], which is why both lists must stay
						// index-aligned.
						ListView lv = new ListView(getApplicationContext());
						List<String> data = new ArrayList<String>();
						for (String s : mDeviceList) {
							data.add(s);
						}
						lv.setAdapter(new ArrayAdapter<String>(
								CarTestActivity.this,
								android.R.layout.simple_expandable_list_item_1,
								nameList));
						builder.setView(lv);
						final AlertDialog dialog = builder.create();
						lv.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								tv_info.setText("正在连接设备:" + nameList.get(position));
								address = mDeviceList.get(position);
								BluetoothDevice device = mBluetoothAdapter
										.getRemoteDevice(address);
								// autoConnect false asks for a direct connection attempt; the
								// outcome arrives in mGattCallback.onConnectionStateChange.
								mBluetoothGatt = device.connectGatt(
										getApplicationContext(), false,
										mGattCallback);
								mBluetoothGatt.connect();
								dialog.dismiss();
							}
						});
						dialog.show();

					} else {
						tv_info.setText("没有搜索到设备");
						return;
					}
				}
			}, SCAN_PERIOD);
			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	// Device scan callback.
	List<String> mDeviceList;
	/**
	 * Filled in step with mDeviceList by the scan callback, so each entry is a device name at the
	 * same index as its address.
	 */
	List<String> nameList;
	/**
	 * Runs the list updates on the UI thread, where the dialog also reads the lists. Devices are
	 * deduplicated by address, and devices with no name are skipped, so the two lists never fall
	 * out of step.
	 */
	BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					tv_info.setText("正在扫描设备");
					if (!mDeviceList.contains(device.getAddress())) {
						if (device.getName() != null) {
							nameList.add(device.getName());
							mDeviceList.add(device.getAddress());
						}
					}
				}
			});
		}
	};

	// 蓝牙初始化异步操作
	final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			// Each successful descriptor write marks enabling as done and sends the reset command.
			// When several descriptors complete, setFuwei runs once for each of them.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.e("value", "使能成功！");
				sn = 1;
				setFuwei();
			} else {
				Log.e("value", "使能失败！");
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			// A successful write is followed by a read-back of the same characteristic; the read
			// result is only logged.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				byte[] data = characteristic.getValue();
				Log.e("value", "写入成功！" + new String(data));
				gatt.readCharacteristic(characteristic);
			} else {
				Log.e("value", "写入失败！");
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				byte[] data = characteristic.getValue();
				Log.e("value", "读取成功！" + new String(data));
			} else {
				Log.e("value", "读取失败！");
			}
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			// On connect, discovery is started on the stored link; the result arrives in
			// onServicesDiscovered.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				connected = true;
				mBluetoothGatt.discoverServices();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						tv_info.setText("正在获取蓝牙服务");
					}
				});
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				connected = false;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						tv_info.setText("连接断开");
					}
				});
			}
		}

		// Successful discovery moves setup on to enabling notifications.
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Log.e("value", "找到服务了");
				setEnable();
			} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(CarTestActivity.this, "未找到蓝牙模块核心服务", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			// Notifications arrive in chunks, so each one is appended to the stage buffers, and
			// every check below runs on the accumulated text. The stage is chosen from isReset,
			// then isInit, then whether vin_code or buffer is non-null. For example, a reply split
			// into "at" and "z\r\n>" completes only on its second chunk.
			final byte[] data = characteristic.getValue();
			String str = new String(data);
			Log.e("value", "接受到的数据" + str);
			if (sb != null) {
				sb.append(str);
				Log.e("value", "当前数据总长" + sb.toString());
			}
			if (reset != null) {
				reset.append(str);
			}
			if (!isReset) {
				// Reset is complete once the text contains "atz" and ends with ">". Nulling reset
				// stops further appends to it, and sendCsh starts initialization.
				if (reset != null && reset.toString().contains("atz") && reset.toString().endsWith(">")) {
					isReset = true;
					reset = null;
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							tv_info.setText("复位成功，准备初始化");
							// fw is set inside the UI runnable, so it turns 1 slightly after
							// sendCsh has already gone out.
							fw = 1;
						}
					});
					sendCsh();
				}
			} else {
				if (!isInit) {
					// sb has held every chunk since setup began, so this check sees the reset
					// reply as well as the init reply.
					if (sb != null
							&& sb.toString().contains("CONNECTED")
							&& sb.toString().endsWith(">")) {
						isInit = true;
						sb = null;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								tv_info.setText("初始化成功");
								csh = 1;
							}
						});
						sendVinOrder();
					} else if (sb != null && sb.toString().contains("UNABLE")) {
						sb = new StringBuffer();
						sendCsh();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								tv_info.setText("初始化失败，正在自动重新初始化");
								csh = 0;
							}
						});

					} else {
						// Incomplete text: isInit stays false and the next chunk extends sb.
						isInit = false;
						Log.e("value", "初始化失败！");
					}
				} else {
					// vin_code is non-null only between a relink and the end of the info reply.
					// The reply counts as complete once it contains "CALID" or "atinfo" and ends
					// with ">"; vinm=1 stops the type 3 retry.
					if (vin_code != null) {
						vin_code.append(str);
						if (vin_code.toString().contains("CALID")
								&& vin_code.toString().endsWith(">")) {
							String vin = vin_code.toString();
							Log.e("value", vin);
							vinm = 1;
							if (vin_code.toString().contains("VIN")) {
								// substring(4, 7) cannot go out of range here, because the text
								// holds "CALID", "VIN" and a trailing ">", at least nine
								// characters.
								String vim = vin.substring(4, 7);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										tv_info.setText("已成功配对车辆蓝牙模块，您现在可开始进行体检");
										title_txt.setText("成功获取车型");
									}
								});
							} else {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										tv_info.setText("已成功配对车辆蓝牙模块，您现在可开始进行体检");
									}
								});
							}
							vin_code = null;
						} else if (vin_code.toString().contains("atinfo")
								&& vin_code.toString().endsWith(">")) {
							vin_code = null;
							vinm = 1;
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									tv_info.setText("已成功配对车辆蓝牙模块，您现在可开始进行体检");
									title_txt.setText("成功获取车型");
								}
							});
						}
					}
					Log.e("value", vin_code + "|" + buffer);
					// Once vin_code has been nulled, the chunk that completed the info reply also
					// reaches this block. If buffer is non-null, that chunk is appended here too;
					// a start tap replaces buffer anyway.
					if (vin_code == null && buffer != null) {
						buffer.append(str);
						Log.e("value", buffer.toString());
						// The fault reply is taken as complete once it contains the echoed "atdtc"
						// and ends with ">"; the whole text is broadcast, then buffer is nulled.
						if (buffer.toString().contains("atdtc")
								&& buffer.toString().endsWith(">")) {
							String error = buffer.toString();
							broadcastUpdate("com.wincrosoft.ACTION_DATA_AVAILABLE",
									error);
							buffer = null;
						}
					}
				}
			}
		}
		
		
	};

	/**
	 * Turns on local notifications for each characteristic and writes the fault query to the ffe1
	 * characteristic. No retry timer is attached to this stage.
	 */
	private void sendErrorOrder() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				tv_info.setText("指令已发送");
			}
		});
		for (BluetoothGattCharacteristic i : gattCharacteristics) {
			mBluetoothGatt.setCharacteristicNotification(i, true);
			if ("0000ffe1-0000-1000-8000-00805f9b34fb".equals(i.getUuid()
					.toString())) {
				i.setValue("atdtc\r\n");
				mBluetoothGatt.writeCharacteristic(i);
			}
		}
	}

	/**
	 * LocalBroadcastManager delivers to mGattUpdateReceiver on the main thread, so the receiver
	 * can update views whether the text came from the GATT thread or the HTTP callback.
	 */
	private void broadcastUpdate(final String action, String error) {
		final Intent intent = new Intent(action);
		intent.putExtra("com.wincrosoft.EXTRA_DATA", error);
		LocalBroadcastManager.getInstance(CarTestActivity.this)
				.sendBroadcast(intent);
	}

	private BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			if ("com.wincrosoft.ACTION_GATT_CONNECTED".equals(action)) {

			} else if ("com.wincrosoft.ACTION_DATA_AVAILABLE".equals(action)) {
				String code = intent.getStringExtra("com.wincrosoft.EXTRA_DATA");
				// Removes the trailing prompt. For example, "atdtc\r\n&P0101&P0101&C0035>" has no
				// "\n\r>" ending, so every ">" is removed.
				if (code.endsWith("\n\r>")) {
					code = code.replace("\n\r>", "");
				}else{
					code = code.replace(">", "");
				}
				// The text before the first "&" is skipped and the set drops duplicates. The
				// example above yields {P0101, C0035}, with no fixed order inside the set.
				String[] a = code.split("&");
				Set<String> set = new HashSet<String>();
				for (int i = 1; i < a.length; i++)
					set.add(a[i]);
				// Every result resets the score and the five groups, so a second check does not
				// carry over earlier faults.
				fault_code = new StringBuffer();
				mark = 100;
				powertrainFaults = new ArrayList<Description>();
				chassisFaults = new ArrayList<Description>();
				bodyFaults = new ArrayList<Description>();
				networkFaults = new ArrayList<Description>();
				otherFaults = new ArrayList<Description>();
				// Codes are grouped by first letter in either case: P, C, B and U, with anything
				// else in the last group.
				for (String c : set) {
					if (c.startsWith("P") || c.startsWith("p")) {
						if (!powertrainFaults.contains(c)) {
							Description description = new Description();
							description.setFault_code(c);
							powertrainFaults.add(description);
						}
					} else if (c.startsWith("C") || c.startsWith("c")) {
						if (!chassisFaults.contains(c)) {
							Description description = new Description();
							description.setFault_code(c);
							chassisFaults.add(description);
						}
					} else if (c.startsWith("B") || c.startsWith("b")) {
						if (!bodyFaults.contains(c)) {
							Description description = new Description();
							description.setFault_code(c);
							bodyFaults.add(description);
						}
					} else if (c.startsWith("U") || c.startsWith("u")) {
						if (!networkFaults.contains(c)) {
							Description description = new Description();
							description.setFault_code(c);
							networkFaults.add(description);
						}
					} else {
						if (!otherFaults.contains(c)) {
							Description description = new Description();
							description.setFault_code(c);
							otherFaults.add(description);
						}
					}
				}

				// fault_code lists the codes, each with a trailing comma, in the order getFaultCode
				// hands out the descriptions: powertrain, body, network, chassis, other.
				for (List<Description> faults : Arrays.asList(powertrainFaults, bodyFaults,
						networkFaults, chassisFaults, otherFaults)) {
					for (Description description : faults) {
						fault_code.append(description.getFault_code() + ",");
					}
				}

				// With no codes the animation starts straight away with a score of 100. Otherwise
				// it waits for getFaultCode's server reply, which calls startAnimation itself.
				if (powertrainFaults.size() + chassisFaults.size()
						+ bodyFaults.size() + networkFaults.size()
						+ otherFaults.size() == 0) {
					startAnimation();
					tv_result.setText("100");
					tv_result.setTextSize(40);
				} else {
					getFaultCode();
				}
			}
		}
	};

	/**
	 * Called with 0, 20, 40, 60, 80 or 100; any other value is ignored. Each step stops the
	 * previous row's spinner, fills that row's list, lowers the score per fault and starts the
	 * next row's spinner. Rows are handled in the order powertrain, body, network, chassis, other.
	 */
	public void startRotate(int i) {
		switch (i) {
		case 0:
			iv_left_1.setImageResource(R.drawable.shaom_03);

			rotateAnimation1 = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			// An effectively endless repeat keeps the icon spinning until the next step cancels
			// it.
			rotateAnimation1.setRepeatCount(Integer.MAX_VALUE);
			rotateAnimation1.setDuration(1000);
			iv_left_1.startAnimation(rotateAnimation1);
			tv_right1.setText("正在扫描");
			break;
		case 20:
			rotateAnimation1.cancel();
			tv_text1.setTextColor(Color.BLACK);
			tv_right1.setVisibility(View.GONE);
			iv_right1.setVisibility(View.VISIBLE);
			if (powertrainFaults != null && powertrainFaults.size() > 0) {
				CarTestAdapter adapter = new CarTestAdapter(CarTestActivity.this);
				adapter.setmDatas(powertrainFaults);
				list1.setAdapter(adapter);
				for (Description c : powertrainFaults) {
					// Each powertrain fault costs 21 points; the display stops at 37, but mark
					// keeps falling. For example, four faults give 79, 58, 37 and then 16, and the
					// last still shows "37".
					mark = mark - 21;
					setColorbg(mark);
					if (mark < 37)
						tv_result.setText("37");
					else
						tv_result.setText(mark + "");
				}
				iv_left_1.setImageResource(R.drawable.shaom_02);
				iv_right1.setImageResource(R.drawable.shaom_xjt);
				list1.setVisibility(View.VISIBLE);
			} else {
				iv_left_1.setImageResource(R.drawable.shaom_01);
			}
			iv_left_2.setImageResource(R.drawable.shaom_03);

			rotateAnimation2 = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation2.setRepeatCount(Integer.MAX_VALUE);
			rotateAnimation2.setDuration(1000);
			iv_left_2.startAnimation(rotateAnimation2);
			tv_right2.setText("正在扫描");
			break;
		case 40:
			rotateAnimation2.cancel();
			tv_text2.setTextColor(Color.BLACK);
			tv_right2.setVisibility(View.GONE);
			iv_right2.setVisibility(View.VISIBLE);
			if (bodyFaults != null && bodyFaults.size() > 0) {
				CarTestAdapter adapter = new CarTestAdapter(CarTestActivity.this);
				adapter.setmDatas(bodyFaults);
				list2.setAdapter(adapter);
				for (Description c : bodyFaults) {
					// Each body fault costs 12 points; setColorbg re-colours the screen after
					// every deduction.
					mark = mark - 12;
					setColorbg(mark);
					if (mark < 37)
						tv_result.setText("37");
					else
						tv_result.setText(mark + "");
				}
				iv_left_2.setImageResource(R.drawable.shaom_02);
				iv_right2.setImageResource(R.drawable.shaom_xjt);
				list2.setVisibility(View.VISIBLE);
			} else {
				iv_left_2.setImageResource(R.drawable.shaom_01);
			}
			iv_left_3.setImageResource(R.drawable.shaom_03);

			rotateAnimation3 = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation3.setRepeatCount(Integer.MAX_VALUE);
			rotateAnimation3.setDuration(1000);
			iv_left_3.startAnimation(rotateAnimation3);
			tv_right3.setText("正在扫描");
			break;
		case 60:
			rotateAnimation3.cancel();
			tv_text3.setTextColor(Color.BLACK);
			tv_right3.setVisibility(View.GONE);
			iv_right3.setVisibility(View.VISIBLE);
			if (networkFaults != null && networkFaults.size() > 0) {
				CarTestAdapter adapter = new CarTestAdapter(CarTestActivity.this);
				adapter.setmDatas(networkFaults);
				list3.setAdapter(adapter);
				for (Description c : networkFaults) {
					// Each network fault costs 15 points.
					mark = mark - 15;
					setColorbg(mark);
					if (mark < 37)
						tv_result.setText("37");
					else
						tv_result.setText(mark + "");
				}
				iv_left_3.setImageResource(R.drawable.shaom_02);
				iv_right3.setImageResource(R.drawable.shaom_xjt);
				list3.setVisibility(View.VISIBLE);
			} else {
				iv_left_3.setImageResource(R.drawable.shaom_01);
			}
			iv_left_4.setImageResource(R.drawable.shaom_03);

			rotateAnimation4 = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation4.setRepeatCount(Integer.MAX_VALUE);
			rotateAnimation4.setDuration(1000);
			iv_left_4.startAnimation(rotateAnimation4);
			tv_right4.setText("正在扫描");
			break;
		case 80:
			rotateAnimation4.cancel();
			tv_text4.setTextColor(Color.BLACK);
			tv_right4.setVisibility(View.GONE);
			iv_right4.setVisibility(View.VISIBLE);
			if (chassisFaults != null && chassisFaults.size() > 0) {
				CarTestAdapter adapter = new CarTestAdapter(CarTestActivity.this);
				adapter.setmDatas(chassisFaults);
				list4.setAdapter(adapter);
				for (Description c : chassisFaults) {
					// Each chassis fault costs 12 points, the same as a body fault.
					mark = mark - 12;
					setColorbg(mark);
					if (mark < 37)
						tv_result.setText("37");
					else
						tv_result.setText(mark + "");
				}
				iv_left_4.setImageResource(R.drawable.shaom_02);
				iv_right4.setImageResource(R.drawable.shaom_xjt);
				list4.setVisibility(View.VISIBLE);
			} else {
				iv_left_4.setImageResource(R.drawable.shaom_01);
			}
			iv_left_5.setImageResource(R.drawable.shaom_03);

			rotateAnimation5 = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation5.setRepeatCount(Integer.MAX_VALUE);
			rotateAnimation5.setDuration(1000);
			iv_left_5.startAnimation(rotateAnimation5);
			tv_right5.setText("正在扫描");
			break;
		case 100:
			rotateAnimation5.cancel();
			// The last step also stops the car animation started in startAnimation, ending the
			// check.
			iv_qc2.clearAnimation();
			tv_text5.setTextColor(Color.BLACK);
			tv_right5.setVisibility(View.GONE);
			iv_right5.setVisibility(View.VISIBLE);
			if (otherFaults != null && otherFaults.size() > 0) {
				CarTestAdapter adapter = new CarTestAdapter(CarTestActivity.this);
				adapter.setmDatas(otherFaults);
				list5.setAdapter(adapter);
				for (Description c : otherFaults) {
					// Each fault in the last group costs 5 points.
					mark = mark - 5;
					setColorbg(mark);
					if (mark < 37)
						tv_result.setText("37");
					else
						tv_result.setText(mark + "");
				}
				iv_left_5.setImageResource(R.drawable.shaom_02);
				iv_right5.setImageResource(R.drawable.shaom_xjt);
				list5.setVisibility(View.VISIBLE);
			} else {
				iv_left_5.setImageResource(R.drawable.shaom_01);
			}

			// These message thresholds use >= while setColorbg uses >. A final mark of 80
			// therefore shows the "very good" message over the 60 to 80 colours.
			if (mark >= 80) {
				tv_info.setText("您的车辆状况很好");
			} else if (mark >= 60) {
				tv_info.setText("您的车辆要注意保养");
			} else {
				tv_info.setText("您的车存在重大故障，请立即检修您的车辆");
			}
			tv_start.setText("检测完成");
			break;

		}
	}

	/**
	 * Created on the main thread, so messages from both scan threads are handled there: what 1
	 * updates the bar and what 2 advances startRotate.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
			case 1:
				bar.setProgress((Integer) msg.obj);
				break;
			case 2:
				startRotate((Integer) msg.obj);
				break;
			}
		}
	};

	/**
	 * Shows the value in a toast, posts it as "vim" to the "get_vim" endpoint and only logs the
	 * reply.
	 */
	private void get_vim_code(String vim) {
		Toaster(vim);
		AjaxParams params = new AjaxParams();
		params.put("vim", vim);
		Logger(params.toString());
		HttpUtils.postAsyncHttp("get_vim", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						Logger(t.toString());
					}
				});
	}

	/**
	 * Posts the comma-joined codes to "get_obd". On success, descriptions are matched back to the
	 * groups by position. On failure, the start button's label is restored.
	 */
	private void getFaultCode() {
		if (fault_code != null && fault_code.length() > 0) {
			AjaxParams params = new AjaxParams();
			// Drops the trailing comma. For example, "P1,P2,B1," is sent as "P1,P2,B1".
			params.put("fault_code",
					fault_code.toString().substring(0, fault_code.length() - 1));
			Logger(params.toString());
			HttpUtils.postAsyncHttp("get_obd", params,
					new AjaxCallBack<Object>() {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							Logger(strMsg + "");
							tv_start.setText("开始检测");
						}

						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							Logger(t.toString());
							try {
								JSONObject object = new JSONObject(t.toString());
								src = object.getString("src");
								// The first and last characters of src are removed and the rest is
								// split on commas. Descriptions are assigned by offset in the
								// order the codes were sent. For example, with two powertrain
								// faults and one body fault, s1[0] and s1[1] go to powertrain and
								// s1[2] goes to body.
								String[] s1 = src.substring(1,
										src.length() - 1).split(
										",");
								if (powertrainFaults != null
										&& powertrainFaults.size() > 0) {
									for (int i = 0; i < powertrainFaults.size(); i++) {
										powertrainFaults.get(i).setDescription(
												s1[i]);
									}
								}
								if (bodyFaults != null && bodyFaults.size() > 0) {
									for (int i = 0; i < bodyFaults.size(); i++) {
										bodyFaults.get(i).setDescription(
												s1[powertrainFaults.size() + i]);
									}
								}
								if (networkFaults != null
										&& networkFaults.size() > 0) {
									for (int i = 0; i < networkFaults.size(); i++) {
										networkFaults
												.get(i)
												.setDescription(
														s1[powertrainFaults
																.size()
																+ i
																+ bodyFaults
																		.size()]);
									}
								}
								if (chassisFaults != null
										&& chassisFaults.size() > 0) {
									for (int i = 0; i < chassisFaults.size(); i++) {
										chassisFaults
												.get(i)
												.setDescription(
														s1[powertrainFaults
																.size()
																+ i
																+ bodyFaults
																		.size()
																+ networkFaults
																		.size()]);
									}
								}
								if (otherFaults != null && otherFaults.size() > 0) {
									for (int i = 0; i < otherFaults.size(); i++) {
										otherFaults
												.get(i)
												.setDescription(
														s1[powertrainFaults
																.size()
																+ i
																+ bodyFaults
																		.size()
																+ networkFaults
																		.size()
																+ chassisFaults
																		.size()]);
									}
								}
								// The animation starts only after descriptions are set, so the
								// lists startRotate shows already hold them.
								startAnimation();
								tv_result.setText("100");
								tv_result.setTextSize(40);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0;
		// status bar height read from the internal dimension resource
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks one of three colour sets: above 80, above 60, or anything lower. tv_result gets a
	 * plain colour in the top band and a round drawable in the other two.
	 */
	public void setColorbg(int d) {
		if (d > 80) {
			tv_bg.setBackgroundColor(getResources().getColor(R.color.blue));
			tv_result.setBackgroundColor(getResources().getColor(R.color.blue));
			title_layout.setBackgroundColor(getResources()
					.getColor(R.color.blue));
			iv_dlxt.setImageResource(R.drawable.tij_01);
			iv_csxt.setImageResource(R.drawable.tij_02);
			iv_dqsb.setImageResource(R.drawable.tij_03);
			iv_dpxt.setImageResource(R.drawable.tij_04);
			iv_qt.setImageResource(R.drawable.tij_05);
		} else if (d > 60) {
			tv_bg.setBackgroundColor(getResources().getColor(
					R.color.cartest60_80));
			tv_result.setBackgroundResource(R.drawable.round_img_60_80);
			title_layout.setBackgroundColor(getResources().getColor(
					R.color.cartest60_80));
			iv_dlxt.setImageResource(R.drawable.tij_001);
			iv_csxt.setImageResource(R.drawable.tij_002);
			iv_dqsb.setImageResource(R.drawable.tij_003);
			iv_dpxt.setImageResource(R.drawable.tij_004);
			iv_qt.setImageResource(R.drawable.tij_005);
		} else {
			tv_bg.setBackgroundColor(getResources().getColor(
					R.color.cartest37_60));
			tv_result.setBackgroundResource(R.drawable.round_img_0_60);
			title_layout.setBackgroundColor(getResources().getColor(
					R.color.cartest37_60));
			iv_dlxt.setImageResource(R.drawable.tij_1);
			iv_csxt.setImageResource(R.drawable.tij_2);
			iv_dqsb.setImageResource(R.drawable.tij_3);
			iv_dpxt.setImageResource(R.drawable.tij_4);
			iv_qt.setImageResource(R.drawable.tij_5);
		}
	}

	/**
	 * Sends the info command to the ffe1 characteristic and restarts the retry timer as type 3,
	 * which resends this command while vinm is still 0.
	 */
	private void sendVinOrder() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				tv_info.setText("正在识别车型");
			}
		});
		for (BluetoothGattCharacteristic i : gattCharacteristics) {
			mBluetoothGatt.setCharacteristicNotification(i, true);
			if ("0000ffe1-0000-1000-8000-00805f9b34fb".equals(i.getUuid()
					.toString())) {
				i.setValue("atinfo\r\n");
				mBluetoothGatt.writeCharacteristic(i);
			}
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (timecount != null) {
					timecount.cancel();
					timecount.setType(3);
					timecount.start();
				}
			}
		});
	}

	/**
	 * Looks up the fixed service, stores its characteristics and writes the notification-enable
	 * value to each descriptor. It then creates a new 20-second TimeCounter, ticking each second,
	 * as type 0. Later stages reuse that object by cancelling it, changing its type and restarting
	 * it.
	 */
	public void setEnable() {
		service = mBluetoothGatt.getService(UUID
				.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
		if (service != null) {
			gattCharacteristics = service.getCharacteristics();
			for (BluetoothGattCharacteristic i : gattCharacteristics) {
				Log.e("value", "charccteristic"
						+ i.getUuid().toString());
				for (BluetoothGattDescriptor j : i.getDescriptors()) {
					byte[] enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
					j.setValue(enable);
					mBluetoothGatt.writeDescriptor(j);
				}
			}
		} else {
			Log.e("value", "service is null");
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				timecount = new TimeCounter(20 * 1000, 1000);
				timecount.setType(0);
				timecount.start();
			}
		});
	}
	
	/**
	 * Writes the reset command to the ffe1 characteristic. The timer is restarted as type 1 once
	 * per characteristic, so the last restart sets the 20-second window.
	 */
	private void setFuwei(){
		for (BluetoothGattCharacteristic i : gattCharacteristics) {
			mBluetoothGatt.setCharacteristicNotification(i, true);
			if ("0000ffe1-0000-1000-8000-00805f9b34fb".equals(i.getUuid().toString())) {
					i.setValue("atz\r\n");
					mBluetoothGatt.writeCharacteristic(i);
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (timecount != null) {
						timecount.cancel();
						timecount.setType(1);
						timecount.start();
					}
				}
			});
		}
	}
	
	/**
	 * Sends the init command and restarts the timer as type 2. This runs both after a recognised
	 * reset and after an "UNABLE" init reply.
	 */
	private void sendCsh() {
		for (BluetoothGattCharacteristic i : gattCharacteristics) {
			mBluetoothGatt.setCharacteristicNotification(i, true);
			if ("0000ffe1-0000-1000-8000-00805f9b34fb".equals(i.getUuid().toString())) {
					i.setValue("atinl\r\n");
					mBluetoothGatt.writeCharacteristic(i);
			}
		}
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (timecount != null) {
					timecount.cancel();
					timecount.setType(2);
					timecount.start();
				}
			}
		});
	}

	/**
	 * type selects which stage is being watched: 0 enable, 1 reset, 2 init, 3 info. When time runs
	 * out, onFinish resends that stage's command if its marker is still 0. onTick only logs the
	 * seconds left.
	 */
	private class TimeCounter extends CountDownTimer {
		
		private int type;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// With no link, such as after destoryBlue, a timeout does nothing.
			if (mBluetoothGatt == null) {
				return;
			}
			if (type==0) {
				if (sn==0) {
					Log.e("value", "使能超时");
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							tv_info.setText("使能超时，自动再次使能");
						}
					});
					setEnable();
				}
			}else if(type==1){
				if (fw==0) {
					Log.e("value", "复位超时");
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							tv_info.setText("复位超时，自动再次复位");
						}
					});
					setFuwei();
				}
			}else if (type==2) {
				if (csh==0) {
					Log.e("value", "初始化超时");
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							tv_info.setText("初始化超时，自动再次初始化");
						}
					});
					sendCsh();
				}
			}else if (type==3) {
				if (vinm==0) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							tv_info.setText("获取vin码，自动再次获取");
						}
					});
					sendVinOrder();
				}
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (type==0) {
				Log.e("value","使能计时时"+millisUntilFinished/1000);
			}else if (type==1) {
				Log.e("value","复位计时时"+millisUntilFinished/1000);
			}else if (type==2) {
				Log.e("value","初始化计时时"+millisUntilFinished/1000);
			}else if (type == 3) {
				Log.e("value","vin码计时时"+millisUntilFinished/1000);
			}
		}
	}

	/**
	 * Sends a GET to "test" with the chosen vehicle_id. A successful reply is turned into
	 * "&"-joined codes and broadcast like a Bluetooth reply. A failure shows the message and
	 * restores the start button's label.
	 */
	private void initGprsData() {
		AjaxParams params=new AjaxParams();
		params.put("vehicle_id", vehicle_id);
		HttpUtils.getAsyncHttp("test", params, new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject object = new JSONObject(t);
					errorcode.setLength(0);
					// A reply with state 0 holds an info array. Each atdtcno is appended after an
					// '&', as the parser skips the text before the first '&' (the adapter's echo
					// in a Bluetooth reply). The text then goes through the same broadcast as a
					// Bluetooth reply, so both paths share parsing and scoring. The broadcast also
					// happens when state is not 0.
					if (object.getInt("state") == 0) {
						JSONArray array = new JSONArray(object.getString("info"));
						for (int i = 0; i < array.length(); i++) {
							String atdtcno = array.getJSONObject(i).getString("atdtcno");
							errorcode.append("&");
							errorcode.append(atdtcno);
						}
					}
					broadcastUpdate("com.wincrosoft.ACTION_DATA_AVAILABLE",
							errorcode.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toaster(strMsg);
				tv_start.setText("开始检测");
			};
		});
	}

}
