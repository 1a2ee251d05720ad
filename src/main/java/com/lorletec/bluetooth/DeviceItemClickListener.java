/*
 * Connects to the device the user picks from the scan-result dialog. onItemClick routes the click
 * through SingleClickAspect by way of a DeviceItemClickClosure. onItemClickBody then uses the
 * activity's shared device lists and Bluetooth state, which it reaches through the
 * ScanFinishRunnable. It replaces the GATT connection and closes the dialog.
 */
package com.lorletec.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	private final AlertDialog dialog;
	final ScanFinishRunnable runnable;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this, new Object[] { parent, itemView, Conversions.intObject(position), Conversions.longObject(id) });
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// position and id are boxed because the state array holds objects, and their indexes 3
			// and 4 must match the unboxing in DeviceItemClickClosure.
			Object[] state = { this, parent, itemView, Conversions.intObject(position), Conversions.longObject(id), joinPoint };
			aspect.onClickLitener(new DeviceItemClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	static final void onItemClickBody(final DeviceItemClickListener listener, AdapterView<?> parent, View itemView,
			int position, long id, JoinPoint joinPoint) {
		// position indexes nameList and mDeviceList alike. This works because onLeScan appends a
		// name and an address together, so entry i of both lists is the same device.
		Toast.makeText(
				listener.runnable.activity.getApplicationContext(),
				"已选择设备:"
						+ listener.runnable.activity.nameList.get(position),
				Toast.LENGTH_SHORT).show();
		String address = listener.runnable.activity.mDeviceList.get(position);
		final BluetoothDevice device = listener.runnable.activity.mBluetoothAdapter
				.getRemoteDevice(address);
		// Any earlier connection is closed before the field is overwritten, so its GATT client is
		// released rather than just dropped.
		if (listener.runnable.activity.mBluetoothGatt != null) {
			listener.runnable.activity.mBluetoothGatt.close();
		}
		// Connection events go to mGattCallback, which sets connected and starts service discovery
		// on the shared mBluetoothGatt.
		listener.runnable.activity.mBluetoothGatt = device.connectGatt(listener.runnable.activity.getApplicationContext(), true, listener.runnable.activity.mGattCallback);
		listener.runnable.activity.mBluetoothGatt.connect();
		listener.dialog.dismiss();
		
		
	}
	
	private static JoinPoint.StaticPart onItemClickJoinPoint = null;
	
	private static void initJoinPoints() {
		Factory factory = new Factory("SidaActivity.java",
				DeviceItemClickListener.class);
		onItemClickJoinPoint = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig(
						"1",
						"onItemClick",
						"com.lorletec.bluetooth.SidaActivity$6$1",
						"android.widget.AdapterView:android.view.View:int:long",
						"arg0:arg1:arg2:arg3", "", "void"), 308);
	}

	static {
		initJoinPoints();
	}

	DeviceItemClickListener(ScanFinishRunnable runnable, AlertDialog dialog) {
		this.runnable = runnable;
		this.dialog = dialog;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
