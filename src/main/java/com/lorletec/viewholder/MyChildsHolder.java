/*
 * Three public TextView fields, tv, tv1 and tv2, and no methods.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class MyChildsHolder {
	public TextView tv;
	public TextView tv1;
	public TextView tv2;
}
