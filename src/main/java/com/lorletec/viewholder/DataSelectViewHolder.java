/*
 * Pairs a CheckBox with a TextView in public fields and has no methods.
 */
package com.lorletec.viewholder;

import android.widget.CheckBox;
import android.widget.TextView;

public class DataSelectViewHolder {
	public CheckBox cb_data;
	public TextView tv_dataName;
}
