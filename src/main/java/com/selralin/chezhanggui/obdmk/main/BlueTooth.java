/*
 * Drives a Bluetooth LE OBD adapter through a fault-code check and reports the result to
 * FragmentAichejiankang. begainCheck or isConnect scans for three seconds, lists the found devices
 * in a dialog and connects to the one the user picks. After service discovery the GATT callback
 * either enables notifications and walks the adapter through reset, init, vehicle-info and
 * fault-code commands, or, when isClear is set, sends the clear command. Replies arrive in pieces
 * and collect in per-stage buffers; whether each buffer is null, together with isReset and isInit,
 * marks the current stage. The finished fault-code text, or codes fetched over HTTP by
 * getGprsData, is broadcast locally to mGattUpdateReceiver, which deduplicates and groups the
 * codes and asks a server for descriptions, while huiFu resets all shared state at the end of each
 * run.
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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selralin.chezhanggui.obdmk.bean.Description;
import com.selralin.chezhanggui.obdmk.utils.AjaxParams;
import com.selralin.chezhanggui.obdmk.utils.URLConstants;
import com.selralin.chezhanggui.utils.SingleClick;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state below belongs to one session and is shared by UI calls, the scan callback, GATT
 * callbacks on a Binder thread and the HTTP listeners; huiFu returns it to its starting values.
 */
@SuppressWarnings("deprecation")
public class BlueTooth {

    private IndexActivity2 activity;
    Context mContext;
    /**
     * Receives all UI feedback in the shown code: tips, enable state, check result and fault
     * lists; only the second constructor sets it.
     */
    FragmentAichejiankang fragmentAichejiankang;
    /**
     * Null whenever no device is connected; destoryBlue closes it and sets it back to null.
     */
    BluetoothGatt mBluetoothGatt;// 蓝牙链接实例化
    BluetoothAdapter mBluetoothAdapter;
    /**
     * Filled by setEnable from the 0000ffe0 service; setFuwei, sendCsh, sendErrorOrder and
     * sendVinOrder iterate it, so they depend on setEnable having run first.
     */
    private List<BluetoothGattCharacteristic> gattCharacteristics;
    /**
     * Collects the fault-code reply after the vehicle-info stage; non-null only from begainCheck
     * until the reply is broadcast.
     */
    private StringBuffer buffer = null;
    private BluetoothGattService service;
    private String receivedData;
    /**
     * Comma-joined codes built by mGattUpdateReceiver in P, B, U, C, other order and sent as the
     * query for descriptions.
     */
    private StringBuffer fault_code;
    /**
     * Codes grouped by their first letter, upper or lower case; rebuilt for each received
     * broadcast.
     */
    private List<Description> pFaults, cFaults, bFaults, uFaults, oFaults;
    private String src;
    /**
     * onCharacteristicChanged appends to each of these only while it is non-null, and nulling one
     * ends that stage's listening.
     */
    private StringBuffer vin_code;//接收VIN等信息
    private StringBuffer dataBuffer;//接收蓝牙初始化数据
    private StringBuffer reset;//接收蓝牙硬件复位反应
    /**
     * Parallel lists: index i of nameList is the label shown in the device dialog, and index i of
     * mDeviceList is the address connected when that row is clicked.
     */
    List<String> nameList, mDeviceList;// 扫描到的蓝牙设备集合
    private final int SCAN_PERIOD = 3000;// 扫描时间
    /**
     * Set true when a scan starts and set false only in huiFu, so it stays true after the scan's
     * timeout.
     */
    private boolean mScanning;
    /**
     * Follows the link state from onConnectionStateChange; destoryBlue and huiFu also clear it.
     */
    private boolean connected = false;
    private AlertDialog dialog, alertDialog;
    private List<BluetoothGattService> listservice;
    /**
     * isReset and isInit record how far the command sequence has gone; onCharacteristicChanged
     * checks them in that order.
     */
    private Boolean isInit = false;// 检测初始化是否成功
    private Boolean isReset = false;
    private int notifyEnabled = 0;
    private int resetStep = 0;
    private int initStep = 0;
    private int vinm = 0;
    private int faultCount = 0;
    /**
     * Reused across getGprsData responses and emptied at the start of each successful response.
     */
    private StringBuffer errorcode = new StringBuffer();

