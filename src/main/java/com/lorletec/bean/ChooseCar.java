/*
 * Mutable record for one selectable vehicle, holding its id, brand, plate, image and an integer
 * state, each read and written through plain accessors.
 */
package com.lorletec.bean;

/**
 * 可选车辆
 */
public class ChooseCar {
	private String vehicle_id;
	private String brand;
	private String plateNumber;
	private String img;
	/**
	 * Stays 0 until it is set; its meaning is fixed by the code that reads it.
	 */
	private int state;

	public String getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(String vehicle_id) {
		this.vehicle_id = vehicle_id;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
