/*
 * Holds seven string fields for one vehicle entry, each reached only through its own getter and
 * setter. None of the fields starts with a value, so every getter returns null until its setter
 * runs, and setters store whatever they get, null included, without checks. The class implements
 * Serializable, and every field is a String, so an instance can go through Java serialization in
 * full.
 */
package com.lorletec.bean;

import java.io.Serializable;

public class CarChoose  implements Serializable {
	
	/**
	 * Java serialization compares this value when it reads an object back, so keeping it at 1L
	 * lets data written earlier still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private String vehicle_id; //车型id
	
	private String brand_image; //车标
	
	private String brand_name;//品牌
	
	private String vehicle_model;//型号

	private String device_type;//铃铛类型
	
	private String equipment_number;//硬件设备号

	private String license_plate_number;//车牌
	 
	public String getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(String vehicle_id) {
		this.vehicle_id = vehicle_id;
	}

	public String getBrand_image() {
		return brand_image;
	}

	public void setBrand_image(String brand_image) {
		this.brand_image = brand_image;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getVehicle_model() {
		return vehicle_model;
	}

	public void setVehicle_model(String vehicle_model) {
		this.vehicle_model = vehicle_model;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public String getEquipment_number() {
		return equipment_number;
	}

	public void setEquipment_number(String equipment_number) {
		this.equipment_number = equipment_number;
	}

	public String getLicense_plate_number() {
		return license_plate_number;
	}

	public void setLicense_plate_number(String license_plate_number) {
		this.license_plate_number = license_plate_number;
	}

	/**
	 * Static, so bean introspection does not treat it as an instance property; it only exposes the
	 * fixed constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
