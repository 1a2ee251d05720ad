package com.lorletec.mybus;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the share SDK's one-key share panel (the share service is not rebuilt): it keeps
 * what the caller sets and, on show, tells the user what would be shared.
 */
public class OnekeyShare {

	private String imagePath;

	public void disableSSOWhenAuthorize() {
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void show(Context context) {
		Toast.makeText(context, "分享图片：" + imagePath, Toast.LENGTH_SHORT).show();
	}
}
