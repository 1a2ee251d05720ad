/*
 * Plain holder with public fields for two TextViews and one ImageView, and no logic.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class BaiduSearchViewHolder {
	public TextView tv2;
	public TextView tv1;
	public ImageView iv1;
}
