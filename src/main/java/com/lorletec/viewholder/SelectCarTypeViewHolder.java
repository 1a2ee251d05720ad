/*
 * Wraps one private TextView behind a getter and a setter that do no checks.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class SelectCarTypeViewHolder {
	private TextView carvalue;
	public TextView getCarvalue() {
		return carvalue;
	}
	public void setCarvalue(TextView carvalue) {
		this.carvalue = carvalue;
	}
	
}
