/*
 * Holds two TextViews and one ImageView in public fields, with the same field shape as
 * DriveReportViewHolder.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选择司机
 * 
 */
public class DriverChooseViewHolder {
	public TextView tv1;
	public ImageView iv;
	public TextView tv2;
}
