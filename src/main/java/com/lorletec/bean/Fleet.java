/*
 * Serializable, read-only fleet entry that holds an id and a fleet name through getters only.
 */
package com.lorletec.bean;

import java.io.Serializable;

/**
 * 车队
 */
public class Fleet implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String fleet_name;

	public String getId() {
		return id;
	}

	public String getFleet_name() {
		return fleet_name;
	}
}
