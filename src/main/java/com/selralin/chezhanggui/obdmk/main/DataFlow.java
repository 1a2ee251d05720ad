/*
 * Shows seven engine readings taken from a Bluetooth LE adapter in a list screen. begainCheck
 * scans for 3 s and then offers the found devices in a dialog. The chosen device is connected, its
 * services are discovered, and notifications are enabled one descriptor at a time. After that,
 * "atz" is written. Once that reply ends with ">", a fixed loop of seven commands begins, and each
 * reply triggers the next command. GATT callbacks fill shared StringBuffers and stage flags.
 * Parsed values go into fixed rows of list on the UI thread, and onStop tears the connection down
 * and clears that state.
 */
package com.selralin.chezhanggui.obdmk.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selralin.chezhanggui.R;
import com.selralin.chezhanggui.baselibrary.baselibrary.BaseActivity;
import com.selralin.chezhanggui.obdmk.adapter.DataFlowAdapter;
import com.selralin.chezhanggui.obdmk.bean.DataFlowBean;
import com.selralin.chezhanggui.obdmk.bean.Description;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The Activity is also the GATT client, so every connection, buffer and stage flag lives in its
 * fields and is shared between the UI thread and the Bluetooth callbacks.
 */
public class DataFlow extends BaseActivity
{
	
	//标题返回键
   private ImageView title_model_back;
   //标题模块名称
   private TextView title_model_name;
   //数据流Listview
   private ListView listview_dataflow;
   //数据流列表
   private ArrayList<DataFlowBean> list;
   /**
    * Created once in initDataFlow; later refreshes go through setList and notifyDataSetChanged on
    * the UI thread.
    */
   private DataFlowAdapter dataFlowAdapter;
	
	/**
	 * Set only when the user picks a device from the scan dialog, and nulled again by destoryBlue,
	 * so the send methods must not run before a connection exists.
	 */
	BluetoothGatt mBluetoothGatt;
	BluetoothAdapter mBluetoothAdapter;
	private String shuju;
	private StringBuffer fault_code;
	/**
	 * Collects every notification's text; it is created in begainCheck and only read by the
	 * initialisation branch and the log.
	 */
	private StringBuffer sb = null;
	/**
	 * Collects the text of one data-loop reply until it ends with ">". It is replaced by an empty
	 * buffer as soon as one reply is parsed, and appending is skipped while it is null.
	 */
	private StringBuffer datacode = null;
	private StringBuffer buffer = null;

	/**
	 * Collects replies until the reset answer is complete, then is set to null so later
	 * notifications are no longer added to it.
	 */
	private StringBuffer reset;
	private List<Description> descriptionList1;
	private List<Description> descriptionList2;
	private List<Description> descriptionList3;
	private List<Description> descriptionList4;
	private List<Description> descriptionList5;
	
	private String src;
	private boolean connected;
	/**
	 * Becomes 1 after any descriptor write succeeds; a failed last write still sends the reset
	 * only if an earlier one succeeded.
	 */
	private int sn = 0;
	private int fw = 0;
	private int csh = 0;
	private int vinm = 0;
	private int gzm = 0;
	/**
	 * Together with isReset, this picks how onCharacteristicChanged reads a notification: reset
	 * stage while isReset is false, data loop once both are true.
	 */
	private Boolean isInit = false;
	private Boolean isReset = false;
	private Boolean isSn = false;

	private AlertDialog alertDialog;
	/**
	 * Addresses found by the scan, kept index-aligned with nameList so a dialog position picks the
	 * matching address.
	 */
	List<String> mDeviceList;
	String address;
	List<String> nameList;
	private boolean mScanning;
	//3s 后自动关闭扫描；
	private final int SCAN_PERIOD = 3000;
	// 当前在用的服务；
	private BluetoothGattService service;
	private List<BluetoothGattService> listservice;
	private List<BluetoothGattCharacteristic> gattCharacteristics;
	/**
	 * Descriptors still to be enabled, written one per onDescriptorWrite callback and consumed
	 * from the front.
	 */
	private List<BluetoothGattDescriptor> pendingDescriptors;
	@Override
	public int bindlayout()
	{
		return R.layout.obdmk_activity_data_flow;
	}
	
