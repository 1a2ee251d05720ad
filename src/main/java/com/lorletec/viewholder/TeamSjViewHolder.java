/*
 * Holds four TextViews of one list row (name, number, property and state), each set and read
 * through a plain getter and setter with no other logic.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class TeamSjViewHolder {

	private TextView name;
	private TextView number;
	private TextView property;
	private TextView state;

	public TextView getName() {
		return name;
	}
	public void setName(TextView name) {
		this.name = name;
	}
	public TextView getNumber() {
		return number;
	}
	public void setNumber(TextView number) {
		this.number = number;
	}
	public TextView getProperty() {
		return property;
	}
	public void setProperty(TextView property) {
		this.property = property;
	}
	public TextView getState() {
		return state;
	}
	public void setState(TextView state) {
		this.state = state;
	}
}
