/*
 * Runs a BLE diagnostic screen: it scans for devices, connects over GATT, writes text commands to
 * characteristics of one fixed service and shows the vehicle readings that come back. The helper
 * listeners and runnables do the scanning, connecting and command sending on this activity's
 * package-private fields, mainly the two device lists, connected and mBluetoothGatt. Notification
 * chunks are assembled in mGattCallback, sent as a local broadcast, and parsed by
 * mGattUpdateReceiver into the text views. The scan button must be clicked before any scan result
 * arrives, since that click creates the lists.
 */
package com.lorletec.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙诊断
 */
public class SidaActivity extends Activity {

	private TextView scoreTextView;
	private TextView startTimeTv;// 油箱剩余油量
	private TextView endTime;
	private TextView useTime;
	private TextView youhao;
	private TextView yunsuTv;// 发动机负荷
	private TextView highSud;
	private TextView jijiansu;
	private TextView jishache;
	private TextView jijiasu;

	ImageView jianjiaoView;// 箭头
	ImageView rotateView;// 旋转图标
	/**
	 * 扫描时长
	 */
	private final int SCAN_PERIOD = 6000;

	/**
	 * Created while the activity is constructed on the main thread, so the delayed
	 * ScanFinishRunnable runs there too; onDestroy clears its queue.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * 蓝牙适配器
	 */
	BluetoothAdapter mBluetoothAdapter;

	/**
	 * Set when a scan starts; onDestroy checks it before stopping the scan.
	 */
	private boolean mScanning;

	/**
	 * 设备列表
	 */
	List<String> mDeviceList;
	/**
	 * Runs parallel to mDeviceList: entry i is the name of the device whose address is entry i
	 * there. Both lists are null until the scan button is first clicked.
	 */
	List<String> nameList;

	/**
	 * Holds the chunks that arrive after a chunk containing ">"; null means no frame is being
	 * collected.
	 */
	private StringBuffer buffer = null;

	/**
	 * Written by mGattCallback and read by ScanClickListener to choose between scanning and
	 * sending the init command.
	 */
	boolean connected = false;

	BluetoothGatt mBluetoothGatt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏

		setContentView(MResource.getIdByName(getApplication(), "layout",
				"activity_sida_main"));

		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();

		// Checks if Bluetooth is supported on the device.
		if (mBluetoothAdapter == null) {
			Toast.makeText(SidaActivity.this, "设备不支持蓝牙4.0", Toast.LENGTH_SHORT)
					.show();
			// Finishing and returning skip receiver registration and view setup when there is no
			// adapter.
			finish();
			return;
		}
		if (!mBluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// This only asks the user to turn Bluetooth on; onCreate continues without waiting for
			// the answer.
			startActivityForResult(enableBtIntent, 1);
		}

		// Registered here and unregistered in onDestroy; it receives the DATA_AVAILABLE broadcasts
		// sent by broadcastUpdate.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				mGattUpdateReceiver, makeGattUpdateIntentFilter());

