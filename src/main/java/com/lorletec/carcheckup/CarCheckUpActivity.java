/*
 * Runs a Bluetooth LE car check-up screen. A start click either scans for devices, after which
 * ScanTimeoutTask stops the scan and connects or offers a choice, or, when already connected,
 * writes the "atinl" command to the service with the fixed UUID. The GATT callbacks send that same
 * command after service discovery, request codes with "atdtc" once a reply contains "ECU", and
 * collect replies between ">" prompts. The collected text is broadcast locally to
 * mGattUpdateReceiver, which splits it into codes, deducts points from mark, shows a score and
 * verdict, and refills the list adapter. mDeviceList and nameList are parallel lists that the
 * other two classes read by index.
 */
package com.lorletec.carcheckup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorletec.adapter.CarCheckUpAdapter;
import com.lorletec.bean.Groups;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.view.MyExpandableListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CarCheckUpActivity extends BaseActivity {

	private MyExpandableListView mList;
	private LinearLayout mStart;

	private CarCheckUpAdapter adapter;

	private TextView tv_fs, tv_jc;
	TextView tv_sm;
	private ImageView iv_sm;

	/**
	 * Maps each group position 0 to 4, in the order initData adds the groups, to its list of
	 * codes. The receiver refills this same map and hands it back to the adapter.
	 */
	private Map<Integer, List<String>> mChilds;

	private TranslateAnimation animation;

	/**
	 * Package-private, as are mBluetoothGatt, mDeviceList, tv_sm, nameList and mGattCallback,
	 * because ScanTimeoutTask and DeviceSelectListener read and assign them directly.
	 */
	BluetoothAdapter mBluetoothAdapter;
	private boolean mScanning;
	private boolean connected = false;
	/**
	 * Delay in milliseconds before ScanTimeoutTask stops the scan and acts on the devices found.
	 */
	private final int SCAN_PERIOD = 6000;
	BluetoothGatt mBluetoothGatt;
	List<String> mDeviceList;

	/**
	 * Starts at 100. onReceive only subtracts from it, and each accepted start click sets it back
	 * to 100.
	 */
	private int mark = 100;
	/**
	 * Null means no reply is being collected. The first chunk containing ">" creates it, and the
	 * next chunk containing ">" completes and clears it.
	 */
	private StringBuffer buffer = null;

	@Override
	public int bindLayout() {
		return R.layout.activity_carcheckup;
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
		mList = (MyExpandableListView) findViewById(R.id.mList);
		mStart = (LinearLayout) findViewById(R.id.mStart);

		tv_fs = (TextView) findViewById(R.id.tv_fs);
		tv_jc = (TextView) findViewById(R.id.tv_jc);
		tv_sm = (TextView) findViewById(R.id.tv_sm);

		iv_sm = (ImageView) findViewById(R.id.iv_sm);

		mStart.setOnClickListener(this);
	}

	@Override
	public void doBusiness(Context mContext) {
		// If there is no adapter, only a toast is shown and setup continues. A disabled adapter
		// triggers an enable request with request code 1. The receiver is registered here and
		// unregistered in onDestroy.
		final BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(mContext.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
		} else if (!mBluetoothAdapter.isEnabled()) {
			Intent EnableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(EnableBtIntent, 1);
		}

		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wincrosoft.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.wincrosoft.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.wincrosoft.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.wincrosoft.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.wincrosoft.EXTRA_DATA");
		LocalBroadcastManager.getInstance(this).registerReceiver(mGattUpdateReceiver, intentFilter);
		initData(mContext);

	}

	/**
	 * Seeds the adapter with five zero-count groups and an empty child map so the list shows
	 * before any check has run.
	 */
	private void initData(Context mContext) {
		List<Groups> mGroup = new ArrayList<Groups>();
		Groups g1 = new Groups(0, "动力系统", 0);
		Groups g2 = new Groups(0, "车身系统", 0);
		Groups g3 = new Groups(0, "电气设备", 0);
		Groups g4 = new Groups(0, "底盘系统", 0);
		Groups g5 = new Groups(0, "其他", 0);
		mGroup.add(g1);
		mGroup.add(g2);
		mGroup.add(g3);
		mGroup.add(g4);
		mGroup.add(g5);

		mChilds = new HashMap<Integer, List<String>>();

		adapter = new CarCheckUpAdapter(mContext);
		adapter.setmGroups(mGroup);
		adapter.setmChilds(mChilds);
		mList.setAdapter(adapter);

	}

	/**
	 * Each enabling call posts a new ScanTimeoutTask on a Handler for the calling thread, so the
	 * scan ends SCAN_PERIOD ms later whether or not anything was found.
	 */
	private void scanLeDevice(final boolean enable) {
		if (enable) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new ScanTimeoutTask(this), SCAN_PERIOD);
			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	public static final int MIN_CLICK_DELAY_TIME = 1000;
	private long lastClickTime = 0;// 点击时间

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.mStart:
			if (mBluetoothAdapter == null) {
				Toast.makeText(this, "设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
				break;
			}
			// The adapter's start flag is set and refreshed on every click, even one the debounce
			// below then ignores.
			adapter.setmStart(true);
			adapter.notifyDataSetChanged();
			long currentTime = Calendar.getInstance().getTimeInMillis();// 当前系统时间
			// Only clicks more than MIN_CLICK_DELAY_TIME apart are accepted. With the last
			// accepted click at 10000 ms, a click at 10800 (800 ms) is ignored and one at 11001 is
			// accepted.
			if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
				lastClickTime = currentTime;// 重置点击时间

				tv_jc.setText("正在检测");
				// Slides iv_sm across the screen width every 2 s, repeating until the receiver
				// cancels it once results arrive.
				animation = new TranslateAnimation(0.0f, getsWidth(), 0.0f, 0.0f);
				animation.setDuration(2000);
				animation.setRepeatCount(Integer.MAX_VALUE);
				iv_sm.startAnimation(animation);

				// Fresh lists for each run, so results from an earlier scan cannot leak into the
				// index mapping that the dialog and listener rely on.
				mDeviceList = new ArrayList<String>();
				nameList = new ArrayList<String>();
				mark = 100;
				// An existing connection reuses mBluetoothGatt and sends the init command
				// directly, because service discovery will not fire again to do it.
				if (connected) {
					tv_sm.setText("正在初始化");
					tv_sm.setCompoundDrawables(null, null, null, null);
					BluetoothGattService mService = mBluetoothGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
					if (mService == null) {
						break;
					}
					List<BluetoothGattCharacteristic> gattCharacteristics = mService.getCharacteristics();
					// Writes to the first characteristic whose write is accepted, then reads it,
					// enables notifications on it and stops looping. Characteristics that refuse
					// the value only change the status text.
					for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
						if (gattCharacteristic.setValue("atinl\r\n")) {
							if (mBluetoothGatt.writeCharacteristic(gattCharacteristic)) { // 开始初始化
								mBluetoothGatt.readCharacteristic(gattCharacteristic);
								mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
									}
								});
								break;
							}
						} else {
							tv_sm.setText("写入失败");
						}
					}

				} else {
					scanLeDevice(true);
				}
			}
			break;
		}
	}

	List<String> nameList;
	BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Updates run on the UI thread. Addresses are deduplicated, and nameless devices are
			// skipped entirely, so both lists always grow together and stay aligned by index.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (!mDeviceList.contains(device.getAddress())) {
						if (device.getName() != null) {
							nameList.add(device.getName());
							tv_sm.setText("扫描到设备" + device.getName());
							mDeviceList.add(device.getAddress());
						}
					}
				}
			});
		}
	};

	final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tv_sm.setText("正在连接");
				}
			});
			// On connect, discovery is started and onServicesDiscovered sends the init command.
			// The status text shown here changes after 1 s only if nothing has replaced it
			// meanwhile, so a newer status is not overwritten.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				connected = true;
				mBluetoothGatt.discoverServices();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_sm.setText("连接成功");
						tv_sm.postDelayed(new Runnable() {
							@Override
							public void run() {
								if ("连接成功".equals(tv_sm.getText().toString())) {
									tv_sm.setText("正在初始化");
								}
							}
						}, 1000);
					}
				});

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				connected = false;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						tv_sm.setText("连接断开");
					}
				});

			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// Same init write as the connected branch of widgetClick, but with a success status
			// that moves on to the checking text after 1 s if unchanged.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				BluetoothGattService mService = mBluetoothGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
				if (mService == null) {
					return;
				}
				List<BluetoothGattCharacteristic> gattCharacteristics = mService.getCharacteristics();
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					if (gattCharacteristic.setValue("atinl\r\n")) {
						if (mBluetoothGatt.writeCharacteristic(gattCharacteristic)) { // 开始初始化
							mBluetoothGatt.readCharacteristic(gattCharacteristic);
							mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									tv_sm.setText("初始化成功");
									tv_sm.postDelayed(new Runnable() {
										@Override
										public void run() {
											if ("初始化成功".equals(tv_sm.getText().toString())) {
												tv_sm.setText("正在检测");
											}
										}
									}, 1000);
								}
							});
							break;
						}
					} else {
						tv_sm.setText("写入失败");
					}
				}
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			byte[] value = characteristic.getValue();
			String readMsg = new String(value);
			Log.e("value", readMsg);
			// A reply containing "ECU" is taken as the end of init, and the code request
			// "atdtc\r\n" is written to the first characteristic that accepts it.
			if (readMsg.contains("ECU")) {
				BluetoothGattService mService = mBluetoothGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
				List<BluetoothGattCharacteristic> gattCharacteristics = mService.getCharacteristics();
				for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
					if (gattCharacteristic.setValue("atdtc\r\n")) {
						if (mBluetoothGatt.writeCharacteristic(gattCharacteristic)) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
								}
							});
							break;
						}
					} else {
						tv_sm.setText("写入失败");
					}
				}
			} else {
				// 收到 > 后开始缓存，再次收到 > 时取最后一个 $ 之后的数据
				if (readMsg.contains(">") && buffer == null) {
					// The chunk that opens collection is itself dropped. With chunks ">",
					// "x$&P0101" and "\n\r>", the buffer becomes "x$&P0101\n\r>", and the text
					// after the last "$" is "&P0101\n\r>".
					buffer = new StringBuffer();
				} else if (buffer != null) {
					buffer.append(readMsg);
					if (readMsg.contains(">")) {
						String shuju = buffer.substring(buffer.toString().lastIndexOf("$") + 1);
						Log.e("shuju", shuju);
						broadcastUpdate("com.wincrosoft.ACTION_DATA_AVAILABLE", shuju);
						buffer = null;
					}
				}
			}
		}
	};

	/**
	 * Sends through LocalBroadcastManager, so only this app's receivers, here mGattUpdateReceiver,
	 * get the result.
	 */
	private void broadcastUpdate(final String action, String result) {
		final Intent intent = new Intent(action);
		intent.putExtra("com.wincrosoft.EXTRA_DATA", result);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mGattUpdateReceiver);
		super.onDestroy();
	}

	private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, final Intent intent) {
			final String action = intent.getAction();
			if ("com.wincrosoft.ACTION_GATT_CONNECTED".equals(action)) {
				tv_sm.setText("已连接");
			} else if ("com.wincrosoft.ACTION_DATA_AVAILABLE".equals(action)) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						String shuju = intent.getStringExtra("com.wincrosoft.EXTRA_DATA");
						// The prompt is stripped and the text is split on "&". Element 0 is
						// skipped, so only text after the first "&" counts as codes:
						// "&P0101&C0035" gives P0101 and C0035.
						shuju = shuju.replace("\n\r>", "");
						String[] split = shuju.split("&");
						List<String> cuowu = new ArrayList<String>();
						for (int i = 1; i < split.length; i++) {
							cuowu.add(split[i]);
						}
						List<String> dongli = new ArrayList<String>();
						List<String> chedi = new ArrayList<String>();
						List<String> cheshen = new ArrayList<String>();
						List<String> dianqi = new ArrayList<String>();
						List<String> qita = new ArrayList<String>();
						// 按故障码首字母分类并扣分
						for (String s : cuowu) {
							if (s.startsWith("P") || s.startsWith("p")) {
								if (!dongli.contains(s)) {
									mark -= 21;
									dongli.add(s);
								}
							} else if (s.startsWith("C") || s.startsWith("c")) {
								if (!chedi.contains(s)) {
									mark -= 10;
									chedi.add(s);
								}
							} else if (s.startsWith("B") || s.startsWith("b")) {
								if (!cheshen.contains(s)) {
									mark -= 12;
									cheshen.add(s);
								}
							} else if (s.startsWith("U") || s.startsWith("u")) {
								if (!dianqi.contains(s)) {
									mark -= 15;
									dianqi.add(s);
								}
							} else {
								if (!qita.contains(s)) {
									mark -= 5;
									qita.add(s);
								}
							}
							// 判断总分
							if (mark < 37) {
								tv_fs.setText("37");
							} else {
								tv_fs.setText(mark + "");
							}
						}
						ImageView iv_bg = (ImageView) findViewById(R.id.iv_bg);
						// Verdict bands: 80 and above, 60 to 79, and below 60. The 69 from the
						// example above falls in the middle band.
						if (mark >= 80) {
							iv_bg.setImageResource(R.drawable.lanse_s);
							Drawable drawable = getResources().getDrawable(R.drawable.pinfen_hg);
							// 这一步必须要做,否则不会显示.
							drawable.setBounds(0, 0, 100, 100);
							tv_sm.setCompoundDrawables(drawable, null, null, null);
							tv_sm.setText("您的车辆状况很好");
						} else if (mark >= 60) {
							iv_bg.setImageResource(R.drawable.huangse_s);
							tv_sm.setText("您的车辆要注意保养");
						} else {
							iv_bg.setImageResource(R.drawable.hongse_s);
							Drawable drawable = getResources().getDrawable(R.drawable.pinfen_kuqi);
							// 这一步必须要做,否则不会显示.
							drawable.setBounds(0, 0, 100, 100);
							tv_sm.setCompoundDrawables(drawable, null, null, null);
							tv_sm.setText("您的车存在重大故障，请立即检修您的车辆");
						}
						// The keys must match the order of the groups built below, because the
						// adapter pairs group position with map key.
						mChilds.put(0, dongli);
						mChilds.put(1, cheshen);
						mChilds.put(2, dianqi);
						mChilds.put(3, chedi);
						mChilds.put(4, qita);
						List<Groups> mGroups = new ArrayList<Groups>();
						Groups g1 = new Groups(dongli.size(), "动力系统", dongli.size());
						Groups g2 = new Groups(cheshen.size(), "车身系统", cheshen.size());
						Groups g3 = new Groups(dianqi.size(), "电气设备", dianqi.size());
						Groups g4 = new Groups(chedi.size(), "底盘系统", chedi.size());
						Groups g5 = new Groups(qita.size(), "其他", qita.size());
						mGroups.add(g1);
						mGroups.add(g2);
						mGroups.add(g3);
						mGroups.add(g4);
						mGroups.add(g5);
						adapter.setmChilds(mChilds);
						adapter.setmGroups(mGroups);
						adapter.setOK(true);
						adapter.setmStart(false);
						adapter.notifyDataSetChanged();
						// Stops the repeating sweep started by the accepted click.
						animation.cancel();
					}
				});
			}
		}
	};

}
