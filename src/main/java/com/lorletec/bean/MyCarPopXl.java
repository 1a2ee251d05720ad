/*
 * Wraps a single text field that stays null until setPop_xl_txt stores a value.
 */
package com.lorletec.bean;

public class MyCarPopXl {
	private String pop_xl_txt;

	public String getPop_xl_txt() {
		return pop_xl_txt;
	}

	public void setPop_xl_txt(String pop_xl_txt) {
		this.pop_xl_txt = pop_xl_txt;
	}
	
	
}
