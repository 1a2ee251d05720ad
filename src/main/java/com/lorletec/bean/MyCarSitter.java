/*
 * Mutable record for one ride-share list row: start and end place, start time, car label and name,
 * distance, seats left, price per person and phone, all kept as strings.
 */
package com.lorletec.bean;

/**
 * 顺风车列表的一条
 */
public class MyCarSitter {
	private String id;
	private String beginPlace;
	private String endPlace;
	private String begintime;
	private String carlabel;
	private String carname;
	private String distance;
	/**
	 * Seats left are stored as text, so any arithmetic on them needs parsing first.
	 */
	private String leftpeonum;
	private String permoney;
	/**
	 * Has a setter but no getter, so a number stored here cannot be read back through this class.
	 */
	private String tel;
	/**
	 * No setter or constructor assigns other1 or other2, so they stay null unless they are filled
	 * without these accessors.
	 */
	private String other1;
	private String other2;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBeginPlace() {
		return beginPlace;
	}

	public void setBeginPlace(String beginPlace) {
		this.beginPlace = beginPlace;
	}

	public String getEndPlace() {
		return endPlace;
	}

	public void setEndPlace(String endPlace) {
		this.endPlace = endPlace;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getCarlabel() {
		return carlabel;
	}

	public void setCarlabel(String carlabel) {
		this.carlabel = carlabel;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLeftpeonum() {
		return leftpeonum;
	}

	public void setLeftpeonum(String leftpeonum) {
		this.leftpeonum = leftpeonum;
	}

	public String getPermoney() {
		return permoney;
	}

	public void setPermoney(String permoney) {
		this.permoney = permoney;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getOther1() {
		return other1;
	}

	public String getOther2() {
		return other2;
	}
}
