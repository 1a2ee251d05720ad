/*
 * Read-only driver choice with an id, a name and a job number; it is Serializable, so it can be
 * put into an Intent or a Bundle.
 */
package com.lorletec.bean;

import java.io.Serializable;

/**
 * 可选司机
 */
public class ChooseDriver implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String full_name;
	private String job_number;

	public String getId() {
		return id;
	}

	public String getFull_name() {
		return full_name;
	}

	public String getJob_number() {
		return job_number;
	}
}
