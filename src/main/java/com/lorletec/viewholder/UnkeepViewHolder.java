/*
 * Holds six widget references, two ImageViews and four TextViews, in private fields reached
 * through a getter and a setter each. The accessors neither copy nor check anything. A getter
 * returns the last reference stored, or null if its setter was never called.
 */
package com.lorletec.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class UnkeepViewHolder {
	
	
	private ImageView unkeep_img;
	private TextView unkeep_carname;
	private TextView unkeep_carlabel;
	private TextView unkeep_lastdate;
	private TextView unkeep_nextdate;
	private ImageView unkeep_obd;
	
	/**
	 * The accessors appear in the same order as the field declarations, from unkeep_img through
	 * unkeep_obd, and each setter accepts null.
	 */
	public ImageView getUnkeep_img() {
		return unkeep_img;
	}
	public void setUnkeep_img(ImageView unkeep_img) {
		this.unkeep_img = unkeep_img;
	}
	public TextView getUnkeep_carname() {
		return unkeep_carname;
	}
	public void setUnkeep_carname(TextView unkeep_carname) {
		this.unkeep_carname = unkeep_carname;
	}
	public TextView getUnkeep_carlabel() {
		return unkeep_carlabel;
	}
	public void setUnkeep_carlabel(TextView unkeep_carlabel) {
		this.unkeep_carlabel = unkeep_carlabel;
	}
	public TextView getUnkeep_lastdate() {
		return unkeep_lastdate;
	}
	public void setUnkeep_lastdate(TextView unkeep_lastdate) {
		this.unkeep_lastdate = unkeep_lastdate;
	}
	public TextView getUnkeep_nextdate() {
		return unkeep_nextdate;
	}
	public void setUnkeep_nextdate(TextView unkeep_nextdate) {
		this.unkeep_nextdate = unkeep_nextdate;
	}
	public ImageView getUnkeep_obd() {
		return unkeep_obd;
	}
	public void setUnkeep_obd(ImageView unkeep_obd) {
		this.unkeep_obd = unkeep_obd;
	}

}
