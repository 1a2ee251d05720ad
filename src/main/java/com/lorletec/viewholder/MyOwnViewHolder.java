/*
 * Holds three TextView references in public fields, with no logic.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class MyOwnViewHolder {
	public TextView tv1;
	public TextView tv2;
	public TextView tv3;
}
