/*
 * Holds six string fields for one owned car, all null until set, with accessors that pass values
 * through unchanged.
 */
package com.lorletec.bean;

public class Owncars {
	/**
	 * owncarobdnum has no underscore, unlike the other owncar fields; its accessors are
	 * getOwncarobdnum and setOwncarobdnum.
	 */
	private String owncarobdnum;
	private String owncar_label;		//车牌号
	private String owncar_type;	//车型id
	private String owncar_img;		//车图片地址
	/**
	 * wifitype is a String, so any text is accepted and no fixed set of values is checked.
	 */
	private String wifitype;
	/**
	 * owncar_carid is a separate field from owncar_type; setting one does not change the other.
	 */
	private String owncar_carid;
	public String getOwncar_carid() {
		return owncar_carid;
	}
	public void setOwncar_carid(String owncar_carid) {
		this.owncar_carid = owncar_carid;
	}
	public String getOwncarobdnum() {
		return owncarobdnum;
	}
	public void setOwncarobdnum(String owncarobdnum) {
		this.owncarobdnum = owncarobdnum;
	}
	
	
	public String getOwncar_type() {
		return owncar_type;
	}
	public void setOwncar_type(String owncar_type) {
		this.owncar_type = owncar_type;
	}
	public String getOwncar_img() {
		return owncar_img;
	}
	public void setOwncar_img(String owncar_img) {
		this.owncar_img = owncar_img;
	}
	public String getOwncar_label() {
		return owncar_label;
	}
	public void setOwncar_label(String owncar_label) {
		this.owncar_label = owncar_label;
	}
	public String getWifitype() {
		return wifitype;
	}
	public void setWifitype(String wifitype) {
		this.wifitype = wifitype;
	}
}