	/**
	 * Order matters: the rows must exist before any reply is parsed, and the adapter must be
	 * checked before scanning; initDataFlow also uses listview_dataflow, so initViews must already
	 * have run.
	 */
	@Override
	public void init()
	{
		initDataFlow();
	
		prepareDo();
		begainCheck();
	}
	@Override
	public void initViews(Bundle savedInstanceState, ViewDataBinding mBinding)
	{
		listview_dataflow = (ListView) findViewById(R.id.listview_dataflow);
		//标题返回键
		title_model_back = (ImageView) findViewById(R.id.title_model_back);
		//标题返回键设置监听
		title_model_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				
			}
		});
		//标题模块名称
		title_model_name = (TextView) findViewById(R.id.title_model_name);
		//标题模块名称设置
		title_model_name.setText("数据流");
	}
	
	/**
	 * Builds the seven placeholder rows. Their positions are fixed: onCharacteristicChanged writes
	 * results by index 0 to 6, so reordering or inserting rows here changes which row each reply
	 * lands in.
	 */
	private void initDataFlow()
	{
		list = new ArrayList<DataFlowBean>();
		DataFlowBean bean = new DataFlowBean();
		bean.setDanwei("V");
		bean.setJiancexiangmu("氧传感器");
		bean.setJiancezhi("未知");
		bean.setZhengchangfanweizhi("----");
		
		DataFlowBean bean2 = new DataFlowBean();
		bean2.setDanwei("%");
		bean2.setJiancexiangmu("节气门开度");
		bean2.setJiancezhi("未知");
		bean2.setZhengchangfanweizhi("----");
		
		DataFlowBean bean3 = new DataFlowBean();
		bean3.setDanwei("V");
		bean3.setJiancexiangmu("蓄电池电压");
		bean3.setJiancezhi("未知");
		bean3.setZhengchangfanweizhi("----");
		
		DataFlowBean bean4 = new DataFlowBean();
		bean4.setDanwei("℃");
		bean4.setJiancexiangmu("冷却液温度传感器");
		bean4.setJiancezhi("未知");
		bean4.setZhengchangfanweizhi("----");
		
		DataFlowBean bean5 = new DataFlowBean();
		bean5.setDanwei("RPM");
		bean5.setJiancexiangmu("曲轴转角传感器");
		bean5.setJiancezhi("未知");
		bean5.setZhengchangfanweizhi("----");
		
		DataFlowBean bean6 = new DataFlowBean();
		bean6.setDanwei("%");
		bean6.setJiancexiangmu("发动机负荷（A/N）");
		bean6.setJiancezhi("未知");
		bean6.setZhengchangfanweizhi("----");
		
		DataFlowBean bean7 = new DataFlowBean();
		bean7.setDanwei("kPa");
		bean7.setJiancexiangmu("大气压力传感器");
		bean7.setJiancezhi("未知");
		bean7.setZhengchangfanweizhi("----");
		list.add(bean);
		list.add(bean2);
		list.add(bean3);
		list.add(bean4);
		list.add(bean5);
		list.add(bean6);
		list.add(bean7);
		// On a repeat call the existing adapter is kept and only given the new list.
		if (dataFlowAdapter == null)
		{
			dataFlowAdapter = new DataFlowAdapter(list, DataFlow.this);
			listview_dataflow.setAdapter(dataFlowAdapter);
		}
		else
		{
			dataFlowAdapter.setList(list);
			dataFlowAdapter.notifyDataSetChanged();
		}

	}
	@Override
	public void click(int vID)
	{
		
	}
	
	@Override
	public void getIntentData(Intent intent)
	{
		
	}
	/**
	 * Gets the BLE adapter that scanLeDevice and destoryBlue rely on; when it is null the later
	 * scan simply returns.
	 */
	public  void prepareDo()
	{
		// 如果蓝牙未开启则请求开启；
		
		
		mBluetoothAdapter = ((BluetoothManager) mContext
				.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		if (mBluetoothAdapter == null)
		{
			alertMsg("设备不支持蓝牙4.0");
			return;
			
		}
		// The enable request is only started, not awaited, so a scan begun right after may run
		// before Bluetooth is on.
		if (!mBluetoothAdapter.isEnabled())
		{
			Intent intentOpenBluetooth = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(intentOpenBluetooth, 1);
		}
		
		LocalBroadcastManager.getInstance(mContext);
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.wincrosoft.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.wincrosoft.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.wincrosoft.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.wincrosoft.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.wincrosoft.EXTRA_DATA");
		
	}
	
	/**
	 * Restarts a session: both stage flags go back to the reset stage, any earlier GATT is closed,
	 * and fresh device lists and buffers are made, because the callbacks append only to non-null
	 * buffers.
	 */
	public void begainCheck()
	{
		isInit = false;
		isReset = false;
		destoryBlue();
		mDeviceList = new ArrayList<String>();
		nameList = new ArrayList<String>();
		
		buffer = new StringBuffer();
		datacode = new StringBuffer();
		sb = new StringBuffer();
		reset = new StringBuffer();

		// connected is set by onConnectionStateChange and cleared by destoryBlue, so right after
		// the teardown above this is normally false.
		if (!connected)
		{
			scanLeDevice(true);
			
		} else
		{
			alertMsg("当前设备已连接蓝牙");
		}

	}


	/**
	 * Returns at once when no GATT exists, so in that case the scan is not stopped here; otherwise
	 * it disconnects and closes before dropping the reference.
	 */
	public void destoryBlue()
	{
		if (mBluetoothGatt == null)
		{
			return;
		}
		connected = false;
		mBluetoothGatt.disconnect();
		mBluetoothGatt.close();
		mBluetoothGatt = null;
		if (mBluetoothAdapter == null)
		{
			return;
		}
		mBluetoothAdapter.stopLeScan(mLeScanCallback);
		
	}
	/**
	 * Keeps at most one alert on screen by dismissing the one still showing before building the
	 * new one.
	 */
	final void alertMsg(final String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		if (alertDialog != null && alertDialog.isShowing())
		{
			alertDialog.dismiss();
		}
		alertDialog = builder.setMessage(msg).create();
		alertDialog.show();
		
	}
	
	/**
	 * Scan results are collected here and shown only when the timer posted in scanLeDevice fires.
	 */
	BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback()
	{

		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				final byte[] scanRecord)
		{
			final List<String> devices = mDeviceList;
			final List<String> names = nameList;
			// Skips unnamed devices and repeated addresses; names and addresses are appended in
			// pairs so both lists keep the same index. After huiFu both lists are null and late
			// results are ignored.
			if (devices != null && names != null && !devices.contains(device.getAddress())
					&& device.getName() != null)
			{
				names.add(device.getName());
				devices.add(device.getAddress());
				Log.e("value", "扫描成功！" + names.toString());
			}
			
		}
		
	};
	
	/**
	 * These callbacks arrive off the UI thread, which is why every dialog or list change below is
	 * posted with runOnUiThread.
	 */
	final BluetoothGattCallback mGattCallback = new BluetoothGattCallback()
	{
		
		// This runs once for every descriptor written in setEnable. The next descriptor is
		// written from here, and the reset is sent after the last one.
		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status)
		{
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				Log.e("value", "使能成功！");
				sn  = 1;
				if (!writeNextDescriptor())
				{
					setFuwei();
				}
				
			} else
			{
				Log.e("value", "使能失败！");
				// With a failed write, the next descriptor is still tried. The reset goes out only
				// when the queue is empty and some earlier write succeeded; if every write fails,
				// no command is ever sent.
				if (!writeNextDescriptor() && sn == 1)
				{
					setFuwei();
				}
				
			}
			
		}
		
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status)
		{
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				byte[] value = characteristic.getValue();
				Log.e("value", "写入成功！" + new String(value));
				// Each successful command write is followed by a read of the same characteristic.
				// The read's result is only logged, and replies are handled in
				// onCharacteristicChanged.
				gatt.readCharacteristic(characteristic);
			} else
			{
				Log.e("value", "写入失败！");
			}
			
		}
		
		@Override
		public void onCharacteristicRead(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status)
		{
			// Only logs; no state changes on read.
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				byte[] value = characteristic.getValue();
				Log.e("value", "读取成功！" + new String(value));
			} else
			{
				Log.e("value", "读取失败！");
			}
			
		}
		
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, final int status,
				final int newState)
		{
			if (newState == BluetoothProfile.STATE_CONNECTED)
			{
				Log.e("value", "连接成功！");
				// Service discovery is started through the mBluetoothGatt field, not the gatt
				// argument; both refer to the connection opened in the scan dialog.
				connected = true;
				// 查找服务
				mBluetoothGatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED)
			{
				connected = false;
			}
			
		}
		
		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status)
		{
			if (status == BluetoothGatt.GATT_SUCCESS)
			{
				Log.e("value", "找到服务了");
				setEnable();
			} else
			{
				// A failed discovery only alerts the user; nothing is retried.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						alertMsg("未找到蓝牙模块核心服务");
					}
				});
			}
			
		}
		// 处理设备返回的数据，按当前阶段（复位、初始化、数据流）分别解析
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
				final BluetoothGattCharacteristic characteristic)
		{
			final byte[] value = characteristic.getValue();
			final String string = new String(value);
			Log.e("value", "接受到的数据" + string);
			
			// Every notification is appended to both sb and reset before the stage is decided, so
			// a reply split over several notifications is joined up first.
			if (sb != null)
			{
				sb.append(string);
				Log.e("value","当前数据总长" +  sb.toString());
			}
			
			if (reset != null)
			{
				reset.append(string);
			}
			// Reset stage: it waits until the collected text contains "atz" and ends with ">", the
			// prompt that marks a finished reply. It then sends the first data command and sets
			// both flags, so the next notifications go to the data loop.
			if (!isReset)
			{
				if (reset != null && reset.toString().contains("atz"))
				{
					if (reset.toString().endsWith(">"))
					{
						isReset = true;
						reset = null;
						sendDataFlow();
						isInit = true;
					}
					
				}
				
			} else if (!isInit)
			{
				if (sb != null && sb.toString().contains("CONNECTED")
						&& sb.toString().endsWith(">"))
				{
					isInit = true;
					sb = null;
					sendDataFlow();
				}else if (sb != null && sb.toString().contains("UNABLE"))
				{
					sb = new StringBuffer();
					sendCsh();
				} else if (sb != null && sb.toString().contains("STOPPED"))
				{
					sb = new StringBuffer();
					sendCsh();
					
				} else
				{
					Log.e("value", "初始化失败！");
					isInit = false;
				}
				
			} else
			{
				// Data loop: each command's reply is recognised by a marker in datacode, either
				// the command text itself or a "41 xx" prefix. The value between the marker and
				// the last ">" goes into its row, and then the next command is sent. The sequence
				// runs atm104, 0122, atm10c, atm105, atrv, 0111, 0115, and then atm104 again, so
				// the loop never stops on its own.
				if (datacode != null)
				{
					datacode.append(string);

					// Example: if datacode is "atm104 3F>", res is the text from just after
					// "atm104" up to the ">", namely " 3F". That value goes to row 5 and 0122 is
					// sent next.
					if (datacode.toString().contains("atm104")&&datacode.toString().endsWith(">"))
					{
						// res is final so the UI-thread Runnable can use it after datacode has
						// been replaced.
						final String res = datacode
								.substring(datacode.indexOf("atm104") + 6,datacode.lastIndexOf(">"));
						// datacode is emptied here, before the next command is sent, so the
						// next reply is collected in a fresh buffer.
						datacode = new StringBuffer();
						Log.e("value", "res" + res);
					
						runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								list.get(5).setJiancezhi(res);
								dataFlowAdapter.setList(list);
								dataFlowAdapter.notifyDataSetChanged();
							}
						});
						sendDataFlowAir();
					}
					// After any earlier branch matched, datacode is already empty here, so this
					// and the later checks fail. At most one reply is handled per notification.
					// The 0115 reply goes to row 0, and atm104 restarts the loop.
					if (datacode.toString().contains("41 15")&&datacode.toString().endsWith(">"))
					{
						final String res = datacode
								.substring(datacode.indexOf("41 15") + 5,datacode.lastIndexOf(">"));
						datacode = new StringBuffer();
						Log.e("value", "res" + res);
					
						runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								list.get(0).setJiancezhi(res);
								dataFlowAdapter.setList(list);
								dataFlowAdapter.notifyDataSetChanged();
							}
						});
						sendDataFlow();
						
					}
					// The 0111 reply goes to row 1, and 0115 is sent next.
					if (datacode.toString().contains("41 11")&&datacode.toString().endsWith(">"))
					{
						final String res = datacode
								.substring(datacode.indexOf("41 11") + 5,datacode.lastIndexOf(">"));
						datacode = new StringBuffer();
						Log.e("value", "res" + res);
						runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								list.get(1).setJiancezhi(res);
								dataFlowAdapter.setList(list);
								dataFlowAdapter.notifyDataSetChanged();
							}
						});
						sendDataFlowYang();
					}
					// The atrv reply goes to row 2, and 0111 is sent next.
					if (datacode.toString().contains("atrv")&&datacode.toString().endsWith(">"))
					{
						final String res = datacode
								.substring(datacode.indexOf("atrv") + 4,datacode.lastIndexOf(">"));
						datacode = new StringBuffer();
						Log.e("value", "res" + res);
						runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								list.get(2).setJiancezhi(res);
								dataFlowAdapter.setList(list);
								dataFlowAdapter.notifyDataSetChanged();
							}
						});
						sendDataFlowJieqi();
					}
					// The atm105 reply goes to row 3, and atrv is sent next.
					if (datacode.toString().contains("atm105")&&datacode.toString().endsWith(">"))
					{
						final String res = datacode
								.substring(datacode.indexOf("atm105") + 6,datacode.lastIndexOf(">"));
						datacode = new StringBuffer();
						Log.e("value", "res" + res);
						runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								list.get(3).setJiancezhi(res);
								dataFlowAdapter.setList(list);
								dataFlowAdapter.notifyDataSetChanged();
							}
						});
						sendDataFlowXudian();
					}
					// The atm10c reply goes to row 4, and atm105 is sent next.
					if (datacode.toString().contains("atm10c")&&datacode.toString().endsWith(">"))
					{
						final String res = datacode
								.substring(datacode.indexOf("atm10c") + 6,datacode.lastIndexOf(">"));
						datacode = new StringBuffer();
						Log.e("value", "res" + res);
						runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								list.get(4).setJiancezhi(res);
								dataFlowAdapter.setList(list);
								dataFlowAdapter.notifyDataSetChanged();
							}
						});
						sendDataFlowLengque();
					}

					// The 0122 reply goes to row 6, and atm10c is sent next.
					if (datacode.toString().contains("41 22")&&datacode.toString().endsWith(">"))
					{
						final String res = datacode
								.substring(datacode.indexOf("41 22") + 5,datacode.lastIndexOf(">"));
						datacode = new StringBuffer();
						Log.e("value", "res" + res);
					
						runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								list.get(6).setJiancezhi(res);
								dataFlowAdapter.setList(list);
								dataFlowAdapter.notifyDataSetChanged();
							}
						});
						sendDataFlowQz();
					}


				}
				// buffer is only logged here; nothing in this class appends to it.
				Log.e("value", datacode+"|"+buffer);
			}
			
		}
	};
	
	/**
	 * Only enable == true starts a scan; the false branch just stops one. Nothing happens without
	 * an adapter.
	 */
	private void scanLeDevice(final boolean enable)
	{
		if (mBluetoothAdapter == null)
		{
			return;
		}
		if (enable)
		{
			// The Handler belongs to the calling thread's looper, so the dialog below is built
			// there after SCAN_PERIOD, 3000 ms. If huiFu has nulled mDeviceList by then, no dialog
			// is shown.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mBluetoothAdapter.stopLeScan(mLeScanCallback);
					
					if (mDeviceList != null && mDeviceList.size() == 0)
					{
						alertMsg("没有搜索到蓝牙设备！");
					} else if (mDeviceList != null)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(
								mContext);
						ListView listView = new ListView(
								mContext.getApplicationContext());
						final List<String> connectState = new ArrayList<String>();
						for (String deviceName : mDeviceList)
						{
							connectState.add(deviceName);
						}
						// The dialog lists nameList, while clicks look up mDeviceList; this works
						// only because onLeScan fills both in step.
						listView.setAdapter(new ArrayAdapter(mContext,
								android.R.layout.simple_expandable_list_item_1,
								nameList));
						builder.setView(listView);
						builder.setCancelable(false);
						builder.setNegativeButton("关闭",
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog,
											int which)
									{
										alertMsg("您已取消选择蓝牙设备！");
										
									}
								});
						// show the all blue device
						final AlertDialog dialog = builder.create();
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id)
							{
								// Connects with autoConnect false to the chosen address.
								// Connection progress then arrives in mGattCallback, starting with
								// onConnectionStateChange.
								address = mDeviceList.get(position);
								BluetoothDevice device = mBluetoothAdapter
										.getRemoteDevice(address);
								mBluetoothGatt = device.connectGatt(
										mContext.getApplicationContext(), false,
										mGattCallback);
								mBluetoothGatt.connect();
								dialog.dismiss();
							}
						});
						dialog.show();
						
					}
					
				}
			}, SCAN_PERIOD);
			// The scan starts after the stop timer is posted, so it always ends after 3 s even if
			// no device answers.
			mScanning = true;
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else
		{
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
			
		}
		
	}
	/**
	 * Works only on the service with the fixed ffe0 UUID. It sets every descriptor of every
	 * characteristic there to the enable-notification value and queues it. Only the first is
	 * written here, because a GATT client handles one pending operation at a time. If the service
	 * has no descriptors, nothing is written and no reset is sent.
	 */
	public void setEnable()
	{
		service = mBluetoothGatt.getService(UUID
				.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
		if (service == null)
		{
			Log.e("value", "service is null");
		} else
		{
			gattCharacteristics = service.getCharacteristics();
			pendingDescriptors = new ArrayList<BluetoothGattDescriptor>();
			for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
			{
				Log.e("value",
						"charccteristic" + bluetoothGattCharacteristic.getUuid()
								.toString());
				// 获取这个特征的所有描述
				for (BluetoothGattDescriptor bluetoothGattDescriptor : bluetoothGattCharacteristic
						.getDescriptors())
				{
					// 把这个描述设置为使能；
					bluetoothGattDescriptor.setValue(
							BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					pendingDescriptors.add(bluetoothGattDescriptor);
				}
			}
			writeNextDescriptor();
		}
		
	}
	/**
	 * Returns false when the queue is empty or was never made, which onDescriptorWrite takes as
	 * the signal to send the reset; otherwise it writes the head of the queue and returns true.
	 */
	private boolean writeNextDescriptor()
	{
		if (pendingDescriptors == null || pendingDescriptors.isEmpty())
		{
			return false;
		}
		mBluetoothGatt.writeDescriptor(pendingDescriptors.remove(0));
		return true;
	}
	/**
	 * Each send method follows the same pattern: it turns on local notifications for every
	 * characteristic of the service, then writes its command with CRLF to the characteristic with
	 * the ffe1 UUID. It needs gattCharacteristics from setEnable. Here the command is "atz", whose
	 * reply the reset stage waits for.
	 */
	private void setFuwei()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("atz\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
				
			}
		}
		
	}
	/**
	 * Sends "atinl"; it is called only from the initialisation branch when the reply contains
	 * UNABLE or STOPPED, and sb is emptied first so only the new reply is checked.
	 */
	private void sendCsh()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("atinl\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
				
			}
		}

	}
	/**
	 * Sends "atm104". This command opens the data loop after the reset and is sent again after the
	 * 0115 reply, so the cycle starts over.
	 */
	private void sendDataFlow()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("atm104\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
				
			}
		}

	}

	/**
	 * Sends "0122", whose reply is matched by "41 22" and stored in row 6.
	 */
	private void sendDataFlowAir()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("0122\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);

			}
		}

	}
	/**
	 * Sends "atm10c", whose reply is stored in row 4.
	 */
	private void sendDataFlowQz()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("atm10c\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);

			}
		}

	}
	/**
	 * Sends "atm105", whose reply is stored in row 3.
	 */
	private void sendDataFlowLengque()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("atm105\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);

			}
		}

	}
	/**
	 * Sends "atrv", whose reply is stored in row 2.
	 */
	private void sendDataFlowXudian()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("atrv\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);

			}
		}

	}
	/**
	 * Sends "0111", whose reply is matched by "41 11" and stored in row 1.
	 */
	private void sendDataFlowJieqi()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("0111\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);

			}
		}

	}
	/**
	 * Sends "0115", whose reply is matched by "41 15" and stored in row 0.
	 */
	private void sendDataFlowYang()
	{
		for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics)
		{
			mBluetoothGatt.setCharacteristicNotification(
					bluetoothGattCharacteristic, true);
			if (bluetoothGattCharacteristic.getUuid().toString()
					.equals("0000ffe1-0000-1000-8000-00805f9b34fb"))
			{
				bluetoothGattCharacteristic.setValue("0115\r\n");
				mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);

			}
		}

	}

	/**
	 * Teardown happens on every stop, so returning to the screen needs a new scan and connection.
	 */
	@Override
	protected void onStop()
	{
		huiFu();
		super.onStop();
	}

	/**
	 * Closes the GATT and sets the buffers and device lists to null, so late scan results, the
	 * pending scan timer and the reset buffer all do nothing. It also puts every counter and stage
	 * flag back to its start value.
	 */
	public void huiFu()
	{

		destoryBlue();
		shuju = null;
		fault_code = null;
		sb = null;
		reset = null;
		buffer = null;
		descriptionList4 = null;
		descriptionList2 = null;
		descriptionList1 = null;
		descriptionList5 = null;
		descriptionList3 = null;
		mDeviceList = null;
		nameList = null;
		address = null;
		mScanning = false;
		connected = false;
		sn = 0;
		fw = 0;
		csh = 0;
		vinm = 0;
		gzm = 0;
		isInit = false;
		isReset = false;
		isSn = false;
	}

}