		scoreTextView = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "score_tv"));
		scoreTextView.setText(getDsText("85分"));

		startTimeTv = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "start_time_tv"));
		endTime = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "end_time_tv"));
		useTime = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "use_time_tv"));
		youhao = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "youhao_tv"));
		yunsuTv = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "sudu_tv"));

		highSud = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "highest_sudu_tv"));

		jijiansu = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "jijiansu"));
		jishache = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "jishache"));
		jijiasu = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "jijiasu"));

		jianjiaoView = (ImageView) findViewById(MResource.getIdByName(
				getApplication(), "id", "jianjiao_view"));
		rotateView = (ImageView) findViewById(MResource.getIdByName(
				getApplication(), "id", "rotate_view"));
		
		rotateView.setOnClickListener(new ScanClickListener(SidaActivity.this));
		
		
		// 查看详情
		Button stopBtn = (Button) findViewById(MResource.getIdByName(
				getApplication(), "id", "stop"));

		// 设置监听器
		stopBtn.setOnClickListener(new CarCheckUpClickListener(SidaActivity.this));
	}

	// 显示字体大小
	private SpannableString getDsText(String num) {
		SpannableString ss = new SpannableString(num);
		AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(50, true);
		// Every character but the last gets 50 dp and the last gets 20 dp. For "85分" (length 3)
		// that is [0,2) at 50 dp and [2,3) at 20 dp. num must not be empty, or the first span
		// would end at -1.
		ss.setSpan(span1, 0, num.length() - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(20, true), num.length() - 1,
				num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	final void scanLeDevice(final boolean enable) {
		if (enable) {
			// Stops scanning after a pre-defined scan period.
			mHandler.postDelayed(new ScanFinishRunnable(SidaActivity.this), SCAN_PERIOD);
			// The stop is scheduled before the scan starts, so the scan ends SCAN_PERIOD ms (6 s)
			// later unless the handler queue is cleared.
			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}

	}

	BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, int rssi,
				byte[] scanRecord) {
			// onLeScan may be called off the main thread, so list updates and toasts are posted to
			// the UI thread, where ScanFinishRunnable also reads the lists.
			runOnUiThread(new Runnable() {
				public void run() {
					// Skips addresses already seen and devices with no name, and adds name and
					// address together so the two lists stay aligned. For example, repeated
					// adverts from one address add only one entry.
					if (!mDeviceList.contains(device.getAddress())
							&& device.getName() != null) {
						nameList.add(device.getName());
						Toast.makeText(getApplicationContext(),
								"扫描到设备" + device.getName(), Toast.LENGTH_SHORT)
								.show();
						mDeviceList.add(device.getAddress());
					}
				}
			});
		}
	};

	/**
	 * mGattUpdateReceiver has branches for ACTION_GATT_CONNECTED and ACTION_DATA_AVAILABLE; other
	 * actions in this filter are received and ignored.
	 */
	private static IntentFilter makeGattUpdateIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.wincrosoft.ACTION_GATT_CONNECTED");
		intentFilter
				.addAction("com.wincrosoft.ACTION_GATT_DISCONNECTED");
		intentFilter
				.addAction("com.wincrosoft.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.wincrosoft.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.wincrosoft.EXTRA_DATA");
		return intentFilter;
	}

	final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@SuppressLint("NewApi")
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
				int newState) {
			// 2 and 0 are the BluetoothProfile connected and disconnected states; any other state
			// leaves connected unchanged.
			if (newState == 2) {
				connected = true;
				// Uses the shared field, not the gatt parameter. The result arrives in
				// onServicesDiscovered, which sends the init command.
				mBluetoothGatt.discoverServices();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "连接成功",
								Toast.LENGTH_SHORT).show();
					}
				});
			} else if (newState == 0) {
				connected = false;
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "连接断开",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		@SuppressLint("NewApi")
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// On success, writes the same init text as ScanClickListener to a characteristic of
			// the fixed service. It then reads that characteristic and enables notification so
			// that onCharacteristicChanged receives the replies.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				BluetoothGattService service = mBluetoothGatt
						.getService(
								UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
				if (service == null) {
					return;
				}
				List<BluetoothGattCharacteristic> gattCharacteristics = service
						.getCharacteristics();
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					if (gattCharacteristic.setValue("atinl\r\n")) {
						if (mBluetoothGatt
								.writeCharacteristic(gattCharacteristic)) {
							mBluetoothGatt.readCharacteristic(gattCharacteristic);
							mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "初始化数据已发送",
											Toast.LENGTH_SHORT).show();
								}
							});
							// Stops after the first successful write, so only one characteristic
							// gets the command.
							break;
						}
					} else {
						Toast.makeText(getApplicationContext(), "写入失败",
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic) {
			// Each chunk is decoded with the platform default charset and handled as a small state
			// machine. A chunk containing ECU triggers the follow-up command, and a ">" chunk with
			// no buffer opens one. Later chunks are appended until one containing ">" closes the
			// frame.
			byte[] tmpbuf = characteristic.getValue();
			String shuju = new String(tmpbuf);
			Log.e("value", shuju);
			if (shuju.contains("ECU")) {
				List<BluetoothGattCharacteristic> gattCharacteristics = mBluetoothGatt
						.getService(
								UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"))
						.getCharacteristics();
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					// Sends the follow-up command to the first characteristic that accepts the
					// write, as onServicesDiscovered does.
					if (gattCharacteristic.setValue("atbdat\r\n")) {
						if (mBluetoothGatt
								.writeCharacteristic(gattCharacteristic)) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "指令已发送",
											Toast.LENGTH_SHORT).show();
								}
							});
							break;
						}
					} else {
						Toast.makeText(getApplicationContext(), "写入失败",
								Toast.LENGTH_SHORT).show();
					}

				}
			} else if (shuju.contains(">") && buffer == null) {
				// The opening chunk itself is not stored; only the chunks after it are collected.
				buffer = new StringBuffer();
			} else if (buffer != null) {
				buffer.append(shuju);
				// lastIndexOf gives -1 when there is no "$", so the +1 keeps the whole buffer. For
				// "ab$VBAT:12;RPM:800>" the data is "VBAT:12;RPM:800>".
				if (shuju.contains(">")) {
					// 取最后一个 "$" 之后的数据
					String data = buffer.substring(buffer.toString()
							.lastIndexOf("$") + 1);
					Log.e("shuju", data);
					broadcastUpdate("com.wincrosoft.ACTION_DATA_AVAILABLE",
							data);
					// Reset so that the next ">" chunk starts a new frame.
					buffer = null;
				}
			}

		}

	};

	private void broadcastUpdate(final String action, final String data) {
		final Intent intent = new Intent(action);
		intent.putExtra("com.wincrosoft.EXTRA_DATA", data);
		// A local broadcast stays inside this app and is delivered to mGattUpdateReceiver on the
		// main thread.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
		@SuppressLint("NewApi")
		@Override
		public void onReceive(Context context, final Intent intent) {

			final String action = intent.getAction();
			if ("com.wincrosoft.ACTION_GATT_CONNECTED".equals(action)) {
				Toast.makeText(getApplicationContext(), "已连接",
						Toast.LENGTH_SHORT).show();
			} else if ("com.wincrosoft.ACTION_DATA_AVAILABLE".equals(action)) {
				runOnUiThread(new Runnable() {
					public void run() {
						// Clearing the endless spin ends it, which fires RotateEndListener and
						// turns the arrow to its resting angle.
						jianjiaoView.clearAnimation();
						Calendar date = Calendar.getInstance();
						// Shows when the data arrived. Calendar.HOUR is the 12-hour clock hour and
						// minutes are not padded, so 14:05 shows as 2:5.
						jijiasu.setText(date.get(Calendar.HOUR)+":"+date.get(Calendar.MINUTE));
						String buffer[] = intent
								.getStringExtra("com.wincrosoft.EXTRA_DATA").split(";");
						
						// Each ";"-separated segment goes to the view for the first key it
						// contains, checked in this order, and a matched segment needs a colon.
						// For example, "RPM:800" puts 800 into jishache. Which view shows which
						// value is set here, not by the field names.
						for (String _buffer : buffer) {
							if (_buffer.contains("VBAT"))
								youhao.setText("电瓶电压："
										+ _buffer.split(":")[1] + "V");
							else if (_buffer.contains("RPM"))
								jishache.setText("转速："
										+ _buffer.split(":")[1]);
							else if (_buffer.contains("SPD"))
								jijiansu.setText("车速："
										+ _buffer.split(":")[1]+"km/h");
							else if (_buffer.contains("TP"))
								endTime.setText("节气门开度："
										+ _buffer.split(":")[1] + "%");
							else if (_buffer.contains("LOD"))
								yunsuTv.setText("发动机负荷："
										+ _buffer.split(":")[1] + "%");
							else if (_buffer.contains("ECT"))
								highSud.setText("水温："
										+ _buffer.split(":")[1] + "C");
							else if (_buffer.contains("FLI"))
								startTimeTv.setText("油箱剩余油量："
										+ _buffer.split(":")[1] + "%");
							else if (_buffer.contains("MPH"))
								useTime.setText("瞬时油耗："
										+ _buffer.split(":")[1] + "/h");
						}
					}
				});
			}
		}
	};
	

	/**
	 * 释放BLE连接资源
	 */
	@SuppressLint("NewApi")
	public void close() {
		// Returning on null and clearing the field afterwards make a second call do nothing.
		if (mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.close();
		mBluetoothGatt = null;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending ScanFinishRunnable so it cannot run on a destroyed activity.
		mHandler.removeCallbacksAndMessages(null);
		if (mScanning) {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mGattUpdateReceiver);
		// Releases the GATT connection last, after scanning and the receiver are stopped.
		close();
	}
	
	/**
	 * The scan spin animation, set by ScanClickListener with RotateEndListener attached.
	 */
	Animation operatingAnim;

}
