/*
 * Holds two TextViews and three ImageViews as public fields; each stays null until a caller
 * assigns it.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选择服务车
 * 
 */
public class CarChooseViewHolder {
	public TextView tv1;
	public ImageView iv1;
	public TextView tv2;
	public ImageView iv2;
	public ImageView iv3;
}
