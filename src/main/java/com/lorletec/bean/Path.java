/*
 * Holds gprs_x, gprs_y and regtime as three strings, null until set; callers must parse them if
 * they need numbers.
 */
package com.lorletec.bean;

public class Path {
	private String gprs_x;
	private String gprs_y;
	private String regtime;

	public String getGprs_x() {
		return gprs_x;
	}

	public void setGprs_x(String gprs_x) {
		this.gprs_x = gprs_x;
	}

	public String getGprs_y() {
		return gprs_y;
	}

	public void setGprs_y(String gprs_y) {
		this.gprs_y = gprs_y;
	}

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

}
