/*
 * Public fields for one TextView and one ImageView, with no methods or logic.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class ChooseMotorcadeViewHolder {
	public TextView tv;
	public ImageView iv;
}
