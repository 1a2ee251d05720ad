/*
 * Holds four TextViews, two LinearLayouts and one plain View as public fields, with no methods.
 */
package com.lorletec.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyBusDetailViewHolder {
	public TextView tv_num;
	public TextView tv_ads;
	public TextView tv_now_ads;
	public TextView tv_now_info;
	public LinearLayout in;
	public LinearLayout out;
	public View line;
}
