/*
 * Connects to a Bluetooth LE device, sends the selected entries' AT commands one at a time and
 * shows the replies. The GATT callbacks drive the sequence: a connection starts service discovery,
 * and discovery writes an initial command and turns on notifications. Each notification is
 * appended to the shared buffer sb. A buffer ending in a prompt then either starts the first
 * command or completes the current one and advances index. Commands go out through
 * gattCharacteristics, so discovery must finish before sendOrder runs.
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
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorletec.adapter.DataResultAdapter;
import com.lorletec.bean.DataStream;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.view.MyListView;

import java.util.List;
import java.util.UUID;

public class DataStreamTestActivity extends BaseActivity {
    private String address;
    private MyListView mList;
    private DataResultAdapter adapter;
    private List<DataStream> mDatas;
    /**
     * Position in mDatas of the command awaiting a reply; it only moves forward and stops at the
     * last entry.
     */
    private int index = 0;
    private List<BluetoothGattCharacteristic> gattCharacteristics;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Joins notification fragments so a reply split across several notifications is checked as a
     * whole, and is replaced after each complete reply.
     */
    private StringBuffer sb;

    @Override
    public void initParms(Bundle parms) {
        address = parms.getString("address");
        mDatas = (List<DataStream>) parms.getSerializable("result");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_datastreamtest;
    }

    @Override
    public void initView(View view) {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Without an adapter the screen still loads, but doBusiness skips connecting.
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Only asks the user to turn Bluetooth on; doBusiness still tries to connect without
            // waiting for the result.
            startActivityForResult(enableBtIntent, 1);
        }
        mList = (MyListView) findViewById(R.id.mList);
    }

    private void connectDevice() {
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // autoConnect true lets the system connect once the device becomes available instead of
        // attempting a direct connection.
        mBluetoothGatt = device.connectGatt(getApplicationContext(), true, mGattCallback);
        mBluetoothGatt.connect();
    }

    @Override
    public void doBusiness(Context mContext) {
        adapter = new DataResultAdapter(this);
        if (mDatas != null) {
            adapter.setmDatas(mDatas);
            mList.setAdapter(adapter);
        }
        sb = new StringBuffer();
        if (mBluetoothAdapter != null) {
            connectDevice();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // A closed GATT cannot be reused; disconnect comes first, as in CarTestActivity.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        super.onDestroy();
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Discovery is requested only on connecting; other state changes are ignored.
                mBluetoothGatt.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A 16-bit service UUID expressed in the Bluetooth base UUID form.
                UUID uuid = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
                BluetoothGattService bluetoothGattService = mBluetoothGatt.getService(uuid);
                gattCharacteristics = bluetoothGattService.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                    // Characteristics are tried in order, and the first one that accepts both the
                    // value and the write gets a read and notifications. The loop then stops, so
                    // at most one is used.
                    if (characteristic.setValue("atinl\r\n") && mBluetoothGatt.writeCharacteristic(characteristic)) {
                        mBluetoothGatt.readCharacteristic(characteristic);
                        mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                        break;
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            String data = new String(value);
            if (sb != null) {
                sb.append(data);
            }
            Log.e("value", data);
            // The handshake reply is recognised by CONNECTED plus the closing prompt. It sends the
            // command at the current index, and the buffer is cleared so this reply cannot satisfy
            // the command check below.
            if (sb != null && sb.toString().contains("CONNECTED") && sb.toString().endsWith(">")) {
                sendOrder(index);
                sb = new StringBuffer();
            }
            // A reply is complete when it contains the current command and ends with the prompt.
            // The whole buffer, command echo included, becomes the entry's value.
            if (sb != null && sb.toString().contains(mDatas.get(index).getmAtOrder()) && sb.toString().endsWith(">")) {
                mDatas.get(index).setDataValue(sb.toString());
                // After the last entry the list is refreshed on the UI thread, since GATT
                // callbacks arrive off the main thread; otherwise index advances first. With three
                // entries, the replies for 0 and 1 each send the next command, and the reply for 2
                // refreshes the list.
                if (index == mDatas.size() - 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setmDatas(mDatas);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    sendOrder(++index);
                }
                sb = new StringBuffer();
            }

        }
    };

    /**
     * Appends CRLF to the entry's command and writes it through the first characteristic that
     * accepts it, the same scan as the initial command.
     */
    private void sendOrder(int index) {
        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
            if (characteristic.setValue(mDatas.get(index).getmAtOrder() + "\r\n")
                    && mBluetoothGatt.writeCharacteristic(characteristic)) {
                mBluetoothGatt.readCharacteristic(characteristic);
                mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                break;
            }
        }
    }
}
