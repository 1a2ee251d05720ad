/*
 * Ends a scan after the delay set in scanLeDevice and acts on how many devices were found. If none
 * were found it shows a toast, and with one device it connects directly. With more than one it
 * opens a dialog listing device names, and clicks on those items go to DeviceItemClickListener.
 */
package com.lorletec.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class ScanFinishRunnable implements Runnable {
	final SidaActivity activity;

	ScanFinishRunnable(SidaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stops the scan using the same callback object that was passed to startLeScan, which
		// stopLeScan needs in order to match it.
		activity.mBluetoothAdapter.stopLeScan(activity.mLeScanCallback);
		if (activity.mDeviceList.size() == 0) {
			Toast.makeText(
					activity.getApplicationContext(),
					"没有搜索到设备", Toast.LENGTH_SHORT).show();
		} else if (activity.mDeviceList.size() == 1) {
			String address = activity.mDeviceList.get(0);
			final BluetoothDevice device = activity.mBluetoothAdapter
					.getRemoteDevice(address);
			if (activity.mBluetoothGatt != null) {
				activity.mBluetoothGatt.close();
			}
			activity.mBluetoothGatt = device.connectGatt(activity.getApplicationContext(), true, activity.mGattCallback);
			activity.mBluetoothGatt.connect();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle("请选择设备");
			ListView listView = new ListView(activity.getApplicationContext());
			List<String> list = new ArrayList<String>();
			for(String d : activity.mDeviceList) {
				list.add(d);
			}
			
			// The adapter shows nameList, so row positions line up with the mDeviceList indexes
			// that DeviceItemClickListener reads.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(  
	    		    activity, android.R.layout.simple_expandable_list_item_1,  
	    		    activity.nameList);
			listView.setAdapter(adapter);
			dialog.setView(listView);
			// The dialog is created before the item listener is set because the listener needs the
			// dialog in order to dismiss it.
			final AlertDialog alertDialog = dialog.create();
			listView.setOnItemClickListener(new DeviceItemClickListener(ScanFinishRunnable.this, alertDialog));
			alertDialog.show();
		}
	}
}
