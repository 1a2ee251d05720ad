/*
 * Holds one stopping point of a route: an id, a place name and its coordinates, which are kept as
 * strings.
 */
package com.lorletec.bean;

/**
 * 班车途经站点
 */
public class Approach {
	private int id;
	private String location_1;
	private String longitude;
	private String latitude;

	public int getId() {
		return id;
	}

	public String getLocation_1() {
		return location_1;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
}
