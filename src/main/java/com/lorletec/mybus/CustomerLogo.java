/*
 * Plain holder that pairs an icon bitmap and its label with a click listener.
 */
package com.lorletec.mybus;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	//图标描述
	public String label;
	//图标
	public Bitmap logo;
	//图标点击事件
	public View.OnClickListener listener;
}
