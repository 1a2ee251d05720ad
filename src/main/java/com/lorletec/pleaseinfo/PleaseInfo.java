/*
 * Plain holder for a message with id, text, state and time, all strings. Values are set and read
 * back unchanged, with no checks.
 */
package com.lorletec.pleaseinfo;

/**
 * 申请/邀请消息
 */
public class PleaseInfo {
	private String id;
	private String msg;
	private String state;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
