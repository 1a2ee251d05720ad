/*
 * Holds three string fields that start as "" and two int fields that start as 0, each with a plain
 * getter and setter.
 */
package com.lorletec.bean;

public class Teamsiji {
	/**
	 * row_number is a String, so ordering by it compares text: "10" sorts before "9".
	 */
	private String row_number = "";
	private String full_name = "";
	private String job_number = "";
	/**
	 * status and nature2 start at 0, so an unset value reads the same as an explicit 0.
	 */
	private int status = 0;
	private int nature2 = 0;

	public String getRow_number() {
		return row_number;
	}

	public void setRow_number(String row_number) {
		this.row_number = row_number;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public String getJob_number() {
		return job_number;
	}

	public void setJob_number(String job_number) {
		this.job_number = job_number;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getNature2() {
		return nature2;
	}

	public void setNature2(int nature2) {
		this.nature2 = nature2;
	}

}
