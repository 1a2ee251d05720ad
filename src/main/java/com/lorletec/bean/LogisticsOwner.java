/*
 * Serializable, mutable record of one offer posted by an owner: route ends, release time, amount,
 * seat and tonnage, volume, remarks, brand and a route list, all as strings.
 * MyLogisticsAdapterOwner reads it to fill its rows.
 */
package com.lorletec.bean;

import java.io.Serializable;

/**
 * 车主发布的顺风车/物流信息
 */
public class LogisticsOwner implements Serializable {
	/**
	 * Fixed serial id; if the field set changes without updating it, instances serialized earlier
	 * may fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String departure_place;
	private String destination_place;
	private String release_time;
	/**
	 * The owner adapter shows the amount in the row's distance view.
	 */
	private String amount;
	private String seat;
	/**
	 * Shown when the adapter runs in logistics mode; the seat value is shown otherwise.
	 */
	private String tonnage;
	private String cubic_meter;
	private String remarks;
	private String brand_name;
	/**
	 * The route list is kept as a single string and is not parsed by this class.
	 */
	private String approach_list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getRelease_time() {
		return release_time;
	}

	public void setRelease_time(String release_time) {
		this.release_time = release_time;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSeat() {
		return seat;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	public String getTonnage() {
		return tonnage;
	}

	public void setTonnage(String tonnage) {
		this.tonnage = tonnage;
	}

	public String getCubic_meter() {
		return cubic_meter;
	}

	public void setCubic_meter(String cubic_meter) {
		this.cubic_meter = cubic_meter;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getApproach_list() {
		return approach_list;
	}

	public void setApproach_list(String approach_list) {
		this.approach_list = approach_list;
	}
}
