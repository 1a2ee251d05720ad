/*
 * Serializable holder for one waypoint, made of two location strings plus longitude and latitude.
 * All four are kept as strings and are stored and returned unchanged, so the object can be passed
 * whole as a Serializable extra.
 */
package com.lorletec.bean;

import java.io.Serializable;

/**
 * 途经点
 */
public class Tujingdian implements Serializable {
	/**
	 * A fixed version of 1 keeps earlier serialized forms readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private String location_1;
	private String location_2;
	private String longitude;
	private String latitude;

	public String getLocation_1() {
		return location_1;
	}

	public void setLocation_1(String location_1) {
		this.location_1 = location_1;
	}

	public String getLocation_2() {
		return location_2;
	}

	public void setLocation_2(String location_2) {
		this.location_2 = location_2;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
