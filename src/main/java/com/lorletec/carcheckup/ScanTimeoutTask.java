/*
 * Runs when the scan period posted by scanLeDevice ends. It stops the scan and then acts on how
 * many addresses were collected. With none it shows a status message, with exactly one it connects
 * to it directly with autoConnect true, and with more it shows a dialog listing nameList. Taps in
 * that dialog go to DeviceSelectListener, which connects to the matching mDeviceList entry.
 */
package com.lorletec.carcheckup;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

class ScanTimeoutTask implements Runnable {

    final CarCheckUpActivity activity;

    ScanTimeoutTask(CarCheckUpActivity carCheckUpActivity) {
        this.activity = carCheckUpActivity;
    }

    @Override
    public void run() {
        this.activity.mBluetoothAdapter.stopLeScan(this.activity.mLeScanCallback);
        if (this.activity.mDeviceList.size() == 0) {
            this.activity.tv_sm.setText("没有搜索到设备");
        } else if (this.activity.mDeviceList.size() != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("请选择设备");
            ListView listView = new ListView(this.activity.getApplicationContext());
            List<String> mDeviceAddres = new ArrayList<String>();
            for (String address : this.activity.mDeviceList) {
                mDeviceAddres.add(address);
            }

            // The dialog shows names while connections use addresses. This works because dialog
            // position i matches index i in both nameList and mDeviceList.
            listView.setAdapter(new ArrayAdapter(this.activity, android.R.layout.simple_expandable_list_item_1, this.activity.nameList));
            builder.setView(listView);
            final AlertDialog dialog = builder.create();
            // The listener gets this task, for access to the activity, and the dialog, so it can
            // dismiss it after connecting.
            listView.setOnItemClickListener(new DeviceSelectListener(this, dialog));
            dialog.show();
        } else {
            String toConnect = this.activity.mDeviceList.get(0);
            BluetoothDevice mDevice = this.activity.mBluetoothAdapter.getRemoteDevice(toConnect);
            this.activity.mBluetoothGatt = mDevice.connectGatt(this.activity.getApplicationContext(), true, this.activity.mGattCallback);
            this.activity.mBluetoothGatt.connect();
        }
    }


}
