/*
 * Handles the scan button. When the device is not connected it starts a BLE scan; when connected
 * it writes an init command to the device. It then spins the arrow until data arrives. onClick
 * only builds a join point and a closure for SingleClickAspect, and onClickBody does the work on
 * the shared SidaActivity fields.
 */
package com.lorletec.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScanClickListener implements View.OnClickListener {

	final SidaActivity activity;
	
	ScanClickListener(SidaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] state = { this, view, joinPoint };
			aspect.onClickLitener(new ScanClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	static final void onClickBody(final ScanClickListener listener, View view, JoinPoint joinPoint) {
		// The lists are created fresh on each click. onLeScan appends to both, so they must exist
		// before scanLeDevice starts the scan, and results from earlier scans are dropped.
		listener.activity.mDeviceList = new ArrayList<>();
		listener.activity.nameList = new ArrayList<>();
		
		if (!listener.activity.connected) {
			listener.activity.scanLeDevice(true);
		} else {
			BluetoothGattService service = listener.activity.mBluetoothGatt
					.getService(
							UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
			// A missing service returns early, so no animation starts.
			if (service == null) {
				return;
			}
			List<BluetoothGattCharacteristic> gattCharacteristics = service
					.getCharacteristics();
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				// Each characteristic is tried in turn. The first successful write also reads it,
				// enables notification, posts a toast and returns, which skips the animation. If
				// no write succeeds, the loop ends and the animation still starts.
				if (gattCharacteristic.setValue("atinl\r\n")) {
					if (listener.activity.mBluetoothGatt
							.writeCharacteristic(gattCharacteristic)) {
						listener.activity.mBluetoothGatt.readCharacteristic(gattCharacteristic);
						listener.activity.mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
						listener.activity.runOnUiThread(new InitSentRunnable(listener));
						return;
					}
				} else {
					Toast.makeText(listener.activity.getApplicationContext(), "写入失败",
							Toast.LENGTH_SHORT).show();
				}

			}
		}
		
		// The pivot is in absolute pixels: x is half the arrow width, and y is half the rotate
		// view's height plus half the arrow's height plus 5. For example, a 40x60 arrow and a
		// 200-pixel-high rotate view give a pivot of (20, 135).
		listener.activity.operatingAnim = new RotateAnimation(0, 360, Animation.ABSOLUTE, listener.activity.jianjiaoView.getWidth() / 2,
				Animation.ABSOLUTE, listener.activity.rotateView.getHeight() / 2
						+ listener.activity.jianjiaoView.getHeight() / 2 + 5);
		listener.activity.operatingAnim.setDuration(500);
		// -1 is Animation.INFINITE, so the spin goes on until it is cleared.
		listener.activity.operatingAnim.setRepeatCount(-1);
		LinearInterpolator lin = new LinearInterpolator();
		listener.activity.operatingAnim.setInterpolator(lin);
		listener.activity.operatingAnim.setAnimationListener(new RotateEndListener(listener));
		listener.activity.jianjiaoView.startAnimation(listener.activity.operatingAnim);
		
	}

	private static JoinPoint.StaticPart onClickJoinPoint = null;

	private static void initJoinPoints() {
		Factory factory = new Factory("SidaActivity.java", ScanClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"onClick", "com.lorletec.bluetooth.SidaActivity$4",
				"android.view.View", "arg0", "", "void"), 191);
	}

	static {
		initJoinPoints();
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
