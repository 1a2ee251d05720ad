/*
 * Holds five string fields for one entry, all null until set. sortLetters is stored as given and
 * never derived from searchcar_cartitle here, so the caller must fill it before any sorting or
 * grouping by it.
 */
package com.lorletec.bean;

public class SerachCar {
	/**
	 * searchcar_catalog is a separate field from sortLetters; the bean never keeps the two in
	 * step.
	 */
	private String searchcar_catalog;
	private String searchcar_carimg;
	private String searchcar_cartitle;
	private String sortLetters; // 显示数据拼音的首字母
	private String id;// ID

	public String getSearchcar_catalog() {
		return searchcar_catalog;
	}

	public void setSearchcar_catalog(String searchcar_catalog) {
		this.searchcar_catalog = searchcar_catalog;
	}

	public String getSearchcar_carimg() {
		return searchcar_carimg;
	}

	public void setSearchcar_carimg(String searchcar_carimg) {
		this.searchcar_carimg = searchcar_carimg;
	}

	public String getSearchcar_cartitle() {
		return searchcar_cartitle;
	}

	public void setSearchcar_cartitle(String searchcar_cartitle) {
		this.searchcar_cartitle = searchcar_cartitle;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
