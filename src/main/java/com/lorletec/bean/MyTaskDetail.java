/*
 * Holds eighteen string fields describing one task. Every field starts as an empty string, so a
 * getter called before its setter returns "" rather than null, and callers that test only for
 * empty text work on new objects. A setter still stores null if handed null, and later reads then
 * return null. No field depends on another: each setter changes only its own field.
 */
package com.lorletec.bean;

public class MyTaskDetail {
	/**
	 * The "" defaults hold only until a setter runs; setId(null) leaves id null.
	 */
	private String id = "";
	private String publisher_name = "";
	private String publisher_phone = "";
	private String departure_place = "";
	private String destination_place = "";
	/**
	 * departure_time and arrival_time are separate from time_go and time_arrive further down;
	 * setting one pair never updates the other.
	 */
	private String departure_time = "";
	private String arrival_time = "";
	private String license_plate_number = "";
	/**
	 * Stored as one String, not a collection, so any list layout is whatever the caller encoded;
	 * the bean does not split or parse it.
	 */
	private String approach_list = "";
	private String release_time = "";
	private String route_id = "";
	/**
	 * fleet_id is declared with this first group, but its accessors sit at the end of the class.
	 */
	private String fleet_id = "";

	/**
	 * This second group of six fields uses the same empty-string default as the first group.
	 */
	private String car_causes = "";
	private String task_type = ""; // 任务类型
	private String fleet_name = "";
	private String driver_name = "";
	/**
	 * Like the earlier time fields these are plain text, with no parsing or order check against
	 * departure_time or arrival_time.
	 */
	private String time_go = "";
	private String time_arrive = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPublisher_name() {
		return publisher_name;
	}

	public void setPublisher_name(String publisher_name) {
		this.publisher_name = publisher_name;
	}

	public String getPublisher_phone() {
		return publisher_phone;
	}

	public void setPublisher_phone(String publisher_phone) {
		this.publisher_phone = publisher_phone;
	}

	public String getDeparture_place() {
		return departure_place;
	}

	public void setDeparture_place(String departure_place) {
		this.departure_place = departure_place;
	}

	public String getDestination_place() {
		return destination_place;
	}

	public void setDestination_place(String destination_place) {
		this.destination_place = destination_place;
	}

	public String getDeparture_time() {
		return departure_time;
	}

	public void setDeparture_time(String departure_time) {
		this.departure_time = departure_time;
	}

	public String getArrival_time() {
		return arrival_time;
	}

	public void setArrival_time(String arrival_time) {
		this.arrival_time = arrival_time;
	}

	public String getLicense_plate_number() {
		return license_plate_number;
	}

	public void setLicense_plate_number(String license_plate_number) {
		this.license_plate_number = license_plate_number;
	}

	public String getApproach_list() {
		return approach_list;
	}

	public void setApproach_list(String approach_list) {
		this.approach_list = approach_list;
	}

	public String getRelease_time() {
		return release_time;
	}

	public void setRelease_time(String release_time) {
		this.release_time = release_time;
	}

	public String getRoute_id() {
		return route_id;
	}

	public void setRoute_id(String route_id) {
		this.route_id = route_id;
	}

	public String getCar_causes() {
		return car_causes;
	}

	public void setCar_causes(String car_causes) {
		this.car_causes = car_causes;
	}

	public String getTask_type() {
		return task_type;
	}

	/**
	 * Any string is accepted; nothing limits task_type to a fixed set of values.
	 */
	public void setTask_type(String task_type) {
		this.task_type = task_type;
	}

	public String getFleet_name() {
		return fleet_name;
	}

	public void setFleet_name(String fleet_name) {
		this.fleet_name = fleet_name;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public String getTime_go() {
		return time_go;
	}

	public void setTime_go(String time_go) {
		this.time_go = time_go;
	}

	public String getTime_arrive() {
		return time_arrive;
	}

	public void setTime_arrive(String time_arrive) {
		this.time_arrive = time_arrive;
	}

	/**
	 * Accessors for the fleet_id field declared in the first group.
	 */
	public String getFleet_id() {
		return fleet_id;
	}

	public void setFleet_id(String fleet_id) {
		this.fleet_id = fleet_id;
	}

	
}
