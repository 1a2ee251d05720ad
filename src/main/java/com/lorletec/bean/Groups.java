/*
 * Immutable group row with two int values and a type string, which are set only through the
 * constructor.
 */
package com.lorletec.bean;

/**
 * 检测结果分组：图标、类别名、故障数
 */
public class Groups {
	private int image1;
	private String type;
	private int image2;

	public Groups(int image1, String type, int image2) {
		this.image1 = image1;
		this.type = type;
		this.image2 = image2;
	}

	public int getImage1() {
		return image1;
	}

	public String getType() {
		return type;
	}

	public int getImage2() {
		return image2;
	}
}
