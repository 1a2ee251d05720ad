/*
 * Holds two ImageViews and two TextViews in private fields, each reachable only through its getter
 * and setter. The accessors add no checks. A getter returns null until its setter has run, and
 * setting null is allowed.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class OwnCarsViewHolder {

	private ImageView owncars_img;
	private TextView owncars_type;
	private TextView owncars_label;
	private ImageView owncars_wifi_type;
	
	
	/**
	 * The accessors follow the declaration order of the fields, from owncars_img through
	 * owncars_wifi_type.
	 */
	public ImageView getOwncars_img() {
		return owncars_img;
	}
	public void setOwncars_img(ImageView owncars_img) {
		this.owncars_img = owncars_img;
	}
	public TextView getOwncars_type() {
		return owncars_type;
	}
	public void setOwncars_type(TextView owncars_type) {
		this.owncars_type = owncars_type;
	}
	public TextView getOwncars_label() {
		return owncars_label;
	}
	public void setOwncars_label(TextView owncars_label) {
		this.owncars_label = owncars_label;
	}
	public ImageView getOwncars_wifi_type() {
		return owncars_wifi_type;
	}
	public void setOwncars_wifi_type(ImageView owncars_wifi_type) {
		this.owncars_wifi_type = owncars_wifi_type;
	}
	
}
