/*
 * Read-only item for one published ride: start, end and the time it was added, as strings.
 */
package com.lorletec.bean;

/**
 * 我发布的顺风车
 */
public class MyPublishCarItem {
	private String qd;
	private String zd;
	private String addtime;

	public String getQd() {
		return qd;
	}

	public String getZd() {
		return zd;
	}

	public String getAddtime() {
		return addtime;
	}
}
