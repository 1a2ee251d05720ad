/*
 * Three public TextView fields, tv_dataName, tv_dataValue and tv_dataUnit, and no behaviour.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class DataResultViewHolder {
	public TextView tv_dataName;
	public TextView tv_dataValue;
	public TextView tv_dataUnit;
}
