/*
 * Pairs a description text with a fault code in two string fields, both null until set; unlike
 * CarChoose it is not Serializable.
 */
package com.lorletec.bean;

public class Description {
	private String description;
	private String fault_code;
	
	public String getFault_code() {
		return fault_code;
	}
	public void setFault_code(String fault_code) {
		this.fault_code = fault_code;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
