/*
 * Pairs an id with a carvalue string, both null until set.
 */
package com.lorletec.bean;

public class SelectCarType {
	private String id;
	private String carvalue;
	public String getCarvalue() {
		return carvalue;
	}

	public void setCarvalue(String carvalue) {
		this.carvalue = carvalue;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
