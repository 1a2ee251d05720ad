/*
 * Reads a QR code from the camera and follows the bus it names. The preview surface's callbacks
 * open the camera and start the preview when the surface is created, and release the camera when
 * it is destroyed. Each preview frame goes to onPreviewFrame, which tries to decode a QR code
 * until one decode succeeds. handleDecode then posts the first ";"-separated field as bus_id,
 * together with the stored user id and password, to "bus_concern". It shows the response's "info"
 * text and finishes with RESULT_OK. On a network failure it shows a toast and finishes without
 * setting a result.
 */
package com.lorletec.mybus;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorletec.application.MyApplication;
import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.HttpUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描班车二维码（BarCodeActivity 生成的“bus_id;车牌”），扫到后关注该班车并返回
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	/**
	 * Set after the first successful decode and never cleared, so later frames are ignored and
	 * only one request is sent.
	 */
	private boolean decoded;

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.title_img) {
			finish();
		}
	}

	@Override
	public void initParms(Bundle parms) {
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_capture;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initView(View view) {
		((TextView) findViewById(R.id.title_txt)).setText("扫一扫");
		findViewById(R.id.title_img).setOnClickListener(this);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Any exception in opening or starting the preview only shows a toast. No frames then
			// arrive.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Toaster("无法打开相机");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// The callback is removed before stopping and releasing, so no frame is delivered for
			// a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded || data == null) {
			return;
		}
		// The buffer is read as a full-frame luminance plane starting at (0,0), without cropping.
		// In the default NV21 preview format, the first width × height bytes are that plane.
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
			decoded = true;
			handleDecode(result.getText());
		} catch (Exception e) {
			// 本帧没有二维码，等下一帧
		}
	}

	/** 二维码内容为“bus_id;车牌”：关注该班车 */
	void handleDecode(String text) {
		AjaxParams params = new AjaxParams();
		params.put("user_name", MyApplication.getString("userid"));
		params.put("password", MyApplication.getString("userpwd"));
		// "12;ABC" gives "12", and text with no ";" is sent whole.
		params.put("bus_id", text.split(";")[0]);
		HttpUtils.postAsyncHttp("bus_concern", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toaster("网络异常");
				finish();
			}

			@Override
			public void onSuccess(Object t) {
				try {
					Toaster(new JSONObject(t.toString()).getString("info"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// RESULT_OK is set even when the "info" text could not be parsed.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
