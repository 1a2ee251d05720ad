/*
 * Holds three TextView references as public fields with matching getters and setters. Because the
 * fields are public, direct assignment and the setters are interchangeable. A getter returns null
 * until one of them has stored a value.
 */
package com.lorletec.viewholder;

import android.widget.TextView;

public class MyTeamerViewHolder {

	public TextView txt_myteam_teamer_name;
	public TextView txt_myteam_teamer_cartype;
	public TextView txt_myteam_teamer_carlabel;
	/**
	 * Each accessor reads or replaces its own field and does nothing more, such as checking for
	 * null.
	 */
	public TextView getTxt_myteam_teamer_name() {
		return txt_myteam_teamer_name;
	}
	public void setTxt_myteam_teamer_name(TextView txt_myteam_teamer_name) {
		this.txt_myteam_teamer_name = txt_myteam_teamer_name;
	}
	public TextView getTxt_myteam_teamer_cartype() {
		return txt_myteam_teamer_cartype;
	}
	public void setTxt_myteam_teamer_cartype(TextView txt_myteam_teamer_cartype) {
		this.txt_myteam_teamer_cartype = txt_myteam_teamer_cartype;
	}
	public TextView getTxt_myteam_teamer_carlabel() {
		return txt_myteam_teamer_carlabel;
	}
	public void setTxt_myteam_teamer_carlabel(TextView txt_myteam_teamer_carlabel) {
		this.txt_myteam_teamer_carlabel = txt_myteam_teamer_carlabel;
	}

}
