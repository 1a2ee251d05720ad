/*
 * Read-only task record with route ends, departure and arrival times, plate, driver and publisher
 * names and phones, and a route list string. The field names must match the server's keys exactly,
 * because a renamed field would be left null.
 */
package com.lorletec.bean;

/**
 * 任务列表的一条（Gson 按服务器字段名填充）
 */
public class Task {
	private String id;
	private String departure_place;
	private String destination_place;
	private String departure_time;
	private String arrival_time;
	private String license_plate_number;
	private String driver_name;
	/**
	 * The click listeners append the driver and publisher phones after "tel:"; a null phone gives
	 * the text "tel:null".
	 */
	private String driver_phone;
	private String publisher_name;
	private String publisher_phone;
	private String approach_list;

	public String getId() {
		return id;
	}

	public String getDeparture_place() {
		return departure_place;
	}

	public String getDestination_place() {
		return destination_place;
	}

	public String getDeparture_time() {
		return departure_time;
	}

	public String getArrival_time() {
		return arrival_time;
	}

	public String getLicense_plate_number() {
		return license_plate_number;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public String getDriver_phone() {
		return driver_phone;
	}

	public String getPublisher_name() {
		return publisher_name;
	}

	public String getPublisher_phone() {
		return publisher_phone;
	}

	public String getApproach_list() {
		return approach_list;
	}
}
