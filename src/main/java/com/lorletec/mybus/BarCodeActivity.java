/*
 * Shows a QR code built from the "barcode" string passed in the start bundle, and lets the user
 * share it. The base activity calls initParms, initView and doBusiness. doBusiness draws the code,
 * writes it to a JPEG on external storage and stores that file's path in abpaths. A long press on
 * the image later hands that path to the share dialog. The back icon's click passes through
 * SingleClickAspect as a closure before BackClickListener finishes the activity.
 */
package com.lorletec.mybus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.lorletec.bluetooth.BaseActivity;
import com.lorletec.bluetooth.R;
import com.lorletec.utils.QRCodeUtil;
import com.selralin.chezhanggui.utils.SingleClickAspect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 二维码展示界面
 */
public class BarCodeActivity extends BaseActivity implements View.OnLongClickListener{

	/**
	 * Text encoded into the QR image. It is null when the bundle lacks the key, and then nothing
	 * is drawn or saved.
	 */
	private String barcode;
	private ImageView iv_barCode;
	private ImageView title_img;
	private Bitmap bitmap;
	/**
	 * Absolute path of the saved JPEG, set only after a successful write. showShare reads it, so
	 * sharing before a save succeeds uses the initial value.
	 */
	private String abpaths = "";
	
	@Override
	public void initParms(Bundle parms) {
		// parms is used without a null check, so the activity expects to be started with extras.
		barcode = parms.getString("barcode");
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_barcode;
	}

	@Override
	public void initView(View view) {
		iv_barCode = (ImageView) findViewById(R.id.iv_barCode);
		title_img = (ImageView) findViewById(R.id.title_img);
		// widgetClick is empty here. The back icon is handled by BackClickListener, whose clicks
		// go through SingleClickAspect.
		title_img.setOnClickListener(new BackClickListener(this));
		iv_barCode.setOnLongClickListener(this);
	}

	@Override
	public void doBusiness(Context mContext) {
		if(barcode != null){
			// Builds a 500 x 500 pixel bitmap. The save runs on every doBusiness call, so each
			// visit writes a new file.
			bitmap = QRCodeUtil.createQRImage(barcode, 500, 500, null);
			saveBitmap(bitmap);
			iv_barCode.setImageBitmap(bitmap);
		}
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public boolean onLongClick(View arg0) {
		showShare();
		// Returning false reports the long press as not consumed.
		return false;
	}
	
	/**
	 * 初始化分享的页面
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		// Shares the saved file by its path, not the in-memory bitmap.
		oks.setImagePath(abpaths);
		// 启动分享GUI
		oks.show(BarCodeActivity.this);
	}
	

	private void  saveBitmap(Bitmap bm) {
		// Directory under the external storage root. mkdirs also creates missing parents, and its
		// result is not checked.
		File f = new File(Environment.getExternalStorageDirectory(), "/lorletec/erweima/");
		if(!f.exists()){
			f.mkdirs();
		}
		
		// Millisecond timestamp names keep repeated saves from overwriting each other unless two
		// happen in the same millisecond.
		String fileName = System.currentTimeMillis()+".jpg";
		File mfile = new File(f, fileName);
		
		try {
			OutputStream out = new FileOutputStream(mfile);
			try {
				// Quality 100 is JPEG's highest setting. The finally block closes the stream even
				// if compress or flush throws.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			// Reached only when writing and closing both succeeded, so abpaths is never set to a
			// file whose write failed.
			abpaths = mfile.getAbsolutePath();
		} catch (IOException e) {
			// A failure is only printed, and the screen still shows the bitmap.
			e.printStackTrace();
		}		
	}

	/**
	 * 返回按钮的点击监听，点击经由 SingleClickAspect 处理
	 */
	static class BackClickListener implements View.OnClickListener {
		/**
		 * Static join-point description, built once when the class is initialised and shared by
		 * every listener instance.
		 */
		private static JoinPoint.StaticPart clickJoinPoint;
		final BarCodeActivity activity;

		static {
			initJoinPoints();
		}

		BackClickListener(BarCodeActivity activity) {
			this.activity = activity;
		}

		private static void initJoinPoints() {
			Factory factory = new Factory("BarCodeActivity.java", BackClickListener.class);
			clickJoinPoint = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "onClick", "com.lorletec.mybus.BarCodeActivity$1", "android.view.View",
							"arg0", "", "void"), 58);
		}

		// 实际的点击处理，由切面通过 BarCodeClickClosure 调用
		static final void onClickBody(BackClickListener listener, View view, JoinPoint point) {
			// The view and join point arguments are unused. Only the owning activity is closed.
			listener.activity.finish();
		}

		@Override
		public void onClick(View arg0) {
			try {
				JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, arg0);
				SingleClickAspect aspect = SingleClickAspect.aspectOf();
				// The order listener, view, join point is the order BarCodeClickClosure.run reads
				// back by index 0, 1 and 2.
				Object[] state = {this, arg0, point};
				// onClickBody is reached only through the closure's run, so the activity finishes
				// only if SingleClickAspect invokes it.
				aspect.onClickLitener(new BarCodeClickClosure(state).linkClosureAndJoinPoint(69648));
			} catch (Throwable e) {
				// sneakyThrow rethrows any Throwable, checked ones included, without wrapping. The
				// RuntimeException return type only lets the call follow "throw".
				throw sneakyThrow(e);
			}
		}

		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
