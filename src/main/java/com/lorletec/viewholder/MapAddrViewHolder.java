/*
 * Holds the name and address TextViews of one list row, set and read through plain accessors.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class MapAddrViewHolder {

	private TextView name;
	private TextView address;

	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getAddress() {
		return address;
	}
	public void setAddress(TextView address) {
		this.address = address;
	}
}
