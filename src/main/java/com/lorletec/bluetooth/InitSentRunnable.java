/*
 * Shows a short toast on the UI thread confirming that the init data was sent; ScanClickListener
 * posts it with runOnUiThread.
 */
package com.lorletec.bluetooth;

import android.widget.Toast;

class InitSentRunnable implements Runnable {
	final ScanClickListener listener;

	InitSentRunnable(ScanClickListener listener) {
		this.listener = listener; 
	}

	public void run() {
		Toast.makeText(
				listener.activity.getApplicationContext(),
				"初始化数据已发送",
				Toast.LENGTH_SHORT).show();
	}
}
