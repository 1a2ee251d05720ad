/*
 * Holds a LinearLayout, a HorizontalScrollView and four TextViews as public fields, and the class
 * has no methods.
 */
package com.lorletec.viewholder;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyBusViewHolder {
	public LinearLayout ll;
	public HorizontalScrollView left_scroll;
	public TextView tv1;
	public TextView tv2;
	public TextView tv_delete;
	public TextView tv_concern;
	
}
