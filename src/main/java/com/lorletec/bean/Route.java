/*
 * Mixes primitive and string fields: name and log_latList start as null, center_lng and center_lat
 * start as 0.0f, and zoom and rail_id start as 0. So an unset numeric field cannot be told apart
 * from an explicit zero.
 */
package com.lorletec.bean;

public class Route {
	private String name;
	/**
	 * float keeps about seven significant digits, so a value such as 116.3974 keeps roughly four
	 * decimal places; finer digits are rounded away.
	 */
	private float center_lng;
	private float center_lat;
	private int zoom;
	private int rail_id;
	/**
	 * The whole coordinate list is one String; the bean neither splits it nor checks its format.
	 */
	private String log_latList;

	public int getRail_id() {
		return rail_id;
	}

	public void setRail_id(int rail_id) {
		this.rail_id = rail_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getCenter_lng() {
		return center_lng;
	}

	public void setCenter_lng(float center_lng) {
		this.center_lng = center_lng;
	}

	public float getCenter_lat() {
		return center_lat;
	}

	public void setCenter_lat(float center_lat) {
		this.center_lat = center_lat;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public String getLog_latList() {
		return log_latList;
	}

	public void setLog_latList(String log_latList) {
		this.log_latList = log_latList;
	}

}