    private Boolean snChecked = false;
    /**
     * Chooses what follows service discovery: true sends the clear command, false runs the full
     * check.
     */
    private Boolean isClear = false;

    /**
     * Leaves fragmentAichejiankang null, and the methods that report through it need the other
     * constructor.
     */
    public BlueTooth(Context context, IndexActivity2 activity) {
        mContext = context;
        this.activity = activity;
    }

    public BlueTooth(Context context, FragmentAichejiankang fragment) {
        mContext = context;
        fragmentAichejiankang = fragment;
    }

    /**
     * 从后台获取远程故障码
     *
     * @param vehicle_id
     */
    public void getGprsData(String vehicle_id) {
        // The reply to this vehicle_id request is turned into the same '&'-separated form the
        // adapter sends, so both sources go through mGattUpdateReceiver.
        AjaxParams params = new AjaxParams();
        params.put("vehicle_id", vehicle_id);
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.vehicle-service.example:8980/SER/test",
                RequestMethod.GET);
        request.add(params.getmMaps());
        // onFinish calls huiFu so the session is reset after a successful or a failed request
        // alike.
        URLConstants.queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response != null) {
                    try {
                        if (!response.get().toString().isEmpty()) {
                            JSONObject jsonObject = response.get();
                            errorcode.setLength(0);
                            if (jsonObject.getInt("state") == 0) {
                                String content = jsonObject.getString("info");
                                // Only an info value holding a JSON array is parsed; any other
                                // info, or a non-zero state, leaves errorcode empty.
                                if (content.contains("[")) {
                                    JSONArray contentJson = new JSONArray(jsonObject.getString("info"));
                                    // Example: info [{"atdtcno":"P0101"},{"atdtcno":"C0300"}]
                                    // makes errorcode 'P0101&C0300&'.
                                    for (int i = 0; i < contentJson.length(); i++) {
                                        String atdtcno = contentJson.getJSONObject(i).getString("atdtcno");
                                        errorcode.append(atdtcno);
                                        errorcode.append("&");
                                    }
                                    Log.i("error", errorcode.toString());
                                }
                            }
                            // Broadcast even when empty: the receiver then finds no codes and
                            // reports the vehicle as fault-free.
                            broadcastUpdate("com.wincrosoft.ACTION_DATA_AVAILABLE", errorcode.toString());
                        }
                    } catch (JSONException e) {
                        Toast.makeText(fragmentAichejiankang.getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                Toast.makeText(fragmentAichejiankang.getActivity(), response.toString(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish(int what) {
                huiFu();
            }
        });
    }

    /**
     * Gatt广播接收器，代码执行指挥官
     */
    BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The connected action is registered but does nothing here; only data broadcasts are
            // handled.
            if ("com.wincrosoft.ACTION_GATT_CONNECTED".equals(action)) {

            } else if ("com.wincrosoft.ACTION_DATA_AVAILABLE".equals(action)) {
                // The extra comes from broadcastUpdate and is either the adapter's fault-code
                // reply or the codes joined from the server.
                String extra = intent.getStringExtra("com.wincrosoft.EXTRA_DATA");
                String trim;
                // The trailing prompt is removed before splitting; an extra without that exact
                // three-character ending only loses its '>' characters.
                if (extra.endsWith("\n\r>")) {
                    trim = extra.replace("\n\r>", "");
                } else {
                    trim = extra.replace(">", "");
                }

                Log.i("values", "extra" + trim);
                //去重逻辑
                String[] split = trim.split("&");
                Set<String> datas = new HashSet<String>();
                for (int i = 0; i < split.length; i++) {
                    if (!split[i].isEmpty()) {
                        datas.add(split[i]);
                    }
                }
                Log.i("values", "datas" + datas.toString());
                // New lists for every broadcast, so codes from an earlier run never mix in;
                // getFaultCode gets these same list objects and fills in their descriptions.
                fault_code = new StringBuffer();
                pFaults = new ArrayList<Description>();
                cFaults = new ArrayList<Description>();
                bFaults = new ArrayList<Description>();
                uFaults = new ArrayList<Description>();
                oFaults = new ArrayList<Description>();
                // HashSet order is arbitrary, so the order inside one group can differ between
                // runs; only the grouping by first letter is fixed.
                for (String data : datas) {
                    // The first letter picks the group; anything else, such as a code starting
                    // with a digit, goes to oFaults.
                    if (data.startsWith("P") || data.startsWith("p")) {
                        if (pFaults.contains(data)) {
                            continue;
                        } else {
                            Description description = new Description();
                            description.setFault_code(data);
                            pFaults.add(description);
                        }
                    } else if (data.startsWith("C") || data.startsWith("c")) {
                        if (cFaults.contains(data)) {
                            continue;
                        } else {
                            Description description = new Description();
                            description.setFault_code(data);
                            cFaults.add(description);
                        }
                    } else if (data.startsWith("B") || data.startsWith("b")) {
                        if (bFaults.contains(data)) {
                            continue;
                        } else {
                            Description description = new Description();
                            description.setFault_code(data);
                            bFaults.add(description);
                        }
                    } else if (data.startsWith("U") || data.startsWith("u")) {
                        if (uFaults.contains(data)) {
                            continue;
                        } else {
                            Description description = new Description();
                            description.setFault_code(data);
                            uFaults.add(description);
                        }
                    } else {
                        if (oFaults.contains(data)) {
                            continue;
                        } else {
                            Description description = new Description();
                            description.setFault_code(data);
                            oFaults.add(description);
                        }
                    }
                }
                // 描述按 P、B、U、C、其它 的顺序取回（见 getFaultCode），故障码按同一顺序发送
                for (List<Description> faults : Arrays.asList(pFaults, bFaults, uFaults, cFaults, oFaults)) {
                    for (Description description : faults) {
                        // Each code is followed by a comma, so P0101 and C0300 give
                        // 'P0101,C0300,'; getFaultCode drops the last comma.
                        fault_code.append(description.getFault_code() + ",");
                    }
                }
                Log.i("values", "fault_code" + fault_code.toString());
                // No codes at all counts as a healthy vehicle: initCheck(1) is shown and the
                // session is reset at once, since no description request follows.
                if (pFaults.size() + cFaults.size() + bFaults.size() + uFaults.size() + oFaults.size() == 0) {
                    Log.e("value", "成功接收并解析故障码:一切正常！");
                    fragmentAichejiankang.initCheck(1);
                    huiFu();
                    fragmentAichejiankang.setEnable(true);
                } else {
                    Log.e("value", "成功接收并解析故障码");
                    // With codes, initCheck(0) is shown now, and the lists reach the fragment with
                    // descriptions once the server replies.
                    fragmentAichejiankang.initCheck(0);
                    fragmentAichejiankang.setEnable(true);
                    getFaultCode(pFaults, cFaults, bFaults, uFaults, oFaults);
                }
            }
        }
    };

    /**
     * 准备连接车辆
     */
    public void isConnect() {
        // Starts the clear-fault-codes flow. With mScanning and connected both true the current
        // link is reused and the clear command goes out at once; otherwise the adapter is checked,
        // a new scan runs, and onServicesDiscovered sends the command because isClear is true.
        Snackbar.make(fragmentAichejiankang.getView(), "准备连接车辆...", Snackbar.LENGTH_LONG).show();
        isClear = true;
        if (mScanning && connected) {
            clearErrorCode();
        } else {
            bluetoothPrepareDo();
            // The lists must exist before the scan starts, since mLeScanCallback adds to them.
            mDeviceList = new ArrayList<String>();
            nameList = new ArrayList<String>();
            scanLeDevice(true);
        }
    }

    /**
     * 清除故障码
     */
    private void clearErrorCode() {
        // Requires a discovered GATT. Writes the clear command to every characteristic of the
        // service; onCharacteristicWrite ends the flow when the written value contains it.
        service = mBluetoothGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            characteristic.setValue("atfcdtc" + "\r\n");
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Gets the adapter from the system BluetoothManager and, if Bluetooth is off, asks the user to
     * turn it on with request code 1; the method does not wait for the answer.
     */
    public void bluetoothPrepareDo() {
        // 1、初始化蓝牙 BluetoothAdapter
        BluetoothManager mBluetoothManager = null;
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();

        // A null adapter means this device has no Bluetooth support.
        if (mBluetoothAdapter == null) {
            alertMsg("设备不支持蓝牙4.0");
            return;
        }

        // 2、开启蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            fragmentAichejiankang.getActivity().startActivityForResult(enableBtIntent, 1);
        }
    }

    /**
     * Registers mGattUpdateReceiver with LocalBroadcastManager for the listed actions; it must run
     * before any result is broadcast, or the result reaches no receiver.
     */
    public void prepareDo() {
        //广播实例化
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wincrosoft.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.wincrosoft.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.wincrosoft.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.wincrosoft.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.wincrosoft.EXTRA_DATA");
        localBroadcastManager.registerReceiver(mGattUpdateReceiver, intentFilter);
    }

    /**
     * Starts a full fault-code check: flags are cleared and any earlier link is closed first, then
     * every stage buffer is allocated anew, because only non-null buffers collect replies in
     * onCharacteristicChanged.
     */
    public void begainCheck() {
        isReset = isInit = false;
        isClear = false;
        destoryBlue();
        mDeviceList = new ArrayList<String>();
        nameList = new ArrayList<String>();
        buffer = new StringBuffer();
        vin_code = new StringBuffer();
        dataBuffer = new StringBuffer();
        reset = new StringBuffer();
        if (!connected) {
            scanLeDevice(true);
        } else {
            alertMsg("当前设备已连接蓝牙");

        }

    }

    /**
     * Stops any running scan, then disconnects and closes the GATT; with no GATT only the scan is
     * stopped, so repeated calls do nothing more.
     */
    public void destoryBlue() {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        if (mBluetoothGatt == null) {
            return;
        }
        connected = false;
        mBluetoothGatt.disconnect();
        mBluetoothGatt.close();
        // Null here is how the rest of the class tells that no link is open.
        mBluetoothGatt = null;
    }

    /**
     * 获取故障描述
     *
     * @param pFaults 故障码P类
     * @param cFaults 故障码C类
     * @param bFaults 故障码B类
     * @param uFaults 故障码U类
     * @param oFaults 故障码其他
     */
    private void getFaultCode(final List<Description> pFaults, final List<Description> cFaults,
                              final List<Description> bFaults, final List<Description> uFaults, final List<Description> oFaults) {
        // No request is sent when no codes were collected.
        if (fault_code == null || fault_code.length() <= 0) {
            return;
        }

        AjaxParams params = new AjaxParams();
        // Drops the trailing comma: 'P0101,C0300,' becomes 'P0101,C0300'.
        params.put("fault_code", fault_code.toString().substring(0, fault_code.length() - 1));
        Log.i("values", params.toString());

        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://obd.vehicle-service.example:8980/SER/get_obd",
                RequestMethod.POST);
        request.add(params.getmMaps());
        // Descriptions go into the Description objects the receiver created, so the lists passed
        // to initErrorListData carry both code and text.
        URLConstants.queue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (response != null) {
                    try {
                        if (!response.get().toString().isEmpty()) {
                            JSONObject jsonObject = response.get();
                            Log.i("values", jsonObject.toString());
                            src = jsonObject.getString("src");
                            // src is a bracketed, comma-separated list; removing its first and
                            // last characters before splitting turns '[d1,d2]' into d1 and d2.
                            String srcs = src.substring(1, src.length() - 1);
                            String[] split = srcs.split(",");
                            // Descriptions come back in request order, so each group starts at the
                            // total size of the groups before it: P from 0, then B, U, C and
                            // others. With one P and one C code, P gets index 0 and C gets 1 + 0 +
                            // 0 + 0 = 1.
                            if (pFaults != null && pFaults.size() > 0) {
                                for (int i = 0; i < pFaults.size(); i++) {
                                    pFaults.get(i).setDescription(split[i]);
                                }
                            }
                            if (bFaults != null && bFaults.size() > 0) {
                                for (int i = 0; i < bFaults.size(); i++) {
                                    bFaults.get(i).setDescription(split[pFaults.size() + i]);
                                }
                            }
                            if (uFaults != null && uFaults.size() > 0) {
                                for (int i = 0; i < uFaults.size(); i++) {
                                    uFaults.get(i).setDescription(split[pFaults.size() + i + bFaults.size()]);
                                }
                            }
                            if (cFaults != null && cFaults.size() > 0) {
                                for (int i = 0; i < cFaults.size(); i++) {
                                    cFaults.get(i)
                                            .setDescription(split[pFaults.size() + i + bFaults.size() + uFaults.size()]);
                                }
                            }
                            if (oFaults != null && oFaults.size() > 0) {
                                for (int i = 0; i < oFaults.size(); i++) {
                                    oFaults.get(i).setDescription(
                                            split[pFaults.size() + i + bFaults.size() + uFaults.size() + cFaults.size()]);
                                }
                            }
                            Log.i("values", "pp" + pFaults.size());
                            Log.i("values", "cc" + cFaults.size());
                            Log.i("values", "bb" + bFaults.size());
                            Log.i("values", "uu" + uFaults.size());
                            Log.i("values", "oo" + oFaults.size());
                            // Hands the described lists to the fragment for display.
                            fragmentAichejiankang.initErrorListData(pFaults, cFaults, bFaults, uFaults, oFaults);
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }

            @Override
            public void onFinish(int what) {
                // Resets the session whether or not descriptions arrived.
                huiFu();
            }
        });
    }

    /**
     * 参数初始化
     */
    public void huiFu() {
        // Ends a session: closes the link, drops every buffer and list so later notifications stop
        // collecting, and returns all stage flags and counters to their starting values. isClear
        // is left as it is.
        destoryBlue();
        receivedData = null;
        fault_code = null;
        vin_code = null;
        dataBuffer = null;
        reset = null;
        buffer = null;
        pFaults = null;
        cFaults = null;
        bFaults = null;
        uFaults = null;
        oFaults = null;
        // With mDeviceList null, a scan timeout that fires afterwards returns without showing the
        // device dialog.
        mDeviceList = null;
        nameList = null;
        address = null;
        mScanning = false;
        connected = false;
        notifyEnabled = 0;
        resetStep = 0;
        initStep = 0;
        vinm = 0;
        faultCount = 0;
        isInit = false;
        isReset = false;
        snChecked = false;
    }

    /**
     * 蓝牙扫描，蓝牙模块的Mac地址
     */
    private void scanLeDevice(final boolean enable) {
        // True starts a scan and schedules its end SCAN_PERIOD, 3000 ms, later; false stops it at
        // once.
        if (enable) {
            // Handler() binds to the calling thread's looper, so this must be called on a thread
            // that has one, such as the UI thread, where the delayed runnable then runs and can
            // show dialogs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);// 休眠后停止搜索
                    // huiFu may have reset the session during the scan; then there is nothing to
                    // show.
                    if (mDeviceList == null) {
                        return;
                    }
                    if (mDeviceList.size() == 0) {
                        alertMsg("没有搜索到蓝牙设备！");
                        fragmentAichejiankang.setTips("没有搜索到蓝牙设备！");
                        fragmentAichejiankang.setEnable(true);
                    } else {
                        // 列出蓝牙列表
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        ListView listDevice = new ListView(mContext.getApplicationContext());
                        List<String> addresses = new ArrayList<String>();
                        for (String adress : mDeviceList) {
                            addresses.add(adress);
                        }
                        // The dialog shows names, while a click looks up the address at the same
                        // position in mDeviceList.
                        listDevice.setAdapter(new ArrayAdapter<String>(mContext,
                                android.R.layout.simple_expandable_list_item_1, nameList));
                        builder.setView(listDevice);
                        builder.setCancelable(false);
                        // Closing without a choice only re-enables the fragment; no connection is
                        // made.
                        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragmentAichejiankang.setTips("您已取消选择蓝牙设备！");
                                fragmentAichejiankang.setEnable(true);

                            }
                        });
                        AlertDialog dialog = builder.create();
                        // The listener keeps the dialog so it can dismiss it once a device is
                        // picked.
                        listDevice.setOnItemClickListener(new DeviceClickListener(dialog));
                        dialog.show();
                    }

                }
            }, SCAN_PERIOD);

            // Set before scanning starts and kept true until huiFu.
            mScanning = true;

            mBluetoothAdapter.startLeScan(mLeScanCallback);

        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * 蓝牙扫描到设备Mac地址的回调方法
     */
    BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {// 扫描结果回调

        // 扫描到蓝牙之后
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A device is kept once per address and only when it reports a name, so nameList and
            // mDeviceList keep the same length and order. Both lists must already exist when
            // scanning starts.
            if (!mDeviceList.contains(device.getAddress()) && device.getName() != null) {
                nameList.add(device.getName());
                mDeviceList.add(device.getAddress());
                Log.e("value", "扫描成功！" + nameList.toString());
            }

        }
    };
    /**
     * Address of the device last picked; huiFu clears it.
     */
    String address;

    /**
     * Connects to the device at the clicked row of the scan dialog.
     */
    class DeviceClickListener implements AdapterView.OnItemClickListener {
        private AlertDialog dialog;

        DeviceClickListener(AlertDialog alertDialog) {
            dialog = alertDialog;
        }

        @SingleClick
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // 点击蓝牙列表某一个蓝牙条目后进行连接
            address = mDeviceList.get(position);
            // position indexes mDeviceList because the dialog's adapter was built from nameList in
            // the same order.
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            // A direct connection, with autoConnect false; the outcome arrives in
            // onConnectionStateChange of mGattCallback.
            mBluetoothGatt = device.connectGatt(mContext.getApplicationContext(), false, mGattCallback);
            mBluetoothGatt.connect();// 链接蓝牙
            dialog.dismiss();
        }

    }

    // 从设备得到数据后的回调方法
    final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // GATT callbacks run on a Binder thread, not the UI thread, which is why UI work in them
        // goes through runOnUiThread.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {// 当Gatt连接设备成功，设备信息里会重载方法，执行获取设备服务
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("value", "找到服务了");
                // isClear, set by isConnect, sends the clear command; otherwise notifications are
                // enabled to start the check sequence.
                if (!isClear) {
                    setEnable();
                } else {
                    clearErrorCode();
                }
            } else {
                fragmentAichejiankang.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        alertMsg("未找到蓝牙模块核心服务");
                    }
                });
            }
        }

        // 连接状态变化时的处理
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Once connected, service discovery starts and onServicesDiscovered continues the
            // flow.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.e("value", "连接成功！");
                connected = true;
                mBluetoothGatt.discoverServices();
                fragmentAichejiankang.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        fragmentAichejiankang.setTips("正在配对车辆设备......");
                    }
                });
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A dropped link only clears connected; the stage buffers stay as they are.
                connected = false;
                fragmentAichejiankang.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                    }
                });

            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            // A successful descriptor write starts the command sequence with the reset command
            // from setFuwei; its reply is awaited in onCharacteristicChanged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("value", "使能成功！");
                notifyEnabled = 1;
                setFuwei();
            } else {
                Log.e("value", "使能失败！");
            }
        }

        // Each notification carries one piece of the adapter's text, decoded with the platform
        // charset. Pieces go into whichever stage buffers are non-null, and a stage moves on only
        // when its buffer holds its marker and ends with the '>' prompt.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            String string;
            string = new String(data);
            Log.e("value", "接受到的数据" + string);
            // dataBuffer collects from the start, so by the init stage it also holds the reset
            // reply.
            if (dataBuffer != null) {
                dataBuffer.append(string);
                Log.e("value", "当前数据总长" + dataBuffer.toString());
            }
            if (reset != null) {
                reset.append(string);

            }
            // Stage one: wait for the echoed 'atz' and the prompt, then send 'atinl'.
            if (!isReset) {
                if (reset != null) {
                    if (reset.toString().contains("atz") && reset.toString().endsWith(">")) {
                        isReset = true;
                        reset = null;
                        sendCsh();
                    }
                }
            } else {
                // Stage two: 'CONNECTED' with the prompt moves on to 'atinfo'; 'UNABLE' or
                // 'STOPPED' empties the buffer and sends 'atinl' again, for as long as the adapter
                // answers that way. Any other text waits for more pieces.
                if (!isInit) {
                    if (dataBuffer != null && dataBuffer.toString().contains("CONNECTED")
                            && dataBuffer.toString().endsWith(">")) {
                        isInit = true;
                        dataBuffer = null;
                        sendVinOrder();
                    } else if (dataBuffer != null && dataBuffer.toString().contains("UNABLE")) {
                        dataBuffer = new StringBuffer();
                        sendCsh();
                    } else if (dataBuffer != null && dataBuffer.toString().contains("STOPPED")) {
                        dataBuffer = new StringBuffer();
                        sendCsh();
                    } else {
                        isInit = false;
                        Log.e("value", "初始化失败！");
                    }
                } else {
                    // Stage three: the vehicle-info reply is complete on 'CALID' or the echoed
                    // 'atinfo' together with the prompt; either way 'atdtc' is sent and vin_code
                    // is set to null.
                    if (vin_code != null) {
                        vin_code.append(string);
                        if (vin_code.toString().contains("CALID") && vin_code.toString().endsWith(">")) {
                            String vinCode = vin_code.toString();
                            Log.e("value", vinCode);
                            // vinm records that the vehicle-info reply arrived; huiFu sets it back
                            // to 0.
                            vinm = 1;
                            if (vin_code.toString().contains("VIN")) {
                                String substring = vinCode.substring(4, 7);
                                sendErrorOrder();
                            } else {
                                sendErrorOrder();
                            }
                            vin_code = null;
                        } else if (vin_code.toString().contains("atinfo") && vin_code.toString().endsWith(">")) {
                            sendErrorOrder();
                            vin_code = null;
                        }
                    }
                    Log.e("value", vin_code + "|" + buffer);
                    // Stage four begins in the same notification that ended stage three, so the
                    // piece that completed the info reply is also the first piece in buffer.
                    if (vin_code == null & buffer != null) {
                        buffer.append(string);

                        String toString = buffer.toString();
                        // The fault code reply is complete on the echoed "atdtc" plus the prompt.
                        // Nulling buffer ensures it is broadcast once per session. Only the codes
                        // after the echo are sent on: the text before it (the end of the VIN
                        // reply) and the echo itself are no fault codes.
                        if (buffer.toString().contains("atdtc") && buffer.toString().endsWith(">")) {
                            receivedData = null;
                            // The offset 5 skips the echoed 'atdtc' itself; for
                            // '...>atdtc\r\nP0101&C0300&>' the result after trim is
                            // 'P0101&C0300&>', whose '>' the receiver removes.
                            receivedData = buffer.substring(buffer.indexOf("atdtc") + 5).trim();
                            broadcastUpdate("com.wincrosoft.ACTION_DATA_AVAILABLE", receivedData);
                            buffer = null;
                        }
                    }

                }
            }
        }

        // 当写入蓝牙数据后执行
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // After a successful write the value is read back for logging. A written value holding
            // 'atfcdtc' means the clear command went out, which ends the clear flow and resets the
            // session.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] data = characteristic.getValue();
                String sss = new String(data);
                Log.e("value", "写入成功！" + sss);
                gatt.readCharacteristic(characteristic);
                if (sss.contains("atfcdtc")) {
                    Log.i("values", "包含");
                    Snackbar.make(fragmentAichejiankang.getView(), "强制清除故障码成功，请您注意行车安全", Snackbar.LENGTH_LONG).show();
                    isClear = false;
                    huiFu();
                }
            } else {
                Log.e("value", "写入失败！");
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only logs the value read back after a write.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] data = characteristic.getValue();
                String ss;
                ss = new String(data);

                Log.e("value", "读取成功！" + ss);
            } else {
                Log.e("value", "读取失败！");
            }
        }
    };

    /**
     * Sends extra under the EXTRA_DATA key as an in-process broadcast; mGattUpdateReceiver gets it
     * only after prepareDo has registered it, and LocalBroadcastManager delivers it on the main
     * thread.
     */
    private void broadcastUpdate(final String action, final String extra) {// 广播发送
        final Intent intent = new Intent(action);
        intent.putExtra("com.wincrosoft.EXTRA_DATA", extra);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Looks up the 0000ffe0 service, stores its characteristics for the send methods and writes
     * the notification-enable value to every descriptor of each; onDescriptorWrite then starts the
     * commands. If the service is missing, only a log line is written and the check goes no
     * further.
     */
    public void setEnable() {// 使能
        service = mBluetoothGatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
        if (service == null) {
            Log.e("value", "service is null");
        } else {
            gattCharacteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                Log.e("value", "charccteristic" + characteristic.getUuid().toString());
                for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(descriptor);

                }
            }

        }

    }

    /**
     * Turns on local notification for each stored characteristic, which onCharacteristicChanged
     * needs to receive replies, and writes the reset command 'atz' to the 0000ffe1 characteristic.
     */
    private void setFuwei() {
        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            if (characteristic.getUuid().toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb")) {// 尝试对芯片复位
                characteristic.setValue("atz" + "\r\n");
                mBluetoothGatt.writeCharacteristic(characteristic);
            }
        }
    }

    // 向蓝牙写数据
    private void sendCsh() {
        // Same write pattern as setFuwei with 'atinl'; called after the reset reply and again
        // whenever the init reply reports UNABLE or STOPPED.
        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            if (characteristic.getUuid().toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb")) {
                String cshorder = "atinl" + "\r\n";
                characteristic.setValue(cshorder);
                mBluetoothGatt.writeCharacteristic(characteristic);
            }
        }
    }

    /**
     * Sends 'atdtc'; its reply is collected in buffer once vin_code is null.
     */
    private void sendErrorOrder() {
        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            if (characteristic.getUuid().toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb")) {
                String cshorder = "atdtc" + "\r\n";
                characteristic.setValue(cshorder);
                mBluetoothGatt.writeCharacteristic(characteristic);
            }
        }
    }

    // 显示提示框：
    final void alertMsg(String message) {

        // Dismisses the previous dialog first, so at most one message from this class is on
        // screen; building on mContext needs an Activity context and the UI thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = builder.setMessage(message).create();
        alertDialog.show();
    }

    /**
     * Sends 'atinfo' once init succeeds; its reply is collected in vin_code.
     */
    private void sendVinOrder() {
        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            if (characteristic.getUuid().toString().equals("0000ffe1-0000-1000-8000-00805f9b34fb")) {
                String vinorder = "atinfo" + "\r\n";
                characteristic.setValue(vinorder);
                mBluetoothGatt.writeCharacteristic(characteristic);
            }
        }
    }

}
