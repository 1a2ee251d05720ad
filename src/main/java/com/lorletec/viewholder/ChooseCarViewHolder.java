/*
 * Public fields for three TextViews and one ImageView, with no behaviour.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ChooseCarViewHolder {
	public TextView tv1;
	public TextView tv2;
	public TextView tv3;
	public ImageView iv1;
}
