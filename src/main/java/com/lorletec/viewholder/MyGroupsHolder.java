/*
 * Public fields for one TextView-based count, one more TextView and two ImageViews, with no
 * behaviour.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class MyGroupsHolder {
	public TextView tv_num;
	public TextView tv1;
	public ImageView iv1;
	public ImageView iv2;
}
