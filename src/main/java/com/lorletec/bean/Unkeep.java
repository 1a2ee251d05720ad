/*
 * Holds six string fields for one entry, all null until set, with accessors that store and return
 * values unchanged.
 */
package com.lorletec.bean;

public class Unkeep {
	private String unkeepimg;
	private String carname;
	private String carlabel;
	/**
	 * lastdate and nextdate are plain strings; the bean does not parse them or check that one
	 * comes before the other.
	 */
	private String lastdate;
	private String nextdate;
	/**
	 * obdtype is text with no fixed set of values checked here.
	 */
	private String obdtype;
	public String getUnkeepimg() {
		return unkeepimg;
	}
	public void setUnkeepimg(String unkeepimg) {
		this.unkeepimg = unkeepimg;
	}
	public String getCarname() {
		return carname;
	}
	public void setCarname(String carname) {
		this.carname = carname;
	}
	public String getCarlabel() {
		return carlabel;
	}
	public void setCarlabel(String carlabel) {
		this.carlabel = carlabel;
	}
	public String getLastdate() {
		return lastdate;
	}
	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	}
	public String getNextdate() {
		return nextdate;
	}
	public void setNextdate(String nextdate) {
		this.nextdate = nextdate;
	}
	public String getObdtype() {
		return obdtype;
	}
	public void setObdtype(String obdtype) {
		this.obdtype = obdtype;
	}
	
	
}
