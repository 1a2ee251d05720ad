/*
 * Holds six string fields for one bus entry and implements Serializable so the whole object can be
 * written and read back. Five fields start as null, while is_concern starts as "0", so a new
 * instance already reports that value before any setter runs.
 */
package com.lorletec.bean;

import java.io.Serializable;

public class MyBus implements Serializable {
	/**
	 * Java serialization checks this value on read, so it must stay the same for older serialized
	 * data to load.
	 */
	private static final long serialVersionUID = 1L;
	private String attention_bus_id;
	private String license_plate_number;
	private String departure_place;
	private String destination_place;
	private String bus_id;
	/**
	 * This is the only field with a starting value, so getIs_concern returns "0" rather than null
	 * on a fresh object.
	 */
	private String is_concern="0";

	public String getLicense_plate_number() {
		return license_plate_number;
	}

	public void setLicense_plate_number(String license_plate_number) {
		this.license_plate_number = license_plate_number;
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

	public String getBus_id() {
		return bus_id;
	}

	public void setBus_id(String bus_id) {
		this.bus_id = bus_id;
	}

	public String getIs_concern() {
		return is_concern;
	}

	/**
	 * Any string or null replaces the "0" default; nothing limits the value to a fixed set.
	 */
	public void setIs_concern(String is_concern) {
		this.is_concern = is_concern;
	}
	public String getAttention_bus_id() {
		return attention_bus_id;
	}

	public void setAttention_bus_id(String attention_bus_id) {
		this.attention_bus_id = attention_bus_id;
	}

	
}
