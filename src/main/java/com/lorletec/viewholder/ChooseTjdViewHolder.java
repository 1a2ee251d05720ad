/*
 * Public fields for three TextViews and one ImageView, with no logic of its own.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ChooseTjdViewHolder {

	public TextView tv1;
	public TextView tv2;
	public TextView tv_left;
	public ImageView iv1;
}
