/*
 * Public fields for two TextViews and one ImageView, all null until assigned.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 驾驶报告
 * 
 */
public class DriveReportViewHolder {
	public TextView tv1;
	public ImageView iv;
	public TextView tv2;
}
