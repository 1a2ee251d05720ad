/*
 * Holds three TextViews and one ImageView as public fields, each null until a caller sets it.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ChooseRouteViewHolder {

//	线路名字
	public TextView tv1;
//	线路价格
	public TextView tv2;
//	路过城市
	public TextView tv3;
//	二维码
	public ImageView iv1;
}
