/*
 * Holds five string fields for one member row, all null until set, with no checks in any accessor.
 */
package com.lorletec.bean;

public class MyTeamerMater {
	private String txt_myteam_teamer_cartype;
	private String txt_myteam_teamer_carlabel;
	private String txt_myteam_teamer_name;
	private String txt_myteam_teamer_tel;
	/**
	 * ismanager is a String, not a boolean, so callers must compare its text; null means it was
	 * never set.
	 */
	private String ismanager;
	/**
	 * Getter and setter order differs from field order, which has no effect on behaviour.
	 */
	public String getTxt_myteam_teamer_name() {
		return txt_myteam_teamer_name;
	}
	public void setTxt_myteam_teamer_name(String txt_myteam_teamer_name) {
		this.txt_myteam_teamer_name = txt_myteam_teamer_name;
	}
	
	public String getTxt_myteam_teamer_cartype() {
		return txt_myteam_teamer_cartype;
	}
	public void setTxt_myteam_teamer_cartype(String txt_myteam_teamer_cartype) {
		this.txt_myteam_teamer_cartype = txt_myteam_teamer_cartype;
	}
	public String getTxt_myteam_teamer_carlabel() {
		return txt_myteam_teamer_carlabel;
	}
	public void setTxt_myteam_teamer_carlabel(String txt_myteam_teamer_carlabel) {
		this.txt_myteam_teamer_carlabel = txt_myteam_teamer_carlabel;
	}
	public String getTxt_myteam_teamer_tel() {
		return txt_myteam_teamer_tel;
	}
	public void setTxt_myteam_teamer_tel(String txt_myteam_teamer_tel) {
		this.txt_myteam_teamer_tel = txt_myteam_teamer_tel;
	}
	public String getIsmanager() {
		return ismanager;
	}
	public void setIsmanager(String ismanager) {
		this.ismanager = ismanager;
	}
	
	

}
