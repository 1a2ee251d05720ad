/*
 * Immutable row of a drive report: an int picture value, a name and an info text, all set in the
 * constructor.
 */
package com.lorletec.bean;

/**
 * 驾驶报告的一项
 */
public class DriveReport {
	private int pic;
	private String name;
	private String info;

	public DriveReport(int pic, String name, String info) {
		this.pic = pic;
		this.name = name;
		this.info = info;
	}

	public int getPic() {
		return pic;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}
}
